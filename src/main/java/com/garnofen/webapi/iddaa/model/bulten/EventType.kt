/*
 * Lists sport and competition categories, each with a numeric id, an order number, a display name,
 * an icon and a list of key strings, and lets Gson map JSON id strings onto constants. The
 * companion object builds a map from id text to constant and the list of required entries once,
 * and the get operators and getRequiredList read from these. isESportType and isLongTerm sort ids
 * and constants into groups without using the map. Parcelling writes and reads the constant name,
 * not its id, and getEventNameAlternative returns an annotation's text in place of the display
 * name for the one entry that carries it.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.google.gson.annotations.SerializedName
import com.garnofen.webapi.iddaa.model.annotation.EventTypeEventNameValueAlternative
import com.ixdevel.garnofen.android.store.R

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * value is the id used both as the lookup key and in the JSON key, order counts up from 0 in
 * declaration order for every entry but NONE, which has 999, required marks the entries collected
 * into requiredList, and the trailing varargs hold key strings, empty for entries that pass none
 * such as LIVE and E_SPORT.
 */
@Suppress("Unchecked_Cast")
enum class EventType(val value: Int = -1,
                     val order: Int,
                     val required: Boolean,
                     val eventName: String,
                     @param:DrawableRes @field:DrawableRes val drawable: Int,
                     vararg val singleMatchLiveKeyList: String) : Parcelable, Serializable {

    /**Live odds and bets*/
    @SerializedName("0")
    @EventTypeEventNameValueAlternative("Tümü")
    LIVE(0, 0, true, "Canlı", R.drawable.b_canli),

    /**Soccer odds and bets*/
    @SerializedName("1")
    FOOTBALL(1, 1, true, "Futbol", R.drawable.b_futbol, "1", "67"),

    /**Basketball odds and bets*/
    @SerializedName("2")
    BASKETBALL(2, 2, true, "Basketbol", R.drawable.b_basketbol_2, "142", "144"),

    /**
     * Every value is distinct and each SerializedName repeats its value as text, so a JSON id and
     * the lookup map lead to the same constant; NONE alone has no SerializedName, so Gson matches
     * it only by the text "NONE".
     */
    @SerializedName("20")
    TABLE_TENNIS(20, 3, false, "Masa Tenisi", R.drawable.ic_table_tennis, "344", "345"),
    /**
     * E_SPORT passes no key strings; isESportType counts it together with the seven titles that
     * follow.
     */
    @SerializedName("999")
    E_SPORT(999, 4, false, "E-Spor", R.drawable.ic_espor),
    @SerializedName("109")
    CS_GO(109, 5, false, "CS: GO", R.drawable.ic_csgo, "379", "380"),
    @SerializedName("110")
    LOL(110, 6, false, "LoL", R.drawable.ic_lol, "392", "393"),
    @SerializedName("111")
    DOTA_2(111, 7, false, "Dota 2", R.drawable.ic_dota, "386", "387"),
    @SerializedName("112")
    STARCRAFT_2(112, 8, false, "StarCraft 2", R.drawable.ic_starcraft, "398"),
    @SerializedName("121")
    OVERWATCH(121, 9, false, "Overwatch", R.drawable.ic_overwatch, "401"),
    @SerializedName("118")
    CALL_OF_DUTY(118, 10, false, "Call of Duty", R.drawable.ic_callofduty, "400"),
    @SerializedName("113")
    HEARTHSTONE(113, 11, false, "Hearthstone", R.drawable.ic_hearstone, "402"),

    /**Ice-Hockey odds and bets*/
    @SerializedName("4")
    ICE_HOCKEY(4, 12, false, "Buz Hokeyi", R.drawable.buz_hokeyi, "351", "364", "365", "366", "374"),

    /**Tennis Tournaments odds and bets*/
    @SerializedName("5")
    TENNIS(5, 13, false, "Tenis", R.drawable.b_tenis_2, "182"),

    /**Volleyball odds and bets*/
    @SerializedName("23")
    VOLLEYBALL(23, 14, false, "Voleybol", R.drawable.b_voleybol_2, "192"),

    /**Handball odds and bets*/
    @SerializedName("6")
    HANDBALL(6, 15, false, "Hentbol", R.drawable.b_hentbol, "174"),

    /**Billiard odds and bets*/
    @SerializedName("19")
    SNOOKER(19, 16, false, "Snooker", R.drawable.bilardo, "251"),

    /**MMA odds and bets*/
    @SerializedName("117")
    MMA(117, 17, false, "MMA", R.drawable.ic_mma, "375"),

    /**Motor sports*/
    @SerializedName("11")
    BIKES_MOTO_GP(11, 18, false, "Motor Sporu", R.drawable.ic_motor_sports),

    /**
     * Each negative value below is the negation of another entry's value, e.g. -1 against
     * FOOTBALL's 1, and isLongTerm returns true for every one of them.
     */
    @SerializedName("30")
    OLYMPICS(30, 19, false, "Olimpiyatlar", R.drawable.ic_olympiat),

    /** For Outrights */

    //outright for football
    @SerializedName("-1")
    FOOTBALL_OUTRIGHT(-1, 20, false, "UV Futbol", R.drawable.uv_futbol),

    //outright for basketball
    @SerializedName("-2")
    BASKETBALL_OUTRIGHT(-2, 21, false, "UV Basketbol", R.drawable.uv_basket),

    //outright for tennis
    @SerializedName("-5")
    TENNIS_OUTRIGHT(-5, 22, false, "UV Tenis", R.drawable.uv_tenis),

    //outright for volleyball
    @SerializedName("-23")
    VOLLEYBALL_OUTRIGHT(-23, 23, false, "UV Voleybol", R.drawable.uv_volleyball),

    //outright for handball
    @SerializedName("-6")
    HANDBALL_OUTRIGHT(-6, 24, false, "UV Hentbol", R.drawable.uv_hentbol),

    /** MISCELLANEOUS */

    /**AMERICAN FOOTBALL odds and bets*/
    @SerializedName("16")
    AMERICAN_FOOTBALL(16, 25, false, "Amerikan F.", R.drawable.american_football),

    /** ATHLETICS */
    @SerializedName("561")
    ATHLETICS(561, 26, false, "Atletizm", R.drawable.ic_athletics),

    /**Boxing */
    @SerializedName("543")
    BOXING(543, 27, false, "Boks", R.drawable.boks),

    /**Cycling*/
    @SerializedName("17")
    CYCLING(17, 28, false, "Bisiklet", R.drawable.ic_slice_bike),

    /**Judo*/
    @SerializedName("583")
    JUDO(583, 29, false, "Judo", R.drawable.ic_slice_judo),

    /**Archery*/
    @SerializedName("681")
    ARCHERY(681, 30, false, "Okçuluk", R.drawable.slice_okculuk),

    /** For Outrights */

    //outright for BIKES Groups
    @SerializedName("-11")
    BIKES_MOTTO_GP_OUTRIGHT(-11, 31, false, "UV Mot. Sporu", R.drawable.uv),

    /**Outrights for AMERICAN FOOTBALL*/
    @SerializedName("-16")
    AMERICAN_FOOTBALL_OUTRIGHT(-16, 32, false, "UV Ame. Fut.", R.drawable.uv),

    /**Outrights for Ice-Hockey odds and bets*/
    @SerializedName("-4")
    ICE_HOCKEY_OUTRIGHT(-4, 33, false, "UV Buz Hok.", R.drawable.uv),

    /** ATHLETICS */
    @SerializedName("-561")
    ATHLETICS_OUTRIGHT(-561, 34, false, "UV Atletizm", R.drawable.uv),

    /**Boxing */
    @SerializedName("-543")
    BOXING_OUTRIGHT(-543, 35, false, "UV Boks", R.drawable.uv),

    /**Snooker */
    @SerializedName("-19")
    BILLIARD_OUTRIGHT(-19, 36, false, "UV Snooker", R.drawable.uv),

    /**MMA */
    @SerializedName("-117")
    MMA_OUTRIGHT(-117, 37, false, "UV MMA", R.drawable.uv),

    /**Cycling*/
    @SerializedName("-17")
    CYCLING_OUTRIGHT(-17, 38, false, "UV Bisiklet", R.drawable.uv),

    /**Judo*/
    @SerializedName("-583")
    JUDO_OUTRIGHT(-583, 39, false, "UV Judo", R.drawable.uv),

    /**Archery*/
    @SerializedName("-681")
    ARCHERY_OUTRIGHT(-681, 40, false, "UV Okçuluk", R.drawable.uv),

    /**Table-Tennis*/
    @SerializedName("-20")
    TABLE_TENNIS_OUTRIGHT(-20, 41, false, "UV Masa Tenisi", R.drawable.uv),
    /**CS-GO*/
    @SerializedName("-109")
    CS_GO_OUTRIGHT(-109, 42, false, "UV CS: GO", R.drawable.uv),
    /**LoL*/
    @SerializedName("-110")
    LOL_OUTRIGHT(-110, 43, false, "UV LoL", R.drawable.uv),
    /**DOTA 2*/
    @SerializedName("-111")
    DOTA_2_OUTRIGHT(-111, 44, false, "UV Dota 2", R.drawable.uv),
    /**StarCraft 2*/
    @SerializedName("-112")
    STARCRAFT_2_OUTRIGHT(-112, 45, false, "UV StarCraft 2", R.drawable.uv),
    /**OverWatch*/
    @SerializedName("-121")
    OVERWATCH_OUTRIGHT(-121, 46, false, "UV Overwatch", R.drawable.uv),
    /**Call of Duty*/
    @SerializedName("-118")
    CALL_OF_DUTY_OUTRIGHT(-118, 47, false, "UV Call of Duty", R.drawable.uv),
    /**Hearthstone*/
    @SerializedName("-113")
    HEARTHSTONE_OUTRIGHT(-113, 48, false, "UV Hearthstone", R.drawable.uv),



    /** OTHER */
    NONE(9999, 999, false, "Diğer", R.drawable.ic_diger);

    /**
     * Parcels carry only a string, so no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name goes into the parcel; Creator.createFromParcel depends on exactly
     * this form.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun toString(): String {
        return "EventType(value=$value, order=$order, eventName='$eventName')"
    }

    class Creator : Parcelable.Creator<EventType> {
        override fun createFromParcel(parcel: Parcel): EventType {
            // valueOf throws IllegalArgumentException when the name read matches no constant, so
            // renaming a constant stops a parcel written with the old name from being read.
            return EventType.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<EventType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Keyed by the id as text, e.g. "-1" to FOOTBALL_OUTRIGHT, so both get overloads share
         * this one map.
         */
        private val lookup = HashMap<String, EventType>()
        /**
         * Filled in declaration order; with the current flags it holds LIVE, FOOTBALL and
         * BASKETBALL.
         */
        private val requiredList = arrayListOf<EventType>()

        /**
         * Runs once when the class is initialized, after all constants exist, so values() is
         * complete here.
         */
        init {
            for (eventType in EventType.values()) {
                lookup[eventType.value.toString()] = eventType
                if (eventType.required) requiredList.add(eventType)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EventType> = Creator()

        /**
         * Turns the id into text and reuses the string map: get(20) gives TABLE_TENNIS, an unknown
         * id gives null.
         */
        @JvmStatic
        operator fun get(eventTypeId: Int): EventType? {
            return lookup[eventTypeId.toString()]
        }

        /**
         * Expects the id exactly as the map stores it, so "020" or " 20" gives null rather than
         * TABLE_TENNIS.
         */
        @JvmStatic
        operator fun get(eventTypeId: String): EventType? {
            return lookup[eventTypeId]
        }

        @JvmStatic
        fun getEventNameAlternative(eventType: EventType): String {
            // Each enum constant is a static field named after it, and that field carries the
            // annotations placed on the constant.
            val eventTypeField = EventType::class.java.getDeclaredField(eventType.name)
            var annotation =
                    eventTypeField.annotations.find { a -> a is EventTypeEventNameValueAlternative }
                            ?: return eventType.eventName
            // Only a found annotation reaches this cast because of the early return above; LIVE
            // gets its annotation's text, any other current entry its eventName.
            annotation = annotation as EventTypeEventNameValueAlternative
            return annotation.value
        }

        @JvmStatic
        fun getRequiredList(): ArrayList<EventType> {
            // Hands out the companion's own list rather than a copy, so a caller's changes are
            // seen by every later caller.
            return requiredList
        }

        /**
         * Takes a raw id, so 110 (LOL) gives true while the outright id -110 gives false; the
         * check covers E_SPORT and seven titles.
         */
        @JvmStatic
        fun isESportType(type: Int): Boolean {
            return type == E_SPORT.value || type == CS_GO.value || type == LOL.value ||
                    type == DOTA_2.value || type == STARCRAFT_2.value || type == OVERWATCH.value || type == CALL_OF_DUTY.value || type == HEARTHSTONE.value
        }

        /**
         * True for all 23 entries with negative values and for six positive ones,
         * AMERICAN_FOOTBALL, ATHLETICS, BOXING, CYCLING, JUDO and ARCHERY; e.g. FOOTBALL gives
         * false and FOOTBALL_OUTRIGHT true.
         */
        @JvmStatic
        fun isLongTerm(type: EventType): Boolean = when (type) {
            //long term
            FOOTBALL_OUTRIGHT, BASKETBALL_OUTRIGHT, TENNIS_OUTRIGHT, VOLLEYBALL_OUTRIGHT, HANDBALL_OUTRIGHT,
            //miscellaneous
            AMERICAN_FOOTBALL,
            //miscellaneous
            ATHLETICS,
            //miscellaneous
            BOXING,
            //miscellaneous
            CYCLING,
            //miscellaneous
            JUDO,
            //miscellaneous
            ARCHERY,
            //Out rights of Miscellaneous-outright
            BIKES_MOTTO_GP_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            AMERICAN_FOOTBALL_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            ICE_HOCKEY_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            ATHLETICS_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            BOXING_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            BILLIARD_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            MMA_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            CYCLING_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            JUDO_OUTRIGHT,
            //Out rights of Miscellaneous-outright
            ARCHERY_OUTRIGHT,
            //Out rights
            TABLE_TENNIS_OUTRIGHT,
            //Out rights
            CS_GO_OUTRIGHT, LOL_OUTRIGHT, DOTA_2_OUTRIGHT, STARCRAFT_2_OUTRIGHT,  OVERWATCH_OUTRIGHT, CALL_OF_DUTY_OUTRIGHT, HEARTHSTONE_OUTRIGHT
            -> true
            else -> false
        }
    }

}
