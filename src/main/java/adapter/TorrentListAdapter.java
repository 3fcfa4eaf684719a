/*
 * Binds SearchResultLink items to cell_torrent_details rows, copying ranking, name, size, date,
 * seeder and leech values into six TextViews. It only displays data: no listeners are attached to
 * the rows. Each inflated row gets a ViewHolder stored in its tag, so the six findViewById lookups
 * run once per view and not once per bind.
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

import model.SearchResultLink;

public class TorrentListAdapter extends ArrayAdapter<SearchResultLink> {

    private LayoutInflater mInflater;

    public TorrentListAdapter(Context context, List<SearchResultLink> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_torrent_details, parent, false);
            holder = new ViewHolder();
            // The ranking is written into the view with id imgSiteLogo, and the cast requires that
            // view to be a TextView in this layout.
            holder.mRank = (TextView) convertView.findViewById(R.id.imgSiteLogo);
            holder.mName = (TextView) convertView.findViewById(R.id.txtTorrentName);
            holder.mSize = (TextView)convertView.findViewById(R.id.txtTorrentSize);
            holder.mDate = (TextView)convertView.findViewById(R.id.txtTorrentDate);
            holder.mSeed = (TextView)convertView.findViewById(R.id.txtTorrentSeeder);
            holder.mLeech = (TextView)convertView.findViewById(R.id.txtTorrentLeech);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All six fields are rewritten on every bind, so a recycled row never keeps values from
        // its previous item.
        holder.mRank.setText(getItem(position).getRanking());
        holder.mName.setText(getItem(position).getName());
        holder.mSize.setText(getItem(position).getSize());
        holder.mDate.setText(getItem(position).getDate());
        holder.mSeed.setText(getItem(position).getSeeder());
        holder.mLeech.setText(getItem(position).getLeech());
        return convertView;
    }

    private static class ViewHolder {
        TextView mRank;
        TextView mName;
        TextView mSize;
        TextView mDate;
        TextView mSeed;
        TextView mLeech;
    }
}
