/*
 * Card payment data. The CVV and billing address default to Optional.Absent, which Apollo leaves
 * out of the request, unlike Present(null).
 */
package booking.request

import com.apollographql.apollo.api.Optional

public data class PaymentCardRequest(
  public val cardType: String,
  public val cardNumber: String,
  public val cardName: String,
  public val expirationMonth: Int,
  public val expirationYear: Int,
  public val cardCVV: Optional<String?> = Optional.Absent,
  public val billingAddress: Optional<AddressRequest?> = Optional.Absent,
)
