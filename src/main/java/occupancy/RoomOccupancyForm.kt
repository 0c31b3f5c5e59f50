/*
 * Holds the editable room occupancy: adult and minor counts, an extra-bed choice and, when child
 * ages are required, one age field per minor kept in a Compose state list. setMinors keeps that
 * list sized to the minor count, but assigning minors.value directly does not. Dirty, error, clear
 * and save checks fan out to every field, each age field included, and occupancyFlow tracks the
 * running total of both counts.
 */
package occupancy

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import form.field.Form
import form.field.OptionFieldImpl
import hotel.domain.AmenityType
import kotlinx.coroutines.flow.combine
import resources.ResourceIds
import ui.displaytext.resourceText

class RoomOccupancyForm(
    adults: Int = 1,
    minors: Int = 0,
    extraBed: AmenityType = AmenityType.NONE,
    ageOfMinors: List<Int> = emptyList(),
    adultsOptions: IntRange = 1..6,
    minorsOptions: IntRange = 0..6,
    extraBedOptions: List<ExtraBedOption> = emptyList(),
    val isAdultsOnlyHotel: Boolean = false,
    private val isChildAgesRequired: Boolean = false,
    val maxChildAge: Int = 17,
) : Form<RoomOccupancyForm.Field>() {

    enum class Field {
        Adults,
        Minors,
        AgeOfMinors,
        ExtraBed,
    }

    // Fields
    val adults = rangeField(adults, valueRange = adultsOptions)
    val minors = rangeField(minors, valueRange = minorsOptions)
    val extraBedOptions = optionField(
        initialValue = findExtraBedOption(extraBed, extraBedOptions),
        availableOptions = extraBedOptions,
    )

    /**
     * Backing state for ageOfMinors. It is declared before init so the resize there finds it
     * already initialized.
     */
    private val ageOfMinorsState = mutableStateOf<List<OptionFieldImpl<Int>>>(emptyList())
    var ageOfMinors: List<OptionFieldImpl<Int>>
        get() = ageOfMinorsState.value
        set(value) {
            ageOfMinorsState.value = value
        }

    // Derived properties
    val childAgeLimit: Int = maxChildAge.plus(1)

    /**
     * Emits adults plus minors once both counts have a value, then again on each change. For
     * example, 2 adults and 1 minor give 3.
     */
    val occupancyFlow = combine(
        snapshotFlow { this.adults.value },
        snapshotFlow { this.minors.value },
    ) { adults, minors ->
        adults + minors
    }

    init {
        // When child ages are required, size the age fields to the number of minors and apply the given ages
        if (isChildAgesRequired) {
            resizeAgeOfMinors()
            // Here ageOfMinors is the constructor's List<Int>, which shadows the property, and
            // each given age goes into the age field at the same index.
            ageOfMinors.forEachIndexed { index, value ->
                this.ageOfMinors[index].value = value
            }
        }
    }

    fun setMinors(value: Int) {
        minors.value = value
        if (isChildAgesRequired) {
            resizeAgeOfMinors()
        }
    }

    private fun resizeAgeOfMinors() {
        when {
            // Shrink the list if the minors count decreases
            minors.value < ageOfMinors.size ->
                ageOfMinors = ageOfMinors.take(minors.value)

            // Expand the list if the minors count increases
            minors.value > ageOfMinors.size ->
                ageOfMinors = ageOfMinors + List(minors.value - ageOfMinors.size) {
                    // New fields start at age 0 and offer 0 through maxChildAge, which is 18
                    // choices for the default 17. Equal sizes leave existing fields and their
                    // values untouched.
                    OptionFieldImpl(initialValue = 0, availableOptions = (0..maxChildAge).toList())
                }
        }
    }

    override fun validateField(key: Field) {
        when(key) {
            Field.Adults -> {}
            Field.Minors -> {}
            Field.AgeOfMinors -> {}
            Field.ExtraBed -> {}
        }
    }

    override fun resetAndValidate(): Boolean {
        clearErrors()
        // Errors are cleared first so the result reflects only this pass, and it returns true when
        // no field reports an error.
        Field.entries.forEach(::validateField)
        return !hasErrors()
    }

    override fun isDirty(): Boolean =
        adults.isDirty() || minors.isDirty() || extraBedOptions.isDirty() || ageOfMinors.any { it.isDirty() }

    override fun clearErrors() {
        adults.clearErrors()
        minors.clearErrors()
        extraBedOptions.clearErrors()
        ageOfMinors.forEach { it.clearErrors() }
    }

    override fun markSaved() {
        adults.markSaved()
        minors.markSaved()
        extraBedOptions.markSaved()
        ageOfMinors.forEach { it.markSaved() }
    }

    override fun hasErrors(): Boolean =
        adults.hasErrors() || minors.hasErrors() || extraBedOptions.hasErrors() || ageOfMinors.any { it.hasErrors() }

    private fun findExtraBedOption(
        value: AmenityType,
        options: List<ExtraBedOption>,
    ): ExtraBedOption {
        // With no matching option, including an empty list, a NONE option with the no-extra-bed
        // label is built, and it is not among availableOptions.
        return options.firstOrNull { it.extraBed == value }
            ?: ExtraBedOption(
                label = ResourceIds.noExtraBed().resourceText(),
                extraBed = AmenityType.NONE,
            )
    }
}
