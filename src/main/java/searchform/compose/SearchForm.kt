/*
 * Renders a search form bound to a SearchFormState. Each control reads its value, options and
 * errors from a field of the state and writes user changes straight back to that field, so the
 * state owns all input. The destination dropdowns appear only when enabled is true. Dates are
 * picked elsewhere through onSelectDates, and this form only shows the range the state holds.
 * Room, adult and child counters take their bounds from each field's valueRange, and the rate plan
 * becomes a dropdown or a read-only field depending on the runtime type of ratePlan.
 */
package searchform.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import arrangements.defaultSpacing
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.CounterListItem
import chi.mobile.design.DetailedCounterListItem
import chi.mobile.design.PrimaryButton
import chi.mobile.design.SelectionField
import chi.mobile.feature.rewards.offer.RewardOfferPlurals
import chi.mobile.feature.rewards.offer.RewardOfferStrings
import app.dateformat.formatDate
import calendar.DateSelection
import resolver.resolve
import form.field.FormField
import form.field.OptionField
import app.ui.layout.calculateEndPadding
import app.ui.layout.horizontalPadding
import app.ui.layout.calculateStartPadding
import app.ui.layout.verticalPadding
import chi.mobile.model.RatePlan2
import app.search3.SearchFormState
import modifiers.itemPadding
import app.resources4.ResourceHandle
import strings.CommonStrings
import ui.displaytext.DisplayText
import displaytext.asDisplayText
import displaytext.toDisplayText
import theme.AppTheme
import app.ui.text2.Text

/**
 * Search form: optional destination pickers, dates, counters, rate plan and the commit button.
 * [enabled] controls whether the destination pickers are shown.
 */
@Composable
fun SearchForm(
    form: SearchFormState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(AppTheme.spacing.horizontal, AppTheme.spacing.vertical),
    onSelectDates: () -> Unit,
    onCommit: () -> Unit,
    enabled: Boolean = true,
) {
    // Only the horizontal part of contentPadding is applied to each item, while the vertical part
    // pads the whole column below; counter rows instead receive start and end separately through
    // ChoiceListItemDefaults.
    val itemPadding = contentPadding.horizontalPadding()
    Column(
        modifier = modifier.padding(contentPadding.verticalPadding()),
        verticalArrangement = Arrangement.defaultSpacing(),
    ) {
        // When enabled is false, both destination dropdowns are left out of composition entirely
        // rather than shown disabled.
        if (enabled) {
            Column(verticalArrangement = Arrangement.defaultSpacing()) {
                // The level 1 dropdown is disabled while its option list is empty, and a null
                // value is displayed as an empty string. Only the first error, if any, goes into
                // the supporting text through the error template; with no errors, NoneDisplayText
                // is passed instead.
                ChoiceOutlinedDropdownMenu(
                    options = form.destinationLevel1.getOptions(),
                    value = form.destinationLevel1.value,
                    onValueChange = { form.setDestinationLevel1(it) },
                    formatValue = { it?.displayName?.resolve() ?: "" },
                    label = SearchFormComposableSingletons.destinationLabelLambda,
                    supportingText = {
                        Text(
                            CommonStrings.errorTemplate.toDisplayText(
                                form.destinationLevel1.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
                            ),
                        )
                    },
                    leadingIcon = SearchFormComposableSingletons.destinationIconLambda,
                    trailingIcon = SearchFormComposableSingletons.destinationSelectedIconLambda,
                    modifier = Modifier.padding(itemPadding),
                    isError = form.destinationLevel1.hasErrors(),
                    enabled = form.destinationLevel1.getOptions().isNotEmpty(),
                    type = ChoiceDialogType.HalfBottomSheet,
                )
                // Mirrors level 1 but reads and writes destinationLevel2. Changes to level 1 go
                // through setDestinationLevel1, so any effect on the level 2 options comes from
                // the state, not from this composable.
                ChoiceOutlinedDropdownMenu(
                    options = form.destinationLevel2.getOptions(),
                    value = form.destinationLevel2.value,
                    onValueChange = { form.setDestinationLevel2(it) },
                    formatValue = { it?.displayName?.resolve() ?: "" },
                    label = SearchFormComposableSingletons.hotelLabelLambda,
                    supportingText = {
                        Text(
                            CommonStrings.errorTemplate.toDisplayText(
                                form.destinationLevel2.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
                            ),
                        )
                    },
                    leadingIcon = SearchFormComposableSingletons.hotelIconLambda,
                    trailingIcon = SearchFormComposableSingletons.hotelSelectedIconLambda,
                    modifier = Modifier.padding(itemPadding),
                    isError = form.destinationLevel2.hasErrors(),
                    enabled = form.destinationLevel2.getOptions().isNotEmpty(),
                    type = ChoiceDialogType.HalfBottomSheet,
                )
            }
        }

        // Tapping only calls onSelectDates. The shown text is recomputed from form.dates on each
        // recomposition, so the picker must write the new range into the state for it to appear
        // here.
        SelectionField(
            onClick = onSelectDates,
            label = RewardOfferStrings.datesLabel.toDisplayText(),
            value = form.dates.value.toDatesText(),
            trailingIcon = SearchFormComposableSingletons.calendarIconLambda,
            modifier = Modifier.padding(itemPadding),
            isError = form.dates.hasErrors(),
            errorText = form.dates.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
        )

        val roomsLabel = RewardOfferStrings.roomsLabel.toDisplayText()
        // The quantity hint is only shown when the allowed range holds a single value.
        val roomsHint = if (form.roomCount.valueRange.first == form.roomCount.valueRange.last) {
            // For example, a valueRange of 2..2 gives a plural hint with quantity 2, while 1..4
            // leaves the hint empty.
            DisplayText.pluralsText(ResourceHandle(RewardOfferPlurals.quantityHint), form.roomCount.valueRange.last, form.roomCount.valueRange.last)
        } else {
            DisplayText.empty()
        }
        // The label and hint are shown as headline and supporting text and are also joined with a
        // newline as the description. The counter takes valueRange as its range, so its bounds
        // come from the state.
        DetailedCounterListItem(
            description = DisplayText.joinList(listOf(roomsLabel, roomsHint), DisplayText.newline),
            headlineContent = { Text(roomsLabel) },
            supportingContent = { Text(roomsHint) },
            value = form.roomCount.value,
            range = form.roomCount.valueRange,
            onValueChange = { form.roomCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.calculateStartPadding(),
                end = contentPadding.calculateEndPadding(),
            ),
        )
        // Adults and children use the plain counter without a hint; like rooms, each change is
        // assigned directly to the field's value.
        CounterListItem(
            title = RewardOfferStrings.adultsLabel.toDisplayText(),
            value = form.adultCount.value,
            range = form.adultCount.valueRange,
            onValueChange = { form.adultCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.calculateStartPadding(),
                end = contentPadding.calculateEndPadding(),
            ),
        )
        CounterListItem(
            title = RewardOfferStrings.childrenLabel.toDisplayText(),
            value = form.childCount.value,
            range = form.childCount.valueRange,
            onValueChange = { form.childCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.calculateStartPadding(),
                end = contentPadding.calculateEndPadding(),
            ),
        )

        // The alert appears only while the state reports capacityExceeded; nothing here disables
        // the commit button, which stays clickable.
        if (form.capacityExceeded) {
            ChoiceAlertBox(
                modifier = Modifier.itemPadding(),
                content = SearchFormComposableSingletons.searchFieldLambda,
            )
        }

        // The runtime type of ratePlan selects the control. An OptionField gets a dropdown showing
        // each plan's primaryName, disabled unless it has at least two options; with one option,
        // the field shows that option but cannot be changed.
        if (form.ratePlan is OptionField<*>) {
            require(form.ratePlan as? OptionField<*> != null)
            ChoiceOutlinedDropdownMenu(
                options = (form.ratePlan as OptionField<RatePlan2>).getOptions(),
                value = (form.ratePlan as OptionField<RatePlan2>).value,
                onValueChange = { (form.ratePlan as OptionField<RatePlan2>).value = it },
                formatValue = { it.primaryName.asDisplayText().resolve() },
                label = SearchFormComposableSingletons.ratePlanLabelLambda,
                leadingIcon = SearchFormComposableSingletons.ratePlanIconLambda,
                trailingIcon = SearchFormComposableSingletons.ratePlanSelectedIconLambda,
                modifier = Modifier.padding(itemPadding),
                enabled = (form.ratePlan as OptionField<RatePlan2>).getOptions().size > 1,
                type = ChoiceDialogType.HalfBottomSheet,
            )
        } else {
            // Any other ratePlan must still be a FormField, otherwise require throws
            // IllegalArgumentException. Its value's primaryName, which may be null, is then shown
            // as a read-only field.
            require(form.ratePlan as? FormField<*> != null)
            // A single rate plan is shown as a disabled field, so the click handler is never reached.
            SelectionField(
                onClick = { TODO() },
                label = RewardOfferStrings.ratePlanLabel.toDisplayText(),
                value = form.ratePlan.value?.primaryName.asDisplayText(),
                enabled = false,
                trailingIcon = SearchFormComposableSingletons.tertiaryLabelLambda,
                modifier = Modifier.padding(itemPadding),
            )
        }

        // Clicks are forwarded to onCommit unchanged; the form is not validated here.
        PrimaryButton(
            onClick = onCommit,
            modifier = Modifier.padding(itemPadding),
            content = SearchFormComposableSingletons.searchButtonLabelLambda,
        )
    }
}

/**
 * Builds the text for the dates field by formatting both ends with formatDate and concatenating
 * them. If either end is null, NoneDisplayText is returned, so a half-picked range shows no text.
 */
fun DateSelection.toDatesText(): DisplayText {
    // Copying the dates into locals lets the null check below smart-cast both of them to non-null.
    val from = startDate
    val to = endDate
    if (from != null && to != null) {
        return (from.formatDate("") + "" + to.formatDate("")).asDisplayText()
    }
    return DisplayText.NoneDisplayText
}
