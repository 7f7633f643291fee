/*
 * A special market with outcomes kept in insertion order, start and end dates, and a type. Gson
 * reads outcomes from "OCA" or else "OC", and the end date from "MED" or else "MeD". Parceling
 * writes the outcome count and pairs, the start date, a flag and type name, then the end date, and
 * the creator reads them back in that order.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SpecialMarket(
    @SerializedName(value = "OCA", alternate = ["OC"])
    var outcomes: LinkedHashMap<String, SpecialProgramOutcomeV2> = LinkedHashMap(),

    @SerializedName("MSD")
    var marketStartDate: Long = 0,

    @SerializedName("MT")
    var marketType: SpecialMarketType? = SpecialMarketType.NONE,

    @SerializedName(value = "MED", alternate = ["MeD"])
    var marketEndDate: Long = 0

) : BaseOutcomeGroupAndSpecialMarket(), Parcelable, Serializable {

    fun isLiveMarket(): Boolean {
        // False when marketType is null as well as for other types.
        return marketType == SpecialMarketType.LIVE_MARKET
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null marker comes first here, because outcomes cannot be null.
        parcel.writeInt(outcomes.size)
        outcomes.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, 0)
        }

        parcel.writeLong(marketStartDate)
        // A 0 flag means no type name follows, so the creator leaves marketType null rather than
        // NONE.
        if (marketType != null) {
            parcel.writeInt(1)
            parcel.writeString(marketType?.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeLong(marketEndDate)
    }

    class Creator : Parcelable.Creator<SpecialMarket> {
        override fun createFromParcel(parcel: Parcel): SpecialMarket {
            val outcomesSize = parcel.readInt()
            // A LinkedHashMap keeps the outcomes in the order they were written, as they were
            // before.
            val outcomes: LinkedHashMap<String, SpecialProgramOutcomeV2> = LinkedHashMap(outcomesSize)
            (outcomesSize downTo 1).forEach {
                outcomes[parcel.readString()] = SpecialProgramOutcomeV2.CREATOR.createFromParcel(parcel)
            }

            val marketStartDate = parcel.readLong()

            var marketType: SpecialMarketType? = null
            if (parcel.readInt() != 0) {
                marketType = SpecialMarketType.valueOf(parcel.readString())
            }

            return SpecialMarket(outcomes, marketStartDate, marketType, parcel.readLong())
        }

        override fun newArray(size: Int): Array<SpecialMarket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialMarket> = Creator()

    }
}
