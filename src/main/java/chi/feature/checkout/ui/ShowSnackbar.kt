/*
 * Shows a message in the scaffold's snackbar host, suspending until it is dismissed.
 */
package chi.feature.checkout.ui

import androidx.compose.material.ScaffoldState

suspend fun ScaffoldState.ShowSnackbar(message: String) {
    snackbarHostState.showSnackbar(message)
}
