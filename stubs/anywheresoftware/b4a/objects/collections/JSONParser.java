// Stand-in for the B4A runtime's JSON parser and generator (no registry serves the runtime): hands
// the JSON to Android's org.json. Nested values come out as java.util.Map and java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), toJava(new JSONObject(text)));
    }

    public List NextArray() throws JSONException {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), toJava(new JSONArray(text)));
    }

    private static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
            for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
                String key = keys.next();
                m.put(key, toJava(jo.get(key)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < ja.length(); i++) l.add(toJava(ja.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private Object json;

        public void Initialize2(List list) {
            json = JSONObject.wrap(list.getObject());
        }

        public String ToString() {
            return json.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            return json instanceof JSONObject ? ((JSONObject) json).toString(indent) : ((JSONArray) json).toString(indent);
        }
    }
}
