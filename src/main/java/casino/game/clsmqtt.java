package casino.game;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wraps one MQTT client for the game. Connection state and incoming messages are passed on to
 * main_2 through CallSub. Client events arrive on the Monitor_* methods because Connect uses the
 * event prefix "Monitor".
 */
public class clsmqtt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by all instances. The first instance to initialize fills it and later
     * instances reuse it.
     */
    static private HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new BA(_ba, this, htSubs, "casino.game.clsmqtt");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class_Globals runs on every call, even when ba already exists. Initializing again
        // therefore replaces _client with a new, unconnected wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsmqtt.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.MqttAsyncClientWrapper _client = null;
public String _ipaddress = "";
public String _serveruri = "";
public casino.game.main_2 _main = null;
public casino.game.codconstants _codconstants = null;
public casino.game.codgamedata _codgamedata = null;
public casino.game.codconverter _codconverter = null;
public casino.game.listhelper _listhelper = null;
public casino.game.codjson _codjson = null;
public casino.game.b4xpages _b4xpages = null;
public casino.game.b4xcollections _b4xcollections = null;
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so a sub called by name can read it.
BA.senderHolder.set(sender);
// Only ChangeState and ShowTurnState can be called by name. Names are compared in upper case, and
// any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "CHANGESTATE"))
	return _changestate(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "SHOWTURNSTATE"))
	return _showturnstate((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _changestate(int _state) throws Exception{
// Every state change goes to main_2's ChangeState. This class keeps no state of its own.
Common.CallSubNew2(ba, (Object)(main_2.getObject()),"ChangeState",(Object)(_state));
 return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 3;BA.debugLine="Private client As MqttAsyncClient";
_client = new MqttAsyncClientWrapper();
_ipaddress = System.getProperty("casino.game.server", "203.0.113.4");
 //BA.debugLineNum = 5;BA.debugLine="Private serveruri As String = \"tcp://\" & ipaddres";
_serveruri = "tcp://"+_ipaddress+":"+BA.NumberToString(_codconstants._port);
 //BA.debugLineNum = 6;BA.debugLine="End Sub";
return "";
}
public String  _close() throws Exception{
 //BA.debugLineNum = 79;BA.debugLine="Public Sub Close";
 //BA.debugLineNum = 80;BA.debugLine="client.close";
_client.Close();
 //BA.debugLineNum = 81;BA.debugLine="End Sub";
return "";
}
/**
 * Initialize must come before Connect. The third argument is the client id the broker sees, and
 * EnterWaitingRoom passes the player id. Connect returns before the outcome, which arrives in
 * Monitor_Connected.
 */
public String  _connect(String _willtopic) throws Exception{
 //BA.debugLineNum = 19;BA.debugLine="Public Sub Connect(willtopic As String)";
 //BA.debugLineNum = 20;BA.debugLine="client.Initialize(\"Monitor\", serveruri, willtopic";
_client.Initialize(ba,"Monitor",_serveruri,_willtopic);
 //BA.debugLineNum = 22;BA.debugLine="ChangeState(state_connecting)";
_changestate(_codconstants._state_connecting);
 //BA.debugLineNum = 23;BA.debugLine="client.Connect";
_client.Connect();
 //BA.debugLineNum = 24;BA.debugLine="End Sub";
return "";
}
/**
 * With an empty waiting topic this does nothing after setting the state. When not connected it
 * connects instead of subscribing, and Monitor_Connected calls this method again one second after
 * success.
 */
public String  _enterwaitingroom() throws Exception{
int _i = 0;
List _list1 = null;
 //BA.debugLineNum = 50;BA.debugLine="Public Sub EnterWaitingRoom";
 //BA.debugLineNum = 51;BA.debugLine="ChangeState(state_subscribe_waiting)";
_changestate(_codconstants._state_subscribe_waiting);
 //BA.debugLineNum = 52;BA.debugLine="Try";
try { //BA.debugLineNum = 53;BA.debugLine="If topic_waiting.Length > 0 Then";
if (_codconstants._topic_waiting.length()>0) { 
 //BA.debugLineNum = 54;BA.debugLine="If client.Connected = True Then";
if (_client.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 55;BA.debugLine="client.Subscribe(topic_waiting, 2)";
_client.Subscribe(_codconstants._topic_waiting,(int) (2));
 }else {
 //BA.debugLineNum = 57;BA.debugLine="Connect(codGameData.getPlayerID()	)";
_connect(_codgamedata._getplayerid(getActivityBA()));
 };
 //BA.debugLineNum = 59;BA.debugLine="Dim List1 As List";
_list1 = new List();
 //BA.debugLineNum = 60;BA.debugLine="List1.Initialize";
_list1.Initialize();
 //BA.debugLineNum = 61;BA.debugLine="List1.AddAll(codGameData.getPlayers(Activity))";
_list1.AddAll(_codgamedata._getplayers(getActivityBA()));
 //BA.debugLineNum = 62;BA.debugLine="For i = 0 To List1.Size - 1";
{
final int step10 = 1;
// The limit is taken once as size - 1. An empty list gives -1, so the body never runs.
final int limit10 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
 //BA.debugLineNum = 63;BA.debugLine="If List1.Get(i) = codGameData.getPlayerID(Activ";
if (BA.ObjectToString(_list1.Get(_i)).equalsIgnoreCase(_codgamedata._getplayerid(getActivityBA()))) { 
 //BA.debugLineNum = 64;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
_codgamedata._removeplayer(getActivityBA(),_codgamedata._getplayerid(getActivityBA()));
 }else {
 };
 //BA.debugLineNum = 66;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
Common.CallSubNew2(ba, (Object)(main_2.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 }
};
 //BA.debugLineNum = 69;BA.debugLine="End If";
};
 } 
       catch (Exception e24) {
			// The error is kept in LastException and only logged. The caller sees a normal return.
			ba.setLastException(e24); //BA.debugLineNum = 71;BA.debugLine="Log(\"Subscribe Error\")";
anywheresoftware.b4a.keywords.Common.LogImpl("711665432","Subscribe Error",0);
 };
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Must be called first: ba and _client are null until then.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
 //BA.debugLineNum = 15;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
return "";
}
public String  _joingame() throws Exception{
 //BA.debugLineNum = 45;BA.debugLine="Public Sub JoinGame";
 //BA.debugLineNum = 46;BA.debugLine="Try";
try { //BA.debugLineNum = 47;BA.debugLine="ChangeState(state_subscribe_gametopic)";
// The state changes even when the match id is empty and no subscription follows.
_changestate(_codconstants._state_subscribe_gametopic);
 //BA.debugLineNum = 48;BA.debugLine="If codGameData.getMatchID.Length>0 Then client.S";
if (_codgamedata._getmatchid(getActivityBA()).length()>0) { 
// The match topic is subscribed at QoS 2.
_client.Subscribe(_codgamedata._getmatchid(getActivityBA()),(int) (2));};
 } 
       catch (Exception e8) {
			ba.setLastException(e8); //BA.debugLineNum = 49;BA.debugLine="Log(\"Join Game Error\")";
anywheresoftware.b4a.keywords.Common.LogImpl("711796490","Join Game Error",0);
 };
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
public String  _leavegame() throws Exception{
int _i = 0;
List _list1 = null;
 //BA.debugLineNum = 82;BA.debugLine="Public Sub LeaveGame";
 //BA.debugLineNum = 83;BA.debugLine="Try";
try { //BA.debugLineNum = 85;BA.debugLine="ChangeState(state_leaving)";
// The unsubscribe below runs only when the _matchid field is non-empty, and it uses the getter's
// value for the topic.
_changestate(_codconstants._state_leaving);
 //BA.debugLineNum = 86;BA.debugLine="If codGameData.matchID.Length>0 Then";
if (_codgamedata._matchid.length()>0) { 
 //BA.debugLineNum = 87;BA.debugLine="client.Unsubscribe(codGameData.getMatchID)";
_client.Unsubscribe(_codgamedata._getmatchid(getActivityBA()));
 //BA.debugLineNum = 88;BA.debugLine="client.Unsubscribe(codGameData.getPlayerID)";
_client.Unsubscribe(_codgamedata._getplayerid(getActivityBA()));
 };
 } 
       catch (Exception e8) {
			// Player-list cleanup and the second unsubscribe run only when the Try block throws.
			ba.setLastException(e8); //BA.debugLineNum = 90;BA.debugLine="Log(\"MQTT - Leave Game Error\")";
anywheresoftware.b4a.keywords.Common.LogImpl("711927564","MQTT - Leave Game Error",0);
 //BA.debugLineNum = 91;BA.debugLine="Dim List1 As List";
_list1 = new List();
 //BA.debugLineNum = 92;BA.debugLine="List1.Initialize";
_list1.Initialize();
 //BA.debugLineNum = 93;BA.debugLine="List1.AddAll(codGameData.getPlayers(Activity))";
_list1.AddAll(_codgamedata._getplayers(getActivityBA()));
 //BA.debugLineNum = 94;BA.debugLine="For i = 0 To List1.Size - 1";
{
final int step11 = 1;
final int limit11 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
 //BA.debugLineNum = 95;BA.debugLine="If List1.Get(i) = codGameData.getPlayerID(Activ";
if (BA.ObjectToString(_list1.Get(_i)).equalsIgnoreCase(_codgamedata._getplayerid(getActivityBA()))) { 
 //BA.debugLineNum = 96;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
_codgamedata._removeplayer(getActivityBA(),_codgamedata._getplayerid(getActivityBA()));
 }else {
 };
 //BA.debugLineNum = 97;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
Common.CallSubNew2(ba, (Object)(main_2.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 }
};
 //BA.debugLineNum = 99;BA.debugLine="client.Unsubscribe(codGameData.getMatchID)";
_client.Unsubscribe(_codgamedata._getmatchid(getActivityBA()));
 };
 //BA.debugLineNum = 102;BA.debugLine="End Sub";
return "";
}
public String  _leavewaitingroom() throws Exception{
 //BA.debugLineNum = 74;BA.debugLine="Public Sub LeaveWaitingRoom";
 //BA.debugLineNum = 75;BA.debugLine="ChangeState(state_leaving)";
_changestate(_codconstants._state_leaving);
 //BA.debugLineNum = 76;BA.debugLine="Try";
try { //BA.debugLineNum = 77;BA.debugLine="if topic_waiting.Length<>0 Then  client.Unsubscr";
// No unsubscribe is attempted when the waiting topic is empty.
if (_codconstants._topic_waiting.length()!=0) { 
_client.Unsubscribe(_codconstants._topic_waiting);};
 } 
       catch (Exception e6) {
			ba.setLastException(e6); //BA.debugLineNum = 78;BA.debugLine="Log(\"UnSubscribe Error\")";
anywheresoftware.b4a.keywords.Common.LogImpl("711730954","UnSubscribe Error",0);
 };
 //BA.debugLineNum = 79;BA.debugLine="End Sub";
return "";
}
public void  _monitor_connected(boolean _success) throws Exception{
ResumableSub_Monitor_Connected rsub = new ResumableSub_Monitor_Connected(this,_success);
rsub.resume(ba, null);
}
/**
 * The Monitor_Connected handler, written as a state machine so that Sleep can pause without
 * blocking. Each case is one step. Setting state and returning suspends it, resume continues at
 * that state, and state -1 ends it.
 */
public static class ResumableSub_Monitor_Connected extends BA.ResumableSub {
public ResumableSub_Monitor_Connected(casino.game.clsmqtt parent,boolean _success) {
this.parent = parent;
this._success = _success;
}
casino.game.clsmqtt parent;
boolean _success;
String _checkmatchid = "";
anywheresoftware.b4a.objects.collections.List _checkplayers = null;
String _player = "";
int groupLen;
int index;
anywheresoftware.b4a.BA.IterableList group;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//C
this.state = 18;
// On failure only the connection-failed state is reported. Nothing is retried here.
if (_success) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 114;BA.debugLine="Dim checkMatchID As String= codGameData.matchID";
_checkmatchid = parent._codgamedata._matchid;
 //BA.debugLineNum = 115;BA.debugLine="If checkMatchID.Length>0 Then";
if (true) break;

case 4:
//C
this.state = 7;
// A match id still held from an earlier session means this connect is a reconnect. This player is
// removed and the old match topic is unsubscribed before going on.
if (_checkmatchid.length()>0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 116;BA.debugLine="codGameData.removePlayer(Activity, codGameData.g";
parent._codgamedata._removeplayer(parent.getActivityBA(),parent._codgamedata._getplayerid(parent.getActivityBA()));
 //BA.debugLineNum = 117;BA.debugLine="client.Unsubscribe(codGameData.getMatchID)";
parent._client.Unsubscribe(parent._codgamedata._getmatchid(parent.getActivityBA()));
 if (true) break;

case 7:
//C
this.state = 8;
 //BA.debugLineNum = 119;BA.debugLine="Dim checkPlayers As List";
_checkplayers = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 120;BA.debugLine="checkPlayers.Initialize";
_checkplayers.Initialize();
 //BA.debugLineNum = 121;BA.debugLine="checkPlayers.AddAll(codGameData.getPlayers(Acti";
_checkplayers.AddAll(parent._codgamedata._getplayers(parent.getActivityBA()));
 //BA.debugLineNum = 122;BA.debugLine="For Each player As String In checkPlayers";
if (true) break;

case 8:
//for
this.state = 15;
// For Each reads the list size once into groupLen. State 19 tests the index, state 20 advances it,
// and an empty list goes straight to state 15.
group = _checkplayers;
index = 0;
groupLen = group.getSize();
this.state = 19;
if (true) break;

case 10:
//C
this.state = 11;
 //BA.debugLineNum = 123;BA.debugLine="If player.EqualsIgnoreCase(codGameData.getPlaye";
if (true) break;

case 11:
//C
this.state = 14;
if (_player.equalsIgnoreCase(parent._codgamedata._getplayerid(parent.getActivityBA()))) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 124;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
parent._codgamedata._removeplayer(parent.getActivityBA(),parent._codgamedata._getplayerid(parent.getActivityBA()));
 if (true) break;

case 14:
//C
this.state = 20;
;
 if (true) break;

// Order after a successful connect: refresh the player list, report connected, then subscribe at
// QoS 1 to the player's own id. Direct messages to this player arrive on that topic.
case 15:
//C
this.state = 18;
;
 //BA.debugLineNum = 126;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 //BA.debugLineNum = 127;BA.debugLine="ChangeState(state_connected)";
parent._changestate(parent._codconstants._state_connected);
 //BA.debugLineNum = 128;BA.debugLine="client.Subscribe(codGameData.getPlayerID, 1)";
parent._client.Subscribe(parent._codgamedata._getplayerid(parent.getActivityBA()),(int) (1));
 //BA.debugLineNum = 130;BA.debugLine="Sleep(1000)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
// The waiting room is entered one second later. The method returns here and resumes at state 21.
this.state = 21;
return;
case 21:
//C
this.state = 18;
;
 //BA.debugLineNum = 131;BA.debugLine="EnterWaitingRoom";
parent._enterwaitingroom();
 if (true) break;

case 17:
//C
this.state = 18;
 //BA.debugLineNum = 134;BA.debugLine="ChangeState(state_connection_failed)";
parent._changestate(parent._codconstants._state_connection_failed);
 if (true) break;
;
 //BA.debugLineNum = 135;BA.debugLine="End Sub";
if (true) break;

case 18:
//C
this.state = -1;
;
 if (true) break;

case 19:
//C
this.state = 15;
if (index < groupLen) {
this.state = 10;
_player = BA.ObjectToString(group.Get(index));}
if (true) break;

case 20:
//C
this.state = 19;
index++;
if (true) break;
}
        }
    }
}
/**
 * Only reports the state. No reconnect starts from here.
 */
public String  _monitor_disconnected() throws Exception{
 //BA.debugLineNum = 141;BA.debugLine="Private Sub Monitor_Disconnected";
 //BA.debugLineNum = 142;BA.debugLine="ChangeState(state_disconnected)";
_changestate(_codconstants._state_disconnected);
 //BA.debugLineNum = 143;BA.debugLine="End Sub";
return "";
}
public void  _monitor_messagearrived(String _topic,byte[] _payload) throws Exception{
ResumableSub_Monitor_MessageArrived rsub = new ResumableSub_Monitor_MessageArrived(this,_topic,_payload);
rsub.resume(ba, null);
}
/**
 * The Monitor_MessageArrived handler as a state machine. States 114 to 118 are resume points after
 * Sleep or WaitFor. catchState chooses where an exception goes while the Try is active.
 */
public static class ResumableSub_Monitor_MessageArrived extends BA.ResumableSub {
public ResumableSub_Monitor_MessageArrived(casino.game.clsmqtt parent,String _topic,byte[] _payload) {
this.parent = parent;
this._topic = _topic;
this._payload = _payload;
}
casino.game.clsmqtt parent;
String _topic;
byte[] _payload;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
byte _msgtype = 0;
int _msg_state = 0;
anywheresoftware.b4a.objects.collections.Map _jm = null;
anywheresoftware.b4a.objects.collections.List _wplayers = null;
String _x1 = "";
anywheresoftware.b4a.objects.collections.List _array2 = null;
String _player = "";
String _additionalinfo = "";
int _result = 0;
String _idtoremove = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

            switch (state) {
                case -1:
return;
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 148;BA.debugLine="Log($\"Message arrived: Topic=${topic} / Length=$";
anywheresoftware.b4a.keywords.Common.LogImpl("712189697",("Message arrived: Topic="+_topic+" / Length="+BA.NumberToString(_payload.length)),0);
if (true) break;

// An empty payload ends the handler before any parsing or state change.
case 1:
//C
this.state = 113;
 //BA.debugLineNum = 146;BA.debugLine="If payload.Length =0 Then Return 'sanity check";
if (_payload.length==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 113;
return;

case 5:
//C
this.state = 6;
 //BA.debugLineNum = 150;BA.debugLine="Dim jp As JSONParser";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 152;BA.debugLine="jp.Initialize(BytesToString(payload, 0, payload";
_jp.Initialize(anywheresoftware.b4a.keywords.Common.BytesToString(_payload,(int) (0),_payload.length,"UTF-8"));
// The payload is decoded as UTF-8 and must hold a JSON object at the top level. "Type" is read as
// a number and narrowed to a byte, so values outside -128..127 wrap: 300 arrives as 44.
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 155;BA.debugLine="m = jp.NextObject";
_m = _jp.NextObject();
 //BA.debugLineNum = 156;BA.debugLine="Log(\"Message Arrived Map = \" & m)";
anywheresoftware.b4a.keywords.Common.LogImpl("712189706","Message Arrived Map = "+BA.ObjectToString(_m),0);
 //BA.debugLineNum = 158;BA.debugLine="Dim msgtype As Byte = m.Get(\"Type\")";
_msgtype = (byte)(BA.ObjectToNumber(_m.Get((Object)("Type"))));
 //BA.debugLineNum = 160;BA.debugLine="Try";
if (true) break;

// Only from here on do exceptions route to the Catch step (107). A payload that is not a JSON
// object, or a bad "Type" value, fails above this point and is thrown out of the handler.
case 6:
//C
this.state = 112;
this.catchState = 107;
this.state = 8;
;
 //BA.debugLineNum = 162;BA.debugLine="Select Case topic";
if (true) break;

case 8:
//C
this.state = 9;
this.catchState = 107;
;
 //BA.debugLineNum = 163;BA.debugLine="Case codGameData.getPlayerID";
if (true) break;

case 9:
//C
this.state = 105;
// Topics are tried in order (player id, waiting room, match id) with case-sensitive equals. A
// topic matching none of them is only logged.
if ((_topic).equals(parent._codgamedata._getplayerid(parent.getActivityBA()))) { 
this.state = 11;
}else 
{ //BA.debugLineNum = 180;BA.debugLine="Case topic_waiting";
if ((_topic).equals(parent._codconstants._topic_waiting)) { 
this.state = 33;
}else 
{ //BA.debugLineNum = 184;BA.debugLine="Case codGameData.getMatchID";
if ((_topic).equals(parent._codgamedata._getmatchid(parent.getActivityBA()))) { 
this.state = 39;
}else {
this.state = 104;
}}}
if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLineNum = 164;BA.debugLine="Select msgtype";
if (true) break;

case 12:
//C
this.state = 31;
// switchObjectToInt returns the index of the first listed value equal to msgtype, or -1, which
// falls to the default. Join and rejoin share one branch.
switch (BA.switchObjectToInt(_msgtype,parent._codconstants._msg_type_state,parent._codconstants._msg_type_join,parent._codconstants._msg_type_rejoin,parent._codconstants._msg_type_end)) {
case 0: {
this.state = 14;
if (true) break;
}
case 1: 
case 2: {
this.state = 22;
if (true) break;
}
case 3: {
this.state = 28;
if (true) break;
}
default: {
this.state = 30;
if (true) break;
}
}
;
if (true) break;

case 14:
//C
this.state = 15;
 //BA.debugLineNum = 166;BA.debugLine="msg_state = m.Get(\"Msg\")";
_msg_state = (int)(BA.ObjectToNumber(_m.Get((Object)("Msg"))));
 //BA.debugLineNum = 167;BA.debugLine="ChangeState(msg_state)";
parent._changestate(_msg_state);
 //BA.debugLineNum = 168;BA.debugLine="Select msg_state";
if (true) break;

case 15:
//C
this.state = 20;
// "Msg" carries a numeric state. Joining drops the waiting-room subscription and canceling
// re-subscribes to it at QoS 2. Other states only go through ChangeState.
switch (BA.switchObjectToInt(_msg_state,parent._codconstants._state_joining,parent._codconstants._state_canceling)) {
case 0: {
this.state = 17;
if (true) break;
}
case 1: {
this.state = 19;
if (true) break;
}
}
if (true) break;

case 17:
//C
this.state = 20;
 //BA.debugLineNum = 170;BA.debugLine="client.Unsubscribe(topic_waiting)";
parent._client.Unsubscribe(parent._codconstants._topic_waiting);
 if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLineNum = 172;BA.debugLine="client.Subscribe(topic_waiting, 2)";
parent._client.Subscribe(parent._codconstants._topic_waiting,(int) (2));
 if (true) break;

case 20:
//C
this.state = 31;
;
 //BA.debugLineNum = 176;BA.debugLine="Case msg_type_join, msg_type_rejoin";
if (true) break;

case 22:
//C
this.state = 23;
 //BA.debugLineNum = 177;BA.debugLine="Dim jm As Map 'join notify or rejoin map";
_jm = new anywheresoftware.b4a.objects.collections.Map();
// For join and rejoin, "Msg" must be a JSON object with "MatchID" and "Players", plus "Data" on
// rejoin. Any other shape fails the cast and lands in the Catch step.
_jm = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("Msg"))));
 //BA.debugLineNum = 179;BA.debugLine="codGameData.setMatchID(jm.Get(\"MatchID\"))";
parent._codgamedata._setmatchid(parent.getActivityBA(),BA.ObjectToString(_jm.Get((Object)("MatchID"))));
 //BA.debugLineNum = 200;BA.debugLine="codGameData.setPlayers(jm.Get(\"Players\"))";
parent._codgamedata._setplayers(parent.getActivityBA(),(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jm.Get((Object)("Players")))));
 //BA.debugLineNum = 202;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",msgtype=msg_ty";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdatePlayersList",(Object)((_msgtype==parent._codconstants._msg_type_join)));
 //BA.debugLineNum = 204;BA.debugLine="Sleep(700)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,700);
this.state = 114;
return;
case 114:
//C
this.state = 23;
;
 //BA.debugLineNum = 205;BA.debugLine="CallSub(main,\"Start_MultiPlayer_Game\")";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba, (Object)(parent._main.getObject()),"Start_MultiPlayer_Game");
 //BA.debugLineNum = 206;BA.debugLine="Select msgtype";
if (true) break;

case 23:
//C
this.state = 26;
// Only a rejoin restores game data and subscribes to the match topic from here. A plain join gets
// neither in this branch.
switch (BA.switchObjectToInt(_msgtype,parent._codconstants._msg_type_rejoin)) {
case 0: {
this.state = 25;
if (true) break;
}
}
if (true) break;

case 25:
//C
this.state = 26;
 //BA.debugLineNum = 208;BA.debugLine="codGameData.setGameData(jm.Get(\"Data\"))";
parent._codgamedata._setgamedata(parent.getActivityBA(),(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_jm.Get((Object)("Data")))));
 //BA.debugLineNum = 211;BA.debugLine="ShowTurnState(\"\")";
parent._showturnstate("");
 //BA.debugLineNum = 212;BA.debugLine="client.Subscribe(codGameData.getMatchID, 2)";
parent._client.Subscribe(parent._codgamedata._getmatchid(parent.getActivityBA()),(int) (2));
 if (true) break;

case 26:
//C
this.state = 31;
;
 //BA.debugLineNum = 218;BA.debugLine="Case msg_type_end";
if (true) break;

case 28:
//C
this.state = 31;
 //BA.debugLineNum = 219;BA.debugLine="ChangeState(state_too_late)";
parent._changestate(parent._codconstants._state_too_late);
 //BA.debugLineNum = 220;BA.debugLine="codGameData.setMatchID(m.Get(\"Msg\"))";
parent._codgamedata._setmatchid(parent.getActivityBA(),BA.ObjectToString(_m.Get((Object)("Msg"))));
 if (true) break;

case 30:
//C
this.state = 31;
 //BA.debugLineNum = 224;BA.debugLine="Log(\"??? \" & topic & \" \" & msgtype & \" \" & m.Get";
anywheresoftware.b4a.keywords.Common.LogImpl("712189749","??? "+_topic+" "+BA.NumberToString(_msgtype)+" "+BA.ObjectToString(_m.Get((Object)("Msg"))),0);
 if (true) break;

case 31:
//C
this.state = 105;
;
 //BA.debugLineNum = 226;BA.debugLine="Case topic_waiting";
if (true) break;

case 33:
//C
this.state = 34;
 //BA.debugLineNum = 227;BA.debugLine="Select msgtype";
if (true) break;

case 34:
//C
this.state = 37;
// On the waiting topic only the wait type is handled, with "Msg" as the list of waiting players.
// Other types are ignored without a log line.
switch (BA.switchObjectToInt(_msgtype,parent._codconstants._msg_type_wait)) {
case 0: {
this.state = 36;
if (true) break;
}
}
if (true) break;

case 36:
//C
this.state = 37;
 //BA.debugLineNum = 228;BA.debugLine="Dim wplayers As List";
_wplayers = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 230;BA.debugLine="wplayers = m.Get(\"Msg\")";
_wplayers = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("Msg"))));
 //BA.debugLineNum = 231;BA.debugLine="CallSub2(main,\"UpdateWaitingRoom\",wplayers)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdateWaitingRoom",(Object)(_wplayers));
 if (true) break;

case 37:
//C
this.state = 105;
;
 //BA.debugLineNum = 237;BA.debugLine="case codGameData.getMatchID";
if (true) break;

case 39:
//C
this.state = 40;
 //BA.debugLineNum = 238;BA.debugLine="Select msgtype";
if (true) break;

case 40:
//C
this.state = 102;
switch (BA.switchObjectToInt(_msgtype,parent._codconstants._msg_type_play,parent._codconstants._msg_type_miss,parent._codconstants._msg_type_back,parent._codconstants._msg_type_quit,parent._codconstants._msg_type_end)) {
case 0: {
this.state = 42;
if (true) break;
}
case 1: {
this.state = 71;
if (true) break;
}
case 2: {
this.state = 81;
if (true) break;
}
case 3: {
this.state = 83;
if (true) break;
}
case 4: {
this.state = 93;
if (true) break;
}
}
if (true) break;

case 42:
//C
this.state = 43;
 //BA.debugLineNum = 240;BA.debugLine="If m.ContainsKey(\"Msg\") Then";
if (true) break;

case 43:
//C
this.state = 48;
// A play message either wraps the game data under "Msg" or is the game data itself. After
// unwrapping, m points to the inner map, so the "WHO_SENT_MOVE", "OTHER_PLAYER" and "Move_Array"
// lookups below read that inner map.
if (_m.ContainsKey((Object)("Msg"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
//C
this.state = 48;
 //BA.debugLineNum = 241;BA.debugLine="codGameData.setGameData(m.Get(\"Msg\"))";
parent._codgamedata._setgamedata(parent.getActivityBA(),(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("Msg")))));
 //BA.debugLineNum = 242;BA.debugLine="Log(\"First M = \" & m)";
anywheresoftware.b4a.keywords.Common.LogImpl("712189762","First M = "+BA.ObjectToString(_m),0);
 //BA.debugLineNum = 243;BA.debugLine="m = m.Get(\"Msg\")";
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("Msg"))));
 //BA.debugLineNum = 244;BA.debugLine="Log(\"Second M = \" & m)";
anywheresoftware.b4a.keywords.Common.LogImpl("712189764","Second M = "+BA.ObjectToString(_m),0);
 if (true) break;

case 47:
//C
this.state = 48;
 //BA.debugLineNum = 246;BA.debugLine="codGameData.setGameData(m) 'm is the game data";
parent._codgamedata._setgamedata(parent.getActivityBA(),_m);
 if (true) break;

case 48:
//C
this.state = 49;
;
 //BA.debugLineNum = 250;BA.debugLine="ShowTurnState(\"\")";
parent._showturnstate("");
 //BA.debugLineNum = 252;BA.debugLine="If m.ContainsKey(\"WHO_SENT_MOVE\") Then";
if (true) break;

case 49:
//C
this.state = 69;
if (_m.ContainsKey((Object)("WHO_SENT_MOVE"))) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
 //BA.debugLineNum = 253;BA.debugLine="Dim x1 As String=\"\"";
_x1 = "";
 //BA.debugLineNum = 254;BA.debugLine="Log(\"Sent Move = \" & m.Get(\"WHO_SENT_MOVE\"))";
anywheresoftware.b4a.keywords.Common.LogImpl("712189773","Sent Move = "+BA.ObjectToString(_m.Get((Object)("WHO_SENT_MOVE"))),0);
 //BA.debugLineNum = 255;BA.debugLine="x1= m.Get(\"WHO_SENT_MOVE\")";
_x1 = BA.ObjectToString(_m.Get((Object)("WHO_SENT_MOVE")));
 if (true) break;

case 52:
//C
this.state = 68;
// The sender is compared with main's client id, ignoring case. On a match the move is only logged.
// "OTHER_PLAYER" and "Move_Array" are handled only for moves from another sender.
if (parent._main._clientid.equalsIgnoreCase(_x1)) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
//C
this.state = 68;
 //BA.debugLineNum = 256;BA.debugLine="Log(\"My move\")";
anywheresoftware.b4a.keywords.Common.LogImpl("712189776","My move",0);
 if (true) break;

case 56:
//C
this.state = 57;
 //BA.debugLineNum = 257;BA.debugLine="Else if m.ContainsKey(\"OTHER_PLAYER\")	Then";
if (true) break;

case 57:
//C
this.state = 60;
if (_m.ContainsKey((Object)("OTHER_PLAYER"))) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
 //BA.debugLineNum = 258;BA.debugLine="otherplayer = m.Get(\"OTHER_PLAYER\")";
parent._main._otherplayer = BA.ObjectToString(_m.Get((Object)("OTHER_PLAYER")));
 if (true) break;

case 60:
//C
this.state = 67;
 //BA.debugLineNum = 260;BA.debugLine="If m.ContainsKey(\"Move_Array\") Then";
if (_m.ContainsKey((Object)("Move_Array"))) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
 //BA.debugLineNum = 261;BA.debugLine="Dim array2 As List";
_array2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 262;BA.debugLine="array2.Initialize";
_array2.Initialize();
 //BA.debugLineNum = 263;BA.debugLine="array2 = m.Get(\"Move_Array\")";
_array2 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("Move_Array"))));
 if (true) break;

case 63:
//C
this.state = 66;
// A received move is forwarded only while the game has not ended. Once gameend is true, moves are
// dropped.
if (parent._main._gameend==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 66;
 //BA.debugLineNum = 265;BA.debugLine="Log(\"Array 2= \" & array2)";
anywheresoftware.b4a.keywords.Common.LogImpl("712189788","Array 2= "+BA.ObjectToString(_array2),0);
 //BA.debugLineNum = 266;BA.debugLine="CallSub2(main,\"NewMultiMove\",array2)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"NewMultiMove",(Object)(_array2));
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = 68;
;
 if (true) break;

case 68:
//C
this.state = 69;
;
 if (true) break;

case 69:
//C
this.state = 102;
;
 if (true) break;

case 71:
//C
this.state = 72;
 //BA.debugLineNum = 274;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
parent._codgamedata._removeplayer(parent.getActivityBA(),parent._codgamedata._getplayerid(parent.getActivityBA()));
 //BA.debugLineNum = 275;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 //BA.debugLineNum = 277;BA.debugLine="player = m.Get(\"Msg\")";
_player = BA.ObjectToString(_m.Get((Object)("Msg")));
 //BA.debugLineNum = 279;BA.debugLine="additionalinfo = $\"${player} is no longer acti";
_additionalinfo = ""+_player+" is no longer active (disconnected ?).";
 //BA.debugLineNum = 280;BA.debugLine="ShowTurnState(additionalinfo)";
parent._showturnstate(_additionalinfo);
 //BA.debugLineNum = 281;BA.debugLine="If gameend=False Then";
if (true) break;

case 72:
//C
this.state = 79;
if (parent._main._gameend==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 74;
}if (true) break;

case 74:
//C
this.state = 75;
 //BA.debugLineNum = 282;BA.debugLine="Msgbox($\"${player} is no longer active (disconn";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(""+_player+" is no longer active (disconnected ?)."),BA.ObjectToCharSequence("Alert!"),ba);
 //BA.debugLineNum = 283;BA.debugLine="If Result=DialogResponse.POSITIVE Then";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
// The handler suspends until the message box raises msgbox_result. The response comes back as
// result[0] at state 115.
this.state = 115;
return;
case 115:
//C
this.state = 75;
_result = (Integer) result[0];
;
if (true) break;

case 75:
//C
this.state = 78;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 78;
 //BA.debugLineNum = 284;BA.debugLine="CallSub(main,\"btnLeave_Click\") 'exit the game";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba, (Object)(parent._main.getObject()),"btnLeave_Click");
 if (true) break;

case 78:
//C
this.state = 79;
;
 //BA.debugLineNum = 287;BA.debugLine="End If";
if (true) break;

case 79:
//C
this.state = 102;
;
 if (true) break;

case 81:
//C
this.state = 102;
 if (true) break;

case 83:
//C
this.state = 84;
 //BA.debugLineNum = 293;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
parent._codgamedata._removeplayer(parent.getActivityBA(),parent._codgamedata._getplayerid(parent.getActivityBA()));
 //BA.debugLineNum = 295;BA.debugLine="idtoremove = m.Get(\"Msg\")";
_idtoremove = BA.ObjectToString(_m.Get((Object)("Msg")));
 //BA.debugLineNum = 296;BA.debugLine="codGameData.removePlayer(Activity,idtoremove)";
parent._codgamedata._removeplayer(parent.getActivityBA(),_idtoremove);
 //BA.debugLineNum = 297;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 //BA.debugLineNum = 298;BA.debugLine="additionalinfo = $\"${idtoremove} has left the g";
_additionalinfo = ""+_idtoremove+" has left the game.";
 //BA.debugLineNum = 299;BA.debugLine="ShowTurnState(additionalinfo)";
parent._showturnstate(_additionalinfo);
 //BA.debugLineNum = 301;BA.debugLine="If gameend=False Then";
if (true) break;

case 84:
//C
this.state = 91;
if (parent._main._gameend==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 86;
}if (true) break;

// gameend is set before the dialog is awaited. A quit or end message that arrives while the dialog
// is open then skips its own dialog, so only one is shown.
case 86:
//C
this.state = 87;
 //BA.debugLineNum = 302;BA.debugLine="gameend = True";
parent._main._gameend = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 304;BA.debugLine="Msgbox($\"${idtoremove} has left the game.\"$, \"A";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(""+_idtoremove+" has left the game."),BA.ObjectToCharSequence("Alert!"),ba);
 //BA.debugLineNum = 306;BA.debugLine="If Result=DialogResponse.POSITIVE Then";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 116;
return;
case 116:
//C
this.state = 87;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 307;BA.debugLine="CallSub(main,\"btnLeave_Click\") 'exit the game";
if (true) break;

case 87:
//C
this.state = 90;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 89;
}if (true) break;

case 89:
//C
this.state = 90;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba, (Object)(parent._main.getObject()),"btnLeave_Click");
 if (true) break;

case 90:
//C
this.state = 91;
;
 //BA.debugLineNum = 310;BA.debugLine="End If";
if (true) break;

case 91:
//C
this.state = 102;
;
 if (true) break;

case 93:
//C
this.state = 94;
 //BA.debugLineNum = 315;BA.debugLine="idtoremove = m.Get(\"Msg\")";
_idtoremove = BA.ObjectToString(_m.Get((Object)("Msg")));
 //BA.debugLineNum = 316;BA.debugLine="codGameData.removePlayer(Activity,codGameData.g";
parent._codgamedata._removeplayer(parent.getActivityBA(),parent._codgamedata._getplayerid(parent.getActivityBA()));
 //BA.debugLineNum = 322;BA.debugLine="CallSub2(main,\"UpdatePlayersList\",False)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(parent._main.getObject()),"UpdatePlayersList",(Object)(anywheresoftware.b4a.keywords.Common.False));
 //BA.debugLineNum = 323;BA.debugLine="ChangeState(state_gameover)";
parent._changestate(parent._codconstants._state_gameover);
 //BA.debugLineNum = 324;BA.debugLine="If gameend=False Then";
if (true) break;

case 94:
//C
this.state = 101;
// The game-over state is always applied, but the dialog and the leave prompt appear only for the
// first end or quit notice.
if (parent._main._gameend==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 96;
}if (true) break;

case 96:
//C
this.state = 97;
 //BA.debugLineNum = 325;BA.debugLine="gameend = True";
parent._main._gameend = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 326;BA.debugLine="Msgbox($\"${idtoremove} has left the game.\"$, \"A";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(""+_idtoremove+" has left the game."),BA.ObjectToCharSequence("Alert!"),ba);
 //BA.debugLineNum = 327;BA.debugLine="If Result=DialogResponse.POSITIVE Then";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 117;
return;
case 117:
//C
this.state = 97;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 328;BA.debugLine="CallSub(main,\"btnLeave_Click\") 'exit the game";
if (true) break;

case 97:
//C
this.state = 100;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 99;
}if (true) break;

case 99:
//C
this.state = 100;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba, (Object)(parent._main.getObject()),"btnLeave_Click");
 if (true) break;

case 100:
//C
this.state = 101;
;
 //BA.debugLineNum = 331;BA.debugLine="End If";
if (true) break;

case 101:
//C
this.state = 102;
;
 if (true) break;
;
 //BA.debugLineNum = 335;BA.debugLine="End Select";
if (true) break;

case 102:
//C
this.state = 105;
;
 if (true) break;
;
 //BA.debugLineNum = 337;BA.debugLine="Case Else";
if (true) break;

case 104:
//C
this.state = 105;
 //BA.debugLineNum = 338;BA.debugLine="Log(\"??? \" & topic & \" \" & msgtype & \" \" & m.Get";
anywheresoftware.b4a.keywords.Common.LogImpl("712189848","??? "+_topic+" "+BA.NumberToString(_msgtype)+" "+BA.ObjectToString(_m.Get((Object)("Msg"))),0);
 if (true) break;

case 105:
//C
this.state = 112;
;
 if (true) break;
;
 //BA.debugLineNum = 341;BA.debugLine="Catch";
if (true) break;

case 107:
//C
this.state = 108;
// catchState is reset before any Catch code runs. An exception raised in here then propagates
// instead of jumping back to this same step again and again.
this.catchState = 0;
 //BA.debugLineNum = 342;BA.debugLine="gameend = True";
parent._main._gameend = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 344;BA.debugLine="Msgbox($\"${idtoremove} has left the game.\"$, \"Al";
// Only a failed quit or end notice has a player to name; any other failure shows its error.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_idtoremove.length()>0 ? ""+_idtoremove+" has left the game." : BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba))),BA.ObjectToCharSequence("Alert!"),ba);
 //BA.debugLineNum = 346;BA.debugLine="If Result=DialogResponse.POSITIVE Then";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
//C
this.state = 108;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 347;BA.debugLine="CallSub(main,\"btnLeave_Click\") 'exit the game";
if (true) break;

case 108:
//C
this.state = 111;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 110;
}if (true) break;

case 110:
//C
this.state = 111;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba, (Object)(parent._main.getObject()),"btnLeave_Click");
 if (true) break;

case 111:
//C
this.state = 112;
;
 if (true) break;

case 112:
//C
this.state = 113;
// catchState returns to 0 once the Try block ends, so later errors are not caught here.
this.catchState = 0;
 if (true) break;

case 113:
//C
this.state = -1;
;
 //BA.debugLineNum = 351;BA.debugLine="End Sub";
if (true) break;
}
}
catch (Exception e0) {
// A catchState of 0 means no Try is active, so the exception leaves the handler. Otherwise control
// jumps to the Catch step and the loop keeps running.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
ba.setLastException(e0);}
            }
        }
    }
}
/**
 * The timestamp is refreshed before serializing, so the published data carries the new time. The
 * message goes to the match topic at QoS 1, not retained. QoS 1 can deliver more than once.
 */
public String  _publishgamedata() throws Exception{
byte[] _message = null;
 //BA.debugLineNum = 40;BA.debugLine="Public Sub PublishGameData";
 //BA.debugLineNum = 41;BA.debugLine="codGameData.updateTimestamp(Activity)";
_codgamedata._updatetimestamp(getActivityBA());
 //BA.debugLineNum = 42;BA.debugLine="Dim message() As Byte : message=codJson.ConvertTo";
_message = _codjson._converttobytes(getActivityBA(),_codconstants._msg_type_play,_codgamedata._getgamedata(getActivityBA()).getObject());
 //BA.debugLineNum = 43;BA.debugLine="client.Publish2(codGameData.getMatchId, message,";
_client.Publish2(_codgamedata._getmatchid(getActivityBA()),_message,(int) (1),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
/**
 * Callers pass "" when there is no extra notice to show.
 */
public String  _showturnstate(String _botherplayer) throws Exception{
 //BA.debugLineNum = 138;BA.debugLine="Sub ShowTurnState(botherplayer As String)";
 //BA.debugLineNum = 139;BA.debugLine="CallSub2(main,\"ShowTurnState\",botherplayer)";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, (Object)(main_2.getObject()),"ShowTurnState",(Object)(_botherplayer));
 //BA.debugLineNum = 140;BA.debugLine="End Sub";
return "";
}
/**
 * Receives the message box response. The handlers above read it through WaitFor.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
