// Stand-in for the B4XPages library module (compiled into the app's package; no registry serves
// it): gives each activity's page manager.
package casino.game;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class b4xpages {
    private static final HashMap<BA, b4xpagesmanager> managers = new HashMap<BA, b4xpagesmanager>();

    public static b4xpagesmanager _getmanager(BA ba) {
        b4xpagesmanager manager = managers.get(ba);
        if (manager == null) {
            manager = new b4xpagesmanager(ba);
            managers.put(ba, manager);
        }
        return manager;
    }
}
