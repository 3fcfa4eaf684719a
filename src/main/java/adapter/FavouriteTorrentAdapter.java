/*
 * Shows a list of FavouriteTorrents as rows from the cell_history layout, each row showing only
 * the item's name. Rows use the view-holder pattern, so a recycled row reuses the TextView lookup
 * stored in its tag and does not search the layout again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvadex.torrentfinder.R;

import java.util.List;

import model.FavouriteTorrents;

public class FavouriteTorrentAdapter extends ArrayAdapter<FavouriteTorrents> {

    private LayoutInflater mInflater;

    public FavouriteTorrentAdapter(Context context, List<FavouriteTorrents> objects) {
        // Resource id 0 is passed because getView inflates its own layout, so the base class never
        // uses it.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_history, parent, false);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.txtHistoryName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(getItem(position).getName());
        return convertView;
    }

    private static class ViewHolder {
        TextView mTextView;
    }
}
