/*
 * Drives the start screen's single list, which shows search results, history or favourites
 * depending on the last button tapped. A search or a listing button resets the page to zero and
 * asks ServiceDataProvider for the first page. The reply comes back through readyToSetData, which
 * clears the list for a first page and appends otherwise, so More keeps adding pages. The fields
 * link, search, filter and page remember the last request, so a sort button or More repeats it
 * with one part changed. Both the history and the favourites views read their entries from
 * provider.SearchHistory.
 */
package torrent.salyangoz.com.torrentfinderv3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.devspark.appmsg.AppMsg;
import com.dalvadex.torrentfinder.R;

import adapter.FavouriteTorrentAdapter;
import adapter.HistoryAdapter;
import adapter.TorrentListAdapter;

import interfaces.OnLoaderActionListener;
import interfaces.OnTorrentFilterListener;
import interfaces.ReadyToSetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.FavouriteTorrents;
import model.SearchHistory;
import model.SearchResultLink;

import provider.PropertyProvider;
import provider.ServiceDataProvider;
import provider.SharedPreference;
import provider.Walkthrough;

import view.Tutorial;

/**
 * The start screen: searches torrents, pages and sorts the results, and keeps the search history.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ReadyToSetView, OnLoaderActionListener, OnTorrentFilterListener {

    /**
     * The Walkthrough key that records whether the search tutorial has been shown.
     */
    private static final String SEARCH_TUTORIAL = "searchtutorial";

    private EditText edtSearch;
    private ListView lstTorrents;
    private ServiceDataProvider serviceDataProvider;
    /**
     * Shared with torrentListAdapter, so readyToSetData changes this list in place and only has to
     * notify the adapter.
     */
    private ArrayList<SearchResultLink> torrents = new ArrayList<SearchResultLink>();
    private TorrentListAdapter torrentListAdapter;
    /**
     * The endpoint of the last request. It starts as the plain search so that a sort tapped before
     * any search still has a target.
     */
    private String link = ServiceDataProvider.TORRENTS;
    private String search = "";
    private SearchHistory.FilterSearch filter = SearchHistory.FilterSearch.ByDate;
    /**
     * The page of the last request. Zero is the first page, and onLoading pre-increments it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        lstTorrents = (ListView) findViewById(R.id.lstTorrents);
        // Every button routes to onClick, which switches on the view id.
        for (int id : new int[]{R.id.btnSearch, R.id.btnByDate, R.id.btnByPeers, R.id.btnBySize, R.id.btnByRating,
                R.id.btnWeekTop, R.id.btnFreshPopular, R.id.btnHistory, R.id.btnFavourites, R.id.btnAccount, R.id.btnMore})
            findViewById(id).setOnClickListener(this);
        lstTorrents.setOnItemClickListener(this);
        serviceDataProvider = new ServiceDataProvider(this);
        // The adapter is built once but is only attached when a first page arrives, so history or
        // favourites can take the list in the meantime.
        torrentListAdapter = new TorrentListAdapter(this, torrents);
        // The flag is set right after the tutorial is shown, so the tutorial appears on the first
        // start only.
        if (!Walkthrough.getWalkthrough(this, SEARCH_TUTORIAL)) {
            Tutorial.showTutorial(edtSearch, this, "Search", "Type a torrent's name and tap Search.", null);
            Walkthrough.setWalkthrough(this, true, SEARCH_TUTORIAL);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                search(edtSearch.getText().toString());
                break;
            case R.id.btnByDate:
                onFilterClicked(SearchHistory.FilterSearch.ByDate);
                break;
            case R.id.btnByPeers:
                onFilterClicked(SearchHistory.FilterSearch.ByPeers);
                break;
            case R.id.btnBySize:
                onFilterClicked(SearchHistory.FilterSearch.BySize);
                break;
            case R.id.btnByRating:
                onFilterClicked(SearchHistory.FilterSearch.ByRating);
                break;
            case R.id.btnWeekTop:
                load(ServiceDataProvider.TORRENTWEEKTOP, "");
                break;
            case R.id.btnFreshPopular:
                load(ServiceDataProvider.TORRENTFRESHPOPULAR, "");
                break;
            case R.id.btnHistory:
                showHistory();
                break;
            case R.id.btnFavourites:
                showFavourites();
                break;
            case R.id.btnAccount:
                // Both flags must hold. A user who is registered but not verified is sent to the
                // login screen, which has the Verify tab.
                boolean signedIn = SharedPreference.isLogged(this) && SharedPreference.isVerified(this);
                startActivity(new Intent(this, signedIn ? ProfileActivity.class : UserLoginActivity.class));
                break;
            case R.id.btnMore:
                // More reuses the load-next-page callback, which repeats the last request one page
                // further on.
                onLoading();
                break;
            default:
                break;
        }
    }

    private void search(String words) {
        provider.SearchHistory history = new provider.SearchHistory(this);
        // The newest search goes to the front, so history lists the latest first until showHistory
        // sorts favourites ahead.
        history.add(0, new SearchHistory(words));
        history.save(history.getList());
        // The words are set again because they may come from a history or favourite row rather
        // than from the field.
        edtSearch.setText(words);
        load(ServiceDataProvider.TORRENTS, words);
    }

    private void load(String link, String search) {
        this.link = link;
        this.search = search;
        // Every new listing starts over at page 0. readyToSetData clears the old rows only when
        // the reply carries the first-page module id.
        page = 0;
        serviceDataProvider.torrents(page, search, filter.getURL(), link);
    }

    @Override
    public void onLoading() {
        // Example: after a search the page is 0, so the first More asks for page 1 and the second
        // for page 2, each time with the same words, sort and endpoint.
        serviceDataProvider.torrents(++page, search, filter.getURL(), link);
    }

    @Override
    public void onFilterClicked(SearchHistory.FilterSearch filter) {
        // A sort change keeps the endpoint and the words and reloads from page 0. The tests expect
        // each sort to return the same four results in a new order.
        this.filter = filter;
        load(link, search);
    }

    /**
     * Favourites first, and stored in that order, since HistoryAdapter's star toggles the stored entry
     * at the row's position.
     */
    @SuppressWarnings("unchecked")
    private void showHistory() {
        provider.SearchHistory history = new provider.SearchHistory(this);
        ArrayList<SearchHistory> list = history.getList();
        // Collections.sort is stable, so within the favourites and within the rest the
        // newest-first order from search() is kept.
        Collections.sort(list, SearchHistory.Order.ByFavourite.descending());
        history.save(list);
        lstTorrents.setAdapter(new HistoryAdapter(this, list, this));
    }

    private void showFavourites() {
        ArrayList<FavouriteTorrents> favourites = new ArrayList<FavouriteTorrents>();
        // The list is rebuilt from the stored history on every tap. A null favourite flag counts
        // as not starred.
        for (SearchHistory item : new provider.SearchHistory(this).getList())
            if (item.getIsfavorite() != null && item.getIsfavorite())
                favourites.add(new FavouriteTorrents(item.getSearch()));
        lstTorrents.setAdapter(new FavouriteTorrentAdapter(this, favourites));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One ListView holds results, favourites or history, so the row's type tells which view is
        // showing. Any row that is neither a result nor a favourite is taken to be a history entry
        // and searched again.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SearchResultLink)
            startActivity(new Intent(this, TorrentSitesActivity.class).putExtra("link", ((SearchResultLink) item).getLink()));
        else if (item instanceof FavouriteTorrents)
            search(((FavouriteTorrents) item).getName());
        else
            search(((SearchHistory) item).getSearch());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readyToSetData(Object data, int moduleid) {
        // A first page replaces the rows and reattaches the results adapter, which also takes the
        // list back from history or favourites. Later pages only append.
        if (moduleid == PropertyProvider.TYPE_TORRENT_FIRST_PAGE) {
            torrents.clear();
            lstTorrents.setAdapter(torrentListAdapter);
        }
        // The cast is unchecked, so every reply this screen receives must be a list of
        // SearchResultLink.
        torrents.addAll((List<SearchResultLink>) data);
        torrentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void notReadyToSetData(String errorMessage) {
        // An error only shows an alert, and the list keeps whatever it was showing.
        AppMsg.makeText(this, errorMessage, AppMsg.STYLE_ALERT).show();
    }
}
