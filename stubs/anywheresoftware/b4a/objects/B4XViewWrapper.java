// Stand-in for the B4A runtime's B4XView (no registry serves the runtime): only XUI.SubExists.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper {
    public static class XUI {
        public static boolean SubExists(BA ba, Object component, String sub, int numberOfParameters) {
            return Common.SubExists(ba, component, sub);
        }
    }
}
