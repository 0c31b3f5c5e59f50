/*
 * A parcelable holder for the booking's payment settings: the original card, guarantee type,
 * accepted card forms, direct-pay charge options and three flags. writeToParcel and
 * createFromParcel share one field order, which is the only format contract. The list and boolean
 * fields are written in a form the reader can rebuild. The var fields can be reassigned after
 * construction; the three val flags cannot.
 */
package chi.feature.payment.checkout

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import app.guarantee.Guarantee

data class BookingPaymentConfiguration(
    var originalPaymentCard: PaymentCard? = null,
    var guaranteeType: Guarantee? = null,
    var acceptedPaymentCards: List<PaymentForm> = listOf(),
    var availableDirectPayChargeOptions: List<DirectPayChargeOption> = listOf(),

    val allowSavedPaymentCardEdits: Boolean = true,
    var isEligibleForDirectPay: Boolean = false,
    val isPPC: Boolean = false,
) : Parcelable {
    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence written here must match createFromParcel step for step, so adding or reordering
     * a field needs the same change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalPaymentCard, flags)
        dest.writeParcelable(guaranteeType, flags)
        // Each list goes out as its size and then that many elements, so the reader knows when to
        // stop; two accepted cards write 2 and then two parcelables.
        dest.writeInt(acceptedPaymentCards.size)
        acceptedPaymentCards.forEach {
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(availableDirectPayChargeOptions.size)
        availableDirectPayChargeOptions.forEach {
            dest.writeParcelable(it, flags)
        }
        // Booleans go out as 1 or 0 and come back through a non-zero test, so 1 reads back as true
        // and 0 as false.
        dest.writeInt(if (allowSavedPaymentCardEdits) 1 else 0)
        dest.writeInt(if (isEligibleForDirectPay) 1 else 0)
        dest.writeInt(if (isPPC) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BookingPaymentConfiguration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BookingPaymentConfiguration {
            // This class's loader is passed so the reader can resolve the classes of the card, the
            // guarantee and the list elements.
            val creditCard = parcel.readParcelable<PaymentCard>(BookingPaymentConfiguration::class.java.classLoader)
            val guaranteeType = parcel.readParcelable<Guarantee>(BookingPaymentConfiguration::class.java.classLoader)
            val acceptedPaymentCardsSize = parcel.readInt()
            // Capacity is preset from the count just read, so adding elements needs no regrowth.
            val acceptedPaymentCards = ArrayList<PaymentForm?>(acceptedPaymentCardsSize)
            for (i in 0 until acceptedPaymentCardsSize) {
                acceptedPaymentCards.add(
                    parcel.readParcelable<PaymentForm>(BookingPaymentConfiguration::class.java.classLoader)
                )
            }
            val availableDirectPayChargeOptionSize = parcel.readInt()
            val availableDirectPayChargeOptions = ArrayList<DirectPayChargeOption?>(availableDirectPayChargeOptionSize)
            for (i in 0 until availableDirectPayChargeOptionSize) {
                availableDirectPayChargeOptions.add(
                    parcel.readParcelable<DirectPayChargeOption>(BookingPaymentConfiguration::class.java.classLoader)
                )
            }
            // These three reads must keep the order allowSavedPaymentCardEdits,
            // isEligibleForDirectPay, isPPC, matching the writes.
            val allowSavedPaymentCardEdits = parcel.readInt() != 0
            val isEligibleForDirectPay = parcel.readInt() != 0
            val isPPC = parcel.readInt() != 0
            // Arguments are positional and follow the constructor's field order.
            return BookingPaymentConfiguration(
                creditCard,
                guaranteeType,
                acceptedPaymentCards as List<PaymentForm>,
                availableDirectPayChargeOptions as List<DirectPayChargeOption>,
                allowSavedPaymentCardEdits,
                isEligibleForDirectPay,
                isPPC
            )
        }

        /**
         * Returns an empty array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<BookingPaymentConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
