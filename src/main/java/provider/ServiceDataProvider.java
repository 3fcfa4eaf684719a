/*
 * Wraps each server endpoint in a method that builds RequestParams, sends them through RestClient,
 * and reports the reply to the single ReadyToSetView given at construction. A success hands
 * readyToSetData either the raw reply text or a list parsed by Gson, tagged with a
 * PropertyProvider type code so one listener can tell replies apart. Most failures call
 * notReadyToSetData with the reply body. Replies come back later through the handler callbacks, so
 * several requests can be pending at once and their replies may arrive in any order.
 */
package provider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import interfaces.ReadyToSetView;

import java.lang.reflect.Type;
import java.util.List;

import model.ProfileTorrent;
import model.SearchResultLink;
import model.TorrentLink;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import static provider.PropertyProvider.*;

public class ServiceDataProvider {

    /**
     * The one listener that receives every reply; it is set once in the constructor.
     */
    private ReadyToSetView readyToSetView;
    //Torrent Service URL
    public static final String TORRENTS = "torrents.php";
    public static final String INSERTKEY = "insertkey.php";
    public static final String TORRENTSITEURL = "torrentsiteurl.php";
    public static final String TORRENTDETAIL = "torrentdetail.php";
    public static final String TORRENTDETAILHEADER = "torrentdetailheader.php";
    public static final String TORRENTHEADER = "torrentheader.php";
    public static final String TORRENTWEEKTOP = "weektop.php";
    public static final String TORRENTFRESHPOPULAR = "freshpopular.php";
    public static final String REGISTER = "register.php";
    public static final String LOGIN = "login.php";
    public static final String VERIFIEDUSERNAME = "verifiedusername.php";
    public static final String ADDUSERTORRENT = "addusertorrents.php";
    public static final String VERIFYUSER = "verifyuser.php";
    public static final String USERTORRENTS = "usertorrents.php";
    public static final String CHECKSYSTEM = "checksystem.php";

    public ServiceDataProvider(ReadyToSetView readyToSetView) {
        this.readyToSetView = readyToSetView;
    }

    /**
     * The reply text goes to the listener unparsed under TYPE_REGISTER; on failure, the body,
     * which may be null when no reply arrived, goes to notReadyToSetData.
     */
    public void register(String name, String email, String password) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(NAME, name);
        params.put(EMAIL, email);
        params.put(PASSWORD, password);
        RestClient.post(REGISTER, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_REGISTER);
            }
        });
    }

    /**
     * Follows the same text-reply pattern as register but without a name; the reply is tagged
     * TYPE_LOGIN.
     */
    public void login(String email, String password) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(EMAIL, email);
        params.put(PASSWORD, password);
        RestClient.post(LOGIN, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_LOGIN);
            }
        });
    }

    /**
     * The id is sent under the verifieduserid key, and the reply is tagged TYPE_VERIFIEDUSERNAME.
     */
    public void verifiedusername(int userid) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(VERIFIEDUSERID, userid);
        RestClient.post(VERIFIEDUSERNAME, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_VERIFIEDUSERNAME);
            }
        });
    }

    /**
     * Posts one torrent along with the user's email and password; the site name and logo go under
     * the torrentsitename and torrentlogo keys, and the reply text comes back unparsed under
     * TYPE_ADD_USER_TORRENT.
     */
    public void addusertorrent(String name, String link, int userid, String email, String password, String torrentsitename, String torrentlogo) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(NAME, name);
        params.put(LINK, link);
        params.put(USERID, userid);
        params.put(EMAIL, email);
        params.put(PASSWORD, password);
        params.put(TORRENTLOGO, torrentlogo);
        params.put(TORRENTSITENAME, torrentsitename);
        RestClient.post(ADDUSERTORRENT, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_ADD_USER_TORRENT);
            }
        });
    }

    /**
     * Sends the verification number as text and the user id as an int; the reply is tagged
     * TYPE_VERIFYUSER.
     */
    public void verifyuser(String verifynumber, int userid) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(VERIFYNUMBER, verifynumber);
        params.put(USERID, userid);
        RestClient.post(VERIFYUSER, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_VERIFYUSER);
            }
        });
    }

    /**
     * Shares TYPE_TORRENT_HEADER with torrentheader, so the type code alone does not show which of
     * the two replied.
     */
    public void torrentdetailheader(String link) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(LINK, link);
        RestClient.get(TORRENTDETAILHEADER, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // The JSON array is passed back re-serialized as text rather than parsed into
                // objects.
                readyToSetView.readyToSetData(response.toString(), PropertyProvider.TYPE_TORRENT_HEADER);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure text is also delivered through readyToSetData under the header code, not
                // through notReadyToSetData, so the listener receives it as data; it may be null.
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_TORRENT_HEADER);
            }
        });
    }

    /**
     * Sends a page number and search text; success and failure both reach readyToSetData under
     * TYPE_TORRENT_HEADER, as in torrentdetailheader.
     */
    public void torrentheader(int page, String search) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(PAGE, page);
        params.put(SEARCH, search);
        RestClient.get(TORRENTHEADER, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                readyToSetView.readyToSetData(response.toString(), PropertyProvider.TYPE_TORRENT_HEADER);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_TORRENT_HEADER);
            }
        });
    }

    public void torrentdetail(String link) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(LINK, link);
        RestClient.get(TORRENTDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<TorrentLink> type at run
                // time, so Gson builds TorrentLink objects instead of generic maps.
                Type listOfItems = new TypeToken<List<TorrentLink>>() {
                }.getType();
                List<TorrentLink> torrents = gson.fromJson(response.toString(), listOfItems);
                readyToSetView.readyToSetData(torrents, PropertyProvider.TYPE_TORRENT_DETAIL);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                readyToSetView.notReadyToSetData(responseString);
            }

            // This overload receives a parsed JSON object, possibly null, instead of text, so the
            // message comes from the throwable.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A failure with no reply body, such as no network, arrives here instead.
                readyToSetView.notReadyToSetData(throwable.getMessage());
            }
        });
    }

    /**
     * Issues a GET to the torrentsiteurl endpoint and returns the reply text under
     * TYPE_TORRENT_DOWNLOAD; nothing is downloaded in this method.
     */
    public void downloadTorrent(String link) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(LINK, link);
        RestClient.get(TORRENTSITEURL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_TORRENT_DOWNLOAD);
            }
        });
    }

    /**
     * Unlike the other methods, the endpoint path comes from the caller as link, so any endpoint
     * can be queried with the same parameters and parsing.
     */
    public void torrents(int page, String search, String filter, String link) {
        // RequestParams skips null values, so a null search is turned into empty text to keep the
        // search parameter in the request.
        if (search == null)
            search = "";
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(PAGE, page);
        params.put(SEARCH, search);
        // The filter is not converted the same way, so a null filter is simply left out of the
        // request.
        params.put(FILTER, filter);
        // Page 0 maps to TYPE_TORRENT_FIRST_PAGE; any other value, e.g. 3, maps to
        // TYPE_TORRENT_NEXT_PAGE.
        RestClient.get(link, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Gson gson = new Gson();
                Type listOfItems = new TypeToken<List<SearchResultLink>>() {
                }.getType();
                // Each array element becomes a SearchResultLink; the anonymous TypeToken keeps the
                // list element type for Gson.
                List<SearchResultLink> torrents = gson.fromJson(response.toString(), listOfItems);
                if (page == 0)
                    readyToSetView.readyToSetData(torrents, PropertyProvider.TYPE_TORRENT_FIRST_PAGE);
                else
                    readyToSetView.readyToSetData(torrents, PropertyProvider.TYPE_TORRENT_NEXT_PAGE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                readyToSetView.notReadyToSetData(responseString);
            }
        });
    }

    /**
     * Sends the user's email and password with each listing request, plus the archieved flag and
     * skip count as ints; the reply array is parsed into ProfileTorrent objects using their
     * SerializedName keys.
     */
    public void usertorrents(int archieved, int verifieduserid, String email, String password, int skiprowcount) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(ARCHIEVED, archieved);
        params.put(VERIFIEDUSERID, verifieduserid);
        params.put(EMAIL, email);
        params.put(PASSWORD, password);
        params.put(SKIPROWCOUNT, skiprowcount);
        RestClient.post(USERTORRENTS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Gson gson = new Gson();
                Type listOfItems = new TypeToken<List<ProfileTorrent>>() {
                }.getType();
                List<ProfileTorrent> torrents = gson.fromJson(response.toString(), listOfItems);
                // The parsed list, not text, goes to the listener, tagged TYPE_USERTORRENTS.
                readyToSetView.readyToSetData(torrents, PropertyProvider.TYPE_USERTORRENTS);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                readyToSetView.notReadyToSetData(responseString);
            }
        });
    }

    /**
     * The reply is tagged TYPE_INSERT_GCM_REGISTER, one of the non-final codes in
     * PropertyProvider.
     */
    public void insertkey(String key) {
        RequestParams params = new RequestParams();
        params.put(API, APIKEY);
        params.put(KEY, key);
        RestClient.post(INSERTKEY, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_INSERT_GCM_REGISTER);
            }
        });
    }

    /**
     * Builds no parameters, not even apikey, and passes null for them; the reply text is tagged
     * TYPE_CHECKSYSTEM.
     */
    public void checksystem() {
        RestClient.post(CHECKSYSTEM, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                readyToSetView.notReadyToSetData(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                readyToSetView.readyToSetData(responseString, PropertyProvider.TYPE_CHECKSYSTEM);
            }
        });
    }

}
