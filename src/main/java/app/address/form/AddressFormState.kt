/*
 * Holds an editable address form, seeding each field from an optional existing address or from
 * defaults, and validates it field by field. Country-dependent lookups find the entry in
 * availableCountryOptions whose code matches countryField.value, and fall back to false, an empty
 * list or an empty code when none matches. setCountryCode keeps subdivision, postal code and
 * county consistent with a newly chosen country. resetAndValidate clears every error, runs
 * validateField for each AddressField, and reports whether the form came out error-free.
 */
package app.address.form

import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.County
import com.drabenix.androiddata.service.webapi.model.State
import form.field.FormElement
import form.field.ValueField
import form.validation.validateWith
import ui.displaytext.DisplayText
import validation.CityValidator
import validation.PostalCodeValidator
import validation.StreetAddressValidator
import app.validation.NotBlankValidation as OptionalValidator
import app.validation.NotNullValidation as RequiredValidator

class AddressFormState(
    private val originalAddress: Address? = null,
    val availableCountryOptions: List<Country> = emptyList()
) :
    FormElement<AddressFormState.AddressField> {

    /**
     * Defaults to "US" with no address, and is declared before subdivisionField and countyField
     * because their initial values read countryField.value through firstStateCode and
     * firstCountyCode.
     */
    val countryField = ValueField<String>(originalAddress?.country ?: "US")
    val line1Field = ValueField<String>(originalAddress?.line1 ?: "")
    val line2Field = ValueField<String>(originalAddress?.line2 ?: "")
    val line3Field = ValueField<String>(originalAddress?.line3 ?: "")

    val cityField = ValueField<String>(originalAddress?.city ?: "")
    /**
     * With no address, takes the first state code of the initial country, or an empty code if that
     * country is missing from the options or lists no states.
     */
    val subdivisionField = ValueField<String>(originalAddress?.subdivision ?: firstStateCode)
    val postalCodeField = ValueField<String>(originalAddress?.postalCode ?: "")

    val countyField = ValueField<String>(originalAddress?.county ?: firstCountyCode)

    // All fields, checked together for changes and errors
    private val fields = listOf(
        line1Field,
        line2Field,
        line3Field,
        cityField,
        countyField,
        subdivisionField,
        postalCodeField,
        countryField
    )


    /**
     * True for any code other than "US", including an empty code.
     */
    val isNonUsCountry: Boolean
        get() {
            return countryField.value != "US"
        }

    /**
     * False when the selected code matches no country option, even if a postal code was entered.
     */
    val isPostalCoded: Boolean
        get() = availableCountryOptions.firstOrNull {
            it.code == countryField.value
        }?.isPostalCoded ?: false


    enum class AddressField {
        Line1, Line2, Line3, City, County, Subdivision, PostalCode, Country
    }

    // First error of each field that has one, keyed by the field
    fun getFieldErrors(): List<Pair<Enum<*>, DisplayText>> {
        // Order follows AddressField, and fields without errors are dropped, so an error-free form
        // yields an empty list.
        return listOfNotNull(
            line1Field.errors.firstOrNull()?.let { Pair(AddressField.Line1, it) },
            line2Field.errors.firstOrNull()?.let { Pair(AddressField.Line2, it) },
            line3Field.errors.firstOrNull()?.let { Pair(AddressField.Line3, it) },
            cityField.errors.firstOrNull()?.let { Pair(AddressField.City, it) },
            countyField.errors.firstOrNull()?.let { Pair(AddressField.County, it) },
            subdivisionField.errors.firstOrNull()?.let { Pair(AddressField.Subdivision, it) },
            postalCodeField.errors.firstOrNull()?.let { Pair(AddressField.PostalCode, it) },
            countryField.errors.firstOrNull()?.let { Pair(AddressField.Country, it) }
        )
    }

    /**
     * Counties of the currently selected country, empty when its code matches no option or the
     * option has no counties.
     */
    fun getCounties(): List<County> {
        return availableCountryOptions.firstOrNull {
            it.code == countryField.value
        }?.counties ?: emptyList()
    }

    fun getStates(): List<State> {
        return availableCountryOptions.firstOrNull {
            it.code == countryField.value
        }?.states ?: emptyList()
    }

    /**
     * A getter with no backing field, recomputed on each read, so the field initializers above can
     * use it once countryField is initialized.
     */
    private val firstCountyCode: String
        get() {
            return availableCountryOptions.firstOrNull {
                it.code == countryField.value
            }?.counties?.firstOrNull()?.code ?: ""
        }

    private val firstStateCode: String
        get() {
            return availableCountryOptions.firstOrNull {
                it.code == countryField.value
            }?.states?.firstOrNull()?.code ?: ""
        }

    override fun isDirty(): Boolean {
        // The fields list covers all eight fields, so any single edited field makes the whole form
        // dirty.
        return fields.any { it.isDirty() }
    }

    override fun resetAndValidate(): Boolean {
        // Clearing first means only errors found by this pass remain afterwards.
        clearErrors()
        for (key in AddressField.values()) {
            // County, Subdivision and Country reach the else branch and get no check.
            validateField(key)
        }
        return !hasErrors()
    }

    override fun clearErrors() {
        fields.forEach { it.clearErrors() }
    }

    override fun hasErrors(): Boolean {
        return fields.any { it.hasErrors() }
    }

    fun setCountryCode(countryCode: String) {
        // Must come first, since the two lookups below read the new countryField.value; e.g.
        // switching to a country whose states are A then B sets subdivision to A.
        countryField.value = countryCode
        subdivisionField.value = firstStateCode
        // The old postal code is dropped rather than carried into the new country's format.
        postalCodeField.value = ""
        countyField.value = firstCountyCode
    }

    override fun validateField(key: AddressField) {
        when (key) {
            // Line1 and City use RequiredValidator, while Line2 and Line3 use OptionalValidator;
            // StreetAddressValidator applies to all three lines.
            AddressField.Line1 -> line1Field.validateWith(RequiredValidator(StreetAddressValidator))
            AddressField.Line2 -> line2Field.validateWith(OptionalValidator(StreetAddressValidator))
            AddressField.Line3 -> line3Field.validateWith(OptionalValidator(StreetAddressValidator))
            AddressField.City -> cityField.validateWith(RequiredValidator(CityValidator))
            AddressField.PostalCode -> {
                val country = availableCountryOptions.firstOrNull {
                    it.code == countryField.value
                }
                // Postal code is checked only for a known, postal-coded country, with the country
                // code passed to the validator; otherwise no check runs.
                if (country != null && country.isPostalCoded) {
                    postalCodeField.validateWith(RequiredValidator(PostalCodeValidator(country.code)))
                }
            }
            else -> {}
        }
    }

}
