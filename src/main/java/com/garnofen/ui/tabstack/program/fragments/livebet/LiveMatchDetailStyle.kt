/*
 * Maps each EventType to one of four detail-page styles and lets a style travel through a Parcel
 * or Java serialization. In a parcel, a style is stored as its constant name only: writeToParcel
 * writes the name and the Creator turns it back into a constant with valueOf, so renaming a
 * constant means older parcels can no longer be restored. findStyle checks the styles' eventType
 * lists in a fixed order and falls back to DoubleTrackerStyle, while isESportGame is a separate
 * hard-coded check.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet

import android.os.Parcel
import android.os.Parcelable
import com.garnofen.webapi.iddaa.model.bulten.EventType
import java.io.Serializable

/**
 * Canlı Program detail sayfa stilleri
 */
@Suppress("DEPRECATION")
enum class LiveMatchDetailStyle(vararg val eventType: EventType) : Parcelable,
    Serializable {
    /**
     * findStyle searches these vararg lists in the order LiveScoreStyle, LiveAsPreStyle,
     * ESportStyle, so a type listed under two constants would resolve to the earlier one.
     */
    LiveScoreStyle(EventType.FOOTBALL, EventType.BASKETBALL, EventType.TENNIS,
        EventType.VOLLEYBALL, EventType.HANDBALL),
    LiveAsPreStyle(EventType.SNOOKER, EventType.STARCRAFT_2, EventType.OVERWATCH,
        EventType.CALL_OF_DUTY, EventType.HEARTHSTONE),
    /**
     * Has no event types, so findStyle returns it only as the fallback.
     */
    DoubleTrackerStyle,
    ESportStyle(EventType.CS_GO, EventType.LOL, EventType.DOTA_2);

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, not the ordinal, so reordering the constants does not change how a
     * parcel is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit =
        parcel.writeString(name)

    class Creator : Parcelable.Creator<LiveMatchDetailStyle> {
        override fun createFromParcel(parcel: Parcel): LiveMatchDetailStyle {
            // valueOf throws IllegalArgumentException when the parcel holds a name that matches no
            // constant.
            return LiveMatchDetailStyle.valueOf(parcel.readString()) // Just read String value
        }

        override fun newArray(size: Int): Array<LiveMatchDetailStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveMatchDetailStyle> = Creator()

        @JvmStatic
        fun findStyle(eventType: EventType): LiveMatchDetailStyle {
            return when {
                // For example, SNOOKER fails this test, matches the next branch and gives
                // LiveAsPreStyle; a type in no list reaches else.
                eventType in LiveScoreStyle.eventType -> LiveScoreStyle
                eventType in LiveAsPreStyle.eventType -> LiveAsPreStyle
                eventType in ESportStyle.eventType -> ESportStyle
                else -> DoubleTrackerStyle // default
            }
        }

        /**
         * Wider than ESportStyle: four LiveAsPreStyle types also count, so true here does not mean
         * findStyle returns ESportStyle.
         */
        @JvmStatic
        fun isESportGame(eventType: EventType): Boolean {
            return eventType == EventType.CS_GO
                    || eventType == EventType.LOL
                    || eventType == EventType.DOTA_2
                    || eventType == EventType.STARCRAFT_2
                    || eventType == EventType.OVERWATCH
                    || eventType == EventType.CALL_OF_DUTY
                    || eventType == EventType.HEARTHSTONE
        }
    }
}
