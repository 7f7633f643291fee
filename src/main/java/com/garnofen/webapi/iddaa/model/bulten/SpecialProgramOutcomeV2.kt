/*
 * An outcome of a special market, with a display name beside its id and an odd that may be absent.
 * The odd is shown through the ProgramEventV2 formatters and counts as enabled only above 1.0. The
 * parcel holds the id, the name, a flag with the optional double, then the version and percentage.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat

class SpecialProgramOutcomeV2(
    @SerializedName("N")
    var id: String,

    @SerializedName("ON")
    var outcomeName: String,

    @SerializedName("O")
    private var _odd: Double?,

    var oddVersion: Long = 0,
    var percentage: Double = 0.0

) : Parcelable, Serializable {

    fun setOdd(odd: String) {
        _odd = odd.toDouble()
    }

    fun getOdd(): String {
        // A null odd is shown as 0.0, so isEnabled is false for outcomes that have no odd.
        val odd: BigDecimal = BigDecimal(_odd ?: 0.0)
        return if (odd.toDouble() > 99) {
            ProgramEventV2.ODD_NONE_DECIMAL_FORMATTER.format(odd)
        } else {
            ProgramEventV2.ODD_FORMATTER.format(odd)
        }
    }

    fun isEnabled(): Boolean {
        return getOdd().toDouble() > 1.0
    }

    fun getFormattedPercentage(): String {
        // The pattern puts a literal percent sign and a space before the number rounded to a whole
        // number, e.g. 42.6 becomes "% 43".
        val formatter = DecimalFormat("'%' #")
        return formatter.format(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(outcomeName)

        // The double follows only after a flag of 1, and the creator reads it only when the flag
        // is nonzero and otherwise passes null.
        if (_odd != null) {
            parcel.writeInt(1)
            parcel.writeDouble(_odd!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeLong(oddVersion)
        parcel.writeDouble(percentage)
    }

    class Creator : Parcelable.Creator<SpecialProgramOutcomeV2> {
        override fun createFromParcel(parcel: Parcel): SpecialProgramOutcomeV2 {
            return SpecialProgramOutcomeV2(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readLong(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SpecialProgramOutcomeV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialProgramOutcomeV2> = Creator()

    }
}
