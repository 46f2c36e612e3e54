/*
 * Drives the Play Games wrapper that main_2 creates, using the PlayGamesService class, whose
 * static fields here define the leaderboards and achievements and script sign-in failures. Each
 * test first resets that static content and starts the app; where connected() is used, it also
 * waits until _playgames_connected has logged. Results are then checked in PlayGamesService and in
 * the lines that main_2's callbacks log. The tests cover silent sign-in, failures with and without
 * a resolution, sign-out, scores, achievements and the intents that the show methods start.
 */
package casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.streams.File;

import com.biswajit.gpgservicenew.PlayGamesService;

import launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in, leaderboards and achievements through the instance that main_2 holds. */
public class PlayGamesTest extends AppTest {
    @Before
    public void defineContent() {
        // The service's content is static and outlives a test, so it is cleared and defined again
        // each time.
        PlayGamesService.leaderboards.clear();
        PlayGamesService.achievements.clear();
        PlayGamesService.defineLeaderboard("lb_high", "High Scores");
        PlayGamesService.defineAchievement("ach_std", "Standard", "Win once", 0, 0);
        // Type 1 with 10 total steps puts ach_inc among the incremental achievements; ach_std,
        // with type 0, goes among the standard ones.
        PlayGamesService.defineAchievement("ach_inc", "Incremental", "Win ten times", 1, 10);
        // Sign-in succeeds and no resolution is offered unless a test changes these fields.
        PlayGamesService.signInFails = false;
        PlayGamesService.failureHasResolution = false;
        PlayGamesService.resolutionsStarted = 0;
    }

    private gameplayleaderboardsandachievements connected() throws Exception {
        start();
        waitUntil("Play Games connected", () -> log().contains("Play Games connected"));
        return main_2._gpgs;
    }

    @Test
    public void silentSignInLoadsEverythingThenConnects() throws Exception {
        gameplayleaderboardsandachievements gpgs = connected();
        assertTrue(gpgs._signedin);
        // Each map holds id-to-title pairs, except the incremental map, whose value is a
        // structure; its TotalSteps is checked next.
        assertTrue(log().contains("Play Games connected: {lb_high=High Scores} {ach_std=Standard} {ach_inc=["));
        assertEquals(10, ((gameplayleaderboardsandachievements._achievementincrementaltype) gpgs._achievementsincrementaltypemapb4x._get("ach_inc")).TotalSteps);
    }

    @Test
    public void aFailedSignInTriesOneResolution() throws Exception {
        PlayGamesService.signInFails = true;
        PlayGamesService.failureHasResolution = true;
        start();
        // With a resolution, the failing sign-in reaches 3 attempts; the extra pump shows that no
        // second resolution is started after that.
        waitUntil("the second failure", () -> main_2._gpgs._autosigninattemptcount == 3);
        Launcher.pump(200);
        assertEquals(1, PlayGamesService.resolutionsStarted);
        assertFalse(main_2._gpgs._signedin);
    }

    @Test
    public void aFailureWithNoResolutionStopsSilentSignIn() throws Exception {
        PlayGamesService.signInFails = true;
        start();
        // Without a resolution, the count stops at 2 and the SilentSignIn setting, read from the
        // internal settings store with a default of true, has been saved as false.
        waitUntil("the failure", () -> main_2._gpgs._autosigninattemptcount == 2);
        keyvaluestore stored = new keyvaluestore();
        stored._initialize(null, File.getDirInternal(), "settings");
        assertEquals(false, stored._getdefault("SilentSignIn", true));
        assertEquals(0, PlayGamesService.resolutionsStarted);
    }

    @Test
    public void signOutReachesTheParent() throws Exception {
        // Signing out reaches main_2's _playgames_disconnected, which logs the line waited for
        // here.
        connected()._signout();
        waitUntil("signed out", () -> log().contains("Play Games signed out"));
        assertFalse(main_2._gpgs._signedin);
    }

    @Test
    public void aScoreByTitleReachesTheLeaderboard() throws Exception {
        // The title High Scores is resolved to lb_high, and 500, as the first score, is a new
        // best.
        connected()._leaderboard_send_score_bytitle(main_2.getObject(), "High Scores", 500);
        waitUntil("the callback", () -> log().contains("Score submitted: 500, new best: true"));
        assertEquals(500, PlayGamesService.leaderboard("lb_high").bestScore);
    }

    @Test
    public void aFailedSubmissionStillReachesTheCallback() throws Exception {
        // An unknown leaderboard still calls back, with false for new best.
        connected()._leaderboard_send_score(main_2.getObject(), "lb_unknown", 7);
        waitUntil("the callback", () -> log().contains("Score submitted: 7, new best: false"));
    }

    @Test
    public void achievementsUnlockAndIncrement() throws Exception {
        gameplayleaderboardsandachievements gpgs = connected();
        gpgs._achievement_unlockandreveal(main_2.getObject(), "ach_std");
        waitUntil("unlocked", () -> log().contains("Achievement unlocked or revealed: ach_std, status 0"));
        assertEquals(0, PlayGamesService.achievement("ach_std").GetState());
        gpgs._achievement_increment(main_2.getObject(),
                (gameplayleaderboardsandachievements._achievementincrementaltype) gpgs._achievementsincrementaltypemapb4x._get("ach_inc"), 3);
        waitUntil("incremented", () -> log().contains("Achievement incremented: ach_inc by 3"));
        assertEquals(3, PlayGamesService.achievement("ach_inc").GetCurrentSteps());
        // The combined call adds one more step to the incremental achievement, taking it from 3 to
        // 4.
        gpgs._unlockallachievementsandincrement();
        waitUntil("one more step", () -> PlayGamesService.achievement("ach_inc").GetCurrentSteps() == 4);
    }

    @Test
    public void shownIntentsStartAndTheirResultReachesIon() throws Exception {
        gameplayleaderboardsandachievements gpgs = connected();
        ShadowActivity activity = shadowOf((Activity) app.get());
        gpgs._showallachievements();
        gpgs._showallleaderboards();
        gpgs._showleaderboardbytitle("High Scores");
        ArrayList<Intent> started = new ArrayList<Intent>();
        // Started intents are collected in the order they are returned, until all three have been
        // started.
        waitUntil("three intents", () -> {
            ShadowActivity.IntentForResult next = activity.getNextStartedActivityForResult();
            if (next != null) started.add(next.intent);
            return started.size() == 3;
        });
        // The collected order runs opposite to the calls: the by-title leaderboard comes first,
        // all leaderboards second with no leaderboardId, and achievements last.
        assertEquals("casino.game.SHOW_ACHIEVEMENTS", started.get(2).getAction());
        assertEquals(null, started.get(1).getStringExtra("leaderboardId"));
        Intent shown = started.get(0);
        assertEquals("lb_high", shown.getStringExtra("leaderboardId"));
        // A result carrying a picked-URI extra goes back through the activity's onActivityResult,
        // and the URI must then appear in the log.
        activity.receiveResult(shown, Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", Uri.parse("content://picked/1")));
        assertTrue(log().contains("content://picked/1"));
    }
}
