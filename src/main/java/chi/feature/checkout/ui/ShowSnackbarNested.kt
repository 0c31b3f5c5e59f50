/*
 * Same as ShowSnackbar: suspends until the shown snackbar is dismissed.
 */
package chi.feature.checkout.ui

import androidx.compose.material.ScaffoldState

suspend fun ScaffoldState.ShowSnackbarNested(message: String) {
    snackbarHostState.showSnackbar(message)
}
