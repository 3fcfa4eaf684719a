/*
 * A manual tool rather than a check. It probes the configured server and starts a stub server only
 * when the probe fails. It then searches and prints the screen and each result row. It asserts
 * nothing, so it passes whenever the first reply arrives in time.
 */
package torrent.salyangoz.com.torrentfinderv3;

import android.content.Intent;
import android.widget.ListView;

import com.dalvadex.torrentfinder.R;

import java.io.IOException;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The Android host's part: starts the app's launcher under Robolectric against the server (the stub server
 * when none answers), searches -Dsearch's words and prints what the screen shows. Outside the normal test run:
 * mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsearch="ubuntu"
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Uses the same property and default as RestClient, so the probe goes where the app will
        // send its requests.
        String base = System.getProperty("torrentfinder.server", "http://127.0.0.1:8377/");
        StubServer stub = null;
        try {
            // Any request that opens counts as a server answering. An IOException instead starts
            // the stub server on the port of that same base URL.
            new URL(base + "checksystem.php").openStream().close();
        } catch (IOException nothingAnswers) {
            stub = new StubServer(new URL(base).getPort(), System.out);
        }
        MainActivity activity = AppTestSupport.start(MainActivity.class, new Intent());
        AppTestSupport.enter(activity.getWindow().getDecorView(), R.id.edtSearch, System.getProperty("search", ""));
        activity.findViewById(R.id.btnSearch).performClick();
        ListView list = activity.findViewById(R.id.lstTorrents);
        // waitFor fails the run if no adapter is set within five seconds.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        System.out.println("--- the start screen shows:\n" + AppTestSupport.texts(activity.getWindow().getDecorView()));
        for (int i = 0; i < list.getCount(); i++)
            System.out.println(AppTestSupport.texts(list.getAdapter().getView(i, null, list)).replace('\n', ' '));
        if (stub != null)
            stub.stop();
    }
}
