/*
 * Holds the multi-factor authentication settings: a code validity time frame and a support phone
 * number, each with a default. Parceling writes each nested object inline through its own
 * writeToParcel. It reads them back in the same order with kotlinx parcelize creators, and neither
 * field has a null marker.
 */
package com.drabenix.androiddata.service.webapi.model.configurations

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.common.PhoneNumber
import com.drabenix.androiddata.service.common.TimeFrame
import com.drabenix.androiddata.service.common.TimeUnit
import java.math.BigInteger
import kotlinx.parcelize.parcelableCreator

/**
 * By default, codes are valid for 10 minutes.
 */
data class MFAConfiguration(val codeValidity: TimeFrame = TimeFrame(null, BigInteger("10"), TimeUnit.MINUTE),
                             val supportPhoneNumber: PhoneNumber = PhoneNumber("800-555-0100", "+1-800-555-0100")) : Parcelable {
    /**
     * The parts are read back in write order. They use creators directly because the writes store
     * no class name.
     */
    constructor(source: Parcel) : this(
            parcelableCreator<TimeFrame>().createFromParcel(source),
            parcelableCreator<PhoneNumber>().createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The nested writes are inline, unlike writeParcelable, so the reader must know both types
        // and their order.
        codeValidity.writeToParcel(this, flags)
        supportPhoneNumber.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFAConfiguration> = object : Parcelable.Creator<MFAConfiguration> {
            override fun createFromParcel(source: Parcel): MFAConfiguration = MFAConfiguration(source)
            override fun newArray(size: Int): Array<MFAConfiguration?> = arrayOfNulls(size)
        }
    }
}
