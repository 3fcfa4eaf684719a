/*
 * Drives MainActivity through Robolectric against the stub server and checks lists by the names
 * their rows show. startApp builds a fresh screen, but the stored history outlives it within a
 * test, which the restart test relies on. The expected names and counts are those the stub server
 * returns for these words.
 */
package torrent.salyangoz.com.torrentfinderv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvadex.torrentfinder.R;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private MainActivity activity;
    private ListView list;

    @Before
    public void startApp() {
        // Built through setup(), so onCreate has already run, the tutorial check included.
        activity = start(MainActivity.class, new Intent());
        list = activity.findViewById(R.id.lstTorrents);
    }

    @Test
    public void searchListsTheMatchesAndKeepsTheWords() throws Exception {
        search("ubuntu iso");
        assertNames("Ubuntu 24.04 Desktop ISO", "Ubuntu 24.04 Server ISO", "Ubuntu 22.04 Desktop ISO");
        // The row's visible texts in layout order, one per line, matching the first result's
        // fields.
        assertEquals("1\nUbuntu 24.04 Desktop ISO\n5.7 GB\n2026-12-10\n1450\n210\n", texts(rows(list).get(0)));
        // The search words are stored at the head of the history.
        assertEquals("ubuntu iso", new provider.SearchHistory(activity).getList().get(0).getSearch());
    }

    @Test
    public void moreAppendsTheNextPage() throws Exception {
        search("");
        // Empty words list everything, and these expectations count ten rows per page.
        waitFor(() -> list.getCount() == 10);
        click(R.id.btnMore);
        waitFor(() -> list.getCount() == 20);
        // Index 10 is the first row of page two. Its text 11 shows that the pages append rather
        // than repeat.
        assertEquals("11", ((TextView) rows(list).get(10).findViewById(R.id.imgSiteLogo)).getText().toString());
        click(R.id.btnMore);
        // A third page adds only four rows, so the listing ends at 24.
        waitFor(() -> list.getCount() == 24);
    }

    @Test
    public void eachSortAsksForTheFirstPageInItsOrder() throws Exception {
        search("4k");
        // Each sort click reloads page 0 and keeps the words, so the same four results come back
        // reordered.
        assertNames("Sintel 4K", "Spring Blender Open Movie 4K", "Big Buck Bunny 4K", "Tears of Steel 4K");
        click(R.id.btnBySize);
        assertNames("Tears of Steel 4K", "Sintel 4K", "Spring Blender Open Movie 4K", "Big Buck Bunny 4K");
        click(R.id.btnByPeers);
        assertNames("Spring Blender Open Movie 4K", "Big Buck Bunny 4K", "Tears of Steel 4K", "Sintel 4K");
        click(R.id.btnByRating);
        assertNames("Big Buck Bunny 4K", "Spring Blender Open Movie 4K", "Sintel 4K", "Tears of Steel 4K");
        click(R.id.btnByDate);
        // Sorting by date again restores the first order, so earlier sorts leave no trace.
        assertNames("Sintel 4K", "Spring Blender Open Movie 4K", "Big Buck Bunny 4K", "Tears of Steel 4K");
    }

    @Test
    public void weekTopAndFreshPopularFillTheList() throws Exception {
        click(R.id.btnWeekTop);
        waitFor(() -> list.getCount() == 8);
        for (View row : rows(list))
            assertTrue(((TextView) row.findViewById(R.id.txtTorrentDate)).getText().toString().compareTo("2026-12-04") >= 0);
        click(R.id.btnFreshPopular);
        waitFor(() -> list.getCount() == 10);
        click(R.id.btnMore);
        // More also works on the fresh-popular listing, because load stored that endpoint.
        waitFor(() -> list.getCount() == 16);
        assertTrue(names().contains("Tears of Steel 4K"));
        assertFalse(names().contains("Sintel 4K"));
    }

    @Test
    public void historyPutsFavouritesFirstAndLastsAfterARestart() throws Exception {
        search("ubuntu");
        search("sintel");
        search("debian");
        click(R.id.btnHistory);
        assertNames("debian", "sintel", "ubuntu");
        // Row 1 is sintel, and tapping its star makes it a favourite.
        rows(list).get(1).findViewById(R.id.imgFavouriteHistory).performClick();
        click(R.id.btnHistory);
        // Reopening history sorts favourites first and saves that order.
        assertNames("sintel", "debian", "ubuntu");
        // Row 1 is now debian. Starring it after the reorder checks that the star reaches the
        // stored entry at its shown position, which is why showHistory saves the sorted list.
        rows(list).get(1).findViewById(R.id.imgFavouriteHistory).performClick();

        // A new screen reads the file again, so everything that follows checks what was stored.
        startApp();
        click(R.id.btnHistory);
        assertNames("sintel", "debian", "ubuntu");
        // debian keeps its active star after the restart, while ubuntu's star stays plain.
        assertEquals(R.drawable.buttonstaractive, shadowOf(rows(list).get(1).findViewById(R.id.imgFavouriteHistory).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.buttonstar, shadowOf(rows(list).get(2).findViewById(R.id.imgFavouriteHistory).getBackground()).getCreatedFromResId());
        // Tapping a history row searches its words again.
        list.performItemClick(rows(list).get(2), 2, 2);
        assertNames("Ubuntu 24.04 Desktop ISO", "Ubuntu 24.04 Server ISO", "Ubuntu 22.04 Desktop ISO");
    }

    @Test
    public void favouritesListTheStarredSearches() throws Exception {
        search("big buck bunny");
        search("sintel");
        click(R.id.btnHistory);
        // Row 1 holds the older search, big buck bunny, so it is the only entry starred.
        rows(list).get(1).findViewById(R.id.imgFavouriteHistory).performClick();
        click(R.id.btnFavourites);
        assertNames("big buck bunny");
        // Tapping a favourite runs its search.
        list.performItemClick(rows(list).get(0), 0, 0);
        assertNames("Big Buck Bunny 4K", "Big Buck Bunny 1080p");
    }

    @Test
    public void accountOpensLoginUntilAUserIsVerified() throws Exception {
        click(R.id.btnAccount);
        // No user is signed in yet, so the account button opens the login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // signUp registers and verifies through the real screens, which sets the flags that
        // onClick checks.
        signUp("Dee", "dee@example.com", "secret");
        click(R.id.btnAccount);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialShowsOnTheFirstStartOnly() {
        // The first start shows exactly one showcase view. The second start in this test sees the
        // stored flag and shows none.
        assertEquals(1, showcases(activity.getWindow().getDecorView()));
        startApp();
        assertEquals(0, showcases(activity.getWindow().getDecorView()));
    }

    @Test
    public void tappingAResultOpensItsSites() throws Exception {
        search("debian");
        assertNames("Debian 13 DVD ISO", "Debian 13 Netinst ISO");
        list.performItemClick(rows(list).get(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TorrentSitesActivity.class.getName(), intent.getComponent().getClassName());
        // The extra holds the result's link key, which is 5 for the second Debian result.
        assertEquals("5", intent.getStringExtra("link"));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Searches and waits for the reply. */
    private void search(String words) throws InterruptedException {
        // Clearing the adapter first lets the wait below see the one that the reply's first page
        // attaches.
        list.setAdapter(null);
        enter(activity.getWindow().getDecorView(), R.id.edtSearch, words);
        click(R.id.btnSearch);
        waitFor(() -> list.getAdapter() != null);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            View name = row.findViewById(R.id.txtTorrentName);
            // Rows without a torrent name view, such as history rows, are read by their history
            // name instead.
            names.add(((TextView) (name != null ? name : row.findViewById(R.id.txtHistoryName))).getText().toString());
        }
        return names;
    }

    /** Waits until the list shows these names, and fails with what it shows otherwise. */
    private void assertNames(String... expected) throws InterruptedException {
        try {
            // A reply may land only after several looper rounds, so the names are polled.
            waitFor(() -> names().equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            // On a timeout the names are compared once more, so the failure message shows both the
            // expected and the actual lists.
            assertEquals(Arrays.asList(expected), names());
        }
    }

    private static int showcases(View view) {
        // Counts showcase views across the whole tree, so the tutorial is found wherever it is
        // attached.
        int count = view instanceof ShowcaseView ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += showcases(((ViewGroup) view).getChildAt(i));
        return count;
    }
}
