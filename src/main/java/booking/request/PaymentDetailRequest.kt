/*
 * Payment detail request: a payment type plus optional card, direct bill and loyalty sections,
 * each left out while it stays Absent.
 */
package booking.request

import com.apollographql.apollo.api.Optional

public data class PaymentDetailRequest(
  public val paymentType: String,
  public val paymentCard: Optional<PaymentCardRequest?> = Optional.Absent,
  public val directBillPayment: Optional<DirectBillPaymentRequest?> = Optional.Absent,
  public val loyaltyDetails: Optional<LoyaltyDetailsRequest?> = Optional.Absent,
)
