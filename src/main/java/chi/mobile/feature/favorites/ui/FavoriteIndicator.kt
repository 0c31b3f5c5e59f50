/*
 * Renders a favorite toggle whose state and behavior come from a FavoriteStore. The store's flag
 * is collected as Compose state, selects filled or outlined icon colors, and is passed with a
 * toggle callback to the caller's content slot. Toggling launches a coroutine that sends the store
 * either a remove action that asks for confirmation or an add action. A LaunchedEffect collects
 * the store's event flow, which drives a local dialog state, the optional loading and snackbar
 * callbacks, and the required sign-in callback.
 */
package chi.mobile.feature.favorites.ui

import choice.action.ui.ChoiceActionButton
import app.tracking.Tracker2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.IconButtonColors
import ui.displaytext.DisplayText
import favorites.DialogAction
import favorites.FavoriteAction
import favorites.FavoriteStore
import app.feature.feedback.MessageIcon
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import app.ui.text2.Text
import tracking.EventSink

@Composable
fun FavoriteIndicator(
    favoriteStore: FavoriteStore = koinInject(),
    content: @Composable (isFavorite: Boolean, colors: IconButtonColors, onFavoriteToggle: () -> Unit) -> Unit,
    onLoading: (() -> Unit)? = null,
    onShowSnackbar: ((DisplayText, MessageIcon) -> Unit)? = null,
    onSignIn: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val eventSink: EventSink = koinInject()
    val tracker: Tracker2 = koinInject()
    // Starts as false until the flow emits, so the outlined colors show first.
    val isFavorite by favoriteStore.observeLoading().collectAsState(false)
    // Null means no dialog is shown; the dismiss handler and HideConfirmationDialog both reset it
    // to null.
    var indicatorState by remember { mutableStateOf<ChoiceDialogState?>(null) }
    indicatorState?.let { state ->
        ChoiceAlertBox {
            ChoiceAlertContent(state = state) { indicatorState = null }
        }
    }

    val iconButtonColors = if (isFavorite) {
        ChoiceIconButtonDefaults.favoriteIconButtonColors()
    } else {
        ChoiceIconButtonDefaults.outlinedFavoriteIconButtonColors()
    }

    content(isFavorite, iconButtonColors) { 
        // The store call runs in a coroutine so the click handler returns at once; this scope is
        // cancelled when the composable leaves composition.
        scope.launch {
            if (isFavorite) {
                // Removal passes showConfirmation = true, whereas the add action carries no such
                // flag.
                favoriteStore.handleAction(FavoriteAction.RemoveFavorite(showConfirmation = true))
            } else {
                favoriteStore.handleAction(FavoriteAction.AddFavorite)
            }
        }
    }

    // React to dialog, snackbar and sign-in events emitted by the store
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once on entering composition and is not restarted if
        // favoriteStore or the callbacks change.
        favoriteStore.observeFavorites().collect {
            when (it) {
                is DialogAction.ShowLoading -> {
                    // When loading or snackbar callbacks are null, those events are ignored;
                    // sign-in has no such default.
                    onLoading?.invoke()
                }

                is DialogAction.ShowConfirmationDialog -> {
                    indicatorState = ChoiceDialogState(
                        title = it.title?.let {
                            @Composable { Text(it) }
                        } ?: { },
                        message = { Text(it.message) },
                        confirmButton = { ChoiceActionButton(it.confirmButtonModel) },
                        dismissButton = { ChoiceActionButton(it.dismissButtonModel) },
                    )
                }

                is DialogAction.HideConfirmationDialog -> {
                    indicatorState = null
                }

                is DialogAction.ShowSnackbar -> {
                    onShowSnackbar?.invoke(it.message, it.icon)

                }

                is DialogAction.ShowSignIn -> {
                    onSignIn()
                }
            }
        }
    }
}
