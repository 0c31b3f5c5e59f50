package app.search3

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import app.rewards.model.SearchLocation
import app.validation.CollectionValidators
import app.validation.inRange
import app.validation.requiredWhen
import app.validation.ValidationResult
import calendar.DateSelection
import calendar.SelectionEdge
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.model.RatePlan
import form.field.Form
import form.validation.validateWith
import searchform.compose.SearchFormConfiguration
import ui.displaytext.resourceText

/**
 * SearchFormState - state holder for the search form.
 *
 * Holds the destination, dates, occupancy and rate plan fields together with
 * their validation rules.
 */
class SearchFormState(
        val configuration: SearchFormConfiguration = SearchFormConfiguration(),
        initialDestinationLevel1: SearchLocation.ParentLocation? = null,
        initialDestinationLevel2: SearchLocation.ChildLocation? = null,
        initialDates: DateSelection = DateSelection(),
        initialRooms: Int = 1,
        initialAdults: Int = 1,
        initialMinors: Int = 0,
        initialRatePlan: RatePlan?
                = configuration.availableRatePlans.firstOrNull(),
) : Form<SearchFormState.SearchField>() {

    // ============ Fields ============

    // Destination hierarchy: level one holds the parent locations, level two
    // the child locations.
    val destinationLevel1 = optionField<SearchLocation.ParentLocation?>(
            availableOptions = configuration.availableDestinations
                    .mapNotNull { it as? SearchLocation.ParentLocation },
            initialValue = initialDestinationLevel1
    )

    /**
     * Starts with every child location in the configuration. setDestinationLevel1 narrows these
     * options to the children of the chosen parent.
     */
    val destinationLevel2 = optionField<SearchLocation.ChildLocation?>(
            availableOptions = configuration.availableDestinations
                    .mapNotNull { it as? SearchLocation.ChildLocation },
            initialValue = initialDestinationLevel2
    )

    // Date range
    val dates = valueField(initialDates)

    // Occupancy
    val roomCount = rangeField(
            initialValue = initialRooms,
            valueRange = configuration.roomsValueRange
    )

    val adultCount = rangeField(
            initialValue = initialAdults,
            valueRange = configuration.adultsValueRange
    )

    /**
     * The adults plus minors sum drives capacityExceeded. With a threshold of 4, three adults and
     * two minors give 5, which sets the flag.
     */
    val childCount = rangeField(
            initialValue = initialMinors,
            valueRange = configuration.minorsValueRange
    )

    // Crowded occupancy flag - updates when adults/minors change
    /**
     * Whether the combined adult + minor guest count exceeds
     * [SearchFormConfiguration.showOccupancyWarningAtThreshold].
     */
    val capacityExceeded
            by derivedStateOf { (adultCount.value + childCount.value) > configuration.showOccupancyWarningAtThreshold }

    // Rate plan selection
    val ratePlan = if (configuration.availableRatePlans.isNotEmpty()) {
        // Unless a value is passed, the initial selection defaults to the first configured rate
        // plan.
        optionField(
                availableOptions = configuration.availableRatePlans,
                initialValue = initialRatePlan
        )
    } else {
        // With no rate plans configured, the field stays null and initialRatePlan is ignored.
        valueField<RatePlan?>(null)
    }

    /**
     * Keys for addValidation. Rate has no validation registered.
     */
    enum class SearchField {
        Destination, Dates, Rooms, Adults, Minors, Rate
    }

    // ============ Validation ============

    init {
        // Destination: each level is checked against its own available options.
        addValidation(SearchField.Destination) {
            destinationLevel1.validateWith(
                    requiredWhen<SearchLocation.ParentLocation?>(
                            CollectionValidators.oneOf(destinationLevel1.getOptions())
                    )
            )
            destinationLevel2.validateWith(
                    requiredWhen<SearchLocation.ChildLocation?>(
                            CollectionValidators.oneOf(destinationLevel2.getOptions())
                    )
            )
        }

        addValidation(SearchField.Dates) {
            // Delegates to validateDateRange, which reports a missing end and an unavailable date
            // with the same message.
            dates.validateWith {date ->
                validateDateRange(this@SearchFormState,date)
            }
        }

        addValidation(SearchField.Rooms) {
            roomCount.validateWith(inRange(configuration.roomsValueRange))
        }

        addValidation(SearchField.Adults) {
            adultCount.validateWith(inRange(configuration.adultsValueRange))
        }

        addValidation(SearchField.Minors) {
            childCount.validateWith(inRange(configuration.minorsValueRange))
        }
    }

    /**
     * Summary of the selected destination levels. Recomputes automatically
     * when either destination field value changes.
     */
    private val summary by derivedStateOf { buildSummary(this@SearchFormState) }

    val getSummary
        get() = summary

    /**
     * Convenience method to update dates with automatic field clearing
     */
    fun setDates(value: DateSelection) {
        // Only a real change clears errors. Setting the same selection again keeps any shown
        // error.
        if (dates.value != value) {
            dates.value = value
            dates.clearErrors()
        }
    }

    /** Sets the level-two destination, clearing its errors when it actually changes. */
    fun setDestinationLevel2(value: SearchLocation.ChildLocation?) {
        if (destinationLevel2.value != value) {
            destinationLevel2.value = value
            destinationLevel2.clearErrors()
        }
    }

    /**
     * Sets the level-one destination and resets the level-two selection, whose
     * options become the children of the new level-one value.
     */
    fun setDestinationLevel1(value: SearchLocation.ParentLocation?) {
        if (destinationLevel1.value != value) {
            destinationLevel1.value = value
            // Level two is cleared before its options change, so a child of the old parent never
            // stays selected against the new options.
            destinationLevel2.value = null // Reset level two when level one changes
            // A null parent leaves level two with no options. Children that are not ChildLocation
            // are dropped.
            destinationLevel2.setOptions(value?.children?.filterIsInstance<SearchLocation.ChildLocation>() ?: emptyList())
            destinationLevel1.clearErrors()
            destinationLevel2.clearErrors()
        }
    }

    // ============ Validation rules ============

    // Checks the current value of the dates field; both ends must be set and
    // selectable according to the calendar constraints.
    private fun validateDateRange(searchForm: SearchFormState,selection: DateSelection): ValidationResult {


        // A missing start or end fails before any availability check runs.
        val startDate = searchForm.dates.value.startDate
                ?: return ValidationResult.invalid(
                        RewardOfferKeys.headerKey.resourceText(),
                )
        val endDate = searchForm.dates.value.endDate
                ?: return ValidationResult.invalid(
                        RewardOfferKeys.headerKey.resourceText(),
                )

        // Each end is checked with its own edge, so start and end may follow different
        // availability rules.
        val startAvailable = searchForm.configuration.calendarConstraints
                .selectableDates
                .isSelectable(SelectionEdge.Start, startDate)
        val endAvailable = searchForm.configuration.calendarConstraints
                .selectableDates
                .isSelectable(SelectionEdge.End, endDate)

        return if (startAvailable && endAvailable) {
            ValidationResult.valid()
        } else {
            ValidationResult.invalid(
                    RewardOfferKeys.headerKey.resourceText(),
            )
        }

    }

    /**
     * Gives "Paris, France" for Paris under France. A missing level leaves its side blank, but the
     * comma always stays.
     */
    private fun buildSummary(searchForm: SearchFormState): String  {
        val city = searchForm.destinationLevel2.value?.name ?: ""
        val country = searchForm.destinationLevel1.value?.name ?: ""
        return "$city, $country"
    }
}
