/*
 * One torrent search result as Gson fills it from the server's JSON. Every field, even the ranking
 * and the peer counts, is a string and is shown as given. getLink() carries the key that
 * TorrentSitesActivity is opened with.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class SearchResultLink {

    /**
     * Each annotation names the JSON key. Gson fills the fields by reflection, so the class has no
     * setters.
     */
    @SerializedName("ranking")
    private String ranking;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("date")
    private String date;
    @SerializedName("seeder")
    private String seeder;
    @SerializedName("leech")
    private String leech;
    @SerializedName("link")
    private String link;

    public String getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getSeeder() {
        return seeder;
    }

    public String getLeech() {
        return leech;
    }

    public String getLink() {
        return link;
    }
}
