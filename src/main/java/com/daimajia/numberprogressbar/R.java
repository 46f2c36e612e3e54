package com.daimajia.numberprogressbar;

public class R {
    public static final class styleable {
        public static int
                NumberProgressBar_progress_reached_color = 0,
                NumberProgressBar_progress_unreached_color = 1,
                NumberProgressBar_progress_text_color = 2,
                NumberProgressBar_progress_text_size = 3,
                NumberProgressBar_progress_reached_bar_height = 4,
                NumberProgressBar_progress_unreached_bar_height = 5,
                NumberProgressBar_progress_text_offset = 6,
                NumberProgressBar_progress_text_visibility = 7,
                NumberProgressBar_progress_current = 8,
                NumberProgressBar_progress_max = 9
                ;

        public static int[] NumberProgressBar = {
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_reached_color", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_unreached_color", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_text_color", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_text_size", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_reached_bar_height", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_unreached_bar_height", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_text_offset", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_text_visibility", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_current", "attr", anywheresoftware.b4a.BA.packageName),
                anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("progress_max", "attr", anywheresoftware.b4a.BA.packageName)
        };
    }

    public static final class attr {
        public static int numberProgressBarStyle = anywheresoftware.b4a.BA.applicationContext.getResources().getIdentifier("numberProgressBarStyle", "attr", anywheresoftware.b4a.BA.packageName);

    }
}
