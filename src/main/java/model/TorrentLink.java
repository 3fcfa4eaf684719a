/*
 * One site that offers a torrent, as Gson maps it from the torrent-detail reply.
 * TorrentSitesActivity hands a list of these to its adapter.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class TorrentLink {

    @SerializedName("torrentname")
    private String torrentname;
    @SerializedName("sitename")
    private String sitename;
    @SerializedName("date")
    private String date;
    @SerializedName("logo")
    private String logo;
    @SerializedName("link")
    private String link;
    /**
     * A Boolean rather than a boolean, so it stays null when the reply has no active key.
     */
    @SerializedName("active")
    private Boolean active;

    public String getTorrentname() {
        return torrentname;
    }

    public String getSitename() {
        return sitename;
    }

    public String getDate() {
        return date;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public Boolean getActive() {
        return active;
    }
}
