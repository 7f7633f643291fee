package com.garnofen.stubs.server;

/**
 * Starts the stand-ins for the servers that the app talks to (the HTTP backend and the socket.io
 * live feed, see {@link Backend} and {@link LiveFeed}) on free ports of this machine, and points the
 * app at them through BuildParameters' settings: the system properties "garnofen.server" (backend)
 * and "garnofen.rt" (live feed). Tests call {@link #start()}; {@link #main} starts them for a run of
 * the app and prints their addresses. A member's balance is set only by a test's own
 * {@link #setBalance} call.
 */
public final class StandIns {

    private static StandIns running;

    private final Catalogue catalogue = new Catalogue();
    private final Backend backend = new Backend(catalogue);
    private final LiveFeed feed = new LiveFeed(catalogue, backend);
    private String backendUrl;
    private String feedUrl;

    private StandIns() {
    }

    /**
     * Starts both stand-ins once (the live feed ticking every 5 seconds) and returns them: on the
     * ports that the settings name where the build reserved them (so that the app, created before a
     * test starts them, already points at them), else on free ones.
     */
    public static synchronized StandIns start() {
        if (running == null) {
            StandIns standIns = new StandIns();
            try {
                standIns.backendUrl = "http://127.0.0.1:" + standIns.backend.start(port("garnofen.server"));
                standIns.backend.address = standIns.backendUrl;
                standIns.feedUrl = "http://127.0.0.1:" + standIns.feed.start(port("garnofen.rt"), 5);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("the stand-ins could not start", e);
            }
            running = standIns;
        }
        System.setProperty("garnofen.server", running.backendUrl);
        System.setProperty("garnofen.rt", running.feedUrl);
        try {
            // Takes the addresses now if the app has read its settings already.
            Class.forName("com.garnofen.utils.BuildParameters").getMethod("switchEnvironment").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Not loaded in this class path: it reads the properties when it is.
        }
        return running;
    }

    /** The port that the setting names, if it is free (another sandbox of this JVM may hold it). */
    private static int port(String setting) {
        String address = System.getProperty(setting);
        int port = address == null ? 0 : Math.max(0, java.net.URI.create(address).getPort());
        try (java.net.ServerSocket probe = new java.net.ServerSocket(port)) {
            return port;
        } catch (java.io.IOException taken) {
            return 0;
        }
    }

    public String backendUrl() {
        return backendUrl;
    }

    /** Sets a signed-up member's balance (found by member id, user name, TC number or e-mail). */
    public void setBalance(String member, double balance) {
        synchronized (backend) {
            MemberDesk.Member found = backend.members.byName(member);
            if (found == null) {
                throw new IllegalArgumentException("no member " + member);
            }
            found.balance = balance;
        }
    }

    /** Buys a super-lottery ticket of the next super draw for a member, as the web site (not rebuilt) does. */
    public void buySuperTicket(String member, String couponNo) {
        synchronized (backend) {
            MemberDesk.Member found = backend.members.byName(member);
            if (found == null) {
                throw new IllegalArgumentException("no member " + member);
            }
            backend.games.buySuperTicket(found, couponNo);
        }
    }

    /** How many of the app's connections listen to a room of the live feed ("Football", a match's bid, ...). */
    public int listeners(String room) {
        return feed.listeners(room);
    }

    /** What the app logged of the broadcast streams it opened (the Broadcast/LogRequest bodies), oldest first. */
    public java.util.List<String> streamLogs() {
        synchronized (backend) {
            java.util.List<String> logs = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject log : backend.betting.logs) {
                if (log.has("broadcastId")) {
                    logs.add(log.toString());
                }
            }
            return logs;
        }
    }

    /** Puts the backend into maintenance (every call answers 901) or takes it out. */
    public void maintenance(boolean on) {
        backend.maintenance = on;
    }

    /** Releases app versions: apps older than {@code latest} are offered an update, older than {@code minimum} must update. */
    public void release(String latest, String minimum) {
        backend.latestVersion = latest;
        backend.minimumVersion = minimum;
    }

    /** Moves the stand-ins' clock on, so that live events go on or end. */
    public void advance(long minutes) {
        catalogue.advance(minutes);
    }

    /** Lets the live feed move the odds and send what changed at once. */
    public void tick() {
        feed.tick();
    }

    public static void main(String[] args) throws InterruptedException {
        StandIns standIns = start();
        System.out.println("garnofen.server=" + standIns.backendUrl);
        System.out.println("garnofen.rt=" + standIns.feedUrl);
        Thread.currentThread().join();
    }
}
