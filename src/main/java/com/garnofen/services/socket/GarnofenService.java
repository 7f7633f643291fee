/*
 * Runs a started-only Android service that keeps one Socket.IO websocket open to
 * BuildParameters.RT_URL, joins named rooms on it and passes parsed room messages to statically
 * registered callbacks. Room requests arrive as broadcasts handled by socketOpReciver, which calls
 * joinRoom, joinMultipleRooms or leaveAllBIDRooms. While the socket is not connected those methods
 * only record the wanted rooms, and the connect handler joins them later. Each room is an event
 * name on the socket whose String payload goes through tryParseEvent and publishMessage to every
 * callback. Room state is guarded by the service instance monitor and the callback list by the
 * class monitor.
 */
package com.garnofen.services.socket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.utils.BuildParameters;
import com.garnofen.webapi.typeadapters.GsonFactory;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

@SuppressWarnings("All")
@Instrumented
public class GarnofenService extends Service {

    /**
     * Event name emitted with a room name as its argument to join that room on the server.
     */
    public static final String JOIN_ROOM_COMMAND = "joinroom";
    /**
     * Broadcast actions accepted by socketOpReciver; FLAG_ROOM_NAME carries the single room for
     * join and leave, and FLAG_MULTI_ROOMS the String array for multi-join.
     */
    public static final String ACTION_JOIN_ROOM_OP = "com.garnofen.joinroom";
    public static final String ACTION_LEAVE_ROOM_OP = "com.garnofen.leaveroom";
    public static final String ACTION_JOIN_MULTI_ROOM_OP = "com.garnofen.joinrooms";
    public static final String ACTION_LEAVE_ALL_ROOMS_OP = "com.garnofen.leaveallrooms";
    public static final String FLAG_ROOM_NAME = "room_name";
    public static final String FLAG_MULTI_ROOMS = "room_names";
    private static final String TAG = "NESINEAPI";
    /**
     * Int key read from the "args" bundle of the start intent; FLAG_INIT_CONNECTION is also its
     * default value when the key is absent.
     */
    public static final String FLAG_SERVICE_CMD = "FLAG_SERVICE_CMD";
    public static final int FLAG_INIT_CONNECTION = 1;
    /**
     * Static, so callbacks added before the service starts, or across service instances, are kept;
     * guarded by the class monitor through the synchronized static methods, and null until the
     * first addCallback.
     */
    private static ArrayList<GarnofenServiceCallback> mCallbacks;
    /**
     * Single room that is joined or waiting for the connect handler; once connected, each join
     * method leaves and clears the other kind of room state first.
     */
    private String currentLiveScoreRoom;
    /**
     * Multi-room set, joined or pending; it may contain empty names, which joining skips.
     */
    private String[] currentRooms;
    private Socket socket;
    private Gson gson;

    public interface GarnofenServiceCallback {
        void onMessage(LiveMessage message);
        void onSocketEvent(String event);
    }

    /**
     * Duplicates are detected with contains, that is equals, so adding the same callback twice
     * keeps one entry.
     */
    public static synchronized void addCallback(GarnofenServiceCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public static synchronized void removeCallback(GarnofenServiceCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    private static synchronized void clearCallbacks() {
        if (mCallbacks != null) {
            mCallbacks.clear();
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        gson = GsonFactory.getGson();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The whole teardown shares one try, so an exception in an earlier step skips the later ones;
     * clearCallbacks empties the static list for every holder of a callback.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            isStarted = false;
            unregisterReciever();
            clearCallbacks();
            socket.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the first initializing start so repeated starts reuse the existing socket; reset only
     * in onDestroy.
     */
    boolean isStarted = false;

    /**
     * Only the first FLAG_INIT_CONNECTION start opens the socket. Later starts fall through to the
     * default result. A missing intent or bundle, or a bundle without FLAG_SERVICE_CMD, counts as
     * FLAG_INIT_CONNECTION.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        logMessage("ON start Command");
        // Runs on every start, before the command in the bundle is read.
        registerReciever();
        Bundle mBundle = intent != null ? intent.getBundleExtra("args") : null;
        int state = mBundle != null ? mBundle.getInt(FLAG_SERVICE_CMD, FLAG_INIT_CONNECTION) : FLAG_INIT_CONNECTION;
        if (state == FLAG_INIT_CONNECTION) {
            if (isStarted) {
                return super.onStartCommand(intent, flags, startId);
            } else {
                isStarted = true;
                initService();
                return Service.START_REDELIVER_INTENT;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void initService() {
        isStarted = true;
        {
            IO.Options opts = new IO.Options();
            // forceNew gives this socket its own Manager; equal minimum and maximum delays hold
            // every reconnection attempt at 30000 ms with no growth, and only the websocket
            // transport is tried.
            opts.forceNew = true;
            opts.reconnection = true;
            opts.reconnectionDelay = 30000;
            opts.reconnectionDelayMax = 30000;
            opts.transports = new String[] { "websocket" };

            try {
                socket = IO.socket(BuildParameters.RT_URL, opts);
                // Fires for each transport the manager creates, including after reconnects, so the
                // header hook is attached to every new transport.
                socket.io().on("transport", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Transport transport = (Transport) args[0];

                        // on the client, in the transport hook
                        transport.on("requestHeaders", new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                // The map holds the outgoing request headers; putting an entry
                                // adds an appversion header to each request of this transport.
                                Map<String, List<String>> headers = (Map<String, List<String>>) args[0];

                                // modify request headers
                                headers.put("appversion", Arrays.asList("1.3.0"));
                            }
                        });

                        transport.on("responseHeaders", new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                            }
                        });
                    }
                });

                // Runs on the first connect and on each reconnect, replaying recorded rooms, under
                // the same monitor as the join methods so a broadcast cannot change room state
                // mid-replay. If both kinds are set, joinRoom calls leaveAllBIDRooms, which nulls
                // currentRooms, so the check below fails and only the single room is joined.
                socket.on("connect", new Emitter.Listener() {
                        @Override public void call(Object... args) {
                            synchronized (GarnofenService.this) {
                                logMessage("EVENT_CONNECT:" + currentLiveScoreRoom + " - rs:" + Arrays.toString(currentRooms));

                                if (!TextUtils.isEmpty(currentLiveScoreRoom)) {
                                    joinRoom(currentLiveScoreRoom);
                                }

                                if (currentRooms != null && currentRooms.length > 0) {
                                    joinMultipleRooms(currentRooms);
                                }
                            }
                        }
                    });
                socket.on("disconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logMessage("EVENT_DISCONNECT");
                    }
                });
                socket.on("connect_error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logMessage("EVENT_CONNECT_ERROR");
                    }
                });
                socket.on("reconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logMessage("EVENT_RECONNECT");
                    }
                });
                // Only this lifecycle event is forwarded to callbacks; the other handlers just
                // call logMessage.
                socket.on("reconnecting", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logMessage("EVENT_RECONNECTING");
                        sendSocketLifeTimeEvent("reconnecting");
                    }
                });
                socket.on("reconnect_failed", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logMessage("EVENT_RECONNECT_FAILED");
                    }
                });
                // Connecting is asynchronous; the connect listener registered above performs the
                // room joins.
                socket.connect();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example offline: roomNames [A, B] is only stored in currentRooms for the connect handler.
     * Connected: it leaves and clears the single room, then leaves the previous multi set (which
     * nulls currentRooms), and only afterwards stores the new set, so that leave step never
     * touches the new rooms.
     */
    private synchronized void joinMultipleRooms(final String... roomNames) {
        if (roomNames == null || roomNames.length <= 0) {
            return;
        }
        if (socket == null || !socket.connected()) {

            this.currentRooms = roomNames;
            logMessage("Socket is not open atm will try to join " + Arrays.toString(this.currentRooms) + " when connected");
            return;
        }

        leaveRoom(currentLiveScoreRoom);
        currentLiveScoreRoom = null;
        leaveAllBIDRooms();

        this.currentRooms = roomNames;

        // Empty names stay in currentRooms but get no emit and no listener.
        for(final String roomToJoin : this.currentRooms){
            if (TextUtils.isEmpty(roomToJoin)) {
                continue;
            }

            logMessage("JOIN_ROOM:" + roomToJoin);

            socket.emit(JOIN_ROOM_COMMAND, roomToJoin);
            // Each room is a socket event named after it; the listener captures roomToJoin and
            // expects args[0] to be a String.
            socket.on(roomToJoin, new Emitter.Listener() {
                @Override public void call(Object... args) {
                    String message = (String)args[0];

                    logMessage("ROOM:" + roomToJoin + ", MESSAGE:" + message);

                    tryParseEvent(message);
                }
            });
        }

    }

    /**
     * Offline, it only remembers the room for the connect handler. Connected, it removes listeners
     * of every multi room and of the previous single room before switching to roomName.
     */
    private synchronized void joinRoom(String roomName) {
        if (TextUtils.isEmpty(roomName)) {
            return;
        }
        if (socket == null || !socket.connected()) {

            currentLiveScoreRoom = roomName;
            logMessage("Socket is not open atm will try to join " + currentLiveScoreRoom + " when connected");
            return;
        }

        leaveAllBIDRooms();
        leaveRoom(currentLiveScoreRoom);

        currentLiveScoreRoom = roomName;
        socket.emit(JOIN_ROOM_COMMAND, roomName);
        socket.on(roomName, new Emitter.Listener() {
            @Override public void call(Object... args) {
                String message = (String)args[0];

                logMessage("ROOM:" + currentLiveScoreRoom + ", MESSAGE:" + message);

                tryParseEvent(message);
            }
        });
    }

    /**
     * Offline, the set is only forgotten, since leaveRoom would do nothing then; connected, each
     * room's listeners are removed first. Either way a non-empty currentRooms ends up null.
     */
    private synchronized void leaveAllBIDRooms() {
        if (currentRooms == null || currentRooms.length <= 0) {
            return;
        }
        if (socket == null || !socket.connected()) {
            this.currentRooms = null;
            return;
        }

        for (final String room : currentRooms) {
            logMessage("LEAVE_ROOM:" + room);
            leaveRoom(room);
        }

        this.currentRooms = null;
    }

    /**
     * Removes only the local listeners for that room event through off; nothing is emitted to the
     * server. Not synchronized itself, and every caller here already holds the service monitor.
     */
    private void leaveRoom (String roomToLeave) {
        if (TextUtils.isEmpty(roomToLeave)) {
            return;
        }
        if (socket != null && socket.connected()) {
            socket.off(roomToLeave);
        }
    }

    /**
     * Parse failures are logged at debug level and dropped, and a null parse result is dropped as
     * well.
     */
    private void tryParseEvent(String data) {
        try {
            LiveMessage event = gson.fromJson(data, LiveMessage.class);
            if (event != null) {
                publishMessage(event);
            }
        } catch (Exception  e) {
            Timber.d(e);
        }
    }

    /**
     * Callbacks run synchronously on the thread delivering the room event while the class lock is
     * held, so addCallback and removeCallback wait until they return.
     */
    private synchronized static void publishMessage(LiveMessage message) {
        if (mCallbacks != null) {
            for (GarnofenServiceCallback target : mCallbacks) {
                target.onMessage(message);
            }
        }
    }

    /**
     * Empty body: every call has no effect, though callers still build their message strings.
     */
    private void logMessage(String message) {
    }

    /**
     * Handles broadcasts matching the filter built in registerReciever and runs on the main
     * thread.
     */
    private final BroadcastReceiver socketOpReciver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String rn = intent.getStringExtra(FLAG_ROOM_NAME);
            String[] rns = intent.getStringArrayExtra(FLAG_MULTI_ROOMS);

            logMessage("Recieved socketOpReciver,act:" + action + " - rn:" + rn + " rns:" + Arrays.toString(rns));

            // Leaving the current single room clears currentLiveScoreRoom. A null or empty room
            // array for the multi-join is ignored inside joinMultipleRooms.
            if (ACTION_JOIN_ROOM_OP.equals(action)) {
                if (!TextUtils.isEmpty(rn)) {
                    joinRoom(rn);
                }
            } else if (ACTION_LEAVE_ROOM_OP.equals(action)) {
                if (!TextUtils.isEmpty(rn)) {
                    synchronized (GarnofenService.this) {
                        leaveRoom(rn);
                        if (rn.equals(currentLiveScoreRoom)) {
                            currentLiveScoreRoom = null;
                        }
                    }
                }
            } else if (ACTION_JOIN_MULTI_ROOM_OP.equals(action)) {
                // rns is null when the extra is missing, and joinMultipleRooms returns early for
                // it.
                joinMultipleRooms(rns);
            } else if (ACTION_LEAVE_ALL_ROOMS_OP.equals(action)) {
                leaveAllBIDRooms();
            }
        }
    };

    /**
     * Called on every onStartCommand; the filter lists exactly the four actions that onReceive
     * handles.
     */
    private void registerReciever() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_JOIN_ROOM_OP);
        filter.addAction(ACTION_LEAVE_ROOM_OP);
        filter.addAction(ACTION_JOIN_MULTI_ROOM_OP);
        filter.addAction(ACTION_LEAVE_ALL_ROOMS_OP);
        registerReceiver(socketOpReciver, filter);
    }

    private void unregisterReciever() {
        unregisterReceiver(socketOpReciver);
    }

    /**
     * Same locking and delivery as publishMessage but calls onSocketEvent; its only caller is the
     * reconnecting handler.
     */
    private static synchronized void sendSocketLifeTimeEvent(String event) {
        if (mCallbacks != null) {
            for (GarnofenServiceCallback target : mCallbacks) {
                target.onSocketEvent(event);
            }
        }
    }

}
