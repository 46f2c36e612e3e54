/*
 * Converts a list to a compact byte payload and back. The list becomes JSON text, then UTF-8
 * bytes, then zlib-compressed bytes, and _bytestolist reverses each step. The generator, parser,
 * converter and compressor are single static objects created by _process_globals, which must run
 * first. Each call reinitializes the object it uses, so all calls share that state.
 */
package casino.game;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;

public class codconverter {
private static codconverter mostCurrent = new codconverter();
public static JSONParser.JSONGenerator _jsongen = null;
public static JSONParser _jsonprs = null;
public static anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
public static anywheresoftware.b4a.randomaccessfile.CompressedStreams _compress = null;
public static String _encoding = "";
public static String _compression_method = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public casino.game.main_2 _main = null;
public casino.game.codconstants _codconstants = null;
public casino.game.codgamedata _codgamedata = null;
public casino.game.listhelper _listhelper = null;
public casino.game.codjson _codjson = null;
public casino.game.b4xpages _b4xpages = null;
public casino.game.b4xcollections _b4xcollections = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static anywheresoftware.b4a.objects.collections.List  _bytestolist(anywheresoftware.b4a.BA _ba,byte[] _b) throws Exception{
String _s = "";
byte[] _d = null;
// Sizes and JSON are logged only when main_2._debug is set.
if (main_2._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("713697030","Compressed data="+BA.NumberToString(_b.length)+" bytes",0);};
// Uses the same method and encoding names as _listtobytes, so both directions must agree on zlib
// and UTF-8.
_d = _compress.DecompressBytes(_b,_compression_method);
if (main_2._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("713697032","Uncompressed data="+BA.NumberToString(_d.length)+" bytes",0);};
_s = _converter.StringFromBytes(_d,_encoding);
if (main_2._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("713697036","JSON="+_s,0);};
_jsonprs.Initialize(_s);
// Reads the text as a top-level JSON array, matching what _listtobytes writes from a list.
return _jsonprs.NextArray();
}
public static byte[]  _listtobytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
byte[] _b = null;
byte[] _d = null;
_jsongen.Initialize2(_l);
if (main_2._debug) { 
// The pretty form is only for the log; the bytes below come from the compact ToString.
anywheresoftware.b4a.keywords.Common.LogImpl("713631496","JSON="+_jsongen.ToPrettyString(3),0);};
_b = _converter.StringToBytes(_jsongen.ToString(),_encoding);
if (main_2._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("713631501","Uncompressed data="+BA.NumberToString(_b.length)+" bytes",0);};
// For example, a list of two strings becomes JSON array text, then its UTF-8 bytes, then the zlib
// form returned to the caller.
_d = _compress.CompressBytes(_b,_compression_method);
if (main_2._debug) { 
anywheresoftware.b4a.keywords.Common.LogImpl("713631506","Compressed data="+BA.NumberToString(_d.length)+" bytes",0);};
return _d;
}
public static String  _process_globals() throws Exception{
_jsongen = new JSONParser.JSONGenerator();
_jsonprs = new JSONParser();
_converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_encoding = "UTF-8";
_compression_method = "zlib";
return "";
}
}
