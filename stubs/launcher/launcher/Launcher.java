// The launcher, a stand-in for the phone: runs main_2 under Robolectric, keeps its main looper going
// in real time, prints the screen's texts (labels, buttons and an open dialog) when they change, taps
// the button whose text a typed line names, and ends at the end of its input or when the app ends.
// It defines the Play Games stand-in's content: one leaderboard, one standard and one incremental
// achievement.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import casino.game.main_2;

import com.biswajit.gpgservicenew.PlayGamesService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final String END = "\u0000end";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PlayGamesService.defineLeaderboard("lb_high_scores", "High Scores");
        PlayGamesService.defineAchievement("ach_first_game", "First Game", "Play a first game", 0, 0);
        PlayGamesService.defineAchievement("ach_ten_games", "Ten Games", "Play ten games", 1, 10);
        LinkedBlockingQueue<String> typed = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null;) typed.add(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            typed.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        Activity app = Robolectric.buildActivity(main_2.class).setup().get();
        for (String shown = "";; pump(50)) {
            String screen = screen(app);
            if (!screen.equals(shown)) System.out.println("---- screen ----\n" + (shown = screen));
            String line = typed.poll();
            if (app.isFinishing() || line == END) break;
            if (line != null && !line.isEmpty() && !tap(app, line)) System.out.println("No button \"" + line + "\" on the screen.");
        }
    }

    /** Runs the main looper's due work, with its clock moved on as much as real time. */
    public static void pump(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }

    /** The open dialog, or null. */
    public static AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String screen(Activity app) {
        StringBuilder sb = new StringBuilder();
        texts(app.findViewById(android.R.id.content), sb);
        AlertDialog d = dialog();
        if (d != null) {
            sb.append("Dialog: ").append(shadowOf(d).getTitle()).append(" - ").append(shadowOf(d).getMessage())
                    .append(" [").append(d.getButton(DialogInterface.BUTTON_POSITIVE).getText()).append("]\n");
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof Button) sb.append("[").append(((Button) v).getText()).append("]\n");
        else if (v instanceof TextView) sb.append(((TextView) v).getText()).append("\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps the open dialog's button, or the screen's button, whose text is the given one. */
    static boolean tap(Activity app, String text) {
        AlertDialog d = dialog();
        View root = d != null ? d.getButton(DialogInterface.BUTTON_POSITIVE) : app.findViewById(android.R.id.content);
        Button button = find(root, text);
        return button != null && button.performClick();
    }

    private static Button find(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equalsIgnoreCase(text)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = find(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }
}
