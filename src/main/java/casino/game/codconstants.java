/*
 * Holds shared protocol constants: the network port, one-byte message type codes, numeric
 * connection and game state codes each paired with a display text, and the waiting-room topic
 * name. Every field starts at zero or an empty string and gets its real value only when
 * _process_globals runs, so that call must happen before any other code reads them. Access is
 * static only; the module has no usable instance.
 */
package casino.game;

public class codconstants {
/**
 * Single private instance that nothing outside this class can reach; the public API is all static.
 */
private static codconstants mostCurrent = new codconstants();
public static int _port = 0;
public static byte _msg_type_state = (byte)(0);
public static byte _msg_type_wait = (byte)(0);
public static byte _msg_type_join = (byte)(0);
/**
 * Declared as int while the other message types are byte; Java widens a byte when comparing it
 * with this value.
 */
public static int _msg_type_rejoin = 0;
public static byte _msg_type_play = (byte)(0);
public static byte _msg_type_miss = (byte)(0);
public static byte _msg_type_back = (byte)(0);
public static byte _msg_type_quit = (byte)(0);
public static byte _msg_type_end = (byte)(0);
public static int _state_connecting = 0;
public static String _state_connecting_txt = "";
public static int _state_connected = 0;
public static String _state_connected_txt = "";
public static int _state_connection_failed = 0;
public static String _state_connection_failed_txt = "";
public static int _state_subscribe_waiting = 0;
public static String _state_subscribe_waiting_txt = "";
public static int _state_subscribe_gametopic = 0;
public static String _state_subscribe_gametopic_txt = "";
public static int _state_must_wait = 0;
public static String _state_must_wait_txt = "";
public static int _state_waiting = 0;
public static String _state_waiting_txt = "";
public static int _state_joining = 0;
public static String _state_joining_txt = "";
public static int _state_playing = 0;
public static String _state_playing_txt = "";
public static int _state_canceling = 0;
public static String _state_canceling_txt = "";
public static int _state_leaving = 0;
public static String _state_leaving_txt = "";
public static int _state_gameover = 0;
public static String _state_gameover_txt = "";
public static int _state_too_late = 0;
public static String _state_too_late_txt = "";
public static int _state_disconnected = 0;
public static String _state_disconnected_txt = "";
public static String _topic_waiting = "";
/**
 * Instance references to other modules; nothing in this class assigns them, so they stay null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public casino.game.main_2 _main = null;
public casino.game.codgamedata _codgamedata = null;
public casino.game.codconverter _codconverter = null;
public casino.game.listhelper _listhelper = null;
public casino.game.codjson _codjson = null;
public casino.game.b4xpages _b4xpages = null;
public casino.game.b4xcollections _b4xcollections = null;

public static Object getObject() {
    // Always throws, because a code module is used only through its static members.
    throw new RuntimeException("Code module does not support this method.");
}

public static String  _process_globals() throws Exception{
// Port number; like every value below, it is assigned here rather than at its declaration.
_port = (int) (51043);
 // Message types
_msg_type_state = (byte) (0);
// Message codes run from 0 to 8 without gaps, so each kind of message has a distinct value.
_msg_type_wait = (byte) (1);
_msg_type_join = (byte) (2);
_msg_type_rejoin = (int) (3);
_msg_type_play = (byte) (4);
_msg_type_miss = (byte) (5);
_msg_type_back = (byte) (6);
_msg_type_quit = (byte) (7);
_msg_type_end = (byte) (8);
 // States and their display texts
_state_connecting = (int) (0);
_state_connecting_txt = "Connecting to @...";
_state_connected = (int) (1);
_state_connected_txt = "Connected. Waiting for current state...";
_state_connection_failed = (int) (2);
_state_connection_failed_txt = "Connection failed.";
_state_subscribe_waiting = (int) (5);
_state_subscribe_waiting_txt = "Entering the waiting room...";
_state_subscribe_gametopic = (int) (6);
_state_subscribe_gametopic_txt = "Waiting for the other participants to start the game...";
_state_must_wait = (int) (10);
_state_must_wait_txt = "You have no game in progress. You have to wait for other players to start a game.";
_state_waiting = (int) (11);
_state_waiting_txt = "Waiting for other players...";
_state_joining = (int) (12);
_state_joining_txt = "Joining a game...";
_state_playing = (int) (13);
_state_playing_txt = "The game has started with all the participants.";
_state_canceling = (int) (15);
_state_canceling_txt = "A player has left the game or lost his connection. Returning to the waiting room...";
_state_leaving = (int) (16);
_state_leaving_txt = "Leaving the game...";
_state_gameover = (int) (20);
_state_gameover_txt = "Game over.";
_state_too_late = (int) (21);
_state_too_late_txt = "The game ended while you were disconnected.";
_state_disconnected = (int) (99);
_state_disconnected_txt = "Disconnected.";
// Topic name used for the waiting room.
_topic_waiting = "waiting";
return "";
}
}
