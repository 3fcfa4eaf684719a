/*
 * Exercises UserLoginActivity and the profile against the server from AppTestSupport. The tests
 * cover which fragment opens and how the tabs switch, the local email check, registration with a
 * verify number, and duplicate or wrong credentials. A last test reads back torrents saved through
 * ServiceDataProvider. Helpers such as register, signUp, verifyNumber, fragment and next come from
 * AppTestSupport, and each test waits on texts or states because replies arrive after the clicks
 * return.
 */
package torrent.salyangoz.com.torrentfinderv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalvadex.torrentfinder.R;

import fragments.LoginFragment;
import fragments.RegisterFragment;
import fragments.VerifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.ServiceDataProvider;
import provider.SharedPreference;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends AppTestSupport {

    @Test
    public void opensOnLoginOrOnRegisterAndSwitchesTabs() {
        // Without the needregister extra the login form opens first.
        assertTrue(fragment(start(UserLoginActivity.class, new Intent())) instanceof LoginFragment);

        UserLoginActivity activity = start(UserLoginActivity.class, new Intent().putExtra("needregister", true));
        assertTrue(fragment(activity) instanceof RegisterFragment);
        activity.findViewById(R.id.btnVerify).performClick();
        // Runs the fragment change that the tab click posted before the new fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(activity) instanceof VerifyFragment);
        // The tapped tab is recognised by the resource its background was created from.
        assertEquals(R.drawable.buttonline, shadowOf(activity.findViewById(R.id.btnVerify).getBackground()).getCreatedFromResId());
    }

    @Test
    public void malformedEmailIsRefusedAndNothingIsSent() throws Exception {
        UserLoginActivity activity = start(UserLoginActivity.class, new Intent());
        View form = fragment(activity).getView();
        enter(form, R.id.edtEmail, "ada.example.com");
        form.findViewById(R.id.btnLogin).performClick();
        waitForText(activity, "Not a valid email");
        // The login button stays shown and the progress bar hidden, which shows that no request
        // was started for the bad address.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.prgLoading).getVisibility());
    }

    @Test
    public void registerThenVerifyOpensProfile() throws Exception {
        UserLoginActivity activity = register("Ada", "ada@example.com", "secret");
        waitFor(() -> fragment(activity) instanceof VerifyFragment);

        View verify = fragment(activity).getView();
        // The server's numbers always have six digits, so five digits are turned down by the app's
        // own check before any reply.
        enter(verify, R.id.edtVerifyNumber, "12345");
        verify.findViewById(R.id.btnVerify).performClick();
        waitForText(activity, "Please enter verification number correctly");
        // Clears the shown message so that the next waitForText cannot match it.
        dismissMessages();
        // Reads the number that the server printed when it registered the user.
        String number = verifyNumber("ada@example.com");
        // A six-digit number sure to differ from the real one, so the server answers "0"; for
        // example, a real 999999 leads to 999998 being sent.
        enter(verify, R.id.edtVerifyNumber, number.equals("999999") ? "999998" : "999999");
        verify.findViewById(R.id.btnVerify).performClick();
        waitForText(activity, "Verify number not matched.");
        enter(verify, R.id.edtVerifyNumber, number);
        verify.findViewById(R.id.btnVerify).performClick();
        // A matching number makes the login screen finish and start the profile.
        waitFor(activity::isFinishing);
        Activity profile = next(activity);
        assertTrue(profile instanceof ProfileActivity);
        // The profile shows the name that verifiedusername.php returns for the verified user.
        waitForText(profile, "Ada");
    }

    @Test
    public void registeredEmailIsRefusedAndLoginNeedsTheRightPassword() throws Exception {
        signUp("Bob", "bob@example.com", "secret");
        // The server matches emails without regard to case, so the second registration is refused.
        UserLoginActivity activity = register("Bob", "bob@example.com", "other");
        waitForText(activity, "This email is already registered.");

        activity = start(UserLoginActivity.class, new Intent());
        View form = fragment(activity).getView();
        enter(form, R.id.edtPassword, "wrong");
        form.findViewById(R.id.btnLogin).performClick();
        // login.php answers "0" when the password does not match.
        waitForText(activity, "Email/Password not matched.");
        enter(form, R.id.edtPassword, "secret");
        form.findViewById(R.id.btnLogin).performClick();
        waitFor(activity::isFinishing);
        assertTrue(next(activity) instanceof ProfileActivity);
    }

    @Test
    public void profileListsSavedTorrentsAndOpensOne() throws Exception {
        signUp("Cem", "cem@example.com", "secret");
        // The id that signUp stored, which the saves below must send with the matching
        // credentials.
        int userid = SharedPreference.getUserID(RuntimeEnvironment.getApplication());
        Replies replies = new Replies();
        ServiceDataProvider provider = new ServiceDataProvider(replies);
        String logo = server.getBaseUrl() + "logo.png";
        provider.addusertorrent("Sintel 4K", "https://seedharbor.example/torrent/12", userid, "cem@example.com", "secret", "SeedHarbor", logo);
        // Waiting for each reply in turn keeps the two saves in order on the server.
        replies.await(1);
        provider.addusertorrent("Debian 13 DVD ISO", "https://torrentnest.example/torrent/4", userid, "cem@example.com", "secret", "TorrentNest", logo);
        replies.await(2);

        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        ListView list = profile.findViewById(R.id.lstTorrents);
        // The adapter is only set once the saved torrents have loaded, so it may still be null
        // here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        waitForText(profile, "Cem");
        // The server lists saved torrents in the order they were added.
        assertEquals("Sintel 4K\nSeedHarbor\n", texts(rows(list).get(0)));
        assertEquals("Debian 13 DVD ISO\nTorrentNest\n", texts(rows(list).get(1)));
        rows(list).get(1).performClick();
        // Tapping a saved row starts an intent with that torrent's page link as its data.
        assertEquals(Uri.parse("https://torrentnest.example/torrent/4"), shadowOf(profile).getNextStartedActivity().getData());
    }
}
