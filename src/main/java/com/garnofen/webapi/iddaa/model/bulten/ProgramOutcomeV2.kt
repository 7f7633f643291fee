/*
 * A single outcome with an id, a raw odd, an odd version and a percentage. The odd is stored as a
 * double and exposed as formatted text, and isEnabled parses that text back. equals and hashCode
 * use only id, so two outcomes with the same id but different odds are equal and match as the same
 * set or map key.
 */
package com.garnofen.webapi.iddaa.model.bulten

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat

@Instrumented
class ProgramOutcomeV2(
    @SerializedName("N")
    var id: String = "",

    @SerializedName("O")
    var _odd: Double = 0.0,

    var oddVersion: Long = 0,
    var percentage: Double = 0.0
) : Parcelable, Serializable {

    /**
     * Throws NumberFormatException if the text is not a number.
     */
    fun setOdd(odd: String) {
        _odd = odd.toDouble()
    }

    fun getOdd(): String {
        val odd: BigDecimal = BigDecimal(_odd)
        // Odds above 99 go to ODD_NONE_DECIMAL_FORMATTER, e.g. 150.0, while 1.85 goes to
        // ODD_FORMATTER.
        return if (odd.toDouble() > 99) {
            ProgramEventV2.ODD_NONE_DECIMAL_FORMATTER.format(odd)
        } else {
            ProgramEventV2.ODD_FORMATTER.format(odd)
        }
    }

    fun isEnabled(): Boolean {
        // Only odds above 1.0 count as enabled, so 0.0 and 1.0 are both disabled.
        return getOdd().toDouble() > 1.0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProgramOutcomeV2

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the four reads in Creator.
        parcel.writeString(id)
        parcel.writeDouble(_odd)
        parcel.writeLong(oddVersion)
        parcel.writeDouble(percentage)
    }

    class Creator : Parcelable.Creator<ProgramOutcomeV2> {
        override fun createFromParcel(parcel: Parcel): ProgramOutcomeV2 {
            return ProgramOutcomeV2(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readLong(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ProgramOutcomeV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgramOutcomeV2> = Creator()

    }

    /**
     * Makes a separate object by turning this one into JSON and reading it back.
     */
    fun getCopy(): ProgramOutcomeV2 {
        val gson = Gson()
        return GsonInstrumentation.fromJson(gson, GsonInstrumentation.toJson(gson, this), ProgramOutcomeV2::class.java)
    }

    fun getFormattedPercentage(): String {
        val formatter = DecimalFormat("'%' #")
        return formatter.format(percentage)
    }
}
