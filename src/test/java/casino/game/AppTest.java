/*
 * Base for the Robolectric tests of main_2. start creates the activity, records every text of the
 * state label and then runs the rest of the lifecycle, while System.out is redirected so that
 * log() can search what the app printed. waitUntil pumps the launcher's looper until a condition
 * holds or ten seconds pass, and closeApp restores System.out and closes any open MQTT connection
 * after each test.
 */
package casino.game;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import launcher.Launcher;

import android.text.Editable;
import android.text.TextWatcher;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts main_2 as the launcher does, and waits on its main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Controller of the running activity; subclasses drive pause, resume, stop and destroy through
     * it.
     */
    protected ActivityController<main_2> app;
    /** Each text that the state label showed since the app started. */
    protected final ArrayList<String> states = new ArrayList<String>();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream out = System.out;

    protected main_2 start() {
        // Redirected before create so the log of the first lifecycle events is caught; autoflush
        // keeps log() current.
        System.setOut(new PrintStream(log, true));
        app = Robolectric.buildActivity(main_2.class).create();
        // The text set during create is recorded directly, because the watcher is attached only
        // after it.
        states.add(main_2._lblstate.getText().toString());
        main_2._lblstate.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                states.add(s.toString());
            }
        });
        // Only create has run so far; the watcher is attached before start and resume, so every
        // later state change is recorded.
        app.start().postCreate(null).resume().visible();
        return app.get();
    }

    /** What the app logged since it started. */
    protected String log() {
        return log.toString();
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Pumps 10 ms at a time; the failure message includes the current state label to show
        // where the app stuck.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Launcher.pump(10)) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for: " + what + "; state: " + main_2._lblstate.getText());
        }
    }

    protected static boolean stateIs(String text) {
        return main_2._lblstate.getText().toString().equals(text);
    }

    @After
    public void closeApp() throws Exception {
        System.setOut(out);
        // Closes only a live connection; _mqtt is null if start was never called.
        if (main_2._mqtt != null && main_2._mqtt._client.getConnected()) main_2._mqtt._close();
    }
}
