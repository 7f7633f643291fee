/*
 * Models one betting-program event read from JSON through Gson's short field names. It holds team
 * names, dates, status enums and the event's markets keyed by market id. A mask key is resolved
 * through garnofenIdMarketIdLink to a market id and then into outcomeGroups, and isSingleMatch
 * walks garnofenIdMarketIdListLink in the same way. Parceling is written by hand: writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, with each map preceded by
 * its size and broadcastInfo by a presence flag.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnofen.utils.DateUtils
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * createFromParcel passes its values positionally in this parameter order, so reordering, adding
 * or removing a parameter must be matched there and in writeToParcel.
 */
class ProgramEventV2(

    @SerializedName("C")
    var code: String = "",

    @SerializedName("HN")
    var homeName: String? = null,

    @SerializedName("AN")
    var awayName: String? = null,

    @SerializedName("EN")
    var eventName: String? = null,

    @SerializedName("ENN")
    var eventNameWithoutLeague: String? = null,

    @SerializedName("TYPE")
    var type: EventType = EventType.NONE,

    @SerializedName("GT")
    var groupType: EventType = EventType.NONE,

    val garnofenIdMarketIdLink: java.util.concurrent.ConcurrentHashMap<String, String> = java.util.concurrent.ConcurrentHashMap(),
    val garnofenIdMarketIdListLink: ConcurrentHashMap<String, java.util.SortedSet<String>> = java.util.concurrent.ConcurrentHashMap(),

    @SerializedName("MA")
    var outcomeGroups: Map<String, OutcomeGroupV2> = LinkedHashMap(),

    @SerializedName("MSA")
    var specialOutcomeGroups: Map<String, SpecialMarket> = LinkedHashMap(),

    @SerializedName("DC")
    var displayCode: String = "",

    @SerializedName("ED")
    var epochDate: Long = 0,

    @SerializedName("CE")
    var eventIsClose: Boolean = false,

    @SerializedName("EV")
    var eventVersion: Long = 0,

    @SerializedName("ESD")
    var epochStartDate: Long = 0,

    @SerializedName("LE")
    var liveEvent: LiveEventStatus = LiveEventStatus.WILL_NOT_BE_LIVE_MATCH,

    @SerializedName("BP")
    var bettingPhase: BettingPhase = BettingPhase.PRE_MATCH,

    @SerializedName("BS")
    var bettingStatus: BettingStatus = BettingStatus.OPEN,

    @SerializedName("P")
    var percentage: String = "0.0",

    @SerializedName("D")
    var dateStr: String? = null,

    @SerializedName("T")
    var timeStr: String? = null,

    @SerializedName("DAY")
    var day: String? = null,

    var allOutcomesCount: Int = 0,

    //LEAGUE
    @SerializedName("LC")
    var leagueCode: String = "",

    //BRID
    @SerializedName("BRID")
    var betRadarId: Int = 0,

    @SerializedName("BC")
    var bf: String = "",

    var broadcastInfo: BroadCast? = null,

    @get:JvmName("hasEditorComment")
    var hasEditorComment: Boolean = false,

    private val header: Boolean = false,

    var isFavorite: Boolean = false,

    var liveScoreMatches: LiveScoreMatch? = null,

    var popularityIndex: String = "0"

) : Parcelable, Serializable, Cloneable {

    // header can only be set through the constructor, including the parcel path, so this flag is
    // fixed for the object's lifetime.
    val isHeader: Boolean
        get() = this.header

    // Set once, to the current time, when the object is built, and never written to the parcel, so
    // an unparcelled copy starts with a fresh time.
    var now: Calendar = DateUtils.currentCalendar()

    // Percentage shown with exactly one fraction digit, truncated
    private val percentageFormat: NumberFormat = NumberFormat.getNumberInstance(DateUtils.locale).also {
        // RoundingMode.DOWN cuts extra digits instead of rounding, so 12.99 formats as 12.9 (the
        // separator follows DateUtils.locale), and 5 becomes 5.0 because of the minimum fraction
        // digits.
        it.roundingMode = RoundingMode.DOWN
        it.maximumFractionDigits = 1
        it.minimumFractionDigits = 1
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone is a shallow field copy, so the clone shares the maps, broadcastInfo and
        // liveScoreMatches with the original.
        return super.clone()
    }

    fun hasBroadcast(): Boolean {
        // True only when broadcast info exists and its type is something other than NONE.
        return broadcastInfo != null && broadcastInfo!!.type != BroadCastInfoType.NONE
    }

    fun hasNSNBroadcast(): Boolean {
        // Like hasBroadcast, but a broadcast whose type is ONLY_TV also yields false.
        return broadcastInfo != null && broadcastInfo!!.type != BroadCastInfoType.NONE && broadcastInfo!!.type != BroadCastInfoType.ONLY_TV
    }

    override fun toString(): String {
        return "ProgramEventV2(code='$code', homeName=$homeName, awayName=$awayName, type=$type)"
    }

    // Only outcomeGroups is searched, so an id present only in specialOutcomeGroups, or absent
    // from both, gives false.
    fun isHandicapMarket(marketId: String): Boolean {
        val market = outcomeGroups[marketId]
        if (market != null) {
            return market.handicapMarket
        }

        return false
    }

    fun isBalanceMarket(marketId: String): Boolean {
        val market = outcomeGroups[marketId]
        if (market != null) {
            return market.balanceMarket
        }
        return false
    }

    fun checkLiveEventIsPause(): Boolean {
        if (isLiveEvent()) {
            // A live event counts as paused when betting is either paused or closed; pre-match
            // events always give false, whatever their bettingStatus.
            return bettingStatus == BettingStatus.PAUSE || bettingStatus == BettingStatus.CLOSE
        }
        return false
    }

    fun isLiveEvent(): Boolean {
        return bettingPhase == BettingPhase.LIVE_MATCH
    }

    fun isPreMatchEvent(): Boolean {
        return bettingPhase == BettingPhase.PRE_MATCH
    }

    fun willBeLiveEvent(): Boolean {
        return liveEvent == LiveEventStatus.WILL_BE_LIVE_MATCH
    }

    fun isMarketPause(marketId: String): Boolean {
        // OutcomeGroupV2 is used through its BaseOutcomeGroupAndSpecialMarket supertype to reach
        // marketStatus; an unknown id gives false.
        val market: BaseOutcomeGroupAndSpecialMarket? = outcomeGroups[marketId]
        if (market != null) {
            return market.marketStatus.isPause()
        }
        return false
    }

    fun isMarketOpen(marketId: String): Boolean {
        val market: BaseOutcomeGroupAndSpecialMarket? = outcomeGroups[marketId]
        if (market != null) {
            return market.marketStatus.isOpen()
        }
        return false
    }

    fun getOutcomeGroupByMaskKey(key: String): OutcomeGroupV2? {
        // Two-step lookup: mask key to market id through garnofenIdMarketIdLink, then market id to
        // group.
        return outcomeGroups[getMarketIdByMaskKey(key)]
    }

    private fun getMarketIdByMaskKey(maskKey: String): String? {
        return garnofenIdMarketIdLink[maskKey]
    }

    fun isSingleMatch(): Boolean {
        // Live events are always treated as single matches, without looking at any market.
        if (isLiveEvent()) {
            return true
        }
        // The type's keys are tried in list order, and the first market actually found decides the
        // result: its mbs must equal "1". No later key or id is checked after that.
        for (singleMatchLiveKey in type.singleMatchLiveKeyList) {
            val marketIdList = garnofenIdMarketIdListLink[singleMatchLiveKey]
            if (marketIdList != null) {
                // The ids come from a SortedSet, so they are tried in string order; with ids "12"
                // and "3", "12" is looked up first.
                for (marketId in marketIdList) {
                    val market: BaseOutcomeGroupAndSpecialMarket? = outcomeGroups[marketId]
                    if (market != null) {
                        return market.mbs == "1"
                    }
                }
            }
        }
        return false
    }

    fun getPercentageStr(): String {
        // A percentage that does not parse falls back to 0, giving "%0.0" in the locale's form;
        // the percent sign is put before the number.
        return '%' + percentageFormat.format(percentage.toDoubleOrNull() ?: 0)
    }

    fun getRemainedTime(): String {
        // Formats the time left until epochDate; getRemainedTimeFull makes the same call.
        return DateUtils.formatRemainedTime(epochDate)
    }

    fun getRemainedTimeFull(): String {
        return DateUtils.formatRemainedTime(epochDate)
    }

    fun isPast(): Boolean {
        // Compares epochDate, not epochStartDate, with the current time.
        return DateUtils.isPast(epochDate)
    }

    companion object {

        /**
         * Two fixed decimals, so 3 formats as 3.00 and 1.5 as 1.50.
         */
        private const val ODD_DECIMAL_FORMAT = "#0.00"
        /**
         * One fixed decimal, so 1.25 is cut to a single digit after the point.
         */
        private const val ODD_DECIMAL_FORMAT_FOR_HND = "#0.0"
        private const val ODD_NONE_DECIMAL_FORMAT = "#0"

        private val ODD_SYMBOL = DecimalFormatSymbols(DateUtils.locale)

        /**
         * Forces '.' as the decimal separator whatever DateUtils.locale uses. The patterns have no
         * grouping, so the grouping separator is not shown. This block must stay above the
         * formatters, because DecimalFormat copies the symbols when it is constructed.
         */
        init {
            ODD_SYMBOL.decimalSeparator = '.'
            ODD_SYMBOL.groupingSeparator = '.'
        }

        /**
         * Public vars in the companion, so every instance uses the same formatter objects, and
         * reassigning one changes the output everywhere.
         */
        var ODD_FORMATTER = DecimalFormat(ODD_DECIMAL_FORMAT, ODD_SYMBOL)
        var ODD_FORMATTER_FOR_HND = DecimalFormat(ODD_DECIMAL_FORMAT_FOR_HND, ODD_SYMBOL)
        var ODD_NONE_DECIMAL_FORMATTER = DecimalFormat(ODD_NONE_DECIMAL_FORMAT, ODD_SYMBOL)

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramEventV2> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ProgramEventV2 = with(parcel) {
                // Each read below matches, in type and order, the write at the same position in
                // writeToParcel; a mismatch shifts every later field.
                ProgramEventV2(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    enumValueOf(readString()),
                    enumValueOf(readString()),
                    java.util.concurrent.ConcurrentHashMap<String, String>().also { map ->
                        val size = readInt()
                        // Reads the count written by writeToParcel, then that many key/value
                        // string pairs.
                        repeat(size) {
                            map[readString()] = readString()
                        }
                    },
                    java.util.concurrent.ConcurrentHashMap<String, java.util.SortedSet<String>>().also { map ->
                        val size = readInt()
                        repeat(size) {
                            val key = readString()
                            // Each key is followed by its own element count, then that many
                            // strings.
                            val listSize = readInt()
                            // sortedSetOf builds a TreeSet, so the ids are back in natural string
                            // order after unparcelling.
                            val list = sortedSetOf<String>()
                            repeat(listSize) {
                                list.add(readString())
                            }
                            map[key] = list
                        }
                    },
                    mutableMapOf<String, OutcomeGroupV2>().also { map ->
                        val size = readInt()
                        // Each group is read in place from the same parcel, so OutcomeGroupV2's
                        // CREATOR must consume exactly what its writeToParcel produced, or every
                        // later field is misread.
                        repeat(size) {
                            map[readString()] =
                                OutcomeGroupV2.CREATOR.createFromParcel(this)
                        }
                    },
                    mutableMapOf<String, SpecialMarket>().also { map ->
                        val size = readInt()
                        repeat(size) {
                            // Same rule for special markets. After unparcelling, both market maps
                            // are insertion-ordered LinkedHashMaps.
                            map[readString()] = SpecialMarket.CREATOR.createFromParcel(parcel)
                        }
                    },
                    readString(),
                    readLong(),
                    readInt() != 0,
                    readLong(),
                    readLong(),
                    enumValueOf(readString()),
                    enumValueOf(readString()),
                    enumValueOf(readString()),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readInt(),
                    readString(),
                    if (readInt() != 0) BroadCast.CREATOR.createFromParcel(this) else null,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readSerializable() as LiveScoreMatch?,
                    readString()
                )
            }

            // Parcelable array factory; the slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<ProgramEventV2>(size)
        }
    }

    // 0 means no special objects, such as file descriptors, are in the parcel.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(homeName)
        writeString(awayName)
        writeString(eventName)
        writeString(eventNameWithoutLeague)
        // Enums are written by name and read back with enumValueOf, which throws if the name is
        // not a constant of the expected enum.
        writeString(type.name)
        writeString(groupType.name)
        // Each map is written as its size followed by its entries, which is the form
        // createFromParcel reads.
        writeInt(garnofenIdMarketIdLink.size)
        garnofenIdMarketIdLink.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeInt(garnofenIdMarketIdListLink.size)
        garnofenIdMarketIdListLink.forEach {
            writeString(it.key)
            // The element count comes before the set's strings, so the reader knows how many to
            // take.
            writeInt(it.value.size)
            it.value.forEach { innerString ->
                writeString(innerString)
            }
        }
        writeInt(outcomeGroups.size)
        outcomeGroups.forEach {
            writeString(it.key)
            // Nested markets are written inline with flags 0, right after their key.
            it.value.writeToParcel(this, 0)
        }

        writeInt(specialOutcomeGroups.size)
        specialOutcomeGroups.forEach {
            writeString(it.key)
            it.value.writeToParcel(this, 0)
        }
        writeString(displayCode)
        writeLong(epochDate)
        // Booleans travel as 1 or 0 ints, and the reader takes any nonzero value as true.
        writeInt(if (eventIsClose) 1 else 0)
        writeLong(eventVersion)
        writeLong(epochStartDate)
        writeString(liveEvent.name)
        writeString(bettingPhase.name)
        writeString(bettingStatus.name)
        writeString(percentage)
        writeString(dateStr)
        writeString(timeStr)
        writeString(day)
        writeInt(allOutcomesCount)
        writeString(leagueCode)
        writeInt(betRadarId)
        writeString(bf)
        // A 1 or 0 flag comes before the optional broadcast, so the reader knows whether a
        // BroadCast follows.
        if(broadcastInfo != null) {
            writeInt(1)
            broadcastInfo!!.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        writeInt(if (hasEditorComment) 1 else 0)
        // header is written even though it is private, so the header flag survives parceling.
        writeInt(if (header) 1 else 0)
        writeInt(if (isFavorite) 1 else 0)
        // Uses Java serialization rather than Parcelable, and a null value is read back as null.
        writeSerializable(liveScoreMatches)
        writeString(popularityIndex)
    }

}
