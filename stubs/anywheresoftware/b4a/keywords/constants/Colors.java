// Stand-in for the B4A runtime's colour constants (no registry serves the runtime).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int DarkGray = 0xFF444444;
    public static final int Yellow = 0xFFFFFF00;
    public static final int Red = 0xFFFF0000;
    public static final int Magenta = 0xFFFF00FF;
}
