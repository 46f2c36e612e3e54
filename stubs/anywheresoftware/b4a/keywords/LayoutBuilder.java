// Stand-in for the B4A runtime's layout loader (no registry serves the runtime): inflates
// res/layout/<name>, binds each view named by its android:tag to the module's field "_" + name,
// raises <name>_Click when the module has that sub, and runs designerscripts.LS_<name>, whose
// scale calls resize the views.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static LayoutValues current;
    private static double scale = 1;

    public static class ViewWrapperAndAnchor {
        public final View view;

        ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    /** The designer's auto scale: 1 + rate * (the screen's (width + height) in dips / (320 + 480) - 1). */
    public static void setScaleRate(double rate) {
        scale = 1 + rate * ((current.Width + current.Height) / current.Scale / (320 + 480) - 1);
    }

    /** Multiplies each view's position, size and text size by the scale. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.view.getLayoutParams();
            lp.leftMargin = (int) Math.round(lp.leftMargin * scale);
            lp.topMargin = (int) Math.round(lp.topMargin * scale);
            if (lp.width > 0) lp.width = (int) Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = (int) Math.round(lp.height * scale);
            v.view.setLayoutParams(lp);
            if (v.view instanceof TextView) {
                TextView t = (TextView) v.view;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }

    /**
     * Inflates an Android XML layout from the app's resources; B4A's LoadLayout reads a .bal file
     * made in its designer.
     */
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        View root = LayoutInflater.from(ba.activity).inflate(
                ba.activity.getResources().getIdentifier(name.toLowerCase(), "layout", BA.packageName), parent, false);
        parent.addView(root);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        gather(ba, root, views);
        DisplayMetrics dm = ba.activity.getResources().getDisplayMetrics();
        current = new LayoutValues();
        current.Width = dm.widthPixels;
        current.Height = dm.heightPixels;
        current.Scale = dm.density;
        Class.forName(BA.packageName + ".designerscripts.LS_" + name.toLowerCase())
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
                        int.class, float.class)
                .invoke(null, ba, root, current, new HashMap<String, Object>(), views, current.Width, current.Height,
                        current.Scale);
        return current;
    }

    private static void gather(BA ba, View v, Map<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v.getTag() instanceof String) {
            String name = ((String) v.getTag()).toLowerCase();
            views.put(name, new ViewWrapperAndAnchor(v));
            Class.forName(ba.className).getField("_" + name).set(ba.eventsTarget, v);
            if (ba.subExists(name + "_click")) v.setOnClickListener(view -> ba.raiseEvent(view, name + "_click"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) gather(ba, ((ViewGroup) v).getChildAt(i), views);
        }
    }
}
