/*
 * Maps the feed's live-match flag, which Gson reads from the JSON strings "1" and "0", onto two
 * enum constants that can also be passed through Android parcels. Parceling writes only the
 * constant's name, and the creator turns that name back into a constant.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class LiveEventStatus(var value: Int) : Parcelable, Serializable {
    @SerializedName("1")
    WILL_BE_LIVE_MATCH(1),

    @SerializedName("0")
    WILL_NOT_BE_LIVE_MATCH(0);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written rather than value, so createFromParcel can only restore it by
        // valueOf on the same name.
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveEventStatus> {
        override fun createFromParcel(parcel: Parcel): LiveEventStatus {
            return LiveEventStatus.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveEventStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveEventStatus> = Creator()

    }
}
