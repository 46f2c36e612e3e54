/*
 * Wraps a B4A Map so that keys can be found from values as well as values from keys; _initialize
 * must run first, because _map is null until then.
 */
package casino.game;

/**
 * An ordered map that can also be read backwards: _getbyvalue gives the first key whose value
 * equals the given one.
 */
public class map_b4x {
public anywheresoftware.b4a.objects.collections.Map _map = null;
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
return "";
}
public Object  _get(Object _key) throws Exception{
return _map.Get(_key);
}
/**
 * A value that is not there gives an empty string.
 */
public Object  _getbyvalue(Object _value) throws Exception{
int _i = 0;
// A linear scan by index, so the first match in insertion order wins.
for (_i = 0; _i <= _map.getSize()-1; _i++) {
if (_map.Get(_map.GetKeyAt(_i)).equals(_value)) { 
return _map.GetKeyAt(_i);
 };
}
return "";
}
public String  _put(Object _key,Object _value) throws Exception{
_map.Put(_key,_value);
return "";
}
}
