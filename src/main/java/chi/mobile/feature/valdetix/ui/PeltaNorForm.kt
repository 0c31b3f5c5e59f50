/*
 * Renders an occupancy form whose values all live in a PeltaNorFormState: two number pickers for
 * adults and minors, a grid of per-minor age dropdowns and an extra-bed dropdown. Each edit writes
 * straight back into the state's fields, and the composable keeps no state of its own. The minors
 * picker goes through setMinors, which can resize ageFields, and that resize recomposes the age
 * grid below. The age and extra-bed sections appear only when the state gives them something to
 * show.
 */
package chi.mobile.feature.valdetix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceNumberPickerListItem
import chi.feature.base.ui.ChoiceOutlinedDropdownMenuTyped
import displaytext.resourceText
import resolver.resolve
import sections.EventSections
import app.ui.text2.displayTextSource
import theme.AppTheme

@Composable
internal fun PeltaNorForm(
    state: PeltaNorFormState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        Column {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The range runs from the first option to the last, so the options list must be
                // non-empty and ascending, and gaps inside the list are not kept. The label takes
                // childAgeLimit, for example 18 when maxChildAge is 17.
                ChoiceNumberPickerListItem(
                    label = resourceText(EventSections.adultsLabel, state.childAgeLimit),
                    value = state.adults.value,
                    range = state.adults.getOptions().first()..state.adults.getOptions().last(),
                    onValueChange = { state.adults.value = it }
                )
                // This picker is disabled for adults-only hotels. It calls setMinors instead of
                // assigning the value, so the age fields are resized to the new count.
                ChoiceNumberPickerListItem(
                    label = resourceText(EventSections.minorsLabel, state.maxChildAge),
                    enabled = !state.isAdultsOnly(),
                    value = state.minors.value,
                    range = state.minors.getOptions().first()..state.minors.getOptions().last(),
                    onValueChange = { state.setMinors(it) },
                )
            }
            // ageFields is filled only when the state requires child ages, so otherwise this whole
            // section stays hidden.
            if (state.ageFields.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    displayTextSource(
                        resourceText(EventSections.childAgesTitle),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = AppTheme.typography.sectionTitle,
                    )
                    // Two items per row, each at fillMaxWidth(0.5f), lay the age dropdowns out as
                    // a two-column grid.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        maxItemsInEachRow = 2
                    ) {
                        // Labels count from one, so the field at index 0 is shown as child 1.
                        state.ageFields.forEachIndexed { index, field ->
                            ChoiceOutlinedDropdownMenuTyped(
                                options = field.getOptions(),
                                value = field.value,
                                onValueChanged = { field.value = it },
                                label = { displayTextSource(resourceText(EventSections.childAgeLabel, index + 1)) },
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .padding(4.dp)
                            )
                        }
                    }
                }
            }
            // The dropdown is hidden when no extra-bed options were supplied, even though the
            // state still holds a fallback value.
            if (state.extraBed.getOptions().isNotEmpty()) {
                ChoiceOutlinedDropdownMenuTyped(
                    options = state.extraBed.getOptions(),
                    value = state.extraBed.value,
                    onValueChanged = { state.extraBed.value = it },
                    itemLabel = { it.label.resolve() },
                    label = { displayTextSource(resourceText(EventSections.extraBedLabel)) },
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}
