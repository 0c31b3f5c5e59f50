package occupancyform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.modifier.screenPaddingAll
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyEffect
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyScreenModel
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyScreenState
import occupancy.form.RoomOccupancyForm
import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * The body of the room occupancy screen: the form state's messages and alert above the occupancy
 * form, a loading overlay while the model works and its dialogs. A Dismiss effect hands its two
 * flags to [onDismiss]; Close only ends the loading overlay.
 */
@Composable
fun RoomOccupancyFormContent(
    model: RoomOccupancyScreenModel,
    onDismiss: (didModify: Boolean, didRateChange: Boolean) -> Unit,
) {
    val state by model.state.collectAsState()
    var loadingMessage by remember { mutableStateOf<DisplayText?>(null) }
    var dialog by remember { mutableStateOf<RoomOccupancyEffect.ShowDialog?>(null) }

    when (val current = state) {
        // Nothing to edit until the form arrives; the overlay says so.
        is RoomOccupancyScreenState.Loading -> ChoiceLoadingDialog()

        is RoomOccupancyScreenState.Form -> {
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            ) {
                current.message1?.let { displayTextSource(it) }
                current.message2?.let { displayTextSource(it) }
                current.alert?.let { displayTextSource(it, color = AppTheme.colorScheme.error.color) }
                RoomOccupancyForm(form = current.formState)
            }
        }
    }

    loadingMessage?.let { ChoiceLoadingDialog(text = it) }

    dialog?.let { shown ->
        ChoiceAlertDialog(
            onDismissRequest = { dialog = null },
            confirmButton = {
                ChoiceTertiaryButton(onClick = { dialog = null }) {
                    displayTextSource(shown.dismissButtonText)
                }
            },
            title = { displayTextSource(shown.title) },
            text = { displayTextSource(shown.message) },
        )
    }

    // Keyed on the model, so one collector runs while this model is shown.
    LaunchedEffect(model) {
        model.effects.collect { effect ->
            when (effect) {
                is RoomOccupancyEffect.ShowLoading -> loadingMessage = effect.message
                is RoomOccupancyEffect.ShowDialog -> {
                    loadingMessage = null
                    dialog = effect
                }
                is RoomOccupancyEffect.Close -> loadingMessage = null
                is RoomOccupancyEffect.Dismiss -> {
                    loadingMessage = null
                    onDismiss(effect.didModify, effect.didPriceChange)
                }
            }
        }
    }
}
