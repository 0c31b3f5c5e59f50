package chi.mobile.feature.valdetix.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import displaytext.resourceText
import form.field.FormElement
import form.field.OptionFieldImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.keys.PropertyKeys
import hotel.domain.AmenityType

class PeltaNorFormState(
    adults: Int = 1,
    minors: Int = 0,
    extraBed: AmenityType = AmenityType.NONE,
    ageOfMinors: List<Int> = emptyList(),
    adultsOptions: List<Int> = (1..6).toList(),
    minorsOptions: List<Int> = (0..6).toList(),
    extraBedOptions: List<ExtraBedOption> = emptyList(),
    private val isAdultsOnlyHotel: Boolean = false,
    private val isChildAgesRequired: Boolean = false,
    val maxChildAge: Int = 17
) : FormElement<PeltaNorFormState.OccupancyField> {

    enum class OccupancyField {
        ADULTS,
        MINORS,
        AGE_OF_MINORS,
        EXTRA_BED
    }

    fun isAdultsOnly(): Boolean = isAdultsOnlyHotel

    // --- Fields ---
    val adults = OptionFieldImpl(adultsOptions, adults)
    val minors = OptionFieldImpl(minorsOptions, minors)
    /**
     * With no matching option, or an empty list, the value falls back to a NONE entry that is not
     * in options.
     */
    val extraBed = OptionFieldImpl(
        availableOptions = extraBedOptions,
        initialValue = extraBedOptions.find { it.extraBed == extraBed }
            ?: ExtraBedOption(
                resourceText(PropertyKeys.noExtraBed),
                AmenityType.NONE
            )
    )
    var ageFields: List<OptionFieldImpl<Int>> by mutableStateOf(emptyList())

    init {
        if (isChildAgesRequired) {
            // Age fields are created first so that the index writes below have fields to land on.
            syncAgeFields()
            // ageOfMinors must have no more entries than minors, because each age is written by
            // index into fields that syncAgeFields has just sized to minors.
            ageOfMinors.forEachIndexed { index, age -> ageFields[index].value = age }
        }
    }

    /**
     * Change the minor count here rather than through minors.value so that the age fields grow or
     * shrink with it.
     */
    fun setMinors(count: Int) {
        minors.value = count
        if (isChildAgesRequired) syncAgeFields()
    }

    private fun syncAgeFields() {
        // Shrinking keeps the leading fields, so ages already chosen survive. Growing from 1 to 3
        // appends two fields at age 0.
        if (minors.value < ageFields.size) ageFields = ageFields.take(minors.value)
        else if (minors.value > ageFields.size) {
            val diff = minors.value - ageFields.size
            val newFields =
                List(diff) { OptionFieldImpl((0..maxChildAge).toList(), 0) }
            ageFields = ageFields + newFields
        }
    }

    /**
     * This is the first adult age; maxChildAge 17 gives 18.
     */
    val childAgeLimit = maxChildAge + 1

    val totalCount: Int
        get() = adults.value + minors.value

    private val occupancyFlow: Flow<Int> = combine(
        snapshotFlow { adults.value },
        snapshotFlow { minors.value }) { adultsValue, minorsValue -> adultsValue + minorsValue }

    // --- FormElement Implementation ---
    override fun isDirty() = adults.isDirty() || minors.isDirty() || extraBed.isDirty() || ageFields.any { it.isDirty() }

    override fun resetAndValidate(): Boolean {
        // Errors are cleared first so the result reflects only this pass.
        clearErrors()
        OccupancyField.entries.forEach { validateField(it) }
        return !hasErrors()
    }

    override fun clearErrors() {
        adults.clearErrors()
        minors.clearErrors()
        extraBed.clearErrors()
        ageFields.forEach { it.clearErrors() }
    }

    override fun markSaved() {
        adults.markSaved()
        minors.markSaved()
        extraBed.markSaved()
        ageFields.forEach { it.markSaved() }
    }

    override fun hasErrors() =
        adults.hasErrors() || minors.hasErrors() || extraBed.hasErrors() || ageFields.any { it.hasErrors() }

    override fun validateField(key: OccupancyField) {
        when (key) {
            OccupancyField.ADULTS -> {}
            OccupancyField.MINORS -> {}
            OccupancyField.EXTRA_BED -> {}
            OccupancyField.AGE_OF_MINORS -> {}
        }
    }
}
