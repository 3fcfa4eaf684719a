/*
 * Lists TorrentLink results per site with three actions: download, view in a browser and save to
 * the user's profile. Each action can be started from a row area or from its button. Unless ads
 * are removed, a tap only records the action and position and shows an interstitial, and
 * clickButtonTrack runs the action when the ad is hidden or fails to show. Network work goes
 * through ServiceDataProvider, which reports back to this adapter through readyToSetData or
 * notReadyToSetData.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.dalvadex.torrentfinder.R;
import com.squareup.picasso.Picasso;

import interfaces.ReadyToSetView;

import java.util.List;

import model.TorrentLink;

import provider.PropertyProvider;
import provider.ServiceDataProvider;
import provider.SharedPreference;

import torrent.salyangoz.com.torrentfinderv3.UserLoginActivity;

public class TorrentSiteAdapter extends ArrayAdapter<TorrentLink> implements ReadyToSetView, HeyzapAds.OnStatusListener {

    private LayoutInflater mInflater;
    private ServiceDataProvider serviceDataProvider;
    /**
     * One of the PropertyProvider BUTTON_ constants, set by the last tap and read by
     * clickButtonTrack once the ad is done.
     */
    private int clickedButton;
    /**
     * Position of the last tapped row. clickButtonTrack reads the item at this index, so it must
     * still be valid when the ad closes.
     */
    private int clickedPos;
    private Activity activity;

    public TorrentSiteAdapter(Context context, List<TorrentLink> objects, Activity activity) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(getContext());
        // Passes this adapter as the ReadyToSetView that receives download-link and save results.
        serviceDataProvider = new ServiceDataProvider(this);
        // Registered through a static call on InterstitialAd, so hide and failure events from ads
        // shown by any row reach onHide and onFailedToShow below.
        InterstitialAd.setOnStatusListener(this);
        this.activity = activity;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_torrent_sites, parent, false);
            holder = new ViewHolder();
            holder.mTorrentName = (TextView) convertView.findViewById(R.id.txtTorrentName);
            holder.mTorrentSiteName = (TextView) convertView.findViewById(R.id.txtTorrentSiteName);
            holder.mTorrentDate = (TextView)convertView.findViewById(R.id.txtTorrentDate);
            holder.mTorrentImage = (ImageView) convertView.findViewById(R.id.imgSiteLogo);
            holder.mDownload = (Button)convertView.findViewById(R.id.btnDownload);
            holder.mViewTorrent = (Button)convertView.findViewById(R.id.btnView);
            holder.mLnrDownload = (LinearLayout)convertView.findViewById(R.id.lnrDownload);
            holder.mAddToTorrentFind = (Button)convertView.findViewById(R.id.btnAddTorrentFind);
            holder.mLnrView = (LinearLayout)convertView.findViewById(R.id.lnrView);
            holder.mLnrSave = (LinearLayout)convertView.findViewById(R.id.lnrSave);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTorrentName.setText(getItem(position).getTorrentname());
        holder.mTorrentSiteName.setText(getItem(position).getSitename());
        holder.mTorrentDate.setText(getItem(position).getDate());
        // With ads removed this requests the real download link at once and shows a wait banner.
        // The link itself is opened later, in readyToSetData.
        holder.mLnrDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action and position are recorded before the ad is shown, because
                // clickButtonTrack runs from the ad callback and has only these fields to go on.
                clickedButton = PropertyProvider.BUTTON_DOWNLOAD;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    serviceDataProvider.downloadTorrent(getItem(position).getLink());
                    AppMsg.Style style = new AppMsg.Style(AppMsg.LENGTH_SHORT, R.color.green);
                    AppMsg appMsg = AppMsg.makeText(activity, R.string.title_wait, style);
                    appMsg.setLayoutGravity(Gravity.BOTTOM);
                    appMsg.show();
                }
            }
        });
        holder.mLnrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton = PropertyProvider.BUTTON_VIEW;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context
                    // that is not an Activity.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(position).getLink())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        holder.mLnrSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = PropertyProvider.BUTTON_SAVE;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    // A user id of 0 opens the login screen with needregister set, and nothing is
                    // saved.
                    if (SharedPreference.getUserID(activity) != 0) {
                        // The reply arrives in readyToSetData with type TYPE_ADD_USER_TORRENT.
                        serviceDataProvider.addusertorrent(getItem(position).getTorrentname(), getItem(position).getLink(), SharedPreference.getUserID(getContext()), SharedPreference.getString(getContext(), "email"), SharedPreference.getString(getContext(), "password"), getItem(position).getSitename(), getItem(position).getLogo());
                    } else {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        intent.putExtra("needregister", true);
                        activity.startActivity(intent);
                    }
                }
            }
        });
        // The three buttons mirror the row areas. With ads removed they call performClick on the
        // matching area, which checks the ad state again and then runs the action.
        holder.mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = PropertyProvider.BUTTON_DOWNLOAD;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    holder.mLnrDownload.performClick();
                }
            }
        });
        holder.mAddToTorrentFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = PropertyProvider.BUTTON_SAVE;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    holder.mLnrSave.performClick();
                }
            }
        });
        holder.mViewTorrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = PropertyProvider.BUTTON_VIEW;
                clickedPos = position;
                if(!SharedPreference.isRemovedAd(getContext())){
                    InterstitialAd.display(activity);
                }
                else{
                    holder.mLnrView.performClick();
                }
            }
        });
        Picasso.with(getContext()).load(getItem(position).getLogo()).into(holder.mTorrentImage);
        // Inactive items hide the download area, and INVISIBLE keeps the row layout unchanged. The
        // else branch is required because recycled rows may carry a hidden area from an earlier
        // item.
        if(!getItem(position).getActive())
            holder.mLnrDownload.setVisibility(View.INVISIBLE);
        else
            holder.mLnrDownload.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * TYPE_TORRENT_DOWNLOAD delivers the resolved link as data, and TYPE_ADD_USER_TORRENT delivers
     * the server's reply text.
     */
    @Override
    public void readyToSetData(Object data, int type) {
        //Torrent Download Link Fetch
        if(type==PropertyProvider.TYPE_TORRENT_DOWNLOAD){
            // An empty link opens nothing.
            if(!data.toString().equals(""))
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        //User Torrent Add
        else if(type ==PropertyProvider.TYPE_ADD_USER_TORRENT){
            // A reply containing "AUTHENTICATION FAILED" sends the user to login with needregister
            // set. Any other reply is shown as a one-second info banner.
            if (data.toString().contains("AUTHENTICATION FAILED")) {
                Intent intent = new Intent(activity, UserLoginActivity.class);
                intent.putExtra("needregister", true);
                activity.startActivity(intent);
            } else {
                AppMsg appMsg = AppMsg.makeText(activity, data.toString(), AppMsg.STYLE_INFO);
                appMsg.setDuration(1000);
                appMsg.show();
            }
        }
    }
    @Override
    public void notReadyToSetData(String error) {
        // The provider's error text is shown as an alert banner.
        AppMsg.makeText(activity, error, AppMsg.STYLE_ALERT).show();
    }
    private static class ViewHolder {
        TextView mTorrentName;
        TextView mTorrentSiteName;
        TextView mTorrentDate;
        ImageView mTorrentImage;
        Button mDownload;
        Button mAddToTorrentFind;
        Button mViewTorrent;
        LinearLayout mLnrDownload;
        LinearLayout mLnrSave;
        LinearLayout mLnrView;
    }

    /**
     * Left empty: only the hide and failure events run the pending action.
     */
    @Override
    public void onShow(String s) {

    }

    @Override
    public void onClick(String s) {

    }

    @Override
    public void onHide(String s) {
        // The recorded action runs only after the interstitial closes.
        clickButtonTrack();
    }

    @Override
    public void onFailedToShow(String s) {
        // If the ad cannot be shown, the recorded tap still takes effect.
        clickButtonTrack();
    }

    @Override
    public void onAvailable(String s) {

    }

    @Override
    public void onFailedToFetch(String s) {

    }

    @Override
    public void onAudioStarted() {

    }

    @Override
    public void onAudioFinished() {

    }
    /**
     * Replays the last recorded tap for the item at clickedPos, doing the same work the click
     * handlers do when ads are removed. A clickedButton value that matches none of the three
     * constants does nothing.
     */
    public void clickButtonTrack(){
        switch (clickedButton){
            case PropertyProvider.BUTTON_DOWNLOAD:
                serviceDataProvider.downloadTorrent(getItem(clickedPos).getLink());
                AppMsg.Style style = new AppMsg.Style(AppMsg.LENGTH_SHORT, R.color.green);
                AppMsg appMsg = AppMsg.makeText(activity, R.string.title_wait, style);
                appMsg.setLayoutGravity(Gravity.BOTTOM);
                appMsg.show();
                break;
            case PropertyProvider.BUTTON_VIEW:
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(clickedPos).getLink())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            // Same login check as the save area.
            case PropertyProvider.BUTTON_SAVE:
                {if (SharedPreference.getUserID(activity) != 0) {
                    serviceDataProvider.addusertorrent(getItem(clickedPos).getTorrentname(), getItem(clickedPos).getLink(), SharedPreference.getUserID(getContext()), SharedPreference.getString(getContext(), "email"), SharedPreference.getString(getContext(), "password"), getItem(clickedPos).getSitename(), getItem(clickedPos).getLogo());
                } else {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    intent.putExtra("needregister", true);
                    activity.startActivity(intent);
                }
                break;}
            default:
                break;
        }
    }
}
