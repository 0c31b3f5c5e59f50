package booking.request

import com.apollographql.apollo.api.Optional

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
  public val programCode: Optional<String?>,
)
