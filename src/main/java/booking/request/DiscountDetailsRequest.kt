package booking.request

import qx.a0_2

/**
 * Discount creation parameters.
 */
public data class DiscountDetailsRequest(
  /**
   * The offer code.
   */
  public val offerCode: a0_2<String> = a0_2.a_2.b,
  /**
   * The offer coupon code.
   */
  public val couponCode: a0_2<String> = a0_2.a_2.b,
)
