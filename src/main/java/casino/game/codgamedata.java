/*
 * Keeps the game state in static fields: this player's id, the match id, the list of player names,
 * and a game data map with the turn index, round number, timestamp and move fields.
 * _process_globals creates the map and list and _initialize resets them for a player, so both must
 * run before other calls. Turn changes advance CurrentPlayer in the map, and _checknewround wraps
 * it at the end of the player list. Several methods then publish the whole map through
 * main_2._mqtt.
 */
package casino.game;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class codgamedata {
private static codgamedata mostCurrent = new codgamedata();
public static String _playerid = "";
public static String _matchid = "";
public static anywheresoftware.b4a.objects.collections.Map _gamedata = null;
public static anywheresoftware.b4a.objects.collections.List _players = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public casino.game.main_2 _main = null;
public casino.game.codconstants _codconstants = null;
public casino.game.codconverter _codconverter = null;
public casino.game.listhelper _listhelper = null;
public casino.game.codjson _codjson = null;
public casino.game.b4xpages _b4xpages = null;
public casino.game.b4xcollections _b4xcollections = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static String  _checknewround(anywheresoftware.b4a.BA _ba) throws Exception{
// Wraps the turn once the index reaches the list size: with 3 players and CurrentPlayer 3,
// RoundNbr goes up by one and CurrentPlayer becomes 0. With no players, an index of 0 already
// meets the size, so each call adds a round.
if (_gamedatacurrentplayer(_ba)>=_players.getSize()) { 
_gamedata.Put((Object)("RoundNbr"),(Object)(_gamedataroundnbr(_ba)+1));
_gamedata.Put((Object)("CurrentPlayer"),(Object)(0));
 };
return "";
}
public static int  _gamedatacurrentplayer(anywheresoftware.b4a.BA _ba) throws Exception{
// A missing key reads as 0; the stored number is cast to int.
return (int) ((_gamedata.ContainsKey((Object)("CurrentPlayer")))?anywheresoftware.b4a.BA.ObjectToNumber(_gamedata.Get((Object)("CurrentPlayer"))):(double) (0));
}
public static int  _gamedataroundnbr(anywheresoftware.b4a.BA _ba) throws Exception{
return (int) ((_gamedata.ContainsKey((Object)("RoundNbr")))?anywheresoftware.b4a.BA.ObjectToNumber(_gamedata.Get((Object)("RoundNbr"))):(double) (0));
}
public static long  _gamedatatimestamp(anywheresoftware.b4a.BA _ba) throws Exception{
return (_gamedata.ContainsKey((Object)("Timestamp")))?anywheresoftware.b4a.BA.ObjectToLongNumber(_gamedata.Get((Object)("Timestamp"))):0L;
}
public static String  _getcurrentplayer(anywheresoftware.b4a.BA _ba) throws Exception{
// An empty player list yields an empty string instead of reading an index.
if (_players.getSize()>0) { 
return BA.ObjectToString(_players.Get(_gamedatacurrentplayer(_ba)));
 }else {
return "";
 }
}
public static anywheresoftware.b4a.objects.collections.Map  _getgamedata(anywheresoftware.b4a.BA _ba) throws Exception{
return _gamedata;
}
public static String  _getmatchid(anywheresoftware.b4a.BA _ba) throws Exception{
return _matchid;
}
public static String  _getplayerid(anywheresoftware.b4a.BA _ba) throws Exception{
return _playerid;
}
public static int  _getplayernbr(anywheresoftware.b4a.BA _ba,String _player) throws Exception{
int _index = 0;
_index = _players.IndexOf((Object)(_player));
// An unknown player gets 0, the same number as the first player.
if (_index>-1) { 
return _index;
 }else {
return (int) (0);
 }
}
public static anywheresoftware.b4a.objects.collections.List  _getplayers(anywheresoftware.b4a.BA _ba) throws Exception{
return _players;
}
public static String  _initialize(anywheresoftware.b4a.BA _ba,String _pid) throws Exception{
_playerid = _pid;
_matchid = "";
_gamedata.Initialize();
_players.Initialize();
return "";
}
public static String  _process_globals() throws Exception{
_playerid = "";
_matchid = "";
_gamedata = new anywheresoftware.b4a.objects.collections.Map();
_players = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _removeallplayers(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
{
final int step2 = 1;
// The limit is fixed from the starting size, so the loop runs once per player.
final int limit2 = (int) (_players.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
 // the list shrinks on every removal, so always take the first entry
_players.RemoveAt((int) (0));
 }
};
// Publishes even when the list was already empty.
main_2._mqtt._publishgamedata();
return "";
}
public static String  _removeplayer(anywheresoftware.b4a.BA _ba,String _player) throws Exception{
int _index = 0;
int _currentplayer = 0;
_index = _players.IndexOf((Object)(_player));
if (_index>-1) { 
_players.RemoveAt(_index);
// A player removed before the current one moves the current one down a place, so the turn stays
// with the same player.
if (_index<_gamedatacurrentplayer(_ba)) { 
_gamedata.Put((Object)("CurrentPlayer"),(Object)(_gamedatacurrentplayer(_ba)-1));
 };
 };
// The index is saved before the wrap check, and data is published only when the removal made the
// turn wrap. For example, with 3 players and index 2, removing the current player leaves size 2,
// so index 2 resets to 0 and the data is published.
_currentplayer = _gamedatacurrentplayer(_ba);
_checknewround(_ba);
if (_currentplayer!=_gamedatacurrentplayer(_ba)) { 
main_2._mqtt._publishgamedata();
 };
return "";
}
public static boolean  _setgamedata(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
long _timestamp = 0L;
try { 
_timestamp = anywheresoftware.b4a.BA.ObjectToLongNumber(_data.Get((Object)("Timestamp")));
// Accepts the incoming map only when nothing is held yet or its Timestamp is strictly newer. An
// equal or older stamp is ignored, and false is returned without leaving the game.
if (_gamedata.getSize()==0 || _gamedatatimestamp(_ba)<_timestamp) { 
// Keeps the caller's map object itself, not a copy, so later Put calls here change that map.
_gamedata = _data;
anywheresoftware.b4a.keywords.Common.LogImpl("712713999","Game data updated (round_nbr="+BA.NumberToString(_gamedataroundnbr(_ba))+" current_player_idx="+BA.NumberToString(_gamedatacurrentplayer(_ba))+")",0);
if (_getgamedata(_ba).Get((Object)("Data"))!= null && _getgamedata(_ba).ContainsKey((Object)("Data"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("712714003","New data="+BA.ObjectToString((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _getgamedata(_ba).Get((Object)("Data")))),0);
 };
return anywheresoftware.b4a.keywords.Common.True;
 } 
 } 
       catch (Exception e14) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e14);
// Any exception while reading or logging the data is recorded and makes this player leave the
// game; the method then returns false.
main_2._mqtt._leavegame();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _setmatchid(anywheresoftware.b4a.BA _ba,String _id) throws Exception{
_matchid = _id;
anywheresoftware.b4a.keywords.Common.LogImpl("712845058","MatchID is set to "+_matchid,0);
return "";
}
public static String  _setplayers(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _pl) throws Exception{
_players.Clear();
_players.AddAll(_pl);
return "";
}
public static String  _simulgameturn(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _game_map_data) throws Exception{
anywheresoftware.b4a.BA.IterableList _keylist = null;
int _i = 0;
String _key = "";
// Records who sent the move and the other player's name. An empty name defaults to Opponent, and
// that default is also written back to main_2._yourname.
_gamedata.Put((Object)("WHO_SENT_MOVE"),(Object)(main_2._clientid));
if (main_2._yourname.length()==0) { 
main_2._yourname = "Opponent";
 };
_gamedata.Put((Object)("OTHER_PLAYER"),(Object)(main_2._yourname));
// Advances the turn by one; _checknewround below wraps it to 0 and counts a round once it passes
// the last player.
_gamedata.Put((Object)("CurrentPlayer"),(Object)(_gamedatacurrentplayer(_ba)+1));
_keylist = _game_map_data.Keys();
{
final int step10 = 1;
final int limit10 = (int) (_keylist.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_key = BA.ObjectToString(_keylist.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("713303817",_key,0);
// Keys are matched ignoring case and stored under fixed spellings, so Game_over in any case is
// saved as Game_Over; keys other than these five are not copied.
if (_key.equalsIgnoreCase("Move_Array")) { 
_gamedata.Put((Object)("Move_Array"),(Object)(_game_map_data.Get((Object)(_key))));
 }else if(_key.equalsIgnoreCase("Game_Begin")) { 
_gamedata.Put((Object)("Game_Begin"),(Object)(_game_map_data.Get((Object)(_key))));
 }else if(_key.equalsIgnoreCase("Game_over")) { 
_gamedata.Put((Object)("Game_Over"),(Object)(_game_map_data.Get((Object)(_key))));
 }else if(_key.equalsIgnoreCase("Send_Random")) { 
_gamedata.Put((Object)("Send_Random"),(Object)(_game_map_data.Get((Object)(_key))));
 }else if(_key.equalsIgnoreCase("Random_Number")) { 
_gamedata.Put((Object)("Random_Number"),(Object)(_game_map_data.Get((Object)(_key))));
 };
 }
};
_checknewround(_ba);
main_2._mqtt._publishgamedata();
return "";
}
public static String  _updatetimestamp(anywheresoftware.b4a.BA _ba) throws Exception{
// Moves the stamp forward by at least 100 so that setgamedata's strictly-newer check accepts it.
// For example, an old stamp of 5000 with now at 5020 gives 5100, while now at 9000 gives 9000.
_gamedata.Put((Object)("Timestamp"),(Object)((long) (anywheresoftware.b4a.keywords.Common.Max((double) (_gamedatatimestamp(_ba)+100),DateTime.getNow()))));
return "";
}
}
