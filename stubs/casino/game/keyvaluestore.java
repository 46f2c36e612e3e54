// Stand-in for the KeyValueStore library class (compiled into the app's package; no registry
// serves it): keys and values kept in the named file, so that a value lasts a restart.
package casino.game;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class keyvaluestore {
    private File file;
    private HashMap<String, Object> values = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        file = new File(dir, fileName);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values = (HashMap<String, Object>) in.readObject();
            }
        }
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        values.put(key, value);
        // Each put rewrites the whole map to the file with Java serialization, unlike
        // KeyValueStore, which keeps each pair as a row in an SQLite database.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        }
        return "";
    }

    public Object _getdefault(String key, Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }
}
