/*
 * Holds what the confirmation header shows. Every field is nullable and defaults to null, so an
 * empty state needs no arguments.
 */
package chi.feature.confirmation.header.vm

internal data class BookingConfirmationHeaderViewState(
    val confirmationHeaderType: ConfirmationHeaderType? = null,
    val firstName: String? = null,
    val emailAddress: String? = null,
    val confirmationNumber: String? = null,
    val cancellationId: String? = null,
)
