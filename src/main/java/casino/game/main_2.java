/*
 * Hosts the game's only activity. On first creation in a process it runs the process globals of
 * the code modules and then its own, and raises activity_create through its BA so that
 * _activity_create loads the MainPage layout, builds the B4XPages delegator, connects the MQTT
 * client with the player id and starts Play Games. Every later lifecycle, key, menu and permission
 * callback becomes a named event on activityBA, and the matching static _activity_* method hands
 * it to the delegator. The other static methods refresh the labels or log what the Play Games
 * wrapper reports. All of them share the static fields through mostCurrent, so _mqtt, _delegator
 * and the labels are null until _activity_create has run.
 */
package casino.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The activity and the program's start. It shows the multiplayer state and hands its lifecycle to
 * the B4XPages delegator. The server address and the player id are settings (the system
 * properties casino.game.server and casino.game.player).
 */
public class main_2 extends Activity {
/**
 * The activity created most recently; the static handlers reach activityBA and the views through
 * it.
 */
public static main_2 mostCurrent;
/**
 * Static, so it survives a recreated activity in the same process: the globals are set up once per
 * process, and every later activity_create gets false for its first-time flag.
 */
private static boolean processGlobalsDone = false;
public BA activityBA;
public static boolean _debug = false;
/**
 * Created in _activity_create and null before it, which AppTest.closeApp checks for.
 */
public static clsmqtt _mqtt = null;
/**
 * The player id, read from the casino.game.player system property with "player" as the default;
 * _showturnstate compares the current player with it, ignoring case, to show "yours".
 */
public static String _clientid = "";
public static String _yourname = "";
public static String _otherplayer = "";
public static boolean _gameend = false;
public static b4xpagesdelegator _delegator = null;
public static gameplayleaderboardsandachievements _gpgs = null;
/**
 * These label and button fields are used by the methods below to show state, so those methods can
 * only run once the layout has been loaded.
 */
public static TextView _lblstate = null;
public static TextView _lblturn = null;
public static TextView _lblplayers = null;
public static TextView _lblwaitingroom = null;
public static TextView _lblmove = null;
public static Button _btnleave = null;

/**
 * Returns the class, not an instance; it is passed to the Play Games wrapper together with the
 * "PlayGames" event prefix, which matches the _playgames_* handlers below.
 */
public static Object getObject() {
    return main_2.class;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Set before the globals and the event, so the static handlers already find this instance.
mostCurrent = this;
activityBA = new BA(this, main_2.class);
boolean _firsttime = !processGlobalsDone;
if (_firsttime) {
    // The code modules' globals run before this activity's own; a failure stops creation with an
    // unchecked exception, because onCreate cannot throw checked ones.
    try {
        codconstants._process_globals();
        codgamedata._process_globals();
        codconverter._process_globals();
        codjson._process_globals();
        _process_globals();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    processGlobalsDone = true;
}
// An empty FrameLayout serves as the content view, and _activity_create loads the MainPage layout
// into android.R.id.content.
setContentView(new FrameLayout(this));
activityBA.raiseEvent(null, "activity_create", _firsttime);
}
@Override
protected void onResume() {
super.onResume();
activityBA.raiseEvent(null, "activity_resume");
}
@Override
protected void onPause() {
super.onPause();
activityBA.raiseEvent(null, "activity_pause", isFinishing());
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// The key counts as consumed only when the handler returns true; otherwise the platform default
// still runs, and for back that finishes the activity, as MainPageTest shows.
return BA.ObjectToBoolean(activityBA.raiseEvent(null, "activity_keypress", keyCode)) || super.onKeyDown(keyCode, event);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
activityBA.raiseEvent(null, "activity_createmenu", menu);
return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
// Only the action-bar home item is handled; any other item is reported as not handled.
if (item.getItemId() != android.R.id.home) return false;
activityBA.raiseEvent(null, "activity_actionbarhomeclick");
return true;
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
// One event per permission, with granted meaning PERMISSION_GRANTED; the request code is not
// passed on.
for (int i = 0; i < permissions.length; i++)
    activityBA.raiseEvent(null, "activity_permissionresult", permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// The request code is dropped; only the result code and the data reach BA.
activityBA.onActivityResult(resultCode, data);
}

/**
 * Runs once per process from onCreate, so a casino.game.player property set before the first
 * activity takes effect and later changes do not.
 */
public static String  _process_globals() throws Exception{
_debug = false;
_clientid = System.getProperty("casino.game.player", "player");
_yourname = "";
_otherplayer = "";
_gameend = false;
return "";
}
/**
 * Order matters: codgamedata gets the client id before _mqtt connects with _getplayerid, and the
 * layout is loaded first so the labels exist before anything updates them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BA _ba = mostCurrent.activityBA;
codgamedata._initialize(_ba,_clientid);
anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout("MainPage",_ba,(FrameLayout) mostCurrent.findViewById(android.R.id.content));
_delegator = new b4xpagesdelegator();
_delegator._initialize(_ba);
_mqtt = new clsmqtt();
_mqtt._initialize(_ba);
_mqtt._connect(codgamedata._getplayerid(_ba));
_gpgs = new gameplayleaderboardsandachievements();
_gpgs._initialize(_ba,getObject(),"PlayGames",false,false,true,true);
return "";
}
public static String  _activity_resume() throws Exception{
_delegator._activity_resume();
return "";
}
/**
 * The isFinishing flag arrives as _userclosed but is not passed to the delegator.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_delegator._activity_pause();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _delegator._activity_keypress(_keycode);
}
public static String  _activity_createmenu(Object _menu) throws Exception{
_delegator._create_menu(_menu);
return "";
}
public static String  _activity_actionbarhomeclick() throws Exception{
_delegator._activity_actionbarhomeclick();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
_delegator._activity_permissionresult(_permission,_result);
return "";
}
/**
 * The state label shows the state's text from codconstants, with "@" replaced by the server
 * address. A number that is no state leaves the label as it is.
 */
public static String  _changestate(int _state) throws Exception{
// Finds the state by reflection: a public static int field of codconstants whose name starts with
// _state_ and whose value equals _state; its text is the field with the same name plus _txt. For
// example, with a field _state_x equal to 3, _changestate(3) shows _state_x_txt. If two fields
// share a value, each match overwrites the label, so the last one found wins.
for (java.lang.reflect.Field _f : codconstants.class.getFields()) {
if (_f.getName().startsWith("_state_") && _f.getType()==int.class && _f.getInt(null)==_state) { 
_lblstate.setText(BA.ObjectToString(codconstants.class.getField(_f.getName()+"_txt").get(null)).replace("@",_mqtt._ipaddress));
 };
}
return "";
}
public static String  _showturnstate(String _info) throws Exception{
String _player = codgamedata._getcurrentplayer(mostCurrent.activityBA);
// For example, round 2 with current player "bob" and info "x" gives "Round 2, turn: bob", then
// CRLF and "x"; empty info adds nothing.
_lblturn.setText("Round "+BA.NumberToString(codgamedata._gamedataroundnbr(mostCurrent.activityBA))+", turn: "+(_player.equalsIgnoreCase(_clientid) ? "yours" : _player)+(_info.length()>0 ? Common.CRLF+_info : ""));
return "";
}
/**
 * _joined is not used; the label always shows the whole player list.
 */
public static String  _updateplayerslist(boolean _joined) throws Exception{
_lblplayers.setText("Players: "+BA.ObjectToString(codgamedata._getplayers(mostCurrent.activityBA)));
return "";
}
public static String  _updatewaitingroom(anywheresoftware.b4a.objects.collections.List _wplayers) throws Exception{
_lblwaitingroom.setText("Waiting room: "+BA.ObjectToString(_wplayers));
return "";
}
public static String  _start_multiplayer_game() throws Exception{
// Clears the game-over flag before asking to join a game.
_gameend = Common.False;
_mqtt._joingame();
return "";
}
public static String  _newmultimove(anywheresoftware.b4a.objects.collections.List _move) throws Exception{
_lblmove.setText("Move from "+_otherplayer+": "+BA.ObjectToString(_move));
return "";
}
/**
 * Exits the game: leaves the match (or the waiting room), closes the connection and finishes.
 */
public static String  _btnleave_click() throws Exception{
// A non-empty match id means a match is under way, so the match is left; otherwise only the
// waiting room is left. The connection is closed only after either call, so that leave message
// goes out on an open connection.
if (codgamedata._getmatchid(mostCurrent.activityBA).length()>0) { 
_mqtt._leavegame();
 }else {
_mqtt._leavewaitingroom();
 };
_mqtt._close();
mostCurrent.finish();
return "";
}
public static String  _playgames_connected() throws Exception{
// Logs the three maps the wrapper filled: leaderboards, standard achievements and incremental
// achievements. PlayGamesTest waits for this line.
Common.LogImpl("", "Play Games connected: "+BA.ObjectToString(_gpgs._leaderboardmapb4x._map)+" "+BA.ObjectToString(_gpgs._achievementsstandardtypemapb4x._map)+" "+BA.ObjectToString(_gpgs._achievementsincrementaltypemapb4x._map),0);
return "";
}
public static String  _playgames_disconnected() throws Exception{
Common.LogImpl("", "Play Games signed out",0);
return "";
}
public static String  _playgames_leaderboardscoresubmitted(boolean _newbest,int _score) throws Exception{
Common.LogImpl("", "Score submitted: "+BA.NumberToString(_score)+", new best: "+BA.ObjectToString(_newbest),0);
return "";
}
public static String  _playgames_achievementincremented(gameplayleaderboardsandachievements._achievementincrementaltype _achievement,int _steps) throws Exception{
Common.LogImpl("", "Achievement incremented: "+_achievement.AchievementId+" by "+BA.NumberToString(_steps),0);
return "";
}
public static String  _playgames_achievementunlockedorrevealed(String _achievementid,int _statuscode) throws Exception{
Common.LogImpl("", "Achievement unlocked or revealed: "+_achievementid+", status "+BA.NumberToString(_statuscode),0);
return "";
}
}
