/*
 * Bundles a cancellation's id, an alert flag and an optional points-refund message.
 */
package reservation

import ui.displaytext.DisplayText

data class CancelledConfiguration(
    val cancellationId: String,
    val displayAlert: Boolean,
    val pointsRefundMessage: DisplayText?
)
