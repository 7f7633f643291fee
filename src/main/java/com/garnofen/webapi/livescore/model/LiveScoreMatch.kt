/*
 * Holds one live-score match as read from JSON through Gson field names, and turns its raw status,
 * score list, date-time list and statistics into display strings such as the status label, the
 * running minute, half-time and set scores, and shot ratios. Many getters scan the `scores` list
 * for the first entry of a given ScoreType, so each type is expected to appear at most once, and
 * `addEventScore` keeps it that way. Socket updates change the object in place through `setScore`,
 * `addEventScore`, `addPossibleGoal`, `removePossibleGoal`, `updateMatchEvent`, `removeMatchEvent`
 * and `updateTime`. `getStatusText` and `getStatusTextLong` overwrite the stored status text
 * before building their result, while the `FromLiveScores` variants read whatever text was last
 * stored.
 */
package com.garnofen.webapi.livescore.model

import com.google.gson.annotations.SerializedName
import com.garnofen.base.GarnofenApplication
import com.garnofen.services.socket.model.events.EventPossibleGoal
import com.garnofen.services.socket.model.events.PossibleGoalContainer
import com.garnofen.utils.EmptyUtils
import com.garnofen.webapi.livescore.model.enumerations.DateTimeType
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType
import com.garnofen.webapi.livescore.model.enumerations.ProviderType
import com.garnofen.webapi.livescore.model.enumerations.ScoreType
import com.garnofen.webapi.livescore.model.enumerations.SportType
import com.garnofen.webapi.livescore.model.enumerations.StatisticEventType
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType
import com.garnofen.webapi.utils.DateTimeHelper
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("unused")
class LiveScoreMatch : ListEvent(), Serializable {

    companion object {
        /**
         * Placeholder returned by the score and statistic getters when there is no value to show,
         * and by `updatedStatusText` for a not-started table tennis match with an empty score
         * list.
         */
        const val EMPTY_VALUE = "-"
    }

    /**
     * Maç etkinlik kimliği
     */
    @SerializedName("MID")
    var matchId = ""

    /**
     * Lig adı
     */
    @SerializedName("L")
    var leagueName: String? = null

    /**
     * Raw integer read from the "C" key; no method here reads it.
     */
    @SerializedName("C")
    var code: Int = 0

    /**
     * Ev sahipli takım ismi
     */
    @SerializedName("HT")
    var homeTeam: String? = null

    /**
     * Ev sahipli takım ismi (Türkçe)
     */
    @SerializedName("HTTR")
    private var homeTeamNameTrField: String? = null
    /**
     * Falls back to `homeTeam` when the Turkish name is null or empty, so a blank "HTTR" still
     * shows a name.
     */
    var homeTeamNameTr: String?
        get() = if (!homeTeamNameTrField.isNullOrEmpty())
            /**
             * Returning the private field keeps the getter from calling itself.
             */
            homeTeamNameTrField
        else homeTeam
        set(homeTeamNameTr) {
            // Writes only the private field, so setting null or "" makes the getter return
            // `homeTeam` again.
            this.homeTeamNameTrField = homeTeamNameTr
        }

    /**
     * Deplasman sahipli takım ismi
     */
    @SerializedName("AT")
    var awayTeam: String? = null

    /**
     * Deplasman sahipli takım ismi (Türkçe)
     */
    @SerializedName("ATTR")
    private var awayTeamNameTrField: String? = null
    /**
     * Same fallback rule as `homeTeamNameTr`: a null or empty "ATTR" value yields `awayTeam`.
     */
    var awayTeamNameTr: String?
        get() = if (!awayTeamNameTrField.isNullOrEmpty())
            awayTeamNameTrField
        else awayTeam
        set(awayTeamNameTr) {
            // Writes only the private field; reading afterwards still applies the fallback.
            awayTeamNameTrField = awayTeamNameTr
        }

    /**
     * Short status text from "ST". `getStatusText` replaces it with `updatedStatusText()` on every
     * call, so the server value only survives until that getter runs.
     */
    @SerializedName("ST")
    private var statusText: String? = null

    /**
     * Long status text from "STL". `getStatusTextLong` overwrites it the same way, except when it
     * returns the hour early for a delayed start.
     */
    @SerializedName("STL")
    private var statusTextLong: String? = null

    /**
     * Match date as free text from "DT"; the time logic below parses `matchDate` instead.
     */
    @SerializedName("DT")
    var matchDateText: String? = null

    /**
     * Extra handicap values from "EHH" and "EHA", stored as read.
     */
    @SerializedName("EHH")
    var extraHandicapHome: Double = 0.0

    @SerializedName("EHA")
    var extraHandicapAway: Double = 0.0

    /**
     * Raw integer from "BTIP"; no method here reads it.
     */
    @SerializedName("BTIP")
    var btip: Int = 0

    /**
     * Integer read from "D"; no logic here reads it.
     */
    @SerializedName("D")
    var drawNo: Int = 0

    /**
     * Spor türü (Futbol, basketbol, tenis, vb)
     */
    @SerializedName("T")
    var sportType: SportType? = null

    /**
     * Üst/alt limit değeri
     */
    @SerializedName("UOL")
    var underOverLimit: Double = 0.0

    /**
     * Maç başlama tarihi (yyyy-MM-dd'T'HH:mm:ss)
     */
    @SerializedName("MD")
    var matchDate: String? = null

    /**
     * Spor türü metni
     */
    @SerializedName("TT")
    var sportTypeText: String? = null

    /**
     * İlk yarı için handikap sahası Deplasman
     */
    @SerializedName("FHA")
    var firstHalfHandicapAway: Double = 0.0
        /**
         * Only Gson writes these half handicaps; outside code can read them but not set them.
         */
        private set

    /**
     * İlk yarı için handikap sahası ev sahibi
     */
    @SerializedName("FHH")
    var firstHalfHandicapHome: Double = 0.0
        /**
         * The setter is private, so the value normally comes only from deserialization.
         */
        private set

    /**
     * TV Kanal bilgisi
     */
    @SerializedName("TV")
    var tvHtml: String? = null

    /**
     * İkinci yarı için handikap sahasi Deplasman
     */
    @SerializedName("SHA")
    var secondHalfHandicapAway: Double = 0.0
        /**
         * Private setter; only deserialization fills this value.
         */
        private set

    /**
     * İkinci yarı için handikap sahası ev sahibi
     */
    @SerializedName("SHH")
    var secondHalfHandicapHome: Double = 0.0
        /**
         * Private setter; read-only from outside like the other half handicaps.
         */
        private set

    /**
     * Deplasman HC
     */
    @SerializedName("HA")
    var handicapAway: Double = 0.0

    /**
     * Ev sahipli HC
     */
    @SerializedName("HH")
    var handicapHome: Double = 0.0

    /**
     * Handicap labels from "HAT" and "HHT", kept as plain text.
     */
    @SerializedName("HAT")
    var handicapeAwayText: String? = null

    /**
     * Home handicap label, stored as received.
     */
    @SerializedName("HHT")
    var handicapeHomeText: String? = null

    /**
     * Integer flag from "IsTB"; 1 means enabled and any other value means not enabled.
     */
    @SerializedName("IsTB")
    var isTBEnabled: Int = 0

    /**
     * The getter ignores its own backing field and reads `isTBEnabled`, so the integer from JSON
     * always decides the result.
     */
    var isTieBreakEnabled: Boolean = false
        get() = isTBEnabled == 1
        set(isTieBreakEnabled) {
            // The backing field is written for completeness, but only the integer below affects
            // what the getter returns.
            field = isTieBreakEnabled
            // Keeps the integer flag in step, so `isFinishedOrInTieBreaks` sees the change through
            // the getter.
            this.isTBEnabled = if (isTieBreakEnabled) 1 else 0
        }

    /**
     * Canlı maç takip için
     */
    @SerializedName("LT")
    var isLiveTrackerEnabled: Boolean = false

    /**
     * Score entries, one per ScoreType (current, half time, sets and so on). Null until the JSON
     * has them or `addEventScore` creates the list.
     */
    @SerializedName("ES")
    var scores: ArrayList<EventScore>? = null

    /**
     * Timestamps for match phases. `startDate` uses the last one as the base for minute counting,
     * and `isOverTime` looks for an overtime start entry.
     */
    @SerializedName("MDT")
    var matchDateTimes: ArrayList<MatchDateTime>? = null

    /**
     * Raw status, which may be null. Most logic compares this field directly, so a null status
     * never matches any branch. Only `getStatus()` maps null to NOTSTARTED.
     */
    @SerializedName("S")
    internal var status: EventStatusType? = null

    /**
     * Match events (goals, cards, substitutions and so on); never null, and matched by `eventId`
     * in the update and remove helpers.
     */
    @SerializedName("ME")
    var events = ArrayList<MatchEvent>()

    /**
     * Raw match clock text from "MT"; read through `matchTime`.
     */
    @SerializedName("MT")
    private var matchTimeField: String? = null

    /**
     * Basketbol için dakika bilgisi (16:44 gibi)
     */
    var matchTime: String?
        get() = if (matchTimeField.isNullOrEmpty()) "" else matchTimeField
        set(matchTime) {
            // Stores the value as given; the getter still turns null into "".
            this.matchTimeField = matchTime
        }

    /**
     * Topa sahip olan taraf
     */
    @SerializedName(value = "BS", alternate = ["TS"])
    var ballSide = TeamSideType.UNDEFINED

    /**
     * Per-match statistics, each keyed by a StatisticEventType; searched by `getStatisticEvent`.
     */
    @SerializedName("SE")
    var statisticsEvents: ArrayList<StatisticEvent>? = ArrayList()

    /**
     * Data source of the match as sent in "P"; read by no logic here.
     */
    @SerializedName("P")
    var providerType: ProviderType? = null

    /**
     * Error code and message that the service can return in place of match data; stored only.
     */
    @SerializedName("ExceptionCode")
    var exceptionCode: String? = null

    @SerializedName("ExceptionMessage")
    var exceptionMessage: String? = null

    /**
     * Treats a missing status as NOTSTARTED. The field-based checks elsewhere do not apply this
     * default.
     */
    fun getStatus(): EventStatusType = status ?: EventStatusType.NOTSTARTED

    /**
     * Builds the short status label, adding a running minute for live football and handball and
     * the clock for live basketball. The stored `statusText` is replaced on each call.
     */
    fun getStatusText(): String? {

        // Recomputes the label from the current status, discarding whatever "ST" or
        // `setStatusText` stored before.
        statusText = updatedStatusText()

        // A not-started match shows nothing in this short form, even though `updatedStatusText`
        // gives "Başlamadı.".
        if (status == EventStatusType.NOTSTARTED) {
            statusText = ""
        }

        // Live football minute: device time plus the server offset, minus the phase start date, in
        // whole minutes, plus the phase's base minute.
        if (sportType == SportType.FOOTBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

            val startDate = startDate

            // Offset between server and device clocks, so the minute follows server time rather
            // than a possibly skewed device clock.
            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset

            val currentDate = Date()

            // Example: last match date time 20:00:00, adjusted now 20:37:30, status SECONDHALF.
            // Elapsed is 2,250,000 ms, which is 37 minutes after integer division; 37 + 46 gives
            // 83, shown as "83'".
            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)

            val startMinuteAsInt = elapsedMinutes.toInt()

            val additionalMiute = footBallStartMinute

            var matchMinute = startMinuteAsInt + additionalMiute
            // Clamps the first seconds of a phase, or a start date ahead of the adjusted clock, to
            // minute 1 so that "0'" or a negative minute never appears.
            if (matchMinute <= 0) {
                matchMinute = 1
            }

            // In regular halves the label is "", so only the minute shows, for example "23'". In
            // extra time it becomes "Uzt." followed by a newline and "95'".
            return if (!statusText.isNullOrEmpty()) {
                statusText + "\n" + getFootballMinuteText(matchMinute)
            } else {
                statusText + getFootballMinuteText(matchMinute)
            }
        } else if (sportType == SportType.BASKETBALL && (status == EventStatusType.FINISHED || status == EventStatusType.HALFTIME || status == EventStatusType.FINISHED_AET)) {
            // Finished or half-time basketball shows only the label and never the clock.
            return statusText
        } else if ((status == EventStatusType.FIRST_PERIOD_BREAK || status == EventStatusType.THIRD_PERIOD_BREAK)) {
            // Period breaks, for any sport, also show only the label.
            return statusText
        } else if (sportType == SportType.BASKETBALL && matchTime!!.isNotEmpty()) {
            // A clock of 10 or more characters is not appended; control then falls through to
            // return the plain label at the end. Example: THIRD_QUARTER with "16:44" gives "3.P'
            // 16:44".
            if (matchTime!!.length < 10) {
                return "$statusText $matchTime"
            }
        } else if (sportType == SportType.HANDBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

            // Handball reuses the football minute formula with its own base minutes and its own
            // stoppage labels.
            val startDate = startDate

            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset

            val currentDate = Date()

            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)

            val startMinuteAsInt = elapsedMinutes.toInt()

            val additionalMiute = handBallStartMinute

            var matchMinute = startMinuteAsInt + additionalMiute
            if (matchMinute <= 0) {
                matchMinute = 1
            }

            // As for football, the newline is added only when the label is not empty.
            return if (!statusText.isNullOrEmpty()) {
                statusText + "\n" + getHentballMinuteText(matchMinute)
            } else {
                statusText + getHentballMinuteText(matchMinute)
            }
        }
        // Reached by every other sport and status, and by basketball whose clock is empty or too
        // long.
        return statusText
    }

    /**
     * Status start delayed olduğunda ve maç tarihi kontrolünden geçtiğinde saat değeri döner.
     */
    fun getStatusTextForCouponDetail(): String? = if (status == EventStatusType.START_DELAYED && isMatchDateNotPassed()) {
        // A delayed start whose date check passes shows the kickoff hour, such as "20:45", instead
        // of "Gckt.".
        getMatchHourAndMinute()
    } else getStatusText()

    /**
     * Long form of the status label: it appends the minute without a newline, and it returns the
     * kickoff hour for a delayed start that passes the date check.
     */
    fun getStatusTextLong(): String? {

        // The delayed-start check comes before the recompute, so `statusTextLong` keeps its old
        // value in that case.
        if (status == EventStatusType.START_DELAYED && isMatchDateNotPassed()) {
            return getMatchHourAndMinute()
        }

        // Replaces any "STL" text with the label derived from the current status.
        statusTextLong = updatedStatusText()

        // Unlike the short form, NOTSTARTED enters this branch, but the minute is dropped for it
        // below.
        if (sportType == SportType.FOOTBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.NOTSTARTED || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

            val startDate = startDate

            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset

            val currentDate = Date()

            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)

            val startMinuteAsInt = elapsedMinutes.toInt()

            val additionalMiute = footBallStartMinute

            // Same arithmetic as in `getStatusText`. For FIRSTHALF, 12 elapsed minutes plus base 0
            // gives "12'".
            var matchMinute = startMinuteAsInt + additionalMiute

            if (matchMinute <= 0) {
                matchMinute = 1
            }

            // Maç başlamadan gözükmemesi için
            return if (status == EventStatusType.NOTSTARTED) {
                statusTextLong
            } else {
                // The label and minute are joined with no separator, for example "Uzt." and "97'"
                // give "Uzt.97'".
                statusTextLong + getFootballMinuteText(matchMinute)
            }

        } else if (sportType == SportType.BASKETBALL && (status == EventStatusType.FINISHED || status == EventStatusType.HALFTIME || status == EventStatusType.FINISHED_AET)) {
            return statusTextLong
        } else if ((status == EventStatusType.FIRST_PERIOD_BREAK || status == EventStatusType.THIRD_PERIOD_BREAK)) {
            return statusTextLong
        } else if (sportType == SportType.BASKETBALL && matchTime!!.isNotEmpty()) {
            // Basketball appends the clock with a space when it is shorter than 10 characters;
            // otherwise only the label is returned.
            return if (matchTime!!.length < 10) {
                "$statusTextLong $matchTime"
            } else {
                statusTextLong
            }
        } else if (sportType == SportType.HANDBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.NOTSTARTED || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

            val startDate = startDate

            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset

            val currentDate = Date()

            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)

            val startMinuteAsInt = elapsedMinutes.toInt()

            val additionalMiute = handBallStartMinute

            var matchMinute = startMinuteAsInt + additionalMiute

            if (matchMinute <= 0) {
                matchMinute = 1
            }

            // Maç başlamadan gözükmemesi için
            return if (status == EventStatusType.NOTSTARTED) {
                statusTextLong
            } else {
                // Minute text uses the handball thresholds, for example "30'+" once the first half
                // passes 30.
                statusTextLong + getHentballMinuteText(matchMinute)
            }
        }

        // Other sports and statuses return the recomputed label as it is.
        return statusTextLong
    }

    /**
     * Long status for the live-scores list. It does not recompute the label first, so it returns
     * whatever `statusTextLong` holds from JSON, a setter or an earlier `getStatusTextLong` call.
     */
    fun getStatusTextLongFromLiveScores(): String? {
        // Live football shows only the minute, with no label at all.
        if (sportType == SportType.FOOTBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {
            val startDate = startDate
            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset
            val currentDate = Date()
            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)
            val startMinuteAsInt = elapsedMinutes.toInt()
            val additionalMiute = footBallStartMinute
            var matchMinute = startMinuteAsInt + additionalMiute
            if (matchMinute <= 0) {
                matchMinute = 1
            }
            // Example: EXTRA_TIME_FIST_HALF with 16 elapsed minutes gives 16 + 91 = 107, which is
            // above 105 and so shows "105'+".
            return getFootballMinuteText(matchMinute)

        } else if (sportType == SportType.BASKETBALL && (status == EventStatusType.FINISHED || status == EventStatusType.HALFTIME || status == EventStatusType.FINISHED_AET)) {
            return statusTextLong
        } else if (sportType == SportType.BASKETBALL && matchTime!!.isNotEmpty()) {
            // Basketball with a clock always appends it here, with no length check.
            return "$statusTextLong $matchTime"
        } else {
            return statusTextLong
        }
    }

    /**
     * The stored value lasts only until `getStatusText` overwrites it, but the `FromLiveScores`
     * getters return it as is.
     */
    fun setStatusText(statusText: String) {
        this.statusText = statusText
    }

    /**
     * Likewise overwritten by `getStatusTextLong`, and read unchanged by
     * `getStatusTextLongFromLiveScores`.
     */
    fun setStatusTextLong(statusTextLong: String) {
        this.statusTextLong = statusTextLong
    }

    /**
     * Sets the raw status that every label, minute and score rule reads.
     */
    fun setStatus(status: EventStatusType) {
        this.status = status
    }

    /**
     * Returns the kickoff as "HH:mm". Parsing and formatting both use the default time zone, so
     * the clock digits in `matchDate` come back unchanged. An unparseable value makes `parse`
     * throw ParseException.
     */
    fun getMatchHourAndMinute(): String {

        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = isoDateFormat.parse(matchDate)
        return SimpleDateFormat("HH:mm").format(date)
    }

    /**
     * Falls back to device time when the application's cached time is -1 after conversion to Int;
     * otherwise it wraps the cached value in a Date.
     */
    private val serverDate: Date
        get() {
            val cachedTime = GarnofenApplication.getInstance().cachedTime
            return if (cachedTime.toInt() != -1) {
                Date(cachedTime)
            } else {
                Date()
            }
        }

    /**
     * Son tarih bilgisinden başlangıç zamanı, yoksa sunucu zamanı
     */
    private val startDate: Date
        get() {
            val matchDateTimes = this.matchDateTimes
            if (!matchDateTimes.isNullOrEmpty()) {
                // Uses the entry at the end of the list, so the order in which entries arrive or
                // are added decides which phase the minute counts from.
                val matchDateTime = matchDateTimes[matchDateTimes.size - 1]
                try {
                    return DateTimeHelper.parseDate(matchDateTime.value)
                } catch (e: Exception) {
                    // A parse failure is logged and the server date is used, which makes the
                    // elapsed time near zero and the minute close to the phase's base minute.
                    e.printStackTrace()
                }

            }
            return serverDate
        }

    /**
     * Half-time score as "h - a" or "h-a". `scores` must be non-null because it is dereferenced
     * with `!!`. With no HALF_TIME entry it returns "-" when spaced and "" when not.
     */
    fun getFirstHalfScore(spaced: Boolean): String {
        for (eventScore in scores!!) {
            if (eventScore.type == ScoreType.HALF_TIME) {
                if (spaced) {
                    return String.format("%s - %s", eventScore.home, eventScore.away)
                }
                else {
                    return String.format("%s-%s", eventScore.home, eventScore.away)
                }
            }
        }
        return if (spaced) EMPTY_VALUE else ""
    }

    /**
     * Null-tolerant, always-spaced version of the half-time score, returning "-" when missing;
     * used by `matchScoreValue`.
     */
    private val firstHalfScoreV2: String
        get() {
            if (scores != null) {
                for (eventScore in scores!!) {
                    if (eventScore.type == ScoreType.HALF_TIME) {
                        return String.format("%s - %s", eventScore.home, eventScore.away)
                    }
                }
            }
            return "-"
        }

    /**
     * Regular-time score when an ORDINARY_TIME entry exists, otherwise the current score in the
     * same spacing. `scores` must be non-null.
     */
    fun getOrdinaryScore(spaced: Boolean): String? {
        for (eventScore in scores!!) {
            if (eventScore.type == ScoreType.ORDINARY_TIME) {
                if (spaced) {
                    return String.format("%s - %s", eventScore.home, eventScore.away)
                }
                else {
                    return String.format("%s-%s", eventScore.home, eventScore.away)
                }
            }
        }

        // Falls back to the current score, which can be "-" for snooker or when there is no
        // CURRENT entry.
        return getCurrentScore(spaced)
    }

    /**
     * Compact "h-a" score for the given period type, or null when the list is null, empty or lacks
     * that type.
     */
    fun getBasketPeriodScore(scoreType: ScoreType): String? {
        if (isScoresNotEmpty) {
            for (eventScore in scores!!) {
                if (eventScore.type === scoreType) {
                    return String.format("%s-%s", eventScore.home, eventScore.away)
                }
            }
        }

        return null
    }

    /**
     * Snooker always shows "-" regardless of the stored scores.
     */
    fun getCurrentScore(spaced: Boolean): String? {
        if (sportType === SportType.SNOOKER) {
            return EMPTY_VALUE
        }
        if (isScoresNotEmpty) {
            for (eventScore in scores!!) {
                if (eventScore.type == ScoreType.CURRENT) {
                    if (spaced) {
                        return String.format("%s - %s", eventScore.home, eventScore.away)
                    }
                    else {
                        return String.format("%s-%s", eventScore.home, eventScore.away)
                    }
                }
            }
        }
        // Returned when there are no scores or no CURRENT entry.
        return EMPTY_VALUE
    }

    /**
     * The CURRENT score object itself, so callers can read or change its numbers; null when
     * missing.
     */
    val currentScore: EventScore?
        get() {
            if (isScoresNotEmpty) {
                for (eventScore in scores!!) {
                    if (eventScore.type == ScoreType.CURRENT) {
                        return eventScore
                    }
                }
            }
            return null
        }

    /**
     * Only FINISHED and FINISHED_GOLDEN_SET count as finished; FINISHED_AET, FINISHED_AP and the
     * retired statuses do not.
     */
    fun isFinished(): Boolean {
        return status === EventStatusType.FINISHED || status === EventStatusType.FINISHED_GOLDEN_SET
    }

    /**
     * Also true while the tie-break flag is on, whatever the status.
     */
    val isFinishedOrInTieBreaks: Boolean
        get() = status === EventStatusType.FINISHED || status === EventStatusType.FINISHED_GOLDEN_SET || isTieBreakEnabled


    /**
     * Side taken from the first non-null score entry marked HOME or AWAY; UNDEFINED if none is.
     */
    val teamSide: TeamSideType
        get() {
            if (scores != null) {
                for (eventScore in scores!!.filterNotNull()) {
                    if (eventScore.teamSide === TeamSideType.HOME || eventScore.teamSide === TeamSideType.AWAY) {
                        return eventScore.teamSide
                    }
                }
            }
            return TeamSideType.UNDEFINED
        }

    /**
     * Null input is ignored, and nothing is added while `matchDateTimes` is null; the list is
     * never created here.
     */
    fun addMatchDateTime(matchDateTime: MatchDateTime?) {
        if (matchDateTime != null) {
            // Appending makes this entry the base for `startDate`, since that getter reads the
            // last element.
            matchDateTimes?.add(matchDateTime)
        }
    }

    /**
     * Copies the incoming fields onto the first stored event with the same `eventId`. An unknown
     * id changes nothing and is not added.
     */
    fun updateMatchEvent(me: MatchEvent?) {
        if (me != null) {

            var targetMatchEvent: MatchEvent? = null

            for (matchEvent in events) {
                if (matchEvent.eventId == me.eventId) {
                    targetMatchEvent = matchEvent
                    break
                }
            }

            if (targetMatchEvent != null) {
                // Copies the raw minute from the incoming event into the stored event's minute
                // property.
                targetMatchEvent.eventMinute = me.eventMinuteRaw
                targetMatchEvent.eventType = me.eventType
                targetMatchEvent.teamSide = me.teamSide
                targetMatchEvent.player = me.player
                targetMatchEvent.playerIn = me.playerIn
                targetMatchEvent.playerOut = me.playerOut
            }

        }
    }

    /**
     * Removes the stored event with the same `eventId`. The loop does not break, so with duplicate
     * ids the last match is the one removed.
     */
    fun removeMatchEvent(me: MatchEvent?) {
        if (me != null) {

            var targetMatchEvent: MatchEvent? = null

            for (matchEvent in events) {
                if (matchEvent.eventId == me.eventId) {
                    targetMatchEvent = matchEvent
                }
            }

            if (targetMatchEvent != null) {
                // Removal happens after the loop, so the list is not changed while it is being
                // iterated.
                events.remove(targetMatchEvent)
            }

        }
    }

    /**
     * Linear search by `eventId`. The null check can never be true, since `events` is declared
     * non-null.
     */
    fun containsEvent(eventId: Long): Boolean {

        if (events != null) {
            for (matchEvent in events) {
                if (eventId == matchEvent.eventId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets the CURRENT score through `addEventScore`, which updates an existing CURRENT entry
     * rather than adding a second one.
     */
    fun setScore(home: Int, away: Int) {
        val eventScore = EventScore()
        eventScore.home = home
        eventScore.away = away
        eventScore.type = ScoreType.CURRENT
        addEventScore(eventScore)
    }

    /**
     * Insert or update keyed by ScoreType: the first entry of the same type gets the new home and
     * away numbers, otherwise the object is appended, and a null list becomes a one-element list.
     */
    fun addEventScore(eventScore: EventScore) {
        if (scores != null) {
            var hasEquillayScoreForScoreType = false

            for (iterateEventScore in scores!!) {
                // Type is compared by identity, which works because enum constants are singletons.
                if (iterateEventScore.type === eventScore.type) {
                    // Only the numbers are copied; the passed object itself is not stored when a
                    // match exists, and its other fields are ignored.
                    iterateEventScore.away = eventScore.away
                    iterateEventScore.home = eventScore.home
                    hasEquillayScoreForScoreType = true
                    break
                }
            }

            if (!hasEquillayScoreForScoreType) {
                scores!!.add(eventScore)
            }
        } else {
            scores = arrayListOf(eventScore)
        }
    }

    /**
     * Olası golü anlık skora ekler, eklemeden önceki skoru döner.
     */
    fun addPossibleGoal(data: EventPossibleGoal): PossibleGoalContainer? {
        if (isScoresNotEmpty) {
            scores?.let { scoreList ->
                for (eventScore in scoreList) {
                    if (eventScore.type == ScoreType.CURRENT) {
                        var previousScore = 0
                        // A side other than HOME or AWAY changes no score but still returns a
                        // container with previous score 0.
                        if (data.teamSide == TeamSideType.HOME) {
                            previousScore = eventScore.home
                            eventScore.home = eventScore.home + 1
                        } else if (data.teamSide == TeamSideType.AWAY) {
                            previousScore = eventScore.away
                            eventScore.away = eventScore.away + 1
                        }
                        return PossibleGoalContainer(data.bid, data.teamSide, previousScore)
                    }
                }
            }
        }
        return null
    }

    /**
     * Reverses a possible goal by taking one off the stored side of every CURRENT entry. The saved
     * previous score is not used, so 2-0 becomes 1-0 even if the score changed in between.
     */
    fun removePossibleGoal(removedPg: PossibleGoalContainer) {
        if (isScoresNotEmpty) {
            scores?.let { scoreList ->
                for (eventScore in scoreList) {
                    if (eventScore.type == ScoreType.CURRENT) {
                        if (removedPg.teamSideType == TeamSideType.HOME) {
                            eventScore.home = eventScore.home - 1
                        } else if (removedPg.teamSideType == TeamSideType.AWAY) {
                            eventScore.away = eventScore.away - 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Home number for the given score type as text. It is "" for a finished tennis game score and
     * when the type is missing.
     */
    fun getHomeScore(scoreType: ScoreType): String? {
        if (isFinished() && sportType == SportType.TENNIS && scoreType == ScoreType.GAME) {
            return ""
        }
        if (isScoresNotEmpty) {
            for (evenScore in scores!!) {
                if (evenScore.type == scoreType) {
                    return evenScore.home.toString()
                }
            }
        }

        return ""
    }

    /**
     * Away counterpart of `getHomeScore`, with the same tennis and missing-type rules.
     */
    fun getAwayScore(scoreType: ScoreType): String? {
        if (isFinished() && sportType == SportType.TENNIS && scoreType == ScoreType.GAME) {
            return ""
        }
        if (isScoresNotEmpty) {
            for (evenScore in scores!!) {
                if (evenScore.type == scoreType) {
                    return evenScore.away.toString()
                }
            }
        }

        return ""
    }

    /**
     * Highest-index set score after the sort and filter in `setScores`, or null when there are no
     * set entries.
     */
    val lastSetScore: EventScore?
        get() = setScores?.lastOrNull()

    /**
     * Home number of the latest set. It is "0" when the status has moved to a new set whose score
     * has not arrived yet. With no set entries it is "-" for volleyball and "" for other sports.
     */
    val lastSetScoreHome: String
        get() {

            // Checked first, so a status one set ahead of the scores resets the display to 0.
            if (shouldResetScore()) {
                return "0"
            }

            lastSetScore?.let {
                return it.home.toString()
            }

            return if (sportType != SportType.VOLLEYBALL) {
                ""
            } else {
                EMPTY_VALUE
            }

        }

    /**
     * Away number of the latest set, with the same reset and empty-value rules as
     * `lastSetScoreHome`.
     */
    val lastSetScoreAway: String
        get() {

            if (shouldResetScore()) {
                return "0"
            }

            lastSetScore?.let {
                return it.away.toString()
            }

            return if (sportType != SportType.VOLLEYBALL) {
                ""
            } else {
                EMPTY_VALUE
            }

        }

    /**
     * Score entries sorted by their type's index, with those whose index is -1 removed. A score
     * type is treated as a set score only when its index is not -1.
     */
    val setScores: List<EventScore>?
        get() = scores
                ?.sortedBy { it.type.index }
                ?.filter { it.type.index != -1 }

    /**
     * True when the latest set stands at 6-6 and a TIE_BREAK entry exists. It is false when there
     * are no set scores.
     */
    val isTieBreakVisible: Boolean
        get() = lastSetScore?.let { it.home == 6 && it.away == 6 && getScore(ScoreType.TIE_BREAK) != null } ?: false

    /**
     * True when the status is one set beyond the latest set score, meaning the new set's 0-0 is
     * not in the list yet. Example: THIRD_SET with last set SET_2 gives true; THIRD_SET with last
     * set SET_3 gives false.
     */
    fun shouldResetScore(): Boolean {
        val lastSetScore = lastSetScore

        if (status == EventStatusType.SECOND_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_1) {
            return true
        }
        if (status == EventStatusType.THIRD_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_2) {
            return true
        }
        if (status == EventStatusType.FOURTH_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_3) {
            return true
        }
        if (status == EventStatusType.FIFTH_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_4) {
            return true
        }
        if (status == EventStatusType.SIXTH_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_5) {
            return true
        }
        if (status == EventStatusType.SEVENTH_SET && lastSetScore != null && lastSetScore.type === ScoreType.SET_6) {
            return true
        }
        // During a golden set, any last set with an index below EXTRA_SET's counts as the previous
        // set, so the display resets.
        if (status == EventStatusType.GOLDEN_SET && lastSetScore != null) {
            if (lastSetScore.type.index < ScoreType.EXTRA_SET.index) {
                return true
            }
        }
        // A finished golden set always resets the shown set score, whatever the stored scores are.
        return status == EventStatusType.FINISHED_GOLDEN_SET
    }

    /**
     * Score of the first entry, in list order, that is ORDINARY_TIME or CURRENT, as "h - a"; "-"
     * when neither exists.
     */
    private val matchScore: String
        get() = scores?.filterNotNull()?.firstOrNull {
            it.type == ScoreType.ORDINARY_TIME || it.type == ScoreType.CURRENT
        }?.let { String.format("%s - %s", it.home, it.away) } ?: EMPTY_VALUE

    /**
     * Extra score line for the match row: "MS : h - a" in any extra-time state, "İY : h - a" in
     * the listed states when a half-time score exists, and null otherwise or when there are no
     * scores.
     */
    val matchScoreValue: String?
        get() {

            if (scores == null || scores!!.isEmpty()) {
                return null
            }

            // Extra time takes priority over the half-time line even when a HALF_TIME entry
            // exists.
            if (isExtras()) {
                return "MS : $matchScore"
            }

            when (status) {
                EventStatusType.FIRSTHALF, EventStatusType.EXTRA_TIME_FIST_HALF, EventStatusType.HALFTIME, EventStatusType.SECONDHALF, EventStatusType.FINISHED,
                EventStatusType.THIRD_QUARTER, EventStatusType.FOURTH_PERIOD, EventStatusType.THIRD_PERIOD, EventStatusType.THIRD_PERIOD_BREAK, EventStatusType.FOURTH_QUARTER,
                EventStatusType.WAITING_FOR_EXTRA_TIME -> if (getScore(ScoreType.HALF_TIME) != null) {
                    return "İY : $firstHalfScoreV2"
                } else {}
                else -> {}
            }

            return null
        }

    /**
     * First non-null statistic whose type equals the given one. A null type only matches a
     * statistic whose own type is null.
     */
    fun getStatisticEvent(eventType: StatisticEventType?): StatisticEvent? {
        statisticsEvents?.let { statistics ->
            for (stat in statistics.filterNotNull()) {
                if (stat.eventType == eventType) {
                    return stat
                }
            }
        }
        return null
    }

    /**
     * Statistic as text for one side. It is "-" when there are no statistics or the type is
     * missing; shots on target come back as "on/total".
     */
    fun getStatisticValue(eventType: StatisticEventType, teamSide: TeamSideType, zeroYellowCards: Boolean): String? {
        if (EmptyUtils.isEmptyCollection(statisticsEvents)) {
            return EMPTY_VALUE
        }

        // Shots on target take their own path and never reach the red card mapping below.
        if (eventType === StatisticEventType.SHOTS_ON_TARGET) {
            return getShootsOnTargetAndTotalShootCount(teamSide)
        }

        val statisticEvent = getStatisticEvent(eventType)

        statisticEvent?.let {
            var result: String? = it.getValue(teamSide)

            // With `zeroYellowCards` false, a red card count of "0" shows "-" and "1" shows "".
            // Other values pass through unchanged.
            if (eventType === StatisticEventType.RED_CARD && !zeroYellowCards) {

                when (result) {
                    "0" -> result = EMPTY_VALUE
                    "1" -> result = ""
                }
            }
            return result
        }

        return EMPTY_VALUE
    }


    /**
     * False for both a null and an empty list; it guards the `scores!!` loops that follow it.
     */
    private val isScoresNotEmpty: Boolean
        get() = scores?.isNotEmpty() ?: false

    /**
     * Counts not-started, first half, half time, first and second set, and first and second
     * period, including the first period break, as the first half. Any other or null status is
     * false.
     */
    fun isFirstHalf(): Boolean {
        when (status) {
            EventStatusType.NOTSTARTED, EventStatusType.FIRSTHALF, EventStatusType.HALFTIME, EventStatusType.FIRST_SET, EventStatusType.SECOND_SET,
            EventStatusType.FIRST_PERIOD, EventStatusType.FIRST_PERIOD_BREAK, EventStatusType.SECOND_PERIDOD -> return true
            else -> {}
        }

        return false
    }

    /**
     * First entry of the given type, or null; used for the HALF_TIME and TIE_BREAK existence
     * checks.
     */
    fun getScore(scoreType: ScoreType): EventScore? {
        if (isScoresNotEmpty) {
            for (eventScore in scores!!) {
                if (eventScore.type == scoreType) {
                    return eventScore
                }
            }
        }
        return null
    }

    /**
     * Base football minute for each phase, added to the minutes elapsed since the phase start. Any
     * other status gets base 0.
     */
    private val footBallStartMinute: Int
        get() {
            when (status) {
                EventStatusType.FIRSTHALF -> return 0
                EventStatusType.SECONDHALF -> return 46
                EventStatusType.EXTRA_TIME_FIST_HALF -> return 91
                EventStatusType.EXTRA_TIME_SECOND_HALF -> return 106
                else -> {}
            }

            return 0
        }

    /**
     * Handball bases match its 30-minute halves and 5-minute extra halves: 0, 31, 61 and 66.
     */
    private val handBallStartMinute: Int
        get() {
            when (status) {
                EventStatusType.FIRSTHALF -> return 0
                EventStatusType.SECONDHALF -> return 31
                EventStatusType.EXTRA_TIME_FIST_HALF -> return 61
                EventStatusType.EXTRA_TIME_SECOND_HALF -> return 66
                else -> {}
            }

            return 0
        }

    /**
     * @param matchMinute
     * @return
     */
    private fun getFootballMinuteText(matchMinute: Int): String {
        // Default label is the minute followed by an apostrophe, for example "37'".
        var matchMinuteText = "$matchMinute'"

        // Caps the label once a phase passes its nominal end. Example: FIRSTHALF at minute 47
        // shows "45'+", while SECONDHALF at 47 shows "47'".
        if (matchMinute > 45 && status == EventStatusType.FIRSTHALF) {
            matchMinuteText = "45'+"
        } else if (matchMinute > 90 && status == EventStatusType.SECONDHALF) {
            matchMinuteText = "90'+"
        } else if (matchMinute > 105 && status == EventStatusType.EXTRA_TIME_FIST_HALF) {
            matchMinuteText = "105'+"
        } else if (matchMinute > 120 && status == EventStatusType.EXTRA_TIME_SECOND_HALF) {
            matchMinuteText = "120'+"
        }

        return matchMinuteText
    }

    /**
     * @param matchMinute
     * @return
     */
    private fun getHentballMinuteText(matchMinute: Int): String {
        // Same scheme as football, with handball phase ends of 30, 60, 65 and 70.
        var matchMinuteText = "$matchMinute'"

        if (matchMinute > 30 && status == EventStatusType.FIRSTHALF) {
            matchMinuteText = "30'+"
        } else if (matchMinute > 60 && status == EventStatusType.SECONDHALF) {
            matchMinuteText = "60'+"
        } else if (matchMinute > 65 && status == EventStatusType.EXTRA_TIME_FIST_HALF) {
            matchMinuteText = "65'+"
        } else if (matchMinute > 70 && status == EventStatusType.EXTRA_TIME_SECOND_HALF) {
            matchMinuteText = "70'+"
        }

        return matchMinuteText
    }

    /**
     * False when `matchDate` is null. Otherwise it is true when the parsed date is at or before
     * the device's current time; no server offset is applied here, unlike the minute calculation.
     */
    fun isMatchDateNotPassed(): Boolean {
        val matchDate = this.matchDate ?: return false
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Parsed in the default time zone. Text not matching the pattern makes `parse` throw
        // ParseException.
        val date = isoDateFormat.parse(matchDate)

        return date.time <= Calendar.getInstance().time.time
    }

    /**
     * Extra-time family, including waiting for extra time or penalties and finished after extra
     * time or penalties.
     */
    fun isExtras(): Boolean {
        when (status) {
            EventStatusType.OVERTIME, EventStatusType.EXTRA_TIME_FIST_HALF, EventStatusType.EXTRA_TIME_SECOND_HALF, EventStatusType.FINISHED_AET, EventStatusType.FINISHED_AP,
            EventStatusType.WAITING_FOR_EXTRA_TIME, EventStatusType.WAITING_FOR_PENALTY, EventStatusType.PENALTIES, EventStatusType.EXTRA_TIME_HALF_TIME -> return true
            else -> {}
        }

        return false
    }

    /**
     * Like `isExtras`, but WAITING_FOR_EXTRA_TIME is never counted. WAITING_FOR_PENALTY counts
     * only when an overtime first-half start time was recorded.
     */
    val isExtrasWithoutWaiting: Boolean
        get() {
            when (status) {
                EventStatusType.OVERTIME, EventStatusType.EXTRA_TIME_FIST_HALF, EventStatusType.EXTRA_TIME_SECOND_HALF, EventStatusType.FINISHED_AET, EventStatusType.FINISHED_AP,
                EventStatusType.PENALTIES, EventStatusType.EXTRA_TIME_HALF_TIME -> return true
                else ->
                    // Penaltı beklenirken uzatma oynandıysa true döner
                    return if (status == EventStatusType.WAITING_FOR_PENALTY) {
                        isOverTime
                    } else false
            }

        }

    /**
     * True when any stored date time has the overtime first-half start type, meaning extra time
     * has started.
     */
    private val isOverTime: Boolean
        get() {
            if (matchDateTimes != null && !matchDateTimes!!.isEmpty()) {
                for (dateTime in matchDateTimes!!) {
                    if (dateTime.type === DateTimeType.OVER_TIME_FIRST_HALF_START_DATE) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Overload that keeps "0" and "1" red card counts as they are.
     */
    fun getStatisticValue(eventType: StatisticEventType, teamSide: TeamSideType): String? {
        return getStatisticValue(eventType, teamSide, true)
    }

    /**
     * Builds "on/total", where total is off-target plus on-target. Example: 4 off and 3 on gives
     * "3/7". With only an off-target entry it gives "0/4", and with neither it gives "-".
     */
    private fun getShootsOnTargetAndTotalShootCount(teamSide: TeamSideType): String {

        // Both refer to the side passed in.
        var totalShots: Int? = null
        var shotsOnTarget = 0


        val missedShotEvent = getStatisticEvent(StatisticEventType.SHOTS_OFF_TARGET)
        if (missedShotEvent != null) {
            // `Integer.valueOf` throws NumberFormatException when the side's value is not a plain
            // integer.
            totalShots = Integer.valueOf(missedShotEvent.getValue(teamSide))
        }

        val goodShotEvent = getStatisticEvent(StatisticEventType.SHOTS_ON_TARGET)
        if (goodShotEvent != null) {
            shotsOnTarget = Integer.valueOf(goodShotEvent.getValue(teamSide))
            // A missing off-target entry counts as 0, so the total equals the on-target count.
            totalShots = (totalShots ?: 0) + shotsOnTarget
        }

        return if (totalShots == null) {
            "-"
        } else shotsOnTarget.toString() + "/" + totalShots
    }

    /**
     * Replaces the value of the first stored date time of the same type. A type not already in the
     * list is ignored, and nothing happens while the list is null.
     */
    fun updateTime(matchDateTime: MatchDateTime) {
        if (matchDateTimes != null) {

            var targetMatchDateTime: MatchDateTime? = null

            for (dateTime in matchDateTimes!!) {
                if (dateTime.type == matchDateTime.type) {
                    targetMatchDateTime = dateTime
                    break
                }
            }

            targetMatchDateTime?.let {
                // Changing the value of the last entry in place moves the base that `startDate`
                // uses for the running minute.
                it.value = matchDateTime.value
            }

        }
    }

    /**
     * Short status for the live-scores list. Like its long counterpart it reads the stored
     * `statusText` without recomputing it, and live football returns only the minute.
     */
    fun getStatusTextFromLiveScores(): String? {
        if (sportType == SportType.FOOTBALL && (status == EventStatusType.FIRSTHALF || status == EventStatusType.SECONDHALF || status == EventStatusType.EXTRA_TIME_FIST_HALF || status == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

            val startDate = startDate

            val serverTimeDiff = GarnofenApplication.getInstance().serverTimeOffset

            val currentDate = Date()

            val elapsedMillis = currentDate.time + serverTimeDiff - startDate.time
            val elapsedMinutes = elapsedMillis / (1000 * 60)

            val startMinuteAsInt = elapsedMinutes.toInt()

            val additionalMiute = footBallStartMinute

            var matchMinute = startMinuteAsInt + additionalMiute
            if (matchMinute <= 0) {
                matchMinute = 1
            }

            return getFootballMinuteText(matchMinute)
        } else if (sportType == SportType.BASKETBALL && (status == EventStatusType.FINISHED || status == EventStatusType.HALFTIME || status == EventStatusType.FINISHED_AET)) {
            return statusText
        } else if (sportType == SportType.BASKETBALL && matchTime!!.isNotEmpty()) {
            // Basketball joins the label and clock with a newline and no length check, unlike the
            // space used in `getStatusText`.
            return "$statusText\n$matchTime"
        } else {
            return statusText
        }
    }

    /**
     * Maç durumuna göre kısa durum metni
     */
    fun updatedStatusText(): String {
        return when (status) {
            // A not-started table tennis match with a non-null but empty score list shows "-". A
            // null list or any other sport gives "Başlamadı.".
            EventStatusType.NOTSTARTED -> if (scores != null && scores!!.size == 0 && sportType == SportType.TABLE_TENNIS) {
                EMPTY_VALUE
            } else {
                "Başlamadı."
            }
            EventStatusType.FIRSTHALF -> ""
            EventStatusType.HALFTIME -> "D.A."
            EventStatusType.SECONDHALF -> ""
            EventStatusType.FINISHED -> "MS"
            EventStatusType.FIRST_PERIOD -> "İY'"
            EventStatusType.SECOND_PERIDOD -> "2.Y'"
            EventStatusType.THIRD_PERIOD -> "3.P'"
            EventStatusType.FOURTH_PERIOD -> "4.P'"
            EventStatusType.FIFTH_PERIOD -> "5.P'"
            EventStatusType.FIRST_QUARTER -> "1.P'"
            EventStatusType.SECOND_QUARTER -> "2.P'"
            EventStatusType.THIRD_QUARTER -> "3.P'"
            EventStatusType.FOURTH_QUARTER -> "4.P'"
            EventStatusType.POSTPONED -> "Ert."
            EventStatusType.OVERTIME -> "Uzt."
            EventStatusType.CANCELED -> "İptal"
            EventStatusType.PAUSE -> "Durdu"
            EventStatusType.PENALTIES -> "Pen."
            // Both extra-time halves share "Uzt.", which `getStatusText` puts in front of the
            // running minute.
            EventStatusType.EXTRA_TIME_FIST_HALF, EventStatusType.EXTRA_TIME_SECOND_HALF -> "Uzt."
            EventStatusType.FINISHED_AET -> "Uzt. Bitti"
            EventStatusType.INTERRUPTED -> "Ksl."
            EventStatusType.FINISHED_AP -> "Pen. Bitti"
            EventStatusType.WAITING_FOR_EXTRA_TIME -> "Uzt."
            EventStatusType.WAITING_FOR_PENALTY -> "Pen."
            EventStatusType.ABONDONED -> "İptal"
            EventStatusType.EXTRA_TIME_HALF_TIME -> "Uzt. D.A."
            EventStatusType.FIRST_SET -> "1.Set"
            EventStatusType.SECOND_SET -> "2.Set"
            EventStatusType.THIRD_SET -> "3.Set"
            EventStatusType.FOURTH_SET -> "4.Set"
            EventStatusType.FIFTH_SET -> "5.Set"
            EventStatusType.SIXTH_SET -> "6.Set"
            EventStatusType.SEVENTH_SET -> "7.Set"
            EventStatusType.GOLDEN_SET -> "Altın Set"
            EventStatusType.FINISHED_GOLDEN_SET -> "MS"
            EventStatusType.START_DELAYED -> "Gckt."
            // A retirement by either side is labelled as full time, the same as FINISHED.
            EventStatusType.HOME_RETIRED, EventStatusType.AWAY_RETIRED -> "MS"
            EventStatusType.SUSPENDED -> "Ert."
            EventStatusType.FIRST_SET_BREAK -> "1.Set Bitti"
            EventStatusType.SECOND_SET_BREAK -> "2.Set Bitti"
            EventStatusType.THIRD_SET_BREAK -> "3.Set Bitti"
            EventStatusType.FOURTH_SET_BREAK -> "4.Set Bitti"
            EventStatusType.FIRST_PERIOD_BREAK -> "1.P Bitti"
            EventStatusType.THIRD_PERIOD_BREAK -> "3.P Bitti"
            // A started snooker match gets no label, like the football halves, whose labels come
            // from the minute.
            EventStatusType.SNOOKER_STARTED -> ""
            EventStatusType.SNOOKER_BREAK -> "Ara"
            EventStatusType.SNOOKER_DELAYED -> "Ert."
            EventStatusType.FIRST_MAP -> "1. Harita"
            EventStatusType.SECOND_MAP -> "2. Harita"
            EventStatusType.THIRD_MAP -> "3. Harita"
            EventStatusType.FOURTH_MAP -> "4. Harita"
            EventStatusType.FIFTH_MAP -> "5. Harita"
            EventStatusType.SIXTH_MAP -> "6. Harita"
            EventStatusType.SEVENTH_MAP -> "7. Harita"
            else -> ""
        }
    }
}
