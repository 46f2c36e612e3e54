// Stand-in for the B4A runtime's keywords (no registry serves the runtime): CallSub, Sleep,
// Wait For and message boxes, all on Android's main looper.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.nio.charset.Charset;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";

    public static class DialogResponse {
        public static final int POSITIVE = -1;
    }

    /** The handle of a resumable sub, which raises "complete" when the sub returns. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /**
     * The colour is ignored and the line goes to standard output; B4A sends it to the device log,
     * and LogColor's colour shows in the IDE's log.
     */
    public static void LogImpl(String id, String message, int color) {
        System.out.println(message);
    }

    /** Calls the sub of the module at once and returns its result; a missing sub is skipped. */
    public static Object CallSubNew(BA ba, Object component, String sub, Object... args) throws Exception {
        if (component instanceof BA.SubDelegator) {
            Object r = ((BA.SubDelegator) component).callSub(sub, ba, args);
            if (r != BA.SubDelegator.SubNotFound) return r;
        }
        BA target = BA.of(component);
        return target == null ? null : target.raiseEvent(ba, sub, args);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return CallSubNew(ba, component, sub, arg);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed3(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed3(final BA ba, final Object component, final String sub, final Object... args) {
        BA.post(() -> {
            try {
                CallSubNew(ba, component, sub, args);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 0);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = BA.of(component);
        return target != null && target.subExists(sub);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.post(() -> BA.resume(ba, rs, null), ms);
    }

    /** The next such event on ba (from the sender, when one is given) resumes rs with its values. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waitFor(ba, event, rs, senderFilter);
    }

    /** Raises "complete" later, since the caller waits for it only once this call returns. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.post(() -> BA.raiseComplete(rs, value), 0);
    }

    /** Shows a dialog with OK; its click raises msgbox_result on ba. */
    public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
        new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> ba.raiseEvent(dialog, "msgbox_result", DialogResponse.POSITIVE))
                .show();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /**
     * The format is ignored, so a number always prints as NumberToString gives it; B4A's smart
     * strings apply formats such as xml escaping or a number format.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }
}
