/*
 * Draws a form from a PeltaNorFormState: adults and minors dropdowns side by side, one age
 * dropdown per entry in childAges, and an extra-bed dropdown. Every dropdown reads its options and
 * current value from the state and writes the user's choice back into that state, so the form
 * keeps no values of its own. The minors choice goes through setMinors, while the other choices
 * are assigned directly. The minors dropdown is disabled when the hotel is adults-only.
 */
package chi.feature.checkout.peltanor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceOutlinedDropdownMenuTyped
import vu.resolve
import app.resid.StringResources

@Composable
fun PeltaNorForm(
    state: PeltaNorFormState,
    modifier: Modifier = Modifier,
) = Box(modifier, contentAlignment = Alignment.TopStart) {
    // Stacks the guest row, the optional child-ages block and the optional extra-bed picker with
    // 16 dp gaps.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both dropdowns use weight(1f), so the row's width is split evenly between adults and
            // minors.
            ChoiceOutlinedDropdownMenuTyped(
                options = state.adults.getOptions(),
                value = state.adults.value,
                onValueChanged = { state.adults.value = it },
                label = { Text(stringResource(StringResources.adultsLabel, state.childAgeLimit)) },
                modifier = Modifier.weight(1f),
            )

            ChoiceOutlinedDropdownMenuTyped(
                options = state.minors.getOptions(),
                value = state.minors.value,
                onValueChanged = { state.setMinors(it) },
                label = { Text(stringResource(StringResources.minorsLabel, state.maxChildAge)) },
                enabled = state.isAdultsOnlyHotel().not(),
                modifier = Modifier.weight(1f),
            )
        }

        // The whole block, title included, is left out when childAges is empty.
        if (state.childAges.isNotEmpty()) Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(StringResources.childAgesTitle),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 4.dp),
            )

            // maxItemsInEachRow = 2 and fillMaxWidth(0.5f) on each item give two age pickers per
            // line, so three children give one line of two and a line of one.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = 2,
            ) {
                state.childAges.forEachIndexed { index, option ->
                    ChoiceOutlinedDropdownMenuTyped(
                        options = option.getOptions(),
                        value = option.value,
                        onValueChanged = { option.value = it },
                        label = { Text(stringResource(StringResources.childAgeLabel, index + 1)) },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .padding(4.dp),
                    )
                }
            }
        }

        // The picker is hidden when there are no extra-bed options; getOptions() is called again
        // below to fill the dropdown.
        if (state.extraBedOptions.getOptions().isNotEmpty()) {
            ChoiceOutlinedDropdownMenuTyped(
                options = state.extraBedOptions.getOptions(),
                value = state.extraBedOptions.value,
                onValueChanged = { state.extraBedOptions.value = it },
                label = extraBedLabelText,
                itemLabel = { resolve(it.label) },
                modifier = Modifier.padding(horizontal = 4.dp),
            )
        }
    }
}
