// Stand-in for the game's server (a game's server is not rebuilt: this is a plain stand-in) on an
// embedded Moquette broker at 127.0.0.1:51043. Messages are {"Type": n, "Msg": ...}, with the types
// of codconstants; topics are each player's id, "waiting" and each match id. It pairs waiting
// players, keeps each match's last play, tells a returning player about its match, and ends a match
// when a player quits, or stays away past the grace time.
package gameserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServer extends AbstractInterceptHandler {
    static final int STATE = 0, WAIT = 1, JOIN = 2, REJOIN = 3, PLAY = 4, MISS = 5, QUIT = 7, END = 8;
    static final int MUST_WAIT = 10, WAITING = 11, JOINING = 12, CANCELING = 15;
    private final Server broker = new Server();
    private final ObjectMapper json = new ObjectMapper();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final long graceMs;
    private final LinkedHashSet<String> waiting = new LinkedHashSet<String>();
    /** The running match of each player in one. */
    private final HashMap<String, Match> matchOf = new HashMap<String, Match>();
    /** The match of each player whose match ended while it was away. */
    private final HashMap<String, String> endedWhileAway = new HashMap<String, String>();
    private int matchCount;

    static class Match {
        final String id;
        final List<String> players;
        final HashSet<String> away = new HashSet<String>();
        JsonNode data;

        Match(String id, List<String> players) {
            this.id = id;
            this.players = players;
        }
    }

    public GameServer(long graceMs) {
        this.graceMs = graceMs;
    }

    public static void main(String[] args) throws Exception {
        new GameServer(args.length > 0 ? Long.parseLong(args[0]) : 5000).start();
        System.out.println("Game server listening on 127.0.0.1:51043");
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "51043");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(p), Collections.singletonList(this));
    }

    public void stop() {
        broker.stopServer();
        timer.shutdownNow();
    }

    @Override
    public String getID() {
        return "game-server";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public synchronized void onSubscribe(InterceptSubscribeMessage msg) {
        String player = msg.getClientID();
        String topic = msg.getTopicFilter();
        Match match = matchOf.get(player);
        if (topic.equals(player)) {
            if (match != null) {
                match.away.remove(player);
                ObjectNode rejoin = json.createObjectNode();
                rejoin.put("MatchID", match.id);
                rejoin.set("Players", json.valueToTree(match.players));
                rejoin.set("Data", match.data);
                send(player, REJOIN, rejoin);
            } else if (endedWhileAway.containsKey(player)) {
                send(player, END, endedWhileAway.remove(player));
            } else {
                send(player, STATE, MUST_WAIT);
            }
        } else if (topic.equals("waiting") && match == null) {
            waiting.add(player);
            send(player, STATE, WAITING);
            if (waiting.size() >= 2) startMatch();
            send("waiting", WAIT, new ArrayList<String>(waiting));
        }
    }

    /** The first two waiting players make a match. */
    private void startMatch() {
        List<String> players = new ArrayList<String>(waiting).subList(0, 2);
        Match match = new Match("match-" + (++matchCount), new ArrayList<String>(players));
        match.data = json.createObjectNode().put("Timestamp", System.currentTimeMillis());
        for (String p : match.players) {
            waiting.remove(p);
            matchOf.put(p, match);
            send(p, STATE, JOINING);
            ObjectNode join = json.createObjectNode();
            join.put("MatchID", match.id);
            join.set("Players", json.valueToTree(match.players));
            send(p, JOIN, join);
        }
    }

    @Override
    public synchronized void onUnsubscribe(InterceptUnsubscribeMessage msg) {
        String player = msg.getClientID();
        Match match = matchOf.get(player);
        if (msg.getTopicFilter().equals("waiting")) {
            if (waiting.remove(player)) send("waiting", WAIT, new ArrayList<String>(waiting));
        } else if (match != null && match.id.equals(msg.getTopicFilter())) {
            matchOf.remove(player);
            match.players.remove(player);
            send(match.id, QUIT, player);
            if (match.players.size() < 2) {
                send(match.id, END, player);
                end(match);
            }
        }
    }

    /** A player lost in a match gets the grace time to come back; then the match ends. */
    @Override
    public synchronized void onConnectionLost(InterceptConnectionLostMessage msg) {
        final String player = msg.getClientID();
        if (waiting.remove(player)) send("waiting", WAIT, new ArrayList<String>(waiting));
        final Match match = matchOf.get(player);
        if (match == null || !match.away.add(player)) return;
        send(match.id, MISS, player);
        timer.schedule(() -> {
            synchronized (GameServer.this) {
                if (matchOf.get(player) != match || !match.away.contains(player)) return;
                end(match);
                for (String p : match.players) if (!match.away.contains(p)) send(p, STATE, CANCELING);
            }
        }, graceMs, TimeUnit.MILLISECONDS);
    }

    private void end(Match match) {
        for (String p : match.players) {
            matchOf.remove(p);
            if (match.away.contains(p)) endedWhileAway.put(p, match.id);
        }
    }

    /** A play on a match topic is kept as the match's data. */
    @Override
    public void onPublish(InterceptPublishMessage msg) {
        String text = msg.getPayload().toString(StandardCharsets.UTF_8);
        super.onPublish(msg);
        synchronized (this) {
            Match match = matchOf.get(msg.getClientID());
            if (match == null || !match.id.equals(msg.getTopicName())) return;
            try {
                JsonNode node = json.readTree(text);
                if (node.path("Type").asInt() == PLAY) match.data = node.get("Msg");
            } catch (IOException e) {
                System.out.println("Not a message: " + text);
            }
        }
    }

    private void send(String topic, int type, Object msg) {
        ObjectNode node = json.createObjectNode();
        node.put("Type", type);
        node.set("Msg", json.valueToTree(msg));
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(node.toString(), StandardCharsets.UTF_8)).build(), getID());
    }
}
