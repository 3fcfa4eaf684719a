/*
 * Lists SearchHistory entries in cell_history rows, each with its search text and a star button
 * that toggles the entry's favourite flag. A tap reloads the saved list through
 * provider.SearchHistory, flips the flag of the entry at the row's position, updates the star,
 * shows a short AppMsg banner and saves the list back. The star drawable is also set on every bind
 * from the adapter's own item, because a recycled row would otherwise keep the previous row's
 * star.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.dalvadex.torrentfinder.R;

import java.util.ArrayList;
import java.util.List;

import model.SearchHistory;

public class HistoryAdapter extends ArrayAdapter<SearchHistory> {

    private LayoutInflater mInflater;
    private provider.SearchHistory searchHistory;
    private Boolean isfavourite = false;
    /**
     * Banner style shared by both toggle messages, built with 1000 as its duration and the green
     * colour resource.
     */
    private AppMsg.Style style = new AppMsg.Style(1000, R.color.green);
    private ArrayList<SearchHistory> searchHistories;
    private Activity activity;

    public HistoryAdapter(Context context, List<SearchHistory> objects, Activity activity) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(getContext());
        // Storage that reads and writes the whole history list when a star is tapped.
        searchHistory = new provider.SearchHistory(getContext());
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_history, parent, false);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.txtHistoryName);
            holder.mImageFavorite = (ImageButton) convertView.findViewById(R.id.imgFavouriteHistory);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(getItem(position).getSearch());
        holder.mImageFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads a fresh copy from storage instead of using the adapter's items,
                // and picks the entry by the row position, so the stored list and the adapter list
                // must be in the same order.
                searchHistories = searchHistory.getList();
                isfavourite = searchHistories.get(position).getIsfavorite();
                // A null flag counts as not favourite, so the first tap on such an entry marks it.
                if (isfavourite != null && isfavourite) {
                    searchHistories.get(position).setIsfavorite(false);
                    holder.mImageFavorite.setSelected(false);
                    holder.mImageFavorite.setBackgroundResource(R.drawable.buttonstar);
                    AppMsg appMsg = AppMsg.makeText(activity, R.string.fav_remove, style);
                    appMsg.setLayoutGravity(Gravity.BOTTOM);
                    appMsg.show();
                }
                else {
                    searchHistories.get(position).setIsfavorite(true);
                    holder.mImageFavorite.setSelected(true);
                    holder.mImageFavorite.setBackgroundResource(R.drawable.buttonstaractive);
                    AppMsg appMsg = AppMsg.makeText(activity, R.string.fav_added, style);
                    appMsg.setLayoutGravity(Gravity.BOTTOM);
                    appMsg.show();
                }
                // Writes the whole reloaded list back, so the one changed flag is saved together
                // with every other entry as it was read.
                searchHistory.save(searchHistories);
            }
        });
        // A null favourite flag is treated as false here as well.
        if(getItem(position).getIsfavorite()!=null && getItem(position).getIsfavorite()){
            holder.mImageFavorite.setBackgroundResource(R.drawable.buttonstaractive);
        }
        else{
            holder.mImageFavorite.setBackgroundResource(R.drawable.buttonstar);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView mTextView;
        ImageButton mImageFavorite;
    }
}
