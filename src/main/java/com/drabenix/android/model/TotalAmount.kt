/*
 * Groups six optional BigDecimal amounts, a night count, a currency and optional taxes, and writes
 * them to and reads them back from a Parcel. A Parcel is read by position, so writeToParcel and
 * createFromParcel must keep the same field order; taxes are embedded inline behind an int marker.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Currency
import java.math.BigDecimal

data class TotalAmount(
        var amountBeforeTax: BigDecimal? = null,
        var amountBeforeTaxWOFees: BigDecimal? = null,
        var amountAfterTax: BigDecimal? = null,
        var totalBeforeTax: BigDecimal? = null,
        var totalBeforeTaxWoFees: BigDecimal? = null,
        var totalAfterTax: BigDecimal? = null,
        var nights: Int = 0,
        var currency: Currency? = null,
        var taxes: Taxes? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal is not Parcelable, so each amount goes through Java serialization, and a null
        // amount comes back as null.
        parcel.writeSerializable(amountBeforeTax)
        parcel.writeSerializable(amountBeforeTaxWOFees)
        parcel.writeSerializable(amountAfterTax)
        parcel.writeSerializable(totalBeforeTax)
        parcel.writeSerializable(totalBeforeTaxWoFees)
        parcel.writeSerializable(totalAfterTax)
        parcel.writeInt(nights)
        parcel.writeParcelable(currency, flags)
        // A 0/1 marker comes before taxes: null taxes writes only 0, and the reader then skips
        // Taxes.createFromParcel.
        if (taxes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxes!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalAmount> {
        override fun createFromParcel(parcel: Parcel): TotalAmount {
            // Reads in write order; any nonzero marker makes it read an inline Taxes, and the
            // class loader lets readParcelable resolve Currency.
            return TotalAmount(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readInt(),
                    parcel.readParcelable(TotalAmount::class.java.classLoader),
                    parcel.readInt().takeIf { it != 0 }?.let { Taxes.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<TotalAmount?> {
            return arrayOfNulls(size)
        }

    }
}
