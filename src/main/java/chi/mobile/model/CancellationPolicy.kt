/*
 * Holds a cancellation policy's fields, each nullable when unknown.
 */
package chi.mobile.model

data class CancellationPolicy(
  val freeCancellation: Boolean?,
  val cancellationDeadline: String?,
  val shortDescription: String?,
  val longDescription: String?,
)
