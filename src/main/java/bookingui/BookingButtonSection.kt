package bookingui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feature.feedback.ScreenEffectHandler
import app.ui.text2.Text
import booking.ui.BookingButtonSectionScreenModel
import booking.ui.BookingEvent
import booking.ui.BookingState
import chi.mobile.design.ChoiceCheckboxListItem
import chi.mobile.design.ChoicePrimaryBookingButton
import ia.ChoiceTheme
import kotlinx.coroutines.launch
import resources.IconResourceIds
import ui.displaytext.DisplayText

/**
 * The grand total, the acknowledgements the booking needs (special rate, adults only) and the
 * button that completes the booking. A missing acknowledgement is flagged by the model: its text
 * turns to the error colour and an alert shows above the button until its box is ticked.
 */
@Composable
internal fun BookingButtonSection(model: BookingButtonSectionScreenModel) {
    val state by model.state.collectAsState()
    val scope = rememberCoroutineScope()
    var specialRateAcknowledged by rememberSaveable { mutableStateOf(false) }
    var adultsOnlyAcknowledged by rememberSaveable { mutableStateOf(false) }
    ScreenEffectHandler(model.events)
    val ready = state as? BookingState.Ready ?: return
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(ready.grandTotal)
        if (ready.specialRateAcknowledgementRequired) {
            ChoiceCheckboxListItem(
                selected = specialRateAcknowledged,
                onClick = {
                    specialRateAcknowledged = it
                    scope.launch { model.handleAction(BookingEvent.ResetSpecialRateWarning) }
                },
                text = {
                    Text(
                        ready.ppcTermsAndConditionsText
                            ?: DisplayText.resource(IconResourceIds.ppcCheckboxDefaultText()),
                        color = if (ready.specialRateAcknowledgementWarning) ChoiceTheme.colors.text.error else Color.Unspecified,
                    )
                },
            )
        }
        if (ready.adultsOnlyAcknowledgementRequired) {
            ChoiceCheckboxListItem(
                selected = adultsOnlyAcknowledged,
                onClick = {
                    adultsOnlyAcknowledged = it
                    scope.launch { model.handleAction(BookingEvent.ResetAdultsOnlyWarning) }
                },
                text = {
                    Text(
                        ready.adultsOnlyAcknowledgementText
                            ?: DisplayText.resource(IconResourceIds.adultsOnlyText()),
                        color = if (ready.adultsOnlyAcknowledgementWarning) ChoiceTheme.colors.text.error else Color.Unspecified,
                    )
                },
            )
        }
        if (ready.specialRateAcknowledgementWarning || ready.adultsOnlyAcknowledgementWarning) {
            Box { BookingButtonSingletons.buttonWithModifierLambda(this) }
        }
        ChoicePrimaryBookingButton(
            onClick = {
                scope.launch {
                    model.handleAction(
                        BookingEvent.CompleteBooking(adultsOnlyAcknowledged, specialRateAcknowledged),
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            BookingButtonSingletons.buttonLambda()
        }
    }
}
