/*
 * Displays ProfileTorrent rows with the torrent name, the site name and a site logo that Picasso
 * loads into the row's ImageView. Tapping a row passes its torrent link to the system as an
 * ACTION_VIEW intent, so whichever installed app handles that URI opens it. Rows reuse a
 * ViewHolder kept in the view tag, so the three view lookups happen once per inflated row.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvadex.torrentfinder.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import model.ProfileTorrent;

public class ProfileTorrentsAdapter extends ArrayAdapter<ProfileTorrent> {

    private LayoutInflater mInflater;

    public ProfileTorrentsAdapter(Context context, List<ProfileTorrent> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_profile_torrent, parent, false);
            holder = new ViewHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.txtTorrentName);
            holder.mTorrentSiteLogo = (ImageView) convertView.findViewById(R.id.imgSiteLogo);
            holder.mTorrentSiteName = (TextView)convertView.findViewById(R.id.txtSiteName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(getItem(position).getTorrentName());
        holder.mTorrentSiteName.setText(getItem(position).getSitename());
        // The listener is replaced on every bind, so a recycled row always acts on its current
        // position and not on the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link skips the intent, so tapping such a row does nothing. The link
                // must not be null, because equals is called on it.
                if(!getItem(position).getTorrentLink().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getItem(position).getTorrentLink()));
                    // Started from the context passed to the constructor.
                    getContext().startActivity(intent);
                }
            }
        });
        // Picasso loads the logo asynchronously and cancels an earlier request bound to the same
        // ImageView, so a recycled row ends up showing its own logo.
        Picasso.with(getContext()).load(getItem(position).getSitelogo()).into(holder.mTorrentSiteLogo);
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
        ImageView mTorrentSiteLogo;
        TextView mTorrentSiteName;
    }
}
