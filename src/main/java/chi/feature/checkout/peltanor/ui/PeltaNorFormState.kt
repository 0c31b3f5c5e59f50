/*
 * Holds the editable occupancy of one room: adults, minors, an extra-bed choice and, when child
 * ages are required, one age field per minor. Each value lives in its own OptionFieldImpl. The
 * FormElement methods clear, check, track and save all of these fields at once. Minor counts
 * should change through setMinors so that the list of child-age fields stays the same length as
 * the minor count. occupancyFlow reports the combined guest count to anyone collecting it.
 */
package chi.feature.checkout.peltanor.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import ui.displaytext.DisplayText
import form.field.FormElement
import form.field.OptionFieldImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.resid.StringResources
import app.richtext.createTextElement
import chi.feature.checkout.peltanor.ui.PeltaNorFormState.OccupancyField

class PeltaNorFormState(
    adults: Int = 1,
    minors: Int = 0,
    extraBed: ExtraBed = ExtraBed.NONE,
    ageOfMinors: List<Int> = emptyList(),
    adultsOptions: List<Int> = (1..6).toList(),
    minorsOptions: List<Int> = (0..6).toList(),
    extraBedOptions: List<ExtraBedOption> = emptyList(),
    private val isAdultsOnlyHotel: Boolean = false,
    private val isChildAgesRequired: Boolean = false,
    val maxChildAge: Int = 17
) : FormElement<OccupancyField> {
    enum class OccupancyField { ADULTS, MINORS, AGE_OF_MINORS, EXTRA_BED }

    val adults = OptionFieldImpl(adultsOptions, adults)
    val minors = OptionFieldImpl(minorsOptions, minors)
    /**
     * The initial selection comes from findExtraBedOption. With the default empty option list,
     * this selects the "no extra bed" fallback even though that option is not in the list.
     */
    val extraBedOptions = OptionFieldImpl(extraBedOptions, extraBedOptions.findExtraBedOption(extraBed))
    /**
     * This is Compose state, so assigning a new list is what triggers recomposition. It stays
     * empty when isChildAgesRequired is false.
     */
    var childAges by mutableStateOf<List<OptionFieldImpl<Int>>>(emptyList())
    /**
     * This is one past maxChildAge, so the default of 17 gives 18.
     */
    val childAgeLimit = maxChildAge + 1

    // Falls back to a "no extra bed" option when no option matches the given extra bed.
    private fun List<ExtraBedOption>.findExtraBedOption(extraBed: ExtraBed): ExtraBedOption =
        firstOrNull { it.extraBed == extraBed } ?: ExtraBedOption(DisplayText.createTextElement(StringResources.NO_EXTRA_BED), ExtraBed.NONE)

    /**
     * Emits adults plus minors each time snapshotFlow sees either read change. For example, 2
     * adults and 1 minor give 3.
     */
    val occupancyFlow: Flow<Int> = combine(
        snapshotFlow { this.adults.value },
        snapshotFlow { this.minors.value }
    ) { firstNumber, secondNumber -> firstNumber + secondNumber }

    init {
        if (isChildAgesRequired) {
            // resizeChildAges creates exactly minors.value fields. For that reason, ageOfMinors
            // must not have more entries than minors, or the indexing below goes out of bounds.
            // Any minors without a given age keep age 0.
            resizeChildAges()
            ageOfMinors.forEachIndexed { index, age -> childAges[index].value = age }
        }
    }

    fun isAdultsOnlyHotel(): Boolean = isAdultsOnlyHotel

    fun getTotalGuests(): Int = adults.value + minors.value

    /**
     * Use this instead of writing minors.value so the child-age fields follow the new count.
     */
    fun setMinors(count: Int) {
        // Writing minors.value directly would leave childAges at the old length.
        minors.value = count
        if (isChildAgesRequired) resizeChildAges()
    }

    // Keeps one child-age field per minor.
    private fun resizeChildAges() {
        val currentChildAges = childAges
        when {
            // Shrinking keeps the first ages. For example, ages [5, 9, 12] with minors set to 1
            // leave [5].
            minors.value < currentChildAges.size -> childAges = currentChildAges.take(minors.value)
            minors.value > currentChildAges.size -> {
                // Growing keeps the existing ages and appends fields offering 0..maxChildAge, each
                // starting at 0. For example, going from 2 to 4 minors appends two such fields.
                // When the counts are equal, nothing changes.
                val diff = minors.value - currentChildAges.size
                val newAgeStrings = List(diff) { OptionFieldImpl((0..maxChildAge).toList(), 0) }
                childAges = currentChildAges + newAgeStrings
            }
        }
    }

    // --- Implementing FormElement<OccupancyField> ---

    override fun resetAndValidate(): Boolean {
        // Errors are cleared first so that the result reflects only this validation pass.
        clearErrors()
        OccupancyField.entries.forEach { validateField(it) }
        return !hasErrors()
    }

    override fun validateField(key: OccupancyField) {
        when (key) {
            OccupancyField.ADULTS -> {
            }

            OccupancyField.MINORS -> {
            }

            OccupancyField.EXTRA_BED -> {
            }

            OccupancyField.AGE_OF_MINORS -> {
            }
        }
    }

    override fun clearErrors() {
        adults.clearErrors()
        minors.clearErrors()
        extraBedOptions.clearErrors()
        // childAges is read at call time, so fields removed by resizing are no longer cleared,
        // checked or saved.
        childAges.forEach { it.clearErrors() }
    }

    override fun hasErrors(): Boolean {
        return adults.hasErrors() ||
        minors.hasErrors() ||
        extraBedOptions.hasErrors() ||
        childAges.any { it.hasErrors() }
    }

    override fun isDirty(): Boolean {
       return adults.isDirty() ||
       minors.isDirty() ||
       extraBedOptions.isDirty() ||
       childAges.any { it.isDirty() }
    }

    override fun markSaved() {
        adults.markSaved()
        minors.markSaved()
        extraBedOptions.markSaved()
        childAges.forEach { it.markSaved() }
    }
}
