package main.java.com.daimajia.numberprogressbar;

public class R {
    public static final class styleable {
        public static int
                NumberProgressBar_progress_reached_color = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_reached_color", "styleable",
                anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_unreached_color = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_unreached_color", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_text_color = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_text_color", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_text_size = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_text_size", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_reached_bar_height = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_reached_bar_height", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_unreached_bar_height = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_unreached_bar_height", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_text_offset = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_text_offset", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_text_visibility = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_text_visibility", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_current = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_current", "styleable",
                        anywheresoftware.b4a.BA.packageName),
                NumberProgressBar_progress_max = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("NumberProgressBar_progress_max", "styleable",
                        anywheresoftware.b4a.BA.packageName)
                ;

        public static int[] NumberProgressBar = {
                NumberProgressBar_progress_reached_color,
                NumberProgressBar_progress_unreached_color,
                NumberProgressBar_progress_text_color,
                NumberProgressBar_progress_text_size,
                NumberProgressBar_progress_reached_bar_height,
                NumberProgressBar_progress_unreached_bar_height,
                NumberProgressBar_progress_text_offset,
                NumberProgressBar_progress_text_visibility,
                NumberProgressBar_progress_current,
                NumberProgressBar_progress_max
        };
    }

    public static final class attr {
        public static int numberProgressBarStyle = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("numberProgressBarStyle", "attr", anywheresoftware.b4a.BA.packageName);

    }
}
