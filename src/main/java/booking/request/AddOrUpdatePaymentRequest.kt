/*
 * Request that pairs a cart id with the payment details to add or update on it.
 */
package booking.request

public data class AddOrUpdatePaymentRequest(
  public val cartId: String,
  public val paymentDetails: PaymentDetailRequest,
)
