// Stand-in for the B4A runtime's BA class (the B4A runtime is served by no registry): a small
// working replacement that finds subs by name and raises events on Android's main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** The activity BA of each activity class, so that CallSub can find a module by its class. */
    private static final HashMap<Class<?>, BA> activityBAs = new HashMap<Class<?>, BA>();
    /** The Wait For calls that wait for their event. */
    private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public HashMap<String, Method> htSubs;
    public final Object eventsTarget;
    public final String className;
    public final BA processBA;
    public final Activity activity;
    private Exception lastException;
    private IOnActivityResult pendingResult;

    /** The BA of a class instance, made from the BA of the module that creates it. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.processBA = ba.processBA == null ? ba : ba.processBA;
        this.activity = ba.activity;
    }

    /** The BA of an activity, whose subs are its static methods. */
    public BA(Activity activity, Class<?> module) {
        applicationContext = activity.getApplicationContext();
        packageName = activity.getPackageName();
        this.eventsTarget = null;
        this.className = module.getName();
        this.processBA = null;
        this.activity = activity;
        loadHtSubs(module);
        activityBAs.put(module, this);
    }

    /**
     * Always false here; in B4A it tells whether the code runs in the debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Every method named "_" + sub, found by the sub's lower-case name. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase());
    }

    /** The BA that runs the subs of a module: an activity class, or a class instance. */
    public static BA of(Object component) {
        if (component instanceof Class) return activityBAs.get(component);
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        return null;
    }

    /** Runs the code on the main looper, after the given delay. */
    public static void post(final Runnable code, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(code, delayMs);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** A Wait For of this event resumes its sub; otherwise the event's sub runs, when it exists. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase();
        if (resumeWaiting(this, event, sender, params)) return null;
        Method m = htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (Exception e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    public static void waitFor(BA ba, String event, ResumableSub rs, Object senderFilter) {
        waiting.add(new Object[] {ba, event.toLowerCase(), rs, senderFilter});
    }

    /** Resumes the first sub that waits for this event on this BA (any BA when ba is null). */
    static boolean resumeWaiting(BA ba, String event, Object sender, Object[] params) {
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            Object filter = w[3] instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) w[3]).getObject() : w[3];
            if ((ba == null || w[0] == ba) && w[1].equals(event) && (filter == null || filter == sender)) {
                waiting.remove(i);
                resume((BA) w[0], (ResumableSub) w[2], params);
                return true;
            }
        }
        return false;
    }

    /** A returning sub's "complete", for the Wait For that names it. */
    public static void raiseComplete(ResumableSub rs, Object value) {
        resumeWaiting(null, "complete", rs, new Object[] {value});
    }

    /** Continues the sub with the values that it waited for. */
    public static void resume(BA ba, ResumableSub rs, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    /** Starts the intent from this BA's activity; its result goes to the given listener. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        BA root = processBA == null ? this : processBA;
        root.pendingResult = listener;
        activity.startActivityForResult(intent, 1);
    }

    /** The activity's result, handed to the listener that waits for it. */
    public void onActivityResult(int resultCode, Intent data) {
        IOnActivityResult listener = pendingResult;
        pendingResult = null;
        if (listener != null) listener.ResultArrived(resultCode, data);
    }

    public static boolean fastSubCompare(String sub, String upperCaseName) {
        return sub.equalsIgnoreCase(upperCaseName);
    }

    /** The index of the first value that equals o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o instanceof Number && values[i] instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) values[i]).doubleValue() : o.equals(values[i])) return i;
        }
        return -1;
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    /** "[Field=value, ...]" of the type's public fields. */
    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** A sub that can pause (Sleep, Wait For) and continue at its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
