/*
 * Runs main_2 as player alice against a GameServer, while a second MQTT client, bob, plays the
 * other side. bob's messages are parsed as JSON, tagged with their topic and queued for bobGets,
 * and bobPublishes sends messages in the same Type and Msg form. startMatch pairs the two through
 * the waiting topic and subscribes bob to the match. The tests cover the waiting room, moves in
 * both directions with stale ones dropped, reconnecting, leaving, lost connections and the alerts
 * shown when the other player misses, quits or sends a bad move.
 */
package casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.objects.collections.Map;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import launcher.Launcher;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** main_2 (player alice) against the game server stand-in, with bob as a second MQTT client. */
public class MultiplayerTest extends AppTest {
    private static final String WAITING = "Waiting for other players...";
    private static final String IN_MATCH = "Waiting for the other participants to start the game...";
    private GameServer server = new GameServer(3000);
    private MqttClient bob;
    /** The players of the match, as the server told bob. */
    private String players;
    /**
     * Filled on Paho's callback thread and read on the test thread, hence a thread-safe queue.
     */
    private final LinkedBlockingQueue<JSONObject> toBob = new LinkedBlockingQueue<JSONObject>();

    @Before
    public void startServer() throws Exception {
        server.start();
        bob = new MqttClient("tcp://127.0.0.1:51043", "bob", new MemoryPersistence());
        bob.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage m) throws Exception {
                // The topic is added into the JSON so bobGets can filter on it.
                toBob.add(new JSONObject(new String(m.getPayload(), "UTF-8")).put("topic", topic));
            }

            public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
            }
        });
        bob.connect();
        // bob's own topic carries messages addressed to him, such as the type-2 join that
        // startMatch waits for.
        bob.subscribe("bob");
    }

    @After
    public void stopServer() throws Exception {
        closeApp();
        // server is null when a test has already stopped it; a forced disconnect with zero
        // timeouts keeps teardown from waiting on a dead server.
        if (bob.isConnected()) bob.disconnectForcibly(0, 0, false);
        bob.close();
        if (server != null) server.stop();
    }

    /** The next message to bob on that topic with that type. */
    private JSONObject bobGets(String topic, int type) throws Exception {
        JSONObject[] found = new JSONObject[1];
        waitUntil("bob gets type " + type + " on " + topic, () -> {
            for (JSONObject m : toBob) {
                // A message counts only if this call removed it, so no message is returned twice;
                // other messages stay queued for later calls.
                if (m.optString("topic").equals(topic) && m.optInt("Type") == type && toBob.remove(m)) found[0] = m;
                if (found[0] != null) return true;
            }
            return false;
        });
        return found[0];
    }

    private void bobPublishes(String topic, int type, Object msg) throws Exception {
        // Sent with QoS 1 and not retained.
        bob.publish(topic, new JSONObject().put("Type", type).put("Msg", msg).toString().getBytes("UTF-8"), 1, false);
    }

    /** alice and bob are paired; bob listens on the match topic, whose id this returns. */
    private String startMatch() throws Exception {
        start();
        // Subscribing to the waiting topic makes bob a second waiting player; the server then
        // sends him a type-2 message carrying the match id and the player list.
        bob.subscribe("waiting");
        JSONObject join = bobGets("bob", 2).getJSONObject("Msg");
        String matchId = join.getString("MatchID");
        // The JSON array's quotes are dropped so that it compares with the List's toString once
        // that string's spaces are dropped too, e.g. [alice,bob].
        players = join.getJSONArray("Players").toString().replace("\"", "");
        bob.subscribe(matchId);
        waitUntil("alice in the match", () -> stateIs(IN_MATCH));
        return matchId;
    }

    /**
     * Builds bob's move in the form alice's app reads: sender, display name, round, current player
     * index 0, the move list and its timestamp.
     */
    private static JSONObject play(long timestamp, int round, Object... move) throws Exception {
        return new JSONObject().put("WHO_SENT_MOVE", "bob").put("OTHER_PLAYER", "Bob").put("RoundNbr", round)
                .put("CurrentPlayer", 0).put("Move_Array", new org.json.JSONArray(Arrays.asList(move)))
                .put("Timestamp", timestamp);
    }

    private static AlertDialog alertSays(String message) throws Exception {
        waitUntil("the dialog: " + message, () -> Launcher.dialog() != null);
        AlertDialog d = Launcher.dialog();
        assertEquals("Alert!", org.robolectric.Shadows.shadowOf(d).getTitle().toString());
        assertEquals(message, org.robolectric.Shadows.shadowOf(d).getMessage().toString());
        return d;
    }

    private void okLeaves(AlertDialog d) throws Exception {
        // Waiting half a second first gives a second dialog the chance to appear, so the count of
        // one proves there is a single alert. OK must then both finish the activity and close the
        // MQTT connection.
        Launcher.pump(500);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("alice leaves", () -> app.get().isFinishing());
        assertFalse(main_2._mqtt._client.getConnected());
    }

    @Test
    public void connectsAndShowsTheWaitingRoom() throws Exception {
        start();
        waitUntil("the waiting room", () -> stateIs(WAITING));
        assertEquals(Arrays.asList("Connecting to 127.0.0.1...", "Connected. Waiting for current state...",
                codconstants._state_must_wait_txt, codconstants._state_subscribe_waiting_txt, WAITING), states);
        // The waiting-room label is updated separately from the state label, so it needs its own
        // wait.
        waitUntil("alice in the waiting room", () -> main_2._lblwaitingroom.getText().toString().equals("Waiting room: [alice]"));
    }

    @Test
    public void pairedPlayersStartAMatch() throws Exception {
        String matchId = startMatch();
        assertTrue(states.contains("Joining a game..."));
        assertEquals(matchId, codgamedata._getmatchid(null));
        assertEquals(players, codgamedata._getplayers(null).getObject().toString().replace(" ", ""));
        assertEquals("Players: " + codgamedata._getplayers(null), main_2._lblplayers.getText().toString());
    }

    @Test
    public void movesGoBothWaysAndAnOlderOneIsDropped() throws Exception {
        String matchId = startMatch();
        Map move = new Map();
        move.Initialize();
        move.Put("move_array", Arrays.asList(1, 2, 3));
        move.Put("Not_A_Move_Key", "x");
        // Key matching is case-insensitive: move_array goes out as Move_Array and Not_A_Move_Key
        // is dropped. The turn passes to index 1 and OTHER_PLAYER becomes "Opponent".
        codgamedata._simulgameturn(null, move);
        JSONObject sent = bobGets(matchId, 4).getJSONObject("Msg");
        assertEquals("alice", sent.getString("WHO_SENT_MOVE"));
        assertEquals("Opponent", sent.getString("OTHER_PLAYER"));
        assertEquals(1, sent.getInt("CurrentPlayer"));
        assertEquals("[1,2,3]", sent.getJSONArray("Move_Array").toString());
        assertFalse(sent.has("Not_A_Move_Key"));
        // bob's reply is stamped 1000 ms after alice's move, so it is strictly newer and accepted.
        long newer = sent.getLong("Timestamp") + 1000;
        bobPublishes(matchId, 4, play(newer, 1, 4, 5));
        waitUntil("bob's move", () -> main_2._lblmove.getText().toString().equals("Move from Bob: [4, 5]"));
        // Whose turn it is depends on the player order the server chose: if bob is first, at index
        // 0, the turn is his.
        assertEquals("Round 1, turn: " + (players.startsWith("[bob") ? "bob" : "yours"), main_2._lblturn.getText().toString());
        // A move one millisecond older than the accepted one still shows in the move label, but it
        // leaves the timestamp and the round unchanged.
        bobPublishes(matchId, 4, play(newer - 1, 7, 9));
        waitUntil("the older move", () -> main_2._lblmove.getText().toString().endsWith("[9]"));
        assertEquals(newer, codgamedata._gamedatatimestamp(null));
        assertEquals(1, codgamedata._gamedataroundnbr(null));
    }

    @Test
    public void removingAPlayerPublishesOnlyWhenTheTurnWraps() throws Exception {
        String matchId = startMatch();
        // The first removal does not wrap the turn, so nothing is published for it. With alice
        // gone and the turn set to 1, removing carol, who is not in the list, wraps the turn to 0
        // and starts round 1, and that is the type-4 message bob gets.
        codgamedata._removeplayer(null, "alice");
        codgamedata._gamedata.Put("CurrentPlayer", 1);
        codgamedata._removeplayer(null, "carol");
        JSONObject sent = bobGets(matchId, 4).getJSONObject("Msg");
        assertEquals(0, sent.getInt("CurrentPlayer"));
        assertEquals(1, sent.getInt("RoundNbr"));
    }

    @Test
    public void aPlayerBackInTimeGetsTheMatchBack() throws Exception {
        String matchId = startMatch();
        // bob's move stamps the match at 5000, round 3, so alice has state to get back after
        // restarting.
        bobPublishes(matchId, 4, play(5000, 3, 8));
        waitUntil("bob's move", () -> codgamedata._gamedatatimestamp(null) == 5000);
        // Once alice's client closes, bob sees a type-5 message on the match topic; the activity
        // is then destroyed and started again.
        main_2._mqtt._close();
        bobGets(matchId, 5);
        app.pause().stop().destroy();
        start();
        // The restarted app must rejoin the same match, keeping round 3 and bob among the players.
        waitUntil("the match back", () -> stateIs(IN_MATCH) && matchId.equals(codgamedata._getmatchid(null)));
        assertEquals(3, codgamedata._gamedataroundnbr(null));
        assertTrue(codgamedata._getplayers(null).getObject().contains("bob"));
        bobPublishes(matchId, 4, play(6000, 4, 6));
        waitUntil("bob's next move", () -> main_2._lblmove.getText().toString().endsWith("[6]"));
    }

    @Test
    public void aPlayerBackTooLateIsTold() throws Exception {
        startMatch();
        main_2._mqtt._close();
        while (bobGets("bob", 0).getInt("Msg") != 15) continue;
        app.pause().stop().destroy();
        start();
        waitUntil("too late", () -> states.contains(codconstants._state_too_late_txt));
        waitUntil("the waiting room", () -> stateIs(WAITING));
    }

    @Test
    public void aMissGivesOneAlertAndCancelingReturnsToTheWaitingRoom() throws Exception {
        startMatch();
        // bob dropping without unsubscribing is reported as inactive, and the match is canceled
        // back to the waiting room while the alert stays open until OK.
        bob.disconnectForcibly(0, 0, false);
        AlertDialog d = alertSays("bob is no longer active (disconnected ?).");
        waitUntil("canceling", () -> states.contains(codconstants._state_canceling_txt));
        waitUntil("the waiting room", () -> stateIs(WAITING));
        okLeaves(d);
    }

    @Test
    public void aQuitGivesOneAlertWhoseOkLeaves() throws Exception {
        String matchId = startMatch();
        // Unsubscribing from the match is reported as bob leaving, and the game ends.
        bob.unsubscribe(matchId);
        AlertDialog d = alertSays("bob has left the game.");
        waitUntil("game over", () -> stateIs("Game over."));
        okLeaves(d);
    }

    @Test
    public void anEndGivesOneAlert() throws Exception {
        String matchId = startMatch();
        // A type-8 message naming bob gives the same alert as a quit.
        bobPublishes(matchId, 8, "bob");
        okLeaves(alertSays("bob has left the game."));
    }

    @Test
    public void aMoveThatFailsShowsItsErrorAndOkLeaves() throws Exception {
        String matchId = startMatch();
        // Move_Array as a string rather than a list makes the move handling throw, and the alert
        // shows the exception's text.
        bobPublishes(matchId, 4, play(9000, 1).put("Move_Array", "x"));
        waitUntil("the dialog", () -> Launcher.dialog() != null);
        AlertDialog d = Launcher.dialog();
        assertTrue(org.robolectric.Shadows.shadowOf(d).getMessage().toString().startsWith("java.lang.ClassCastException"));
        okLeaves(d);
    }

    @Test
    public void leaveLeavesTheMatchAndCloses() throws Exception {
        String matchId = startMatch();
        main_2._btnleave.performClick();
        // Leave sends alice's name with type 7 and then with type 8 on the match topic, and only
        // then closes the connection.
        assertEquals("alice", bobGets(matchId, 7).getString("Msg"));
        assertEquals("alice", bobGets(matchId, 8).getString("Msg"));
        assertTrue(app.get().isFinishing());
        assertFalse(main_2._mqtt._client.getConnected());
    }

    @Test
    public void aLostConnectionShowsDisconnected() throws Exception {
        start();
        waitUntil("the waiting room", () -> stateIs(WAITING));
        // Stopping the server drops alice's connection; setting it to null keeps stopServer from
        // stopping it a second time.
        server.stop();
        server = null;
        waitUntil("disconnected", () -> stateIs("Disconnected."));
    }
}
