/*
 * Keeps a lazily loaded, cached list of model.SearchHistory entries stored through
 * BaseIODataProvider under the name searchhistory. The first getList call reads from storage and
 * later calls reuse the cached list. Adds change only the cached list, while removals save the
 * whole list at once.
 */
package provider;

import android.content.Context;

import java.util.ArrayList;

public class SearchHistory extends BaseIODataProvider<model.SearchHistory> {

    public SearchHistory(Context context) {
        super(context);
    }

    @Override
    protected String getName() {
        return "searchhistory";
    }

    private ArrayList<model.SearchHistory> mList;

    public final ArrayList<model.SearchHistory> getList() {

        if (this.mList == null) {
            this.mList = read();
        }

        return this.mList;
    }

    /**
     * Adds to memory only; the entry is written out when a later call, such as a remove, saves the
     * list.
     */
    public final void add(model.SearchHistory item) {
        getList().add(item);
    }

    public final void add(int index, model.SearchHistory item) {
        getList().add(index, item);
    }

    public final void remove(model.SearchHistory item) {
        getList().remove(item);
        save(this.getList());
    }

    public final void remove(int index) {
        getList().remove(index);
        save(this.getList());
    }

    public final void removeAll() {
        save(new ArrayList<model.SearchHistory>());
        // Clearing the cache makes the next getList read the now empty stored list again.
        this.mList = null;
    }

    public final boolean contains(model.SearchHistory item) {
        // model.SearchHistory does not override equals, so this matches only the same instance,
        // not another entry with equal text.
        return this.getList().contains(item);
    }
}
