/*
 * Holds the numbers of cancelled and failed coupons, read by Gson from the keys C and F, and lets
 * Android pass them through a Parcel as two ints.
 */
package com.garnofen.webapi.iddaa.model.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class IddaaCouponCancelResponse(
        @SerializedName("C")
        var cancelledCouponCount: Int,
        @SerializedName("F")
        var failedCouponCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cancelledCouponCount)
        parcel.writeInt(failedCouponCount)
    }

    companion object CREATOR : Parcelable.Creator<IddaaCouponCancelResponse> {
        override fun createFromParcel(parcel: Parcel): IddaaCouponCancelResponse {
            // Reads the ints in the same order writeToParcel wrote them, cancelled then failed; a
            // mismatch would swap the two counts.
            return IddaaCouponCancelResponse(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<IddaaCouponCancelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
