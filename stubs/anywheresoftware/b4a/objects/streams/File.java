// Stand-in for the B4A runtime's File (no registry serves the runtime): the app's internal folder.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }
}
