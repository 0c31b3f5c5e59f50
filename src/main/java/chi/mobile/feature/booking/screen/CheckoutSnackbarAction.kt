/*
 * Suspend action that shows the stored label in a snackbar and suspends until that snackbar is
 * dismissed or acted on.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class CheckoutSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(label)
    }

}
