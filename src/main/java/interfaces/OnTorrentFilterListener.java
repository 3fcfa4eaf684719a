/*
 * Callback receiving the SearchHistory.FilterSearch value chosen when a filter is clicked.
 */
package interfaces;

import model.SearchHistory;

public interface OnTorrentFilterListener {
    void onFilterClicked(SearchHistory.FilterSearch filter);
}
