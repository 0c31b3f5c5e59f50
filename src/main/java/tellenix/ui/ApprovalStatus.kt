/*
 * Closed set of approval states, where only Instant carries data, the payment card involved.
 */
package tellenix.ui

import chi.mobile.model.PaymentCard

internal sealed interface ApprovalStatus {
  data object None : ApprovalStatus
  data object Pending : ApprovalStatus
  data object Exited : ApprovalStatus
  data class Instant(val paymentCard: PaymentCard) : ApprovalStatus
  data object Approved : ApprovalStatus
}
