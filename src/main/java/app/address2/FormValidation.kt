/*
 * Exposes the address fields of AddressFormViewModel as a Form keyed by AddressFieldKey, and hands
 * each field check back to the view model's runValidation. Four derived flags read the selected
 * country to tell whether it is not the US, whether it has subdivisions or counties, and whether
 * it needs a postal code. resetAndValidate validates every key in turn and then reports whether
 * the form holds errors.
 */
package app.address2

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import form.field.Form
import form.field.FormField
import form.field.OptionField
import chi.mobile.model.County2
import chi.mobile.model.Subdivision

class FormValidation(
    private val signUpForm: AddressFormViewModel,
) : Form<AddressFieldKey>() {
    /**
     * derivedStateOf caches each flag and recomputes it when snapshot state read inside the block
     * changes.
     */
    val notUsCountry by derivedStateOf {
        signUpForm.countries.value.code != "US"
    }
    val hasSubdivisions by derivedStateOf {
        signUpForm.countries.value.subdivisions.isNotEmpty()
    }
    val hasCounties by derivedStateOf {
        signUpForm.countries.value.counties.isNotEmpty()
    }
    val postalCodeRequired by derivedStateOf {
        signUpForm.countries.value.isPostalCoded
    }

    /**
     * The field getters below have no backing field, so calling them here is valid even though
     * they are declared after init; each one registers the instance the view model holds at
     * construction.
     */
    init {
        addField(line1)
        addField(line2)
        addField(line3)
        addField(city)
        addField(county)
        addField(subdivision)
        addField(postalCode)
    }

    val line1: FormField<String> get() = signUpForm.address
    val line2: FormField<String> get() = signUpForm.address2
    val line3: FormField<String> get() = signUpForm.address3
    val city: FormField<String> get() = signUpForm.city
    val county: OptionField<County2> get() = signUpForm.countyState
    val subdivision: OptionField<Subdivision> get() = signUpForm.subdivisionState
    val postalCode: FormField<String> get() = signUpForm.postalCode

    override fun validateField(key: AddressFieldKey) {
        signUpForm.runValidation(key)
    }

    override fun resetAndValidate(): Boolean {
        validateField(AddressFieldKey.Line1)
        validateField(AddressFieldKey.Line2)
        validateField(AddressFieldKey.Line3)
        validateField(AddressFieldKey.City)
        validateField(AddressFieldKey.County)
        validateField(AddressFieldKey.Subdivision)
        validateField(AddressFieldKey.PostalCode)
        // All seven keys are validated before hasErrors is read, so every field shows its error at
        // once instead of stopping at the first failure.
        return !hasErrors()
    }
}
