/*
 * Connects to a Socket.IO server, joins named rooms and turns each room's JSON payloads into
 * updates that observers can subscribe to. connect starts the socket once, then joinRooms either
 * joins the rooms right away or stores them until the "connect" handler joins them. Each room
 * listener sends its payload through tryParseEvent, publishMessage and
 * updateLiveMatchDataMatchByBId. Odds, event-status and market-status messages go straight to
 * their subjects. Live-score messages update a match in the shared liveScoreMatches list and are
 * re-emitted on liveScoreMatch. currentRooms and isStarted are the state shared between
 * connecting, joining and leaving.
 */
package com.garnofen.services.socket

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.garnofen.base.GarnofenApplication
import com.garnofen.services.socket.model.LiveMessageV2
import com.garnofen.services.socket.model.events.EventBasketScore
import com.garnofen.services.socket.model.events.EventScoreChange
import com.garnofen.services.socket.model.events.EventStatusChange
import com.garnofen.services.socket.model.events.EventTimeChange
import com.garnofen.utils.BuildParameters
import com.garnofen.utils.LiveScoreUtils
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.livescore.model.EventScore
import com.garnofen.webapi.livescore.model.ListEvent
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.livescore.model.MatchDateTime
import com.garnofen.webapi.livescore.model.MatchEvent
import com.garnofen.webapi.livescore.model.StatisticEvent
import com.garnofen.webapi.livescore.model.enumerations.MessageType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import org.apache.commons.io.IOUtils
import timber.log.Timber
import java.io.File
import java.io.InputStream
import java.net.URISyntaxException
import java.util.Arrays

class SocketService(
    val gson: Gson,
    val application: GarnofenApplication
) {

    companion object {
        /**
         * 10000 milliseconds, which is ten seconds.
         */
        const val UI_REFRESH_FREQUENCY = 10000L

        // Room names
        const val LIVEBETS = "LiveBets"
        const val PROGRAM = "Program"

        // Joining room command name
        const val JOIN_ROOM_COMMAND: String = "joinroom"

        /**
         * Must stay exactly three characters long, because joinRooms and leaveRoom strip the last
         * three characters to get the event name to listen on.
         */
        const val SOCKET_ROOM_NAME_SUFFIX: String = "_V3"
    }

    /**
     * Holds suffixed room names such as "LiveBets_V3". It is emptied by leaveAllBIDRooms and
     * refilled by joinRooms.
     */
    private var currentRooms: Array<String> = emptyArray()
    /**
     * Gets "reconnecting" on each reconnect attempt. Being a BehaviorSubject, it replays the
     * latest value to new subscribers.
     */
    val reconnectingMessage = BehaviorSubject.create<String>()
    /**
     * Read through value and re-posted with postValue after a new match is added, so observers are
     * notified on the main thread.
     */
    val liveScoreMatches: MutableLiveData<ArrayList<LiveScoreMatch>> = MutableLiveData()
    val liveScoreMatch = PublishSubject.create<LiveScoreMatch>()
    val bettingStatusChange = PublishSubject.create<HashMap<String, ProgramEventV2>>()
    val changedOdds = BehaviorSubject.create<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>>()
    val eventUpdate = BehaviorSubject.create<HashMap<String, ProgramEventV2>>()
    val marketStatusUpdate = BehaviorSubject.create<HashMap<String, HashMap<String, BaseOutcomeGroupAndSpecialMarket>>>()


    private lateinit var socket: Socket
    /**
     * Makes connect call initService only once. disconnect resets it, so the next connect builds a
     * new socket.
     */
    private var isStarted: Boolean = false

    /**
     * Example: connect("LiveBets", "Program") joins ["LiveBets_V3", "Program_V3"], first leaving
     * any rooms joined before.
     */
    fun connect(vararg rooms: String) {
        if (!isStarted) {
            initService()
        }

        val list = ArrayList<String>()
        for (room: String in rooms) {
            list.add(room + SOCKET_ROOM_NAME_SUFFIX)
        }

        logMessage(" rns:" + Arrays.toString(rooms))

        joinRooms(list.toTypedArray())

    }

    /**
     * If initService never ran, the lateinit socket throws inside leaveAllBIDRooms. The catch only
     * prints that exception.
     */
    fun disconnect() {
        try {
            isStarted = false

            val list = ArrayList<String>()
            for (rn: String in currentRooms) {
                list.add(rn + SOCKET_ROOM_NAME_SUFFIX)
            }

            logMessage(" rns:" + list.toArray())

            // Leave rooms before disconnecting, because leaving only removes listeners while the
            // socket is still connected.
            leaveAllBIDRooms()
            socket.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initService() {
        isStarted = true

        val options = IO.Options()
        // forceNew makes the client create a fresh manager instead of reusing a cached one for the
        // same URL.
        options.forceNew = true
        options.reconnection = true
        // Min and max delay are equal, so reconnect attempts are spaced a fixed 30 seconds apart.
        options.reconnectionDelay = 30 * 1000L
        options.reconnectionDelayMax = 30 * 1000L

        // websocket transport only
        options.transports = arrayOf("websocket")

        socket = IO.socket(BuildParameters.RT_URL, options)
        try {
            socket = IO.socket(BuildParameters.RT_URL, options)
            // Adds an appversion header to the handshake requests of every transport the manager
            // opens.
            socket.io()
                .on("transport") { transportArgs -> (transportArgs[0] as Transport).on("requestHeaders") { args ->
                    val headers = args[0] as MutableMap<String, List<String>>
                    headers["appversion"] = listOf("1.3.0")
                } }

            socket.on("connect") {
                logMessage("EVENT_CONNECT")
                logMessage("EVENT_ROOMS:" + Arrays.toString(this.currentRooms))

                // These are the rooms stored while joining was not possible. roomNames keeps the old
                // array, so emptying currentRooms inside joinRooms does not lose them.
                joinRooms(this.currentRooms)
            }
            socket.on("disconnect") {
                logMessage("EVENT_DISCONNECT")
            }
            socket.on("connect_error") {
                logMessage("EVENT_CONNECT_ERROR")
            }
            socket.on("reconnect") {
                logMessage("EVENT_RECONNECT")
            }
            socket.on("reconnecting") {
                logMessage("EVENT_RECONNECTING")
            }
            socket.on("reconnect_failed") {
                logMessage("EVENT_RECONNECT_FAILED")
            }
            socket.on("reconnect_attempt") {
                logMessage("EVENT_RECONNECT_ATTEMPT")
                reconnectingMessage.onNext("reconnecting")
            }

            // Connecting is asynchronous. If connect's joinRooms call runs before the handshake
            // finishes, the rooms are stored and joined by the "connect" handler.
            socket.connect()
        } catch (e: URISyntaxException) {
            Timber.d(e)
        }

    }

    /**
     * Recomputed on each access as the socket-cache folder under the app's files directory.
     */
    private val directory: File
        get() = File("${application.filesDir}/socket-cache")

    /**
     * By default names the file after the current time in milliseconds, for example
     * "1700000000000.json".
     */
    private fun getFile(path: String = "${System.currentTimeMillis()}.json"): File {
        return File(directory, path)
    }

    /**
     * The payload must be a JSON array of messages. A message that parses to null is skipped. Any
     * exception, including a bad cast further down, is logged and also skips the rest of the
     * array.
     */
    fun tryParseEvent(jsonEvent: String) {
        try {
            val jsonArray: JsonArray = gson.fromJson(jsonEvent, JsonArray::class.java)
            for (eventJson: JsonElement in jsonArray) {
                logMessage(eventJson.toString())
                val liveMessageObj: LiveMessageV2 = gson.fromJson<LiveMessageV2>(eventJson.toString(), LiveMessageV2::class.java) ?: continue
                publishMessage(liveMessageObj)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Always replaces the current room set. When connected, it leaves the old rooms first, then
     * emits the join command and registers one listener per non-empty name.
     */
    private fun joinRooms(roomNames: Array<String>) {

        if (socket.connected()) {
            leaveAllBIDRooms()
            this.currentRooms = roomNames
            for (roomName: String in this.currentRooms) {
                if (TextUtils.isEmpty(roomName)) {
                    continue
                }

                logMessage("JOIN_ROOM:$roomName")
                socket.emit(JOIN_ROOM_COMMAND, roomName)
                // events arrive on the room name without its suffix
                socket.on(roomName.substring(0, roomName.length - 3)) { args ->
                    val eventJsonString = args[0].toString()
                    // The cache folder is cleared before the payload is parsed, once for every
                    // event received.
                    writeJsonToFile(eventJsonString)
                    tryParseEvent(eventJsonString)
                }
            }
        } else {
            // Stored as a copy so the "connect" handler can pass it back in later. Nothing is
            // emitted while the socket is offline.
            this.currentRooms = roomNames.copyOf()

            logMessage("Socket is not open atm will try to join " + Arrays.toString(this.currentRooms) + " when connected")
        }
    }

    /**
     * The listener removal runs only when connected, but currentRooms is emptied in either case.
     */
    private fun leaveAllBIDRooms() {
        if (socket.connected()) {
            for (roomName: String in this.currentRooms) {
                logMessage("LEAVE_ROOM:$roomName")
                leaveRoom(roomName)
            }
        }

        //mark current channels as empty, so we can join given channels later on
        this.currentRooms = emptyArray()
    }

    private fun leaveRoom(roomName: String) {
        if (TextUtils.isEmpty(roomName)) {
            return
        }

        if (socket.connected()) {
            // Only the listener is removed. No leave command is sent to the server.
            socket.off(roomName.substring(0, roomName.length - 3))
        }
    }

    private fun logMessage(msg: String) {
        Timber.i(msg)
    }

    /**
     * Synchronized, so payloads from different socket callback threads update shared state one at
     * a time.
     */
    @Synchronized
    private fun publishMessage(liveMessageObj: LiveMessageV2) {
        updateLiveMatchDataMatchByBId(liveMessageObj)

    }

    /**
     * Reads the whole raw resource into one string and closes the stream. If reading throws, the
     * stream is not closed.
     */
    private fun readFileFromRaw(resId: Int): String {
        val rawJsonFileStream: InputStream = GarnofenApplication.getInstance().resources.openRawResource(resId)
        val eventWithScoreJsonString = IOUtils.toString(rawJsonFileStream)
        rawJsonFileStream.close()
        return eventWithScoreJsonString!!
    }

    /**
     * Parses a raw JSON resource as a socket event after a delay, to simulate socket data
     *
     * @param resId json raw resource id to test on the app
     */
    private fun sampleSocketEventWithRawJson(resId: Int) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. Parsing runs 15 seconds later.
        Handler().postDelayed({
            val eventWithScoreJsonString = readFileFromRaw(resId)

            tryParseEvent(eventWithScoreJsonString)
        }, 15000)
    }

    @Synchronized
    private fun updateLiveMatchDataMatchByBId(liveMessageV2: LiveMessageV2) {
        // The three v2 message types carry map payloads that are cast and emitted whole, with no
        // lookup in the match list.
        if (liveMessageV2.messageType === MessageType.ODDS_CHANGE_V2) {
            changedOdds.onNext((liveMessageV2.data?.let { return@let it } as HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>))
        } else if (liveMessageV2.messageType === MessageType.EVENT_STATUS_UPDATE_V2) {
            eventUpdate.onNext((liveMessageV2.data?.let { return@let it } as HashMap<String, ProgramEventV2>))
        } else  if (liveMessageV2.messageType === MessageType.MARKET_STATUS_UPDATE) {
            marketStatusUpdate.onNext((liveMessageV2.data?.let { return@let it } as HashMap<String, HashMap<String, BaseOutcomeGroupAndSpecialMarket>>))
        } else{

            // Every other message type must carry a ListEvent. Its nid selects the match to
            // update. A different payload type throws ClassCastException, which is caught in
            // tryParseEvent.
            val data = liveMessageV2.data as ListEvent
            val match: LiveScoreMatch? = LiveScoreUtils.findMatch(data.nid, liveScoreMatches.value)
            updateLiveScoreMatch(liveMessageV2, match)
        }
    }

    private fun updateLiveScoreMatch(liveMessageV2: LiveMessageV2, match: LiveScoreMatch?) {
        // A message for an unknown match is dropped unless it is NEW_MATCH, which adds the match
        // and emits it.
        if (match != null) {
            when (liveMessageV2.messageType) {
                MessageType.STATUS_CHANGE ->
                    LiveScoreUtils.updateStatus(match, liveMessageV2.data as EventStatusChange)
                MessageType.GOAL ->
                    LiveScoreUtils.applyScoreChange(match, liveMessageV2.data as EventScoreChange)
                MessageType.NEW_MATCH -> {
                    // With a known match, NEW_MATCH adds the payload and emits the payload, not
                    // the matched entry.
                    LiveScoreUtils.addMatch(liveMessageV2.data as LiveScoreMatch, liveScoreMatches.value)
                    liveScoreMatch.onNext(liveMessageV2.data as LiveScoreMatch)
                    liveScoreMatches.postValue(liveScoreMatches.value)
                }
                MessageType.MATCH_EVENT ->
                    LiveScoreUtils.addMatchEvent(match, liveMessageV2.data as MatchEvent)
                MessageType.SCORE_ADDED -> {
                    // SCORE_ADDED and BASKET work on the whole list and require liveScoreMatches
                    // to hold a value, otherwise !! throws.
                    LiveScoreUtils.addScore(liveMessageV2.data as EventScore, liveScoreMatches.value!!)
                }
                MessageType.BASKET -> {
                    LiveScoreUtils.updateBasketScore(liveMessageV2.data as EventBasketScore, liveScoreMatches.value!!)
                }
                MessageType.TIME_CHANGE ->
                    match.matchTime = (liveMessageV2.data as EventTimeChange).matchTime
                MessageType.EVENT_CHANGE ->
                    LiveScoreUtils.updateMatchEvent(match, liveMessageV2.data as MatchEvent)
                MessageType.SCORE_UPDATE ->
                    LiveScoreUtils.updateScore(match, liveMessageV2.data as EventScore)
                MessageType.CANCEL_EVENT ->
                    match.removeMatchEvent(liveMessageV2.data as MatchEvent)
                MessageType.START_TIME_CHANGE ->
                    match.updateTime(liveMessageV2.data as MatchDateTime)
                // Keeps at most one statistic per eventType: an existing entry of the same type is
                // removed before the new one is added. Events with a null eventType are ignored.
                MessageType.STATISTIC_EVENT_UPDATE -> {
                    val event = liveMessageV2.data as StatisticEvent
                    if (event.eventType != null) {
                        val statisticEvent: StatisticEvent? = match.getStatisticEvent(event.eventType!!)
                        if (match.statisticsEvents == null) {
                            match.statisticsEvents = ArrayList()
                        }
                        if (statisticEvent != null) {
                            match.statisticsEvents?.remove(statisticEvent)
                        }
                        match.statisticsEvents?.add(event)
                    }
                }
                else -> {
                }
            }
            // Every other type, including ones ignored by the when, re-emits the known match.
            if (liveMessageV2.messageType !== MessageType.NEW_MATCH) {
                liveScoreMatch.onNext(match)
            }
        } else if (liveMessageV2.messageType === MessageType.NEW_MATCH) {
            LiveScoreUtils.addMatch(liveMessageV2.data as LiveScoreMatch, liveScoreMatches.value)
            liveScoreMatches.postValue(liveScoreMatches.value)
            liveScoreMatch.onNext(liveMessageV2.data as LiveScoreMatch)
        }
    }

    private fun writeJsonToFile(jsonString: String) {
        //clear cached files; the given JSON itself is not written
        val dir = directory

        // deleteRecursively removes the folder together with all files inside it.
        if (dir.exists()) {
            dir.deleteRecursively()
        }
    }
}
