/*
 * Plain data holder for one torrent in a user's saved list, filled by Gson when
 * ServiceDataProvider.usertorrents parses its reply. Each @SerializedName maps a JSON key to a
 * field whose name may differ; for example, the key name fills torrentName and dateadded fills
 * date.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ProfileTorrent {

    @SerializedName("sitename")
    private String sitename;
    @SerializedName("sitelogo")
    private String sitelogo;
    @SerializedName("name")
    private String torrentName;
    @SerializedName("link")
    private String torrentLink;
    /**
     * The date stays as the raw JSON string; nothing here parses it.
     */
    @SerializedName("dateadded")
    private String date;

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getSitelogo() {
        return sitelogo;
    }

    public void setSitelogo(String sitelogo) {
        this.sitelogo = sitelogo;
    }

    public String getTorrentName() {
        return torrentName;
    }

    public void setTorrentName(String torrentName) {
        this.torrentName = torrentName;
    }

    public String getTorrentLink() {
        return torrentLink;
    }

    public void setTorrentLink(String torrentLink) {
        this.torrentLink = torrentLink;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
