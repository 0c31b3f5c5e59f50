package searchform.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import arrangement.defaultSpacing
import chi.mobile.design.Banner
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.CounterListItem
import chi.mobile.design.DetailedCounterListItem
import chi.mobile.design.PrimaryButton
import chi.mobile.design.SelectionField
import chi.mobile.feature.rewards.offer.RewardOfferPlurals
import chi.mobile.feature.rewards.offer.RewardOfferStrings
import dateformat.formatDate
import daterange.DateRange
import display.resolve
import form.field.FormField
import form.field.OptionField
import insets.endPadding
import insets.horizontalOnly
import insets.startPadding
import insets.verticalOnly
import chi.mobile.model.RatePlan2
import app.search3.SearchFormState
import spacing.horizontalInset
import spacing.verticalInset
import strings.CommonStrings
import ui.displaytext.DisplayText
import text.asDisplayText
import text.toDisplayText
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
    val itemPadding = contentPadding.horizontalOnly()
    Column(
        modifier = modifier.padding(contentPadding.verticalOnly()),
        verticalArrangement = Arrangement.defaultSpacing(),
    ) {
        if (enabled) {
            Column(verticalArrangement = Arrangement.defaultSpacing()) {
                ChoiceOutlinedDropdownMenu(
                    items = form.destinationLevel1.options,
                    selected = form.destinationLevel1.value,
                    onSelect = { form.selectDestinationLevel1(it) },
                    itemLabel = { it?.name?.resolve() ?: "" },
                    label = SearchFormSlots.destinationLevel1Label,
                    supportingText = {
                        Text(
                            CommonStrings.errorTemplate.toDisplayText(
                                form.destinationLevel1.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
                            ),
                        )
                    },
                    leadingIcon = SearchFormSlots.destinationLevel1LeadingIcon,
                    trailingIcon = SearchFormSlots.destinationLevel1TrailingIcon,
                    modifier = Modifier.padding(itemPadding),
                    isError = form.destinationLevel1.isError,
                    enabled = form.destinationLevel1.options.isNotEmpty(),
                    dialogType = ChoiceDialogType.HalfBottomSheet,
                )
                ChoiceOutlinedDropdownMenu(
                    items = form.destinationLevel2.options,
                    selected = form.destinationLevel2.value,
                    onSelect = { form.selectDestinationLevel2(it) },
                    itemLabel = { it?.name?.resolve() ?: "" },
                    label = SearchFormSlots.destinationLevel2Label,
                    supportingText = {
                        Text(
                            CommonStrings.errorTemplate.toDisplayText(
                                form.destinationLevel2.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
                            ),
                        )
                    },
                    leadingIcon = SearchFormSlots.destinationLevel2LeadingIcon,
                    trailingIcon = SearchFormSlots.destinationLevel2TrailingIcon,
                    modifier = Modifier.padding(itemPadding),
                    isError = form.destinationLevel2.isError,
                    enabled = form.destinationLevel2.options.isNotEmpty(),
                    dialogType = ChoiceDialogType.HalfBottomSheet,
                )
            }
        }

        SelectionField(
            onClick = onSelectDates,
            label = RewardOfferStrings.datesLabel.toDisplayText(),
            value = form.dates.value.toDatesText(),
            trailingIcon = SearchFormSlots.datesTrailingIcon,
            modifier = Modifier.padding(itemPadding),
            isError = form.dates.isError,
            errorText = form.dates.errors.firstOrNull() ?: DisplayText.NoneDisplayText,
        )

        val roomsLabel = RewardOfferStrings.roomsLabel.toDisplayText()
        // The quantity hint is only shown when the allowed range holds a single value.
        val roomsHint = if (form.roomCount.range.first == form.roomCount.range.last) {
            DisplayText.plural(RewardOfferPlurals.quantityHint, form.roomCount.range.last, form.roomCount.range.last)
        } else {
            DisplayText.empty()
        }
        DetailedCounterListItem(
            description = DisplayText.join(listOf(roomsLabel, roomsHint), DisplayText.lineSeparator),
            headlineContent = { Text(roomsLabel) },
            supportingContent = { Text(roomsHint) },
            value = form.roomCount.value,
            range = form.roomCount.range,
            onValueChange = { form.roomCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.startPadding(),
                end = contentPadding.endPadding(),
            ),
        )
        CounterListItem(
            title = RewardOfferStrings.adultsLabel.toDisplayText(),
            value = form.adultCount.value,
            range = form.adultCount.range,
            onValueChange = { form.adultCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.startPadding(),
                end = contentPadding.endPadding(),
            ),
        )
        CounterListItem(
            title = RewardOfferStrings.childrenLabel.toDisplayText(),
            value = form.childCount.value,
            range = form.childCount.range,
            onValueChange = { form.childCount.value = it },
            contentPadding = ChoiceListItemDefaults.contentPadding(
                start = contentPadding.startPadding(),
                end = contentPadding.endPadding(),
            ),
        )

        if (form.showHint) {
            Banner(
                modifier = Modifier.horizontalInset().verticalInset(),
                content = SearchFormSlots.hintContent,
            )
        }

        if (form.ratePlan is OptionField<*>) {
            require(form.ratePlan as? OptionField<*> != null)
            ChoiceOutlinedDropdownMenu(
                items = (form.ratePlan as OptionField<RatePlan2>).options,
                selected = (form.ratePlan as OptionField<RatePlan2>).value,
                onSelect = { (form.ratePlan as OptionField<RatePlan2>).value = it },
                itemLabel = { it.name.asDisplayText().resolve() },
                label = SearchFormSlots.ratePlanMenuLabel,
                leadingIcon = SearchFormSlots.ratePlanLeadingIcon,
                trailingIcon = SearchFormSlots.ratePlanTrailingIcon,
                modifier = Modifier.padding(itemPadding),
                enabled = (form.ratePlan as OptionField<RatePlan2>).options.size > 1,
                dialogType = ChoiceDialogType.HalfBottomSheet,
            )
        } else {
            require(form.ratePlan as? FormField<*> != null)
            // A single rate plan is shown as a disabled field, so the click handler is never reached.
            SelectionField(
                onClick = { TODO() },
                label = RewardOfferStrings.ratePlanLabel.toDisplayText(),
                value = form.ratePlan.value.name.asDisplayText(),
                enabled = false,
                trailingIcon = SearchFormSlots.ratePlanFieldTrailingIcon,
                modifier = Modifier.padding(itemPadding),
            )
        }

        PrimaryButton(
            onClick = onCommit,
            modifier = Modifier.padding(itemPadding),
            content = SearchFormSlots.commitContent,
        )
    }
}

fun DateRange.toDatesText(): DisplayText {
    val from = start
    val to = end
    if (from != null && to != null) {
        return (from.formatDate("") + "" + to.formatDate("")).asDisplayText()
    }
    return DisplayText.NoneDisplayText
}
