/*
 * Shared base for the Robolectric tests. It runs one stub server per test class and keeps its
 * output so tests can read what the server logs. It also has helpers that start screens, fill
 * forms, wait on the main looper and read back visible text. startServer sets the system property
 * that RestClient reads, so the property is in place before any request. waitFor is how tests let
 * asynchronous replies land, since it idles the main looper between checks.
 */
package torrent.salyangoz.com.torrentfinderv3;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import com.dalvadex.torrentfinder.R;

import fragments.VerifyFragment;

import interfaces.ReadyToSetView;

import stub.StubServer;

/** Starts the stub server for a test class and reads what the app's screens show. */
public abstract class AppTestSupport {

    /**
     * Static so that the class-level setup and teardown share it with every test in the subclass.
     */
    static StubServer server;
    /**
     * Collects everything the server prints; verifyNumber searches it for the number a
     * registration logs.
     */
    static final ByteArrayOutputStream serverOutput = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, so the base URL is taken from the server itself rather than built
        // here.
        server = new StubServer(0, new PrintStream(serverOutput, true));
        System.setProperty("torrentfinder.server", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Example: 100 rounds with 50 ms sleeps make the five-second limit. The condition is
        // checked after each idle, so a condition that already holds returns without sleeping.
        for (int i = 0; i < 100; i++) {
            // Idling runs the work posted to the main thread, so replies delivered there land
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // fail throws AssertionError, which assertNames catches to report the names actually
        // shown.
        fail("timed out");
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the visible TextViews in view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not visible hides its whole subtree, so its children's texts are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // Buttons and EditTexts are TextViews too, so their labels and contents appear in the
        // output.
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Each row of the list as its adapter draws it. */
    static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // A null adapter gives an empty list. Each row is drawn fresh with no view to recycle.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that activity asked for last. */
    static Activity next(Activity activity) throws Exception {
        // Robolectric records started intents instead of showing the screens, so the screen is
        // built here from the intent's component class. The call fails if no screen was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Fragment fragment(Activity activity) {
        // The account screen shows its forms in this container, so this returns the current tab's
        // fragment.
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    static void enter(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Lets the messages on screen time out, so that the next one shows. */
    static void dismissMessages() {
        // Moves the main looper's clock on by ten seconds without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Fills in and sends the Register tab of a new account screen. */
    static UserLoginActivity register(String name, String email, String password) {
        // The needregister extra opens the Register tab directly, so the container holds its form
        // at once.
        UserLoginActivity activity = start(UserLoginActivity.class, new Intent().putExtra("needregister", true));
        View form = fragment(activity).getView();
        enter(form, R.id.edtName, name);
        enter(form, R.id.edtEmail, email);
        enter(form, R.id.edtPassword, password);
        form.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    /** Registers and verifies a user through the account screen, as a new user does. */
    static void signUp(String name, String email, String password) throws Exception {
        UserLoginActivity activity = register(name, email, password);
        // The registration reply is expected to switch the screen to the Verify tab. Waiting for
        // that switch lets the server log the number before verifyNumber looks for it.
        waitFor(() -> fragment(activity) instanceof VerifyFragment);
        enter(fragment(activity).getView(), R.id.edtVerifyNumber, verifyNumber(email));
        fragment(activity).getView().findViewById(R.id.btnVerify).performClick();
        // The screen finishing is taken as the sign that verification went through.
        waitFor(activity::isFinishing);
    }

    /** Keeps what reaches it, in order; a failure's text is kept under type -1. */
    static class Replies implements ReadyToSetView {
        /**
         * The two lists are parallel: a reply and its module id share an index.
         */
        final List<Object> data = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();

        @Override
        public void readyToSetData(Object reply, int moduleid) {
            data.add(reply);
            types.add(moduleid);
        }

        @Override
        public void notReadyToSetData(String errorMessage) {
            readyToSetData(errorMessage, -1);
        }

        /** Waits for the count-th reply and gives it. */
        Object await(int count) throws InterruptedException {
            waitFor(() -> data.size() >= count);
            // count is one-based, so await(1) returns the first reply.
            return data.get(count - 1);
        }
    }

    static String verifyNumber(String email) {
        // Quoting keeps the dots in the email literal, and the number must be six digits.
        Matcher m = Pattern.compile("verify number for " + Pattern.quote(email) + " is (\\d{6})").matcher(serverOutput.toString());
        String number = null;
        while (m.find()) number = m.group(1);
        return number;
    }
}
