/*
 * Holds a reservation's cancellation and guarantee terms.
 */
package app.hotel.booking

/**
 * Only cancellable, cancellationCode and modifiable are required; the other terms are nullable.
 */
data class ReservationPolicy(
    val guaranteePolicy: String?,
    val nonRefundable: Boolean?,
    val cancellationPolicyText: String?,
    val cancelExpired: Boolean?,
    val cancellable: Boolean,
    val cancellationCode: String,
    val cancellationDeadline: String?,
    val modifiable: Boolean
)
