package booking.request

import qx.a0_2

/**
 * Account number is required; programCode must be passed too, having no default.
 */
public data class LoyaltyDetailsRequest(
  /**
   * The loyalty member id.
   */
  public val accountNumber: String,
  /**
   * Loyalty Program Code.
   */
  public val programCode: a0_2<String>,
)
