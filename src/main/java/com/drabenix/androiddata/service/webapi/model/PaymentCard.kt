/*
 * Holds one payment card's details and token fields, decides whether the card is complete and past
 * its expiry, and passes it between Android components as a Parcelable. isPresent gates isExpired,
 * so an incomplete card is never reported as expired. writeToParcel and CREATOR must handle the
 * same fields in the same order, and each nullable expiry Int is preceded by a 0/1 presence flag.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class PaymentCard(
    var cardName: String? = null,
    var cardType: String? = null,
    var cardProductType: String? = null,
    var creditCardNumber: String? = null,
    var expirationMonth: Int? = null,
    var expirationYear: Int? = null,
    var preferredCard: Boolean = false,
    var creditCardUseForReservations: Boolean = false,
    var token: String? = null,
    var tokenKeyAlias: String? = null,
    var tokenResponseSignature: String? = null,
    var tokenResponseTimeStamp: String? = null,
    var signupDate: LocalDate? = null
) : Parcelable {
    /**
     * Returns false for an incomplete card. The cutoff is the last day of the expiry month, in the
     * century of today's date: month 2 with year 25 gives Feb 28 of that year (29 in a leap year),
     * so that day is not expired and the next day is. Joda's withYearOfCentury accepts only 0–99.
     */
    fun isExpired(onDate: LocalDate = LocalDate.now()): Boolean {
        if (isNotPresent()) {
            return false
        }

        // Last day of the expiration month
        val expirationDate = LocalDate().withYearOfCentury(expirationYear!!).withMonthOfYear(expirationMonth!!).withDayOfMonth(1).plusMonths(1).minusDays(1)

        return onDate.isAfter(expirationDate)
    }

    fun isNotExpired(onDate: LocalDate = LocalDate.now()) = !isExpired(onDate)

    fun isNotPresent() = !isPresent()

    /**
     * All five checks are required, which also guarantees that the !! on both expiry fields in
     * isExpired cannot throw.
     */
    fun isPresent() = !cardName.isNullOrBlank() && !creditCardNumber.isNullOrBlank() && !cardType.isNullOrBlank() && expirationMonth != null && expirationYear != null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardName)
        dest.writeString(cardType)
        dest.writeString(cardProductType)
        dest.writeString(creditCardNumber)
        // A null Int is written as one int (0), and a value as two (1, then the value).
        if (expirationMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(expirationMonth!!)
        }
        if (expirationYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(expirationYear!!)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (preferredCard) 1 else 0)
        dest.writeInt(if (creditCardUseForReservations) 1 else 0)
        dest.writeString(token)
        dest.writeString(tokenKeyAlias)
        dest.writeString(tokenResponseSignature)
        dest.writeString(tokenResponseTimeStamp)
        // Joda LocalDate is Serializable, so it is written whole, and a null value is allowed.
        dest.writeSerializable(signupDate)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PaymentCard> {
                // Reads in exactly the write order, so adding or moving a field needs the same
                // change in writeToParcel.
                override fun createFromParcel(parcel: Parcel): PaymentCard = PaymentCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?
                )

                override fun newArray(size: Int): Array<PaymentCard?> = arrayOfNulls(size)
            }

        /**
         * Named values for cardProductType; nothing in this class compares against them.
         */
        const val CARD_PRODUCT_TYPE_NEW = "NEW"
        const val CARD_PRODUCT_TYPE_BUSINESS = "BUSINESS"
        const val CARD_PRODUCT_TYPE_FEE = "FEE"
        const val CARD_PRODUCT_TYPE_NOFEE = "NOFEE"
    }
}
