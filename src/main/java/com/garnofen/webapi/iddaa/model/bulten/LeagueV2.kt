/*
 * Carries a league between Android components as a Parcelable. writeToParcel writes its six
 * properties in constructor order, and Creator reads them back in that same order straight into
 * the constructor.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A league of the betting program. eventType and count are not sent; they are filled in when the
 * program is grouped and filtered.
 */
class LeagueV2(
    @SerializedName("C")
    var code: String = "",

    @SerializedName("N")
    var name: String = "",

    @SerializedName("FC")
    var flagCode: String = "",

    @SerializedName("SO")
    var sgSortOrder: Int = 0,

    var eventType: EventType = EventType.NONE,

    var count: Int = 0

) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(flagCode)
        parcel.writeInt(sgSortOrder)
        // Stored as the constant's name so Creator can rebuild it with EventType.valueOf, which
        // throws on a name that has no constant.
        parcel.writeString(eventType.name)
        parcel.writeInt(count)
    }

    class Creator : Parcelable.Creator<LeagueV2> {
        override fun createFromParcel(parcel: Parcel): LeagueV2 {
            // Reads in the order writeToParcel wrote; the !! calls throw if one of the three
            // strings was written as null.
            return LeagueV2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                EventType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LeagueV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueV2> = Creator()
    }
}
