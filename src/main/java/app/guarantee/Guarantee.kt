/*
 * Models how a reservation is guaranteed as a sealed set of four parcelable cases: a credit card,
 * a direct-pay charge type, loyalty points and pre-payment. The companion's fromReservation picks
 * the case from a Checkout's guarantee method. Each case writes itself to a Parcel and is rebuilt
 * by its own Creator, reached through a static CREATOR field. The two singleton cases carry no
 * data, so they write a placeholder int that their creators read back and discard before returning
 * the same instance.
 */
package app.guarantee

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod

sealed class Guarantee : Parcelable {

  /**
   * Zero means no case puts special objects such as file descriptors into the parcel.
   */
  override fun describeContents() = 0

  data class CreditCardGuarantee(
    val cardType: String,
    private val cardTypeName: String,
    val cardNumber: String
  ) : Guarantee() {
    /**
     * Fields are written in constructor order, and CreditCardCreator reads them back in that same
     * order, so reordering either side silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(cardType)
      dest.writeString(cardTypeName)
      dest.writeString(cardNumber)
    }

    override fun toString(): String =
      "CreditCard(cardType=$cardType, cardTypeName=$cardTypeName, cardNumber=$cardNumber)"

    class CreditCardCreator : Parcelable.Creator<CreditCardGuarantee> {
      override fun createFromParcel(parcel: Parcel): CreditCardGuarantee {
        // Each readString is asserted non-null, so a parcel holding a null string throws instead
        // of building a card.
        return CreditCardGuarantee(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<CreditCardGuarantee?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<CreditCardGuarantee> = CreditCardCreator()
    }
  }

  data class DirectPayGuarantee(
    private val chargeType: DirectPayChargeOption.Type
  ) : Guarantee() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The enum travels by name; valueOf on the read side throws if the name matches no Type
      // constant.
      dest.writeString(chargeType.name)
    }

    override fun toString(): String = "DirectPay(chargeType=$chargeType)"

    class DirectPayCreator : Parcelable.Creator<DirectPayGuarantee> {
      override fun createFromParcel(parcel: Parcel): DirectPayGuarantee {
        return DirectPayGuarantee(DirectPayChargeOption.Type.valueOf(parcel.readString()!!))
      }

      override fun newArray(size: Int): Array<DirectPayGuarantee?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DirectPayGuarantee> = DirectPayCreator()
    }
  }

  object LoyaltyGuarantee : Guarantee() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Placeholder value, since the singleton has no state; LoyaltyCreator reads it back so the
      // parcel position stays in step.
      dest.writeInt(1)
    }

    class LoyaltyCreator : Parcelable.Creator<LoyaltyGuarantee> {
      override fun createFromParcel(parcel: Parcel): LoyaltyGuarantee {
        // The value is discarded; this read only moves past the placeholder before the shared
        // instance is returned.
        parcel.readInt()
        return LoyaltyGuarantee
      }

      override fun newArray(size: Int): Array<LoyaltyGuarantee?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LoyaltyGuarantee> = LoyaltyCreator()
  }

  object PrePaymentGuarantee : Guarantee() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Same placeholder scheme as LoyaltyGuarantee, read back and discarded by PrePaymentCreator.
      dest.writeInt(1)
    }

    class PrePaymentCreator : Parcelable.Creator<PrePaymentGuarantee> {
      override fun createFromParcel(parcel: Parcel): PrePaymentGuarantee {
        parcel.readInt()
        return PrePaymentGuarantee
      }

      override fun newArray(size: Int): Array<PrePaymentGuarantee?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PrePaymentGuarantee> = PrePaymentCreator()
  }

  companion object {
    /**
     * Create a [Guarantee] from the reservation's guarantee method.
     *
     * @return Guarantee
     */
    fun fromReservation(reservation: Checkout): Guarantee {
      // Only three methods get their own case, and any other value falls to the credit card branch
      // built from the reservation's card fields; for example, LOYALTY_POINTS yields the
      // LoyaltyGuarantee singleton.
      return when (reservation.guaranteeMethod) {
        GuaranteeMethod.CENTRALLY_BILLED -> DirectPayGuarantee(reservation.centrallyDirectBillChargeType)
        GuaranteeMethod.LOYALTY_POINTS -> LoyaltyGuarantee
        GuaranteeMethod.PRE_PAYMENT -> PrePaymentGuarantee
        else -> CreditCardGuarantee(
          reservation.creditCardType,
          reservation.creditCardTypeName,
          reservation.creditCardNumber
        )
      }
    }
  }
}
