/*
 * Holds cancellation policy text and two flags, each of which may be null.
 */
package app.booking

data class CancellationPolicyViewState(
    val cancellationPolicyText: String?,
    val isCancelExpired: Boolean?,
    val isNonRefundable: Boolean?,
)
