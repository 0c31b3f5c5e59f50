package chi.mobile.feature.search.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceTertiaryButton

import ui.displaymode.DisplayMode

import app.ui.text2.displayText

// Default shares the tab of Photo.
private val viewTypeToIndex = mapOf(
    DisplayMode.Default to 0,
    DisplayMode.Photo to 0,
    DisplayMode.List to 1,
    DisplayMode.Map to 2,
)

/**
 * Index 0 returns Photo, never Default, so Default does not round-trip.
 */
private val indexToViewType = mapOf(
    0 to DisplayMode.Photo,
    1 to DisplayMode.List,
    2 to DisplayMode.Map,
)

@Composable
private fun EventHandler(model: SearchResultsScreenModel) {
    // Null means no dialog; a new ShowFilterDialog replaces the current one.
    var dialog by remember { mutableStateOf<ChoiceDialogState?>(null) }

    // Dismissing outside does nothing; only HideFilterDialog clears the dialog.
    dialog?.let { ChoiceAlertContent(it, onDismissRequest = {}) }

    // Keyed on Unit: collects once, not restarted if model changes.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is FilterDialogState.HideFilterDialog -> dialog = null
                is FilterDialogState.ShowFilterDialog -> {
                    // Button clicks only run actions; the dialog stays open until
                    // HideFilterDialog.
                    dialog = ChoiceDialogState(
                        title = {
                            displayText(event.title)
                        },
                        message = {
                            displayText(event.label)
                        },
                        confirmButton = {
                            ChoiceTertiaryButton(onClick = {
                                event.confirmButtonState.action?.invoke()
                            }) {
                                displayText(event.confirmButtonState.text)
                            }
                        },
                        dismissButton = {
                            ChoiceTertiaryButton(onClick = {
                                event.dismissButtonState?.action?.invoke()
                            }) {
                                // With no dismissButtonState the button still shows, empty, and
                                // clicks do nothing.
                                event.dismissButtonState?.let {
                                    displayText(it.text)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
