package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Whether an event is bet before the match or live. REDUNDANT_EVENT marks an event left over in
 * the program that can no longer be played; the server never sends it.
 */
enum class BettingPhase(var value: Int) : Parcelable, Serializable {

    @SerializedName("0") PRE_MATCH(0),
    @SerializedName("1") LIVE_MATCH(1),
    REDUNDANT_EVENT(99);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<BettingPhase> {
        override fun createFromParcel(parcel: Parcel): BettingPhase {
            return BettingPhase.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BettingPhase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BettingPhase> = Creator()
    }
}
