package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * Holder of tax and fee amounts.
 *
 * @property[itemizedValues] a map of each tax or fee to the amount in a given currency
 * @property[total] the total of all tax or fee amounts in the [itemizedValues] map
 */
data class ItemizedTaxFeeAmount(
    val itemizedValues: Map<String, Double>? = null,
    val total: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A leading flag keeps null apart from an empty map. Null writes 0, while an empty map
        // writes 1 and then size 0, and is read back as an empty map rather than null.
        if (itemizedValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemizedValues.size)
            itemizedValues.forEach { k, v ->
                dest.writeString(k)
                dest.writeDouble(v)
            }
        }
        // The total is written after the map in both cases and is not checked against the sum of
        // itemizedValues.
        dest.writeDouble(total)
    }

    companion object CREATOR : Parcelable.Creator<ItemizedTaxFeeAmount> {
        override fun createFromParcel(source: Parcel): ItemizedTaxFeeAmount {

            val values: LinkedHashMap<String, Double>?

            if (source.readInt() == 0) {
                values = null
            } else {
                val size = source.readInt()
                values = LinkedHashMap(size)
                for (i in 1..size) {
                    values.put(source.readString()!!, source.readDouble())
                }
            }
            val total = source.readDouble()

            return ItemizedTaxFeeAmount(values, total)
        }

        override fun newArray(size: Int): Array<ItemizedTaxFeeAmount?> {
            return arrayOfNulls(size)
        }
    }
}
