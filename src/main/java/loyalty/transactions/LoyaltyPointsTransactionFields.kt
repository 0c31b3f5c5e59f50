/*
 * Holds one parsed loyalty points transaction. Only transactionType, startDate and endDate are
 * required, and both lists may be null or contain null entries.
 */
package loyalty.transactions

import com.apollographql.apollo.api.Fragment

data class LoyaltyPointsTransactionFields(
  val transactionType: String,
  val description: String?,
  val hotelId: String?,
  val startDate: String,
  val endDate: String,
  val points: Int?,
  val pointDetails: List<PointDetail?>?,
  val extras: List<Extra?>?,
) : Fragment.Data {
  data class PointDetail(
    val points: Int?,
    val description: String?,
  )

  data class Extra(
    val points: Int?,
    val description: String?,
  )
}
