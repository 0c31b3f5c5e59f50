package booking.request

/**
 * The Partnerize click reference a committed cart carries for the partner's tracking.
 */
public data class ClickRefInput(
  public val clickref: String,
)
