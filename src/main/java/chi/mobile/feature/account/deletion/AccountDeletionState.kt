/*
 * Deletion flow states: before the request, and after it, holding the email used.
 */
package chi.mobile.feature.account.deletion

sealed class AccountDeletionState {

    data object Requesting : AccountDeletionState()

    data class Requested(val email: String) : AccountDeletionState()
}
