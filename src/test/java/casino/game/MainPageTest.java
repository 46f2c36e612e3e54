/*
 * Checks main_2 with no game server: that the designer script scales the layout, that the
 * lifecycle and the back key reach the B4XPages manager, and that a failed connection still lets
 * the leave button finish the activity.
 */
package casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** main_2 with no server running. */
public class MainPageTest extends AppTest {
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void layoutIsScaledByTheDesignerScript() {
        start();
        // 1 + 0.3 * ((480 + 800) / (320 + 480) - 1) = 1.18
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) main_2._btnleave.getLayoutParams();
        // At a scale of 1.18 these values match a button 100 by 50 with a top margin of 300: 100 ×
        // 1.18 = 118, 50 × 1.18 = 59 and 300 × 1.18 = 354, and the label's text size of 14 scales
        // the same way.
        assertEquals(118, lp.width);
        assertEquals(59, lp.height);
        assertEquals(354, lp.topMargin);
        assertEquals(14 * 1.18f, main_2._lblstate.getTextSize(), 0.01f);
    }

    @Test
    public void lifecycleReachesThePageManager() {
        main_2 activity = start();
        b4xpagesmanager manager = b4xpages._getmanager(activity.activityBA);
        assertTrue(manager._isforeground);
        app.pause();
        assertFalse(manager._isforeground);
        app.resume();
        assertTrue(manager._isforeground);
        // Back is sent as a full down and up pair; the assertion then shows that nothing consumed
        // it and the default handling finished the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoServerConnectionFailsAndLeaveFinishes() throws Exception {
        main_2 activity = start();
        // No server is listening, so the state label ends at the connection-failure text.
        waitUntil("Connection failed.", () -> stateIs("Connection failed."));
        main_2._btnleave.performClick();
        assertTrue(activity.isFinishing());
    }
}
