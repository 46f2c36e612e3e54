/*
 * Unit tests for the code modules without an activity. Before each test, every module's process
 * globals run again and codgamedata is initialized for player alice, so state from an earlier test
 * does not carry over. The tests check the JSON message round trip, the zlib list encoding, how
 * turns wrap into new rounds, which game data is accepted by timestamp and how the timestamp
 * rises.
 */
package casino.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    @Before
    public void processGlobals() throws Exception {
        codconstants._process_globals();
        codgamedata._process_globals();
        codconverter._process_globals();
        codjson._process_globals();
        codgamedata._initialize(null, "alice");
    }

    private static Map map(Object... keysAndValues) {
        Map m = new Map();
        m.Initialize();
        // Reads keys and values in pairs, so it expects an even number of arguments.
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    @Test
    public void jsonMessageRoundTrips() throws Exception {
        LinkedHashMap<Object, Object> msg = new LinkedHashMap<Object, Object>();
        // The text holds a quote, a newline and a backslash, so the JSON escaping of each must
        // survive the round trip.
        msg.put("Text", "say \"hi\"\n\\");
        msg.put("Number", 42);
        msg.put("Flag", true);
        msg.put("List", Arrays.asList(1, "two", false));
        msg.put("Nothing", null);
        LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
        data.put("Bet", 5);
        data.put("Cards", Arrays.asList("ace", "king"));
        data.put("Note", "two, \"pair\"");
        msg.put("Data", data);
        // The type byte comes back as the integer under "Type" and the message under "Msg"; nested
        // maps and lists must compare equal to the LinkedHashMap and lists put in.
        Map back = codjson._convertfrombytes(null, codjson._converttobytes(null, (byte) 4, msg));
        assertEquals(4, back.Get("Type"));
        assertEquals(msg, back.Get("Msg"));
        // A bare string message with type 0 round trips as well.
        assertEquals("x", codjson._convertfrombytes(null, codjson._converttobytes(null, (byte) 0, "x")).Get("Msg"));
    }

    @Test
    public void listRoundTripsThroughZlib() throws Exception {
        List l = new List();
        l.Initialize();
        // The list mixes strings, a number and a nested list, and repeats "ace" several times.
        l.getObject().addAll(Arrays.asList("ace", 7, Arrays.asList(1, 2), "ace", "ace", "ace"));
        byte[] bytes = codconverter._listtobytes(null, l);
        // 0x78 is the first byte of a zlib stream header, showing that the bytes are
        // zlib-compressed.
        assertEquals(0x78, bytes[0]);
        assertEquals(l.getObject(), codconverter._bytestolist(null, bytes).getObject());
    }

    @Test
    public void turnWrapsToNewRound() throws Exception {
        codgamedata._players.getObject().addAll(Arrays.asList("alice", "bob", "carol"));
        // With three players, index 2 is still a valid turn, so _checknewround leaves it alone;
        // index 3 is past the end, so the turn wraps to 0 and the round goes from 0 to 1.
        codgamedata._gamedata.Put("CurrentPlayer", 2);
        codgamedata._checknewround(null);
        assertEquals(2, codgamedata._gamedatacurrentplayer(null));
        codgamedata._gamedata.Put("CurrentPlayer", 3);
        codgamedata._checknewround(null);
        assertEquals(0, codgamedata._gamedatacurrentplayer(null));
        assertEquals(1, codgamedata._gamedataroundnbr(null));
        assertEquals("alice", codgamedata._getcurrentplayer(null));
    }

    @Test
    public void removingAnEarlierPlayerKeepsTheTurn() throws Exception {
        codgamedata._players.getObject().addAll(Arrays.asList("alice", "bob", "carol"));
        codgamedata._gamedata.Put("CurrentPlayer", 2);
        // Removing alice at index 0 moves carol from index 2 to 1; the turn index follows, so it
        // is still carol's turn and no new round starts.
        codgamedata._removeplayer(null, "alice");
        assertEquals("carol", codgamedata._getcurrentplayer(null));
        assertEquals(0, codgamedata._gamedataroundnbr(null));
    }

    @Test
    public void gameDataTakesOnlyStrictlyNewer() throws Exception {
        // Only a strictly greater timestamp is taken: an equal 1000 and an older 999 are refused
        // and leave round 1, while 1001 replaces it with round 4.
        assertTrue(codgamedata._setgamedata(null, map("Timestamp", 1000L, "RoundNbr", 1)));
        assertFalse(codgamedata._setgamedata(null, map("Timestamp", 1000L, "RoundNbr", 2)));
        assertFalse(codgamedata._setgamedata(null, map("Timestamp", 999L, "RoundNbr", 3)));
        assertEquals(1, codgamedata._gamedataroundnbr(null));
        assertTrue(codgamedata._setgamedata(null, map("Timestamp", 1001L, "RoundNbr", 4)));
        assertEquals(4, codgamedata._gamedataroundnbr(null));
    }

    @Test
    public void timestampRisesByAtLeast100() throws Exception {
        // A stored timestamp a minute ahead of the clock rises by exactly 100; one far behind the
        // clock jumps to about the current time.
        long future = System.currentTimeMillis() + 60000;
        codgamedata._gamedata.Put("Timestamp", future);
        codgamedata._updatetimestamp(null);
        assertEquals(future + 100, codgamedata._gamedatatimestamp(null));
        codgamedata._gamedata.Put("Timestamp", 1000L);
        codgamedata._updatetimestamp(null);
        assertTrue(codgamedata._gamedatatimestamp(null) >= System.currentTimeMillis() - 1000);
    }
}
