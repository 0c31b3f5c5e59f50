package booking.request

import qx.a0_2

/**
 * The direct bill payment request.
 */
public data class DirectBillPaymentRequest(
  /**
   * The chargeType for direct bill entry.
   */
  public val chargeType: String,
  /**
   * The departmentCode for direct bill entry.
   */
  public val departmentCode: a0_2<String>,
)
