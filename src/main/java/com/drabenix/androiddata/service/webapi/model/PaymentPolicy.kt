/*
 * Holds a payment policy of rate period, period unit, charge type and deadline, and lets it travel
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the four
 * fields in the same order. Each nullable Int or enum is written behind a 1 or 0 presence flag.
 * The Joda values go through serializable writes.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.PaymentChargeType

import org.joda.time.Duration
import org.joda.time.LocalDateTime

data class PaymentPolicy(
    var ratePeriod: Int?,
    var ratePeriodUnit: Duration?,
    var paymentType: PaymentChargeType?,
    var deadline: LocalDateTime?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A value of 3 writes 1 then 3, while null writes only 0. The let block returns Unit, so
        // the elvis branch runs only for null.
        ratePeriod?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        dest.writeSerializable(ratePeriodUnit)
        // The enum is stored by its name, so renaming a constant breaks parcels written before the
        // rename.
        paymentType?.let { dest.writeInt(1); dest.writeString(it.name) } ?: dest.writeInt(0)
        dest.writeSerializable(deadline)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPolicy> = object : Parcelable.Creator<PaymentPolicy> {
            override fun createFromParcel(source: Parcel): PaymentPolicy =
                PaymentPolicy(
                    ratePeriod = if (source.readInt() == 0) null else source.readInt(),
                    ratePeriodUnit = source.readSerializable() as Duration?,
                    paymentType = if(source.readInt() == 0) null else PaymentChargeType.valueOf(source.readString()!!),
                    deadline = source.readSerializable() as LocalDateTime?
                )

            override fun newArray(size: Int): Array<PaymentPolicy?> = arrayOfNulls(size)
        }
    }
}
