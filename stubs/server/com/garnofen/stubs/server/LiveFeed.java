package com.garnofen.stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.garnofen.stubs.server.Backend.obj;
import static com.garnofen.stubs.server.Catalogue.Event;

/**
 * Stand-in for the app's live socket.io feed (SocketService, GarnofenService), served by
 * netty-socketio on this machine. A client joins rooms with "joinroom"; every few seconds the feed
 * moves the live odds of the data set and tells each room what changed since the last look:
 * "Program_V3" and "LiveBets_V3" get an array of messages on the event named without the suffix
 * (odds changes, event and market status updates, scores and times, as MessageDeserializerV2 reads
 * them), and the sport rooms ("Football", "Basketball") and the room of each match (its bid) get
 * one message at a time on the room's own name (status, goal, basket score and time changes, as
 * MessageDeserializer reads them).
 */
public class LiveFeed {

    private final Catalogue catalogue;
    private final Backend backend;
    private final Map<String, String> seen = new HashMap<>();
    private SocketIOServer server;
    private ScheduledExecutorService ticker;

    LiveFeed(Catalogue catalogue, Backend backend) {
        this.catalogue = catalogue;
        this.backend = backend;
        for (Event event : catalogue.events) {
            seen.put(event.code, state(event));
        }
    }

    /** Starts on a free port of this machine, ticking every given seconds (0: only on {@link #tick}). */
    int start(int port, int seconds) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
        }
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        server = new SocketIOServer(configuration);
        server.addEventListener("joinroom", String.class, (client, room, ack) -> client.joinRoom(room));
        server.start();
        if (seconds > 0) {
            ticker = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "live-feed-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            ticker.scheduleAtFixedRate(this::tick, seconds, seconds, TimeUnit.SECONDS);
        }
        return port;
    }

    /** How many clients have joined the given room. */
    int listeners(String room) {
        return server.getRoomOperations(room).getClients().size();
    }

    void stop() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
        if (server != null) {
            server.stop();
        }
    }

    private String state(Event event) {
        int[] score = catalogue.score(event);
        return catalogue.status(event) + "/" + score[0] + "-" + score[1] + "/" + catalogue.matchMinute(event) + "/"
                + catalogue.phase(event) + catalogue.bettingStatus(event);
    }

    private static JsonObject message(int type, JsonElement payload) {
        return obj("MT", type, "M", payload);
    }

    /** Moves the live odds and sends every room what changed since the last tick. */
    public void tick() {
        try {
            JsonArray program = new JsonArray();
            synchronized (backend) {
                JsonObject odds = catalogue.moveOdds();
                backend.betting.oddsChanged(odds);
                if (odds.size() > 0) {
                    program.add(message(15, odds));
                }
                for (Event event : catalogue.events) {
                    String before = seen.get(event.code);
                    String now = state(event);
                    if (now.equals(before)) {
                        continue;
                    }
                    seen.put(event.code, now);
                    changed(event, before.split("/"), now.split("/"), program);
                }
                backend.betting.settle();
                backend.games.settle();
            }
            if (program.size() > 0) {
                server.getRoomOperations("Program_V3").sendEvent("Program", program.toString());
                server.getRoomOperations("LiveBets_V3").sendEvent("LiveBets", program.toString());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void changed(Event event, String[] before, String[] now, JsonArray program) {
        int nid = Integer.parseInt(event.code);
        int[] score = catalogue.score(event);
        String minute = String.valueOf(catalogue.matchMinute(event));
        String sportRoom = event.sport == 1 ? "Football" : event.sport == 2 ? "Basketball" : null;
        if (!before[0].equals(now[0])) {
            JsonObject status = obj("BID", event.bid, "NID", nid, "S", catalogue.status(event), "ST", catalogue.statusText(event),
                    "STL", catalogue.statusText(event), "MDT", obj("BID", event.bid, "T", catalogue.status(event) == 4 ? 2 : 1,
                            "V", Catalogue.local(event.start + (catalogue.status(event) == 4 ? 60 * 60_000L : 0))));
            send(sportRoom, event, message(1, status), program);
            // The half-time score of a football match, once its first half is over, the points
            // of each basketball quarter that ended meanwhile and, once the match ends, its
            // full-time score go out as scores.
            if (event.sport == 1 && Integer.parseInt(before[0]) <= 2 && catalogue.status(event) >= 3) {
                int[] half = catalogue.halfScore(event);
                send(sportRoom, event, message(6, obj("BID", event.bid, "NID", nid, "T", 2, "H", half[0], "A", half[1])), program);
            }
            for (JsonObject quarter : catalogue.quarterScores(event, quartersDone(before[0]))) {
                send(sportRoom, event, message(6, quarter), program);
            }
            if (catalogue.finished(event)) {
                send(sportRoom, event, message(6, obj("BID", event.bid, "NID", nid, "T", 3, "H", score[0], "A", score[1])), program);
            }
        }
        if (!before[1].equals(now[1])) {
            JsonObject goal = obj("BID", event.bid, "NID", nid, "H", score[0], "A", score[1], "MT", minute);
            send(sportRoom, event, message(event.sport == 1 ? 2 : 7, goal), program);
            // Each goal scored since the last look also goes out as a match event.
            for (int id = 1; id <= event.goals.size(); id++) {
                int at = event.goals.get(id - 1)[0];
                if (at > Integer.parseInt(before[2]) && at <= catalogue.matchMinute(event)) {
                    send(sportRoom, event, message(5, catalogue.happening(event, id)), program);
                }
            }
        }
        if (!before[2].equals(now[2])) {
            send(sportRoom, event, message(9, obj("BID", event.bid, "NID", nid, "MID", event.bid, "MT", minute)), program);
        }
        if (!before[3].equals(now[3])) {
            JsonObject update = new JsonObject();
            update.add(event.code, catalogue.programEvent(event));
            program.add(message(16, update));
            JsonObject markets = new JsonObject();
            for (String type : event.markets.keySet()) {
                markets.add(event.marketId(type), catalogue.market(event, type));
            }
            JsonObject byEvent = new JsonObject();
            byEvent.add(event.code, markets);
            program.add(message(17, byEvent));
        }
    }

    /** Basketball quarters ended at the given status (11..14 in a quarter, 5 finished). */
    private static int quartersDone(String status) {
        int code = Integer.parseInt(status);
        return code >= 11 && code <= 14 ? code - 11 : code == 5 ? 4 : 0;
    }

    private void send(String sportRoom, Event event, JsonObject message, JsonArray program) {
        program.add(message);
        if (sportRoom != null) {
            server.getRoomOperations(sportRoom).sendEvent(sportRoom, message.toString());
        }
        String matchRoom = String.valueOf(event.bid);
        server.getRoomOperations(matchRoom).sendEvent(matchRoom, message.toString());
    }
}
