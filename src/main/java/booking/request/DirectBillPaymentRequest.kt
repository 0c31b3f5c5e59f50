package booking.request

import com.apollographql.apollo.api.Optional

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
  public val departmentCode: Optional<String?>,
)
