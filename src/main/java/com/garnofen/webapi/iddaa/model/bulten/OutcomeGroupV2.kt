/*
 * Holds one market's outcomes keyed by string, plus its special odd value and market-kind flags,
 * which Gson reads from the "OCA" key or else "OC". formattedSpecialOddValue turns the special
 * value into display text. writeToParcel and Creator.createFromParcel must keep the same order: a
 * null marker, the count, key and outcome pairs, the double, four flag ints and then the market
 * type id.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal
import kotlin.math.abs

class OutcomeGroupV2(
    @SerializedName(value = "OCA", alternate = ["OC"])
    var outcomes: HashMap<String, ProgramOutcomeV2>? = HashMap(),

    @SerializedName("SOV")
    var specialOddValue: Double = 0.0,

    @SerializedName("TM")
    var totalMarket: Boolean = false,

    @SerializedName("HM")
    var handicapMarket: Boolean = false,

    @SerializedName("BM")
    var balanceMarket: Boolean = false,

    @SerializedName("PN")
    var playNow: Boolean = false,

    @SerializedName("MTID")
    var marketTypeId: String = ""

) : BaseOutcomeGroupAndSpecialMarket(), Parcelable, Serializable {

    fun formattedSpecialOddValue(): String {
        // The sign is dropped, so -1.5 and 1.5 print the same; a whole value such as 2.0 goes to
        // ODD_NONE_DECIMAL_FORMATTER and 2.5 goes to ODD_FORMATTER_FOR_HND.
        val decimal = BigDecimal(abs(specialOddValue))
        return if (decimal.toDouble() % 1 == 0.0) ProgramEventV2.ODD_NONE_DECIMAL_FORMATTER.format(
            decimal
        )
        else ProgramEventV2.ODD_FORMATTER_FOR_HND.format(decimal)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy lets the null check smart-cast, since outcomes is a mutable property.
        val outcomesNotNull = outcomes
        if (outcomesNotNull != null) {
            // The leading 1 or 0 marks whether the map exists, so a null map comes back as null
            // rather than empty.
            parcel.writeInt(1)
            parcel.writeInt(outcomesNotNull.size)
            outcomesNotNull.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeDouble(specialOddValue)
        parcel.writeInt(if(totalMarket) 1 else 0)
        parcel.writeInt(if(handicapMarket) 1 else 0)
        parcel.writeInt(if(balanceMarket) 1 else 0)
        parcel.writeInt(if(playNow) 1 else 0)
        parcel.writeString(marketTypeId)
    }

    class Creator : Parcelable.Creator<OutcomeGroupV2> {
        override fun createFromParcel(parcel: Parcel): OutcomeGroupV2 {
            var outcomes: HashMap<String, ProgramOutcomeV2>? = null
            // Each ProgramOutcomeV2 reads back exactly the four values its writeToParcel wrote,
            // keeping later fields aligned.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                outcomes = HashMap(size)
                (size downTo 1).forEach {
                    outcomes[parcel.readString()] = ProgramOutcomeV2.CREATOR.createFromParcel(parcel)
                }
            }
            val specialOddValue = parcel.readDouble()
            val totalMarket = parcel.readInt() != 0
            val handicapMarket = parcel.readInt() != 0
            val balanceMarket = parcel.readInt() != 0
            val playNow = parcel.readInt() != 0
            return OutcomeGroupV2(outcomes, specialOddValue, totalMarket, handicapMarket, balanceMarket, playNow, parcel.readString())
        }

        override fun newArray(size: Int): Array<OutcomeGroupV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OutcomeGroupV2> = Creator()

    }
}
