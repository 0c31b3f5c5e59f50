/*
 * Keeps an editable address as value fields seeded from an optional original address. It looks up
 * the current country code in availableCountries to derive defaults, option lists and whether a
 * postal code is needed. changeCountry replaces the code and reseeds the dependent fields.
 * resetAndValidate clears and re-runs per-field checks, while the dirty and error queries
 * aggregate over one shared field list.
 */
package guest.address

import form.field.FormElement
import form.field.ValueField
import form.validation.validate
import chi.mobile.model.Address2
import chi.mobile.model.Country2
import chi.mobile.model.County2
import chi.mobile.model.Subdivision
import app.validation.NotBlankValidation
import app.validation.NotNullValidation
import validation.CityValidator
import validation.PostalCodeValidator
import validation.StreetAddressValidator

class AddressForm(
    private val originalAddress: Address2? = null,
    availableCountryOptions: List<Country2> = emptyList(),
) : FormElement<AddressForm.AddressField> {
    enum class AddressField {
        Line1,
        Line2,
        Line3,
        City,
        County,
        Subdivision,
        PostalCode,
        Country,
    }

    val availableCountries = availableCountryOptions

    /**
     * Falls back to "US" when there is no original address or its country is null; isInternational
     * compares against the same code, so any other code, even one missing from availableCountries,
     * counts as international.
     */
    val countryCode = ValueField(originalAddress?.country ?: "US")

    val line1 = ValueField(originalAddress?.line1 ?: "")
    val line2 = ValueField(originalAddress?.line2 ?: "")
    val line3 = ValueField(originalAddress?.line3 ?: "")

    val city = ValueField(originalAddress?.city ?: "")
    val county = ValueField(originalAddress?.county ?: "")
    /**
     * These initializers call the default helpers, which read availableCountries and countryCode,
     * so both must stay declared above this line to be initialized when it runs.
     */
    val postalCode = ValueField(originalAddress?.postalCode ?: defaultPostalCode())
    val subdivision = ValueField(originalAddress?.subdivision ?: defaultSubdivision())

    /**
     * These eight fields feed isDirty, clearErrors and hasErrors; a field added to the form but
     * not to this list is ignored by all three.
     */
    private val fields = listOf(
        line1, line2, line3,
        city, subdivision, postalCode, county,
        countryCode,
    )

    /**
     * Writes the new code first, because the default helpers find the country by countryCode; it
     * then reseeds postal code and subdivision and clears county. Example: a code absent from
     * availableCountries leaves postal code and subdivision empty.
     */
    fun changeCountry(countryCode: String) {
        this.countryCode.value = countryCode
        this.postalCode.value = defaultPostalCode()
        this.county.value = ""
        this.subdivision.value = defaultSubdivision()
    }

    private fun defaultSubdivision(): String {
        val countryInfo = availableCountries.find { it.code == countryCode.value }
        return countryInfo?.counties?.firstOrNull()?.code ?: ""
    }

    private fun defaultPostalCode(): String {
        val countryInfo = availableCountries.find { it.code == countryCode.value }
        return countryInfo?.subdivisions?.firstOrNull()?.code ?: ""
    }

    val subdivisionOptions: List<County2>
        get() {
            val countryInfo = availableCountries.find { it.code == countryCode.value }
            return countryInfo?.counties ?: emptyList()
        }

    /**
     * The current country's counties; empty when the current code matches no available country.
     */
    val countyOptions: List<County2>
        get() = availableCountries.find { it.code == countryCode.value }?.counties ?: emptyList()

    val postalCodeFormats: List<Subdivision>
        get() {
            val countryInfo = availableCountries.find { it.code == countryCode.value }
            return countryInfo?.subdivisions ?: emptyList()
        }

    val isInternational: Boolean
        get() = countryCode.value != "US"

    val isPostalCodeRequired: Boolean
        get() = availableCountries.find { it.code == countryCode.value }?.isPostalCoded ?: false

    override fun isDirty(): Boolean {
        return fields.any { it.isDirty() }
    }

    /**
     * Clears every error before running each field's check, so errors from an earlier value or
     * country do not survive; returns true only when no field ends with an error.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        AddressField.values().forEach { field ->
            validateField(field)
        }
        return !hasErrors()
    }

    override fun clearErrors() {
        fields.forEach { it.clearErrors() }
    }

    override fun markSaved() {
        super.markSaved()
    }

    override fun hasErrors(): Boolean {
        return fields.any { it.hasErrors() }
    }

    override fun validateField(key: AddressField) {
        when (key) {
            AddressField.Line1 -> {
                line1.validate(NotNullValidation(StreetAddressValidator))
            }

            AddressField.Line2 -> {
                line2.validate(NotBlankValidation(StreetAddressValidator))
            }

            AddressField.Line3 -> {
                line3.validate(NotBlankValidation(StreetAddressValidator))
            }

            AddressField.City -> {
                city.validate(NotNullValidation(CityValidator))
            }

            AddressField.PostalCode -> {
                val country = availableCountries.find { it.code == countryCode.value }
                // Only countries flagged isPostalCoded get a postal-code check; for others, or an
                // unknown code, the field stays error-free after resetAndValidate's clearErrors.
                if (country?.isPostalCoded == true) {
                    postalCode.validate(NotNullValidation(PostalCodeValidator(country.code)))
                }
            }

            // County, subdivision and country have no checks, so validation never adds errors to
            // them.
            AddressField.County -> Unit
            AddressField.Subdivision -> Unit
            AddressField.Country -> Unit
        }
    }
}
