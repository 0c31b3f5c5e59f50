package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Discount creation parameters.
 */
public data class DiscountDetailsRequest(
  /**
   * The offer code.
   */
  public val offerCode: Optional<String?> = Optional.Absent,
  /**
   * The offer coupon code.
   */
  public val couponCode: Optional<String?> = Optional.Absent,
)
