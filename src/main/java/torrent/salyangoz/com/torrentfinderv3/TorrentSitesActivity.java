/*
 * Shows the sites for one torrent in a list built in code rather than from a layout. The torrent's
 * link key comes from the tapped search result. A single detail request is sent in onCreate, and
 * its reply fills the list.
 */
package torrent.salyangoz.com.torrentfinderv3;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.devspark.appmsg.AppMsg;

import adapter.TorrentSiteAdapter;

import interfaces.ReadyToSetView;

import java.util.List;

import model.TorrentLink;

import provider.PropertyProvider;
import provider.ServiceDataProvider;

/**
 * The sites that offer one torrent, whose link comes in the extra "link".
 */
public class TorrentSitesActivity extends Activity implements ReadyToSetView {

    private ListView lstSites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lstSites = new ListView(this);
        setContentView(lstSites);
        // getStringExtra gives null when the extra is missing, and that null is passed on as it
        // is.
        new ServiceDataProvider(this).torrentdetail(getIntent().getStringExtra("link"));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readyToSetData(Object data, int moduleid) {
        // Only the detail reply is handled; a reply with any other module id leaves the list
        // empty.
        if (moduleid == PropertyProvider.TYPE_TORRENT_DETAIL)
            lstSites.setAdapter(new TorrentSiteAdapter(this, (List<TorrentLink>) data, this));
    }

    @Override
    public void notReadyToSetData(String errorMessage) {
        AppMsg.makeText(this, errorMessage, AppMsg.STYLE_ALERT).show();
    }
}
