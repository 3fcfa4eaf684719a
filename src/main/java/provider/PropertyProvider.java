/*
 * Shared constants used through a static import: request parameter names for ServiceDataProvider,
 * integer type codes that ServiceDataProvider passes to ReadyToSetView.readyToSetData so a
 * listener can tell results apart, and button codes and other keys.
 */
package provider;

public class PropertyProvider {

    /**
     * These five codes, unlike the rest, are not final, so they can be reassigned at run time;
     * each must stay distinct from the other type codes.
     */
    public static int TYPE_GCM_REGISTER = 110;
    public static int TYPE_INSERT_GCM_REGISTER = 111;
    public static int TYPE_VERIFIEDUSERNAME = 112;
    public static int TYPE_NEED_SAVE_TORRENT = 113;
    public static int TYPE_CHECKSYSTEM = 114;

    public static final String LINK = "link";
    public static final String KEY = "key";
    public static final String USERID = "userid";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String VERIFYNUMBER = "verifynumber";
    public static final String NAME = "name";
    public static final String PAGE = "page";
    public static final String SEARCH = "search";
    public static final String API = "apikey";
    /**
     * Sent under the apikey parameter name by every ServiceDataProvider request except
     * checksystem.
     */
    public static final String APIKEY = "YOUR_API_KEY";
    public static final String ARCHIEVED = "archieved";
    public static final String VERIFIEDUSERID = "verifieduserid";
    public static final String SKIPROWCOUNT = "skiprowcount";
    public static final String FILTER = "filter";
    /**
     * ServiceDataProvider.torrents chooses 1 for page 0 and 2 for any later page.
     */
    public static final int TYPE_TORRENT_FIRST_PAGE = 1;
    public static final int TYPE_TORRENT_NEXT_PAGE = 2;
    public static final String TORRENTLOGO = "torrentlogo";
    public static final String TORRENTSITENAME = "torrentsitename";

    //Result Button
    public static final int BUTTON_DOWNLOAD = 12000;
    public static final int BUTTON_VIEW = 12001;
    public static final int BUTTON_SAVE = 12002;

    //Torrent Service
    public static String DEVELOPER_PAYLOAD = "YOUR_DEVELOPER_PAYLOAD";

    /**
     * Codes 3 to 10 follow the two page codes, keeping every result code from 1 to 10 distinct;
     * the 110 to 114 group sits apart.
     */
    public static final int TYPE_TORRENT_HEADER = 3;
    public static final int TYPE_TORRENT_DETAIL = 4;
    public static final int TYPE_TORRENT_DOWNLOAD = 5;
    public static final int TYPE_REGISTER = 6;
    public static final int TYPE_LOGIN = 7;
    public static final int TYPE_ADD_USER_TORRENT = 8;
    public static final int TYPE_VERIFYUSER = 9;
    public static final int TYPE_USERTORRENTS = 10;

    //Torrent Function
    public static final String REMOVE_ADS = "removeads";
}
