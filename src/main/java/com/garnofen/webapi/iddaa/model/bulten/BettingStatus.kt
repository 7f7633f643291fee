/*
 * Lists betting statuses that Gson reads from JSON through the string key on each constant, and
 * that travel between Android components as a parcel holding the constant's name.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class BettingStatus(var value: Int) : Parcelable, Serializable {

    @SerializedName("-2") SUSPENDED(-2),
    @SerializedName("-1") PAUSE(-1),
    @SerializedName("0") CLOSE(0),
    @SerializedName("1") OPEN(1),
    @SerializedName("2") RESULT_NOT_YET_CONFIRMED(2),
    @SerializedName("3") RESULT_CONFIRMED(3),
    @SerializedName("4") SETTLED(4),
    /**
     * With no SerializedName, Gson matches this constant only by its own name.
     */
    REDUNDANT_EVENT(99);

    class Creator : Parcelable.Creator<BettingStatus> {
        override fun createFromParcel(parcel: Parcel): BettingStatus {
            // Reads back the name written by writeToParcel; valueOf throws for a name that matches
            // no constant.
            return BettingStatus.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<BettingStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BettingStatus> = Creator()

        /**
         * Scans every constant in turn; a null or unmatched value gives null, and 3 gives
         * RESULT_CONFIRMED.
         */
        fun getBettingStatusFromValue(integer: Int?): BettingStatus? {
            for (bettingStatus in values()) {
                if (integer != null && integer == bettingStatus.value) {
                    return bettingStatus
                }
            }
            return null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
