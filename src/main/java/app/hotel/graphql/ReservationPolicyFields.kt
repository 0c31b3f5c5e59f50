/*
 * Fragment data for a reservation policy. The policy itself may be null, and inside it only
 * cancellationDeadline is optional.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class ReservationPolicyFields(
  val reservationPolicy: ReservationPolicy?,
) : Fragment.Data {
  data class ReservationPolicy(
    val cancellationPolicyText: String,
    val nonRefundable: Boolean,
    val cancelExpired: Boolean,
    val cancellationCode: String,
    val cancellationDeadline: String?,
    val cancellable: Boolean,
    val modifiable: Boolean,
    val guaranteePolicyText: String,
  )
}
