package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * Broadcast of an event: the token of its in-app stream, if any, where it can be watched and the
 * TV channel text.
 */
class BroadCast(
    var mobileToken: String? = null,
    var type: BroadCastInfoType = BroadCastInfoType.NONE,
    var tvInfo: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileToken)
        parcel.writeString(type.name)
        parcel.writeString(tvInfo)
    }

    class Creator : Parcelable.Creator<BroadCast> {
        override fun createFromParcel(parcel: Parcel): BroadCast {
            return BroadCast(parcel.readString(), BroadCastInfoType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<BroadCast?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BroadCast> = Creator()
    }
}
