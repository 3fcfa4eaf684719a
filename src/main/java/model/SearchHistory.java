/*
 * Serializable search-history entry that holds the search text and a favourite flag. FilterSearch
 * values each carry a string equal to their own name. Order is a comparator over entries by
 * favourite flag, and descending wraps that same comparator with Collections.reverseOrder.
 */
package model;

import java.util.Collections;
import java.util.Comparator;

public final class SearchHistory extends IOObject {

    public enum FilterSearch {
        ByDate("ByDate"), ByPeers("ByPeers"), BySize("BySize"), ByRating("ByRating");
        final String url;

        FilterSearch(String url) {
            this.url = url;
        }

        public String getURL() {
            return this.url;
        }
    }

    /**
     * Boolean.compareTo ranks false below true, so ascending puts non-favourites first and
     * descending puts favourites first.
     */
    public enum Order implements Comparator {
        ByFavourite {
            @Override
            public int compare(SearchHistory lhs, SearchHistory rhs) {
                return lhs.getIsfavorite().compareTo(rhs.getIsfavorite());
            }

            // Raw Comparator entry point used by sorting; it casts both sides, so only
            // SearchHistory elements can be compared.
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((SearchHistory) lhs).getIsfavorite().compareTo(((SearchHistory) rhs).getIsfavorite());
            }
        };

        public Comparator ascending() {
            return this;
        }

        public Comparator descending() {
            return Collections.reverseOrder(this);
        }

        public abstract int compare(SearchHistory lhs, SearchHistory rhs);
    }

    private String search;
    /**
     * Starts false, so a new entry is not a favourite; Order calls compareTo on this value, so a
     * null here would throw during sorting.
     */
    private Boolean isfavorite = false;

    public SearchHistory(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public Boolean getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(Boolean isfavorite) {
        this.isfavorite = isfavorite;
    }

    @Override
    public String toString() {
        return search;
    }
}
