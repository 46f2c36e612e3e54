/*
 * Turns a numeric type code and a message value into UTF-8 JSON bytes of the form {"Type": n,
 * "Msg": ...}, and parses such bytes back into a map. Every writer appends into the one static
 * builder _sb instead of returning text, so each returns an empty string. _process_globals must
 * create _sb before any writing. _converttobytes resets it at the start of each message, then
 * calls _appendjsonvalue and _appendjsonlist, which recurse into nested lists and maps.
 */
package casino.game;

import anywheresoftware.b4a.BA;

public class codjson {
    private static codjson mostCurrent = new codjson();
    /**
     * Shared output buffer for all append helpers; its content is only meaningful between the
     * Initialize call in _converttobytes and its final ToString.
     */
    public static anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public casino.game.main_2 _main = null;
    public casino.game.codconstants _codconstants = null;
    public casino.game.codgamedata _codgamedata = null;
    public casino.game.codconverter _codconverter = null;
    public casino.game.listhelper _listhelper = null;
    public casino.game.b4xpages _b4xpages = null;
    public casino.game.b4xcollections _b4xcollections = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Writes each element through _appendjsonvalue between "[ " and " ]", e.g. a list of 1 and "a"
     * gives [ 1, "a" ]. For an empty list the limit is -1, so the loop is skipped and "[  ]" is
     * written.
     */
    public static String _appendjsonlist(anywheresoftware.b4a.BA ba,
            anywheresoftware.b4a.objects.collections.List _l) throws Exception {
        int _i = 0;
        codjson._sb.Append("[ ");

        int step8 = 1;
        int limit8 = (int) (_l.getSize() - 1);
        _i = (int) (0);
        for (; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int) (0 + _i + step8))) {
            _appendjsonvalue(ba, _l.Get(_i));
            // The separator goes only between elements, so no trailing comma follows the last one.
            if (_i < _l.getSize() - 1) {
                codjson._sb.Append(", ");
            }
        }
        ;
        codjson._sb.Append(" ]");

        return "";
    }

    /**
     * Only strings are quoted and escaped. Lists and maps are written as JSON arrays and objects.
     * Booleans and all other values go out through ObjectToString as bare text.
     */
    public static String _appendjsonvalue(anywheresoftware.b4a.BA ba, Object _value) throws Exception {
        if (_value instanceof Boolean) {
            codjson._sb.Append(BA.ObjectToString(_value));
        } else if (_value instanceof String) {
            codjson._sb.Append("\"").Append(_escapejsonstring(BA.ObjectToString(_value))).Append("\"");
        } else if (_value instanceof java.util.List) {
            // Nested lists are wrapped in a B4A List so _appendjsonlist can index them; this
            // recursion handles any depth of nesting.
            codjson._appendjsonlist(ba, (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper
                    .ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_value)));
        } else if (_value instanceof java.util.Map) {
            codjson._sb.Append("{ ");
            int _i = 0;
            // Keys are stringified and escaped, so a numeric key 5 is written as "5". Entries come
            // out in the map's own iteration order.
            for (java.util.Map.Entry<?, ?> _entry : ((java.util.Map<?, ?>) _value).entrySet()) {
                // The post-increment puts ", " before every entry but the first, e.g. a map of
                // a=1, b=2 gives { "a": 1, "b": 2 }.
                codjson._sb.Append(_i++ > 0 ? ", \"" : "\"").Append(_escapejsonstring(BA.ObjectToString(_entry.getKey()))).Append("\": ");
                _appendjsonvalue(ba, _entry.getValue());
            }
            codjson._sb.Append(" }");
        } else {
            codjson._sb.Append(BA.ObjectToString(_value));
        }
        return "";
    }

    /**
     * Escapes quote, backslash and control characters so the text can sit inside JSON quotes.
     * Characters from 0x20 upward, including non-ASCII, pass through unchanged and are UTF-8
     * encoded later. The extra 16 of capacity leaves room for escapes.
     */
    private static String _escapejsonstring(String _s) {
        StringBuilder _out = new StringBuilder(_s.length() + 16);
        for (int _i = 0; _i < _s.length(); _i++) {
            char _ch = _s.charAt(_i);
            switch (_ch) {
                case '"':
                    _out.append("\\\"");
                    break;
                case '\\':
                    _out.append("\\\\");
                    break;
                case '\n':
                    _out.append("\\n");
                    break;
                case '\r':
                    _out.append("\\r");
                    break;
                case '\t':
                    _out.append("\\t");
                    break;
                case '\b':
                    _out.append("\\b");
                    break;
                case '\f':
                    _out.append("\\f");
                    break;
                default:
                    if (_ch < 0x20) {
                        _out.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) _ch));
                    } else {
                        _out.append(_ch);
                    }
            }
        }
        return _out.toString();
    }

    public static anywheresoftware.b4a.objects.collections.Map _convertfrombytes(anywheresoftware.b4a.BA ba,
            byte[] _data) throws Exception {
        anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
        _parser = new anywheresoftware.b4a.objects.collections.JSONParser();

        // The whole array is decoded as UTF-8, matching the encoding used in _converttobytes.
        // NextObject reads one top-level JSON object, which is the shape _converttobytes writes.
        _parser.Initialize(anywheresoftware.b4a.keywords.Common.BytesToString(_data, (int) (0), _data.length, "UTF-8"));
        return _parser.NextObject();
    }

    /**
     * The byte type is signed, so Type ranges from -128 to 127. For example, type 3 with message
     * "hi" gives {, "Type": 3, and "Msg": "hi" on separate CRLF-broken lines, then }.
     */
    public static byte[] _converttobytes(anywheresoftware.b4a.BA ba, byte _type, Object _msg) throws Exception {
        anywheresoftware.b4a.objects.collections.Map _params = null;
        String _key = "";
        Object _value = null;

        // Initialize clears any earlier message; it needs _sb to exist already.
        codjson._sb.Initialize();
        codjson._sb.Append("{").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        codjson._sb.Append("\"").Append("Type").Append("\"").Append(": ").Append(BA.NumberToString(_type)).Append(",")
                .Append(anywheresoftware.b4a.keywords.Common.CRLF);
        codjson._sb.Append("\"").Append("Msg").Append("\"").Append(": ");

        // A map message is written one key per line. Any other message goes through
        // _appendjsonvalue as a single value.
        if (_msg instanceof java.util.Map) {
            codjson._sb.Append("{").Append(anywheresoftware.b4a.keywords.Common.CRLF);
            _params = new anywheresoftware.b4a.objects.collections.Map();
            _params = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper
                    .ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_msg));
            int step14 = 1;
            int limit14 = (int) (_params.getSize() - 1);
            int _i = (int) (0);
            for (; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int) (0 + _i + step14))) {
                _key = BA.ObjectToString(_params.GetKeyAt(_i));
                _value = _params.Get(_params.GetKeyAt(_i));

                codjson._sb.Append("\"").Append(_escapejsonstring(_key)).Append("\"").Append(": ");
                // Top-level null map values are written as the literal null. Nulls nested deeper
                // go through _appendjsonvalue's fallback branch instead.
                if (_value == null) {
                    codjson._sb.Append("null");
                } else {
                    if (_value instanceof java.util.List) {
                        _appendjsonlist(ba,
                                (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper
                                        .ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),
                                                (java.util.List) (_value)));
                    } else {
                        codjson._appendjsonvalue(ba, _value);
                    }
                }
                // A comma follows every entry except the last, and a CRLF follows every entry.
                if (_i < _params.getSize() - 1) {
                    codjson._sb.Append(",");
                }

                codjson._sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
            }
            ;
            codjson._sb.Append("}");
        } else {
            _appendjsonvalue(ba, _msg);
        }
        codjson._sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("}");

        return codjson._sb.ToString().getBytes("UTF8");
    }

    public static String _process_globals() throws Exception {

        // Creates the shared buffer; until this runs, any append helper has no builder to write
        // into.
        codjson._sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();

        return "";
    }
}
