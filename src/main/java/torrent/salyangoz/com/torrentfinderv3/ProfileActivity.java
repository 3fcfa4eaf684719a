/*
 * Fills the profile screen from two requests sent in onCreate, whose replies may reach
 * readyToSetData in either order. The module id decides whether a reply is the torrent list or the
 * user name. The user id, email and password come from shared preferences, so the screen expects a
 * signed-in user, which MainActivity checks before opening it.
 */
package torrent.salyangoz.com.torrentfinderv3;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.dalvadex.torrentfinder.R;

import adapter.ProfileTorrentsAdapter;

import interfaces.ReadyToSetView;

import java.util.List;

import model.ProfileTorrent;

import provider.PropertyProvider;
import provider.ServiceDataProvider;
import provider.SharedPreference;

/**
 * The signed-in user's name and saved torrents.
 */
public class ProfileActivity extends Activity implements ReadyToSetView {

    private ListView lstTorrents;
    private TextView txtUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        lstTorrents = (ListView) findViewById(R.id.lstTorrents);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        ServiceDataProvider serviceDataProvider = new ServiceDataProvider(this);
        int userid = SharedPreference.getUserID(this);
        serviceDataProvider.usertorrents(0, userid, SharedPreference.getString(this, "email"), SharedPreference.getString(this, "password"), 0);
        serviceDataProvider.verifiedusername(userid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readyToSetData(Object data, int moduleid) {
        // A reply with any other module id is ignored.
        if (moduleid == PropertyProvider.TYPE_USERTORRENTS)
            lstTorrents.setAdapter(new ProfileTorrentsAdapter(this, (List<ProfileTorrent>) data));
        else if (moduleid == PropertyProvider.TYPE_VERIFIEDUSERNAME)
            txtUserName.setText(data.toString());
    }

    @Override
    public void notReadyToSetData(String errorMessage) {
        // A failed request only raises an alert, and its part of the screen stays empty.
        AppMsg.makeText(this, errorMessage, AppMsg.STYLE_ALERT).show();
    }
}
