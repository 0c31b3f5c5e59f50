/*
 * Renders an editable occupancy form as a vertical column of Compose controls bound to a
 * RoomOccupancyForm state object. Each control reads its current value from the form and writes
 * changes back, either by assigning a value or by calling setMinors. The age pickers appear only
 * while ageOfMinors has entries. The extra-bed dropdown appears only while its option list is
 * non-empty.
 */
package occupancy.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceNumberPickerListItem
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.ChoiceDialogType
import occupancy.ExtraBedOption
import occupancy.RoomOccupancyForm
import nc.IconResourceIds
import app.ui.text2.displayTextSource
import vu.resolve
import ui.displaytext.resourceText

@Composable
fun RoomOccupancyForm(
    form: RoomOccupancyForm,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The adults picker's label text is formatted with childAgeLimit, and a change is
            // assigned straight into form.adults.
            ChoiceNumberPickerListItem(
                label = resourceText(
                    IconResourceIds.adultsRes(),
                    form.childAgeLimit,
                ),
                value = form.adults.value,
                range = form.adults.valueRange,
                onValueChange = { form.adults.value = it },
            )

            // Minors change through setMinors rather than a direct assignment, and the picker is
            // disabled for adults-only hotels.
            ChoiceNumberPickerListItem(
                label = resourceText(
                    IconResourceIds.childrenRes(),
                    form.maxChildAge,
                ),
                value = form.minors.value,
                range = form.minors.valueRange,
                onValueChange = form::setMinors,
                enabled = !form.isAdultsOnlyHotel,
            )

            // When there are no age entries, the whole block is skipped, so neither the header nor
            // an empty row is drawn.
            if (form.ageOfMinors.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    displayTextSource(
                        resourceText(
                            IconResourceIds.roomsRes(),
                        ),
                    )
                    // Two age pickers per row.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        maxItemsInEachRow = 2,
                    ) {
                        RoomRowsContent(form, this)
                    }
                }
            }

            // Both the condition and the options argument call getOptions, and the menu is left
            // out when that list is empty.
            if (form.extraBedOptions.getOptions().isNotEmpty()) {
                ChoiceOutlinedDropdownMenu(
                    options = form.extraBedOptions.getOptions(),
                    value = form.extraBedOptions.value,
                    onValueChange = { form.extraBedOptions.value = it },
                    formatValue = { option -> optionLabel(option = option) },
                    label = FormSingletons.roomOccupancyFormContent,
                    type = ChoiceDialogType.HalfBottomSheet,
                )
            }
        }
    }
}

@Composable
private fun RoomRowsContent(
    form: RoomOccupancyForm,
    scope: FlowRowScope,
) {
    // Each entry in ageOfMinors gets one dropdown, which writes the chosen age back into its own
    // option; the index is used only for the label. Half width plus 4dp padding lets two dropdowns
    // sit side by side.
    form.ageOfMinors.forEachIndexed { index, option ->
        ChoiceOutlinedDropdownMenu(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(4.dp),
            options = option.getOptions(),
            value = option.value,
            onValueChange = { age ->
                option.value = age
            },
            label = {
                RoomNumberLabel(index = index)
            },
            type = ChoiceDialogType.HalfBottomSheet,
        )
    }
}

@Composable
private fun RoomNumberLabel(index: Int) {
    // Turns the zero-based index into a one-based number, so the first picker is labelled with 1
    // and the third with 3.
    displayTextSource(
        resourceText(
            IconResourceIds.roomNumberRes(),
            index + 1,
        ),
    )
}

/**
 * Resolves the option's label into display text for the dropdown's formatValue.
 */
@Composable
private fun optionLabel(option: ExtraBedOption) =
    option.label.resolve()
