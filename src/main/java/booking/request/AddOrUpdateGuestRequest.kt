/*
 * Request that pairs a cart id with the guest details to add or update on it.
 */
package booking.request

public data class AddOrUpdateGuestRequest(
  public val cartId: String,
  public val guestDetails: GuestDetailsUpdate,
)
