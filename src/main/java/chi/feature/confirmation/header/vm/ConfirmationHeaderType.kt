/*
 * Lists the header variants for the booking confirmation screen, stored in the header view state.
 */
package chi.feature.confirmation.header.vm

internal enum class ConfirmationHeaderType {
    CONFIRMED,
    CANCELLED,
    MODIFIED,
    UPCOMING_STAY,
}
