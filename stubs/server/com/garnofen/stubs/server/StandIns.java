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

    /** Starts both stand-ins once (the live feed ticking every 5 seconds) and returns them. */
    public static synchronized StandIns start() {
        if (running == null) {
            StandIns standIns = new StandIns();
            try {
                standIns.backendUrl = "http://127.0.0.1:" + standIns.backend.start();
                standIns.backend.address = standIns.backendUrl;
                standIns.feedUrl = "http://127.0.0.1:" + standIns.feed.start(5);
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

    public String backendUrl() {
        return backendUrl;
    }

    public String feedUrl() {
        return feedUrl;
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
