/*
 * Holds the parsed payment-detail fragment: an optional payment with a required type and optional
 * card, direct-bill and loyalty parts, each a data class compared by value.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class PaymentDetailFields(val payment: Payment?) : Fragment.Data {
  data class Payment(
    val paymentType: String,
    val paymentCard: PaymentCard2?,
    val directBillPayment: DirectBillPayment?,
    val loyaltyDetails: LoyaltyDetails?,
  )

  data class PaymentCard2(
    val cardType: String,
    val cardNumber: String,
    val cardName: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cardTypeName: String?,
  )

  data class DirectBillPayment(
    val chargeType: String?,
    val departmentCode: String?,
  )

  data class LoyaltyDetails(
    val accountNumber: String,
    val programCode: String,
  )
}
