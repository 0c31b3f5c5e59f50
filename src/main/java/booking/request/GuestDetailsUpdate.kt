package booking.request

/**
 * The guest details of a shopping cart or reservation update: the primary guest, always sent.
 */
public data class GuestDetailsUpdate(
  public val primaryGuest: PrimaryGuestRequest,
)
