/*
 * Holds the input for committing the shopping cart named by cartId, with payment, guest, discount
 * code, tracking and insurance details as optional extras.
 */
package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Each field but cartId defaults to Optional.Absent and is omitted from the input, while
 * Optional.Present(null) sends an explicit null.
 */
data class CommitShoppingCartRequest(
  val cartId: String,

  val paymentDetails: Optional<PaymentDetailRequest?> = Optional.Absent,

  val groupCode: Optional<String?> = Optional.Absent,

  val guestDetails: Optional<GuestDetailsUpdate?> = Optional.Absent,

  val specialRequests: Optional<String?> = Optional.Absent,

  val insurancePurchase: Optional<TravelInsurancePurchaseRequest?> = Optional.Absent,

  val discountCode: Optional<String?> = Optional.Absent,

  val singleUseCode: Optional<String?> = Optional.Absent,

  val cjTracking: Optional<CJTrackingRequest?> = Optional.Absent,

  val partnerizeTracking: Optional<ClickRefInput?> = Optional.Absent,

  val shareReservationWithPlanner: Optional<Boolean?> = Optional.Absent,
)
