// Stand-in for the B4A runtime's DateTime keyword (no registry serves the runtime).
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
