/*
 * Calls ServiceDataProvider directly, with a Replies listener in place of a screen, and checks
 * each raw reply and the module id it came with. Replies are numbered from one across a test, so
 * await(2) returns the reply to the second call.
 */
package torrent.salyangoz.com.torrentfinderv3;

import static org.junit.Assert.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.PropertyProvider;
import provider.ServiceDataProvider;

/** The calls that no screen of the app makes yet. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDataProviderTest extends AppTestSupport {

    private final Replies replies = new Replies();
    /**
     * The provider sends every reply to the listener it was built with, so no activity is needed.
     */
    private final ServiceDataProvider provider = new ServiceDataProvider(replies);

    @Test
    public void torrentHeaderCountsTheMatchesAndTheirPages() throws Exception {
        provider.torrentheader(0, "ubuntu iso");
        // The header reply is a JSON array string, and its first object holds the counts.
        JSONObject header = new JSONArray((String) replies.await(1)).getJSONObject(0);
        assertEquals(3, header.getInt("torrentcount"));
        assertEquals(1, header.getInt("pagecount"));
        assertEquals(PropertyProvider.TYPE_TORRENT_HEADER, (int) replies.types.get(0));
    }

    @Test
    public void torrentDetailHeaderDescribesOneTorrent() throws Exception {
        provider.torrentdetailheader("4");
        JSONObject header = new JSONArray((String) replies.await(1)).getJSONObject(0);
        assertEquals("Debian 13 DVD ISO", header.getString("name"));
        assertEquals("3.8 GB", header.getString("size"));
        assertEquals("900", header.getString("seeder"));
        assertEquals(PropertyProvider.TYPE_TORRENT_HEADER, (int) replies.types.get(0));
    }

    @Test
    public void insertKeyStoresAKeyOnce() throws Exception {
        provider.insertkey("device-key-1");
        // The same key sent twice gets a different answer, which shows the server keeps keys
        // between calls.
        assertEquals("Key stored.", replies.await(1));
        provider.insertkey("device-key-1");
        assertEquals("Key already stored.", replies.await(2));
        assertEquals(PropertyProvider.TYPE_INSERT_GCM_REGISTER, (int) replies.types.get(1));
    }

    @Test
    public void checkSystemReportsTheServersState() throws Exception {
        provider.checksystem();
        int keys = keys((String) replies.await(1));
        provider.insertkey("device-key-2");
        replies.await(2);
        provider.checksystem();
        // Inserting one key between two status checks must raise the reported key count by exactly
        // one, whatever the count was at the start.
        assertEquals(keys + 1, keys((String) replies.await(3)));
        assertEquals(PropertyProvider.TYPE_CHECKSYSTEM, (int) replies.types.get(2));
    }

    private static int keys(String status) {
        Matcher m = Pattern.compile("(\\d+) push keys").matcher(status);
        // The status text must contain the count; if find fails, group throws.
        m.find();
        return Integer.parseInt(m.group(1));
    }
}
