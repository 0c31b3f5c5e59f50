/*
 * Rate cancellation terms; each field may be null when data is absent.
 */
package app.rates2

data class CancellationPolicy(
    val freeCancellation: Boolean?,
    val cancellationDeadline: String?,
    val shortDescription: String?,
    val longDescription: String?,
)
