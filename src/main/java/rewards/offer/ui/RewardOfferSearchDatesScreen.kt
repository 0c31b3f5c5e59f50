/*
 * Lets the user choose a stay's date range held in model.searchParams. The screen shows a tappable
 * summary of the range, an optional status alert and an inline range picker. Both the inline
 * picker and a pop-up input dialog write their result straight back to model.searchParams. Every
 * part of the screen reads from that value, so all of them stay in step. The Done action calls
 * onCommit and is enabled only while model.isValid holds.
 */
package rewards.offer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceDoneAction
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.feature.rewards.offer.RewardOfferSearchDatesScreenModel
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateValue
import chi.mobile.ui.dates.TimeOfDay
import chi.mobile.ui.dates.toDateTimeComponent
import icons.InformationIcon
import choice.scaffold.ChoiceBasicScaffold
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.verticalScreenPadding
import ia.ChoiceTheme
import calendar.ChoiceDateRangePicker
import calendar.ChoiceDateRangeInputDialog
import app.ui.text2.Text
import ui.displaytext.DisplayText

@Composable
fun RewardOfferSearchDatesScreen(
    model: RewardOfferSearchDatesScreenModel,
    onCommit: () -> Unit,
) {
    // This is kept with remember, so it is local to this composition and survives recomposition.
    // Tapping the summary sets it to true. The dialog's change and dismiss callbacks set it back
    // to false.
    var isPickerShown by remember { mutableStateOf(false) }
    ChoiceBasicScaffold(
        title = RewardOfferKeys.footerKey,
        actions = {
            ChoiceDoneAction(
                onClick = onCommit,
                isEnabled = model.isValid,
            )
        },
        content = {
            Column {
                // Both ends are converted the same way from model.searchParams on each
                // recomposition. DateValue.Unset and TimeOfDay.Unspecified are passed as the other
                // arguments.
                val startDate = model.searchParams.startDate.toDateTimeComponent(DateValue.Unset, TimeOfDay.Unspecified)
                val endDate = model.searchParams.endDate.toDateTimeComponent(DateValue.Unset, TimeOfDay.Unspecified)
                // The width is capped at 480dp, and fillMaxWidth fills only up to that cap.
                // clickable comes after padding, so taps on the padding itself do not open the
                // dialog.
                ChoiceDateRange(
                    startDate,
                    endDate,
                    modifier = Modifier
                        .padding(
                            horizontal = ChoiceTheme.spacing.horizontal,
                            vertical = ChoiceTheme.spacing.vertical,
                        )
                        .widthIn(min = Dp.Unspecified, max = 480.dp)
                        .fillMaxWidth()
                        .clickable { isPickerShown = true },
                )
                // The alert is drawn only when the status is not equal to
                // DisplayText.NoneDisplayText.
                if (model.status != DisplayText.NoneDisplayText) {
                    ChoiceAlertBox(
                        modifier = Modifier
                            .horizontalScreenPadding()
                            .verticalScreenPadding()
                            .fillMaxWidth(),
                    ) {
                        ChoiceAlert(
                            icon = { InformationIcon() },
                            content = { Text(model.status) },
                            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                        )
                    }
                }
                // weight(1f) gives the picker the height left in the Column after the summary and
                // the alert. Visible months are bounded by offerMonths.start and endInclusive, and
                // days are filtered by offerDates. Each range change is written directly to
                // model.searchParams.
                ChoiceDateRangePicker(
                    model.searchParams,
                    { range -> model.searchParams = range },
                    Modifier.weight(1f),
                    startMonth = model.offerMonths.start,
                    endMonth = model.offerMonths.endInclusive,
                    selectableDates = model.offerDates,
                )
            }
        },
    )
    // The dialog is composed outside the scaffold, and only while isPickerShown is true.
    if (isPickerShown) {
        // A range change both saves the new range and closes the dialog. Dismissing only closes
        // it, leaving model.searchParams unchanged.
        ChoiceDateRangeInputDialog(
            range = model.searchParams,
            onRangeChange = { range ->
                model.searchParams = range
                isPickerShown = false
            },
            onDismiss = { isPickerShown = false },
        )
    }
}
