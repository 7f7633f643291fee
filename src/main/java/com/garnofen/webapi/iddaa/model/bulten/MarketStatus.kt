/*
 * Models a market's state as one of seven constants, which Gson reads from the strings "-2"
 * through "4", and sorts them into open, paused and closed checks for callers. Parceling writes
 * only the constant's name, which the creator turns back into a constant with valueOf.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class MarketStatus(var value: Int) : Parcelable,
    Serializable {

    @SerializedName("-2") SUSPENDED(-2),

    @SerializedName("-1") PAUSE(-1),

    @SerializedName("0") CLOSE(0),

    @SerializedName("1") OPEN(1),

    @SerializedName("2") RESULT_NOT_YET_CONFIRMED(2),

    @SerializedName("3") RESULT_CONFIRMED(3),

    @SerializedName("4") SETTLED(4);

    fun isOpen(): Boolean {
        return this == OPEN
    }

    /**
     * Both negative states, -2 and -1, count as paused.
     */
    fun isPause() = this == SUSPENDED || this == PAUSE

    /**
     * Every non-negative state except OPEN counts as closed, so a settled or result-pending market
     * is treated like CLOSE.
     */
    fun isClose() =
        this == CLOSE || this == RESULT_NOT_YET_CONFIRMED || this == RESULT_CONFIRMED || this == SETTLED

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<MarketStatus> {
        override fun createFromParcel(source: Parcel): MarketStatus =
            MarketStatus.valueOf(source.readString())

        override fun newArray(size: Int): Array<MarketStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketStatus> = Creator()
    }
}
