/*
 * Drives the torrent sites screen with Robolectric against the server that AppTestSupport
 * provides. openSites runs a search on MainActivity, taps the first result and takes the activity
 * that this starts. It then waits for the expected number of site rows and keeps that activity and
 * its rows in fields, which each test then taps. started() waits for the next intent the sites
 * screen starts and reduces it to one string for the assertions. Tests that change static state
 * (the ad stub's availability, the server URL property) put it back in a finally block so that
 * later tests are not affected.
 */
package torrent.salyangoz.com.torrentfinderv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.ListView;

import com.dalvadex.torrentfinder.R;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.SharedPreference;

@RunWith(RobolectricTestRunner.class)
public class TorrentSitesActivityTest extends AppTestSupport {

    /**
     * The sites activity that started() and waitForText look at; failedRequestsAreShown replaces
     * it with activities it starts directly.
     */
    private Activity sites;
    /**
     * Rows as they were once the list reached the expected count; they are not read again after
     * later changes.
     */
    private List<View> rows;

    /** Searches on the start screen, taps the first result and waits for its sites. */
    private void openSites(String search, int count) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView results = main.findViewById(R.id.lstTorrents);
        enter(main.getWindow().getDecorView(), R.id.edtSearch, search);
        main.findViewById(R.id.btnSearch).performClick();
        // The results come back from the server after the click returns, so the first row is
        // tapped only once the list is non-empty.
        waitFor(() -> results.getCount() > 0);
        results.performItemClick(rows(results).get(0), 0, 0);
        sites = next(main);
        // The sites list has no id here, so it is taken as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) sites.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for exactly count rows, not just any, so the rows captured below are complete.
        waitFor(() -> list.getCount() == count);
        rows = rows(list);
    }

    private String started() throws InterruptedException {
        waitFor(() -> shadowOf(sites).peekNextStartedActivity() != null);
        Intent intent = shadowOf(sites).getNextStartedActivity();
        // Link intents give their data string; others give the class name and the needregister
        // flag, for example the login class followed by " needregister=true".
        return intent.getDataString() != null ? intent.getDataString() : intent.getComponent().getClassName() + " needregister=" + intent.getBooleanExtra("needregister", false);
    }

    @Test
    public void listsEachSiteAndHidesAnInactiveDownload() throws Exception {
        openSites("ubuntu server", 2);
        // Row texts are joined with newlines; the first site is active and shows Download, while
        // the second row has no Download text.
        assertEquals("Ubuntu 24.04 Server ISO\nSeedHarbor\n2026-12-06\nDownload\nView\nSave\n", texts(rows.get(0)));
        assertEquals("Ubuntu 24.04 Server ISO\nBitMeadow\n2026-12-06\nView\nSave\n", texts(rows.get(1)));
        // INVISIBLE rather than GONE, so the hidden download area still takes its place in the
        // row.
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.lnrDownload).getVisibility());
    }

    @Test
    public void downloadShowsTheAdThenOpensTheDownloadLink() throws Exception {
        openSites("debian dvd", 2);
        rows.get(1).findViewById(R.id.btnDownload).performClick();
        // The hash is 40 hex digits that the server derives from site and name, and URLEncoder
        // turns each space in the name into a plus.
        assertTrue(started().matches("magnet:\\?xt=urn:btih:[0-9a-f]{40}&dn=Debian\\+13\\+DVD\\+ISO"));
    }

    @Test
    public void viewOpensTheSitesPage() throws Exception {
        openSites("debian dvd", 2);
        rows.get(1).findViewById(R.id.lnrView).performClick();
        // The page link is built by the server from the site name and the torrent id.
        assertEquals("https://torrentnest.example/torrent/4", started());
    }

    @Test
    public void saveKeepsTheTorrentInTheProfile() throws Exception {
        // A registered and verified user is needed so that the server accepts the save.
        signUp("Eve", "eve@example.com", "secret");
        openSites("fedora", 2);
        rows.get(1).findViewById(R.id.lnrSave).performClick();
        waitForText(sites, "Saved Fedora 43 Workstation ISO to your torrents.");
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        ListView list = profile.findViewById(R.id.lstTorrents);
        waitFor(() -> list.getCount() == 1);
        assertEquals("Fedora 43 Workstation ISO\nSeedHarbor\n", texts(rows(list).get(0)));
    }

    @Test
    public void saveWithoutAValidUserOpensRegister() throws Exception {
        openSites("fedora", 2);
        rows.get(0).findViewById(R.id.btnAddTorrentFind).performClick();
        assertEquals(UserLoginActivity.class.getName() + " needregister=true", started());

        signUp("Fay", "fay@example.com", "secret");
        // Without this, started() would return the profile intent that signUp queued instead of
        // the one from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the profile that signUp opened
        // The stored password no longer matches the registered one, so the server refuses the save
        // and the app falls back to register again.
        SharedPreference.setString(RuntimeEnvironment.getApplication(), "password", "changed");
        rows.get(0).findViewById(R.id.lnrSave).performClick();
        assertEquals(UserLoginActivity.class.getName() + " needregister=true", started());
    }

    @Test
    public void withTheAdRemovedTheActionGoesOnWithoutIt() throws Exception {
        openSites("debian dvd", 2);
        List<String> adCalls = new ArrayList<>();
        // The proxy records the name of every callback the ad stub makes, in place of the app's
        // own listener.
        InterstitialAd.setOnStatusListener((HeyzapAds.OnStatusListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HeyzapAds.OnStatusListener.class}, (proxy, method, args) -> adCalls.add(method.getName())));
        SharedPreference.setRemovedAd(RuntimeEnvironment.getApplication());
        rows.get(0).findViewById(R.id.btnView).performClick();
        assertEquals("https://seedharbor.example/torrent/4", started());
        // The stub calls onShow and onHide whenever display runs with a listener set, so an empty
        // list proves that no ad was asked for.
        assertEquals(List.of(), adCalls);
    }

    @Test
    public void withNoAdToShowTheTappedActionStillGoesOn() throws Exception {
        openSites("debian dvd", 2);
        // The stub then answers display with onFailedToShow; the flag is static, so it is reset in
        // finally.
        InterstitialAd.setAvailable(false);
        try {
            rows.get(1).findViewById(R.id.lnrView).performClick();
            assertEquals("https://torrentnest.example/torrent/4", started());
        } finally {
            InterstitialAd.setAvailable(true);
        }
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        openSites("debian dvd", 2);
        // Requests now go to a path the server does not know, which it answers with 404 and an
        // "Unknown endpoint" text.
        System.setProperty("torrentfinder.server", server.getBaseUrl() + "missing/");
        try {
            rows.get(0).findViewById(R.id.btnDownload).performClick();
            waitFor(() -> { // the wait message goes first
                // Each poll advances the main looper by a second so that messages posted with a
                // delay get shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return texts(sites.getWindow().getDecorView()).contains("Unknown endpoint missing/torrentsiteurl.php");
            });
            // A new sites screen for torrent link 4 loads its offers from the same unknown path.
            sites = start(TorrentSitesActivity.class, new Intent().putExtra("link", "4"));
            waitForText(sites, "Unknown endpoint missing/torrentdetail.php");
            int closed;
            // Port 0 binds a free port; once the socket is closed nothing listens there, so
            // connections to it are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            System.setProperty("torrentfinder.server", "http://127.0.0.1:" + closed + "/");
            sites = start(TorrentSitesActivity.class, new Intent().putExtra("link", "4"));
            waitForText(sites, "refused");
        } finally {
            System.setProperty("torrentfinder.server", server.getBaseUrl());
        }
    }
}
