/*
 * Holds the fields of an address and contact form and decides which validators each field gets.
 * Name, email, phone and address lines are plain value fields. The country is an option field, and
 * its selected Country drives the subdivision and county option fields, the phone rule and the
 * postal-code rule. The init block pairs each field key with a block that installs that field's
 * validators, so the country-dependent choices use whatever country is selected when the block
 * runs. Server errors come in through applyInputErrors, next clears the errors shown, and
 * setCountries loads the country list.
 */
package app.address2

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import chi.mobile.model.Country
import chi.mobile.model.County
import chi.mobile.model.PrivacyPreferencesConfig
import chi.mobile.model.Subdivision
import app.validation.NotBlankValidation
import app.validation.NotNullValidation
import app.validation.oneOf
import app.validation.requiredWhen
import form.field.Form
import form.field.FormField
import form.field.OptionField
import form.validation.validateWith
import ui.displaytext.DisplayText
import validation.CityValidator
import validation.EmailValidator
import validation.ExtendedPhoneValidator
import validation.GivenNameValidator
import validation.InitialValidator
import validation.PhoneValidator
import validation.PostalCodeValidator
import validation.StreetAddressValidator

class AddressFormViewModel: Form<Any>() {
    /* Name */
    val firstName      = valueField("")
    val middleName     = valueField("")
    val lastName       = valueField("")

    /* Country */
    val countries      = optionField(
        listOf<Country>(Country(
            code = "",
            name = "",
            subdivisions = listOf(),
            counties = listOf(),
            isPostalCoded = false,
            isEligibleForChoicePrivileges = false,
            privacyPreferencesConfig = PrivacyPreferencesConfig("")
        ))
    )
    /**
     * Built lazily on first read and rebuilt by derivedStateOf when snapshot state read inside
     * createCountyState changes. Until setCountries runs, the selected country is the blank one
     * above, which has no counties, so this field starts with no options.
     */
    private val countyField by derivedStateOf {
        createCountyState(this)
    }
    /**
     * Follows the same scheme as countyField, but takes its options from the selected country's
     * subdivisions.
     */
    private val subdivisionField by derivedStateOf {
        createSubdivisionState(this)
    }

    /* Email */
    val email          = valueField("")

    /* Phone */
    val phone          = valueField("")
    /**
     * Matters only when the country code is "US", where a true value switches the phone field to
     * PhoneValidator in updatePhoneState.
     */
    val phoneRequired  = booleanField(false)

    /* Address */
    val address        = valueField("")
    val address2       = valueField("")
    val address3       = valueField("")
    val city           = valueField("")
    /**
     * The getters let each read go through the derived delegates, so callers get the field built
     * for the current country rather than a copy held from an earlier one.
     */
    val countyState: OptionField<County>
        get() = countyField
    val subdivisionState: OptionField<Subdivision>
        get() = subdivisionField
    val postalCode     = valueField("")

    init {
        /* Name */
        addValidation(PersonalFieldKey.FirstName)  { resetFirstName(this) }
        // The middle name uses NotBlankValidation, whereas the first and last names use
        // NotNullValidation.
        addValidation(PersonalFieldKey.MiddleName) { resetMiddleName(this) }
        addValidation(PersonalFieldKey.LastName)   { resetLastName(this) }

        /* Email */
        addValidation(PersonalFieldKey.Email) { resetEmail(this) }

        /* Phone */
        addValidation(PersonalFieldKey.Phone)    { updatePhoneState(this) }
        // Restricts the country to the options currently loaded into the field, so the allowed set
        // follows setCountries.
        addValidation(PersonalFieldKey.Country)  { syncCountries(this) }

        /* Address */
        addValidation(AddressFieldKey.Line1)        { resetAddress(this) }
        addValidation(AddressFieldKey.Line2)        { resetAddress2(this) }
        addValidation(AddressFieldKey.Line3)        { resetAddress3(this) }
        addValidation(AddressFieldKey.City)         { resetCity(this) }
        // These three rules read the selected country and install nothing when it has no
        // subdivisions, no counties or no postal codes, which leaves that field's validators
        // unchanged.
        addValidation(AddressFieldKey.Subdivision)  { updateSubdivisionOptions(this) }
        addValidation(AddressFieldKey.County)       { updateCountyOptions(this) }
        addValidation(AddressFieldKey.PostalCode)   { updatePostalCodeValidation(this) }
    }

    private fun resetFirstName(viewModel: AddressFormViewModel) {
        firstName.validateWith(NotNullValidation(GivenNameValidator))
    }

    private fun resetMiddleName(viewModel: AddressFormViewModel) {
        middleName.validateWith(NotBlankValidation(InitialValidator))
    }

    private fun resetLastName(viewModel: AddressFormViewModel) {
        lastName.validateWith(NotNullValidation(GivenNameValidator))
    }

    private fun resetEmail(viewModel: AddressFormViewModel) {
        email.validateWith(NotNullValidation(EmailValidator))
    }

    private fun syncCountries(viewModel: AddressFormViewModel) {
        val countryField = viewModel.countries
        countryField.validateWith(oneOf(countryField.getOptions()))
    }

    private fun resetAddress(viewModel: AddressFormViewModel) {
        address.validateWith(NotNullValidation(StreetAddressValidator))
    }

    private fun resetAddress2(viewModel: AddressFormViewModel) {
        address2.validateWith(NotBlankValidation(StreetAddressValidator))
    }

    private fun resetAddress3(viewModel: AddressFormViewModel) {
        address3.validateWith(NotBlankValidation(StreetAddressValidator))
    }

    private fun resetCity(viewModel: AddressFormViewModel) {
        city.validateWith(NotNullValidation(CityValidator))
    }

    private fun updatePhoneState(viewModel: AddressFormViewModel) {
        // For example, code "US" with phoneRequired true gives PhoneValidator. Code "US" with
        // false, or any other code such as "CA", gives ExtendedPhoneValidator.
        if ((currentCountry(viewModel.countries).code == "US") && isPhoneRequired(viewModel.phoneRequired)) {
            phone.validateWith(NotNullValidation(PhoneValidator))
        } else {
            phone.validateWith(NotNullValidation(ExtendedPhoneValidator))
        }
    }

    private fun updateSubdivisionOptions(viewModel: AddressFormViewModel) {
        if (viewModel.countries.value.subdivisions.isNotEmpty()) {
            // The allowed set is the subdivision list of the country selected at the moment this
            // runs, not a list fixed at construction.
            viewModel.subdivisionState.validateWith(requiredWhen(oneOf(viewModel.countries.value.subdivisions)))
        }
    }

    private fun updateCountyOptions(viewModel: AddressFormViewModel) {
        if (viewModel.countries.value.counties.isNotEmpty()) {
            viewModel.countyState.validateWith(requiredWhen(oneOf(viewModel.countries.value.counties)))
        }
    }

    private fun updatePostalCodeValidation(viewModel: AddressFormViewModel) {
        if (viewModel.countries.value.isPostalCoded) {
            viewModel.postalCode.validateWith(NotNullValidation(PostalCodeValidator(viewModel.countries.value.code)))
        }
    }

    @Suppress("FunctionName")
    private fun createSubdivisionState(viewModel: AddressFormViewModel): OptionField<Subdivision> {
        return nestedOptionField(
            options = viewModel.countries.value.subdivisions,
            label   = null
        )
    }

    @Suppress("FunctionName")
    private fun createCountyState(viewModel: AddressFormViewModel): OptionField<County> {
        return nestedOptionField(
            options = viewModel.countries.value.counties,
            label   = null
        )
    }

    private fun currentCountry(field: OptionField<Country>): Country {
        return field.value
    }

    private fun isPhoneRequired(field: FormField<Boolean>): Boolean {
        return field.value
    }

    /**
     * Keys match the property names, except that "country" maps to countries. Each value becomes a
     * one-message error list on its field, and keys not listed are ignored.
     */
    fun applyInputErrors(inputErrors: Map<String, String>) {
        inputErrors.forEach { entry ->
            when (entry.key) {
                "firstName" -> firstName.setErrors(listOf(DisplayText.of(entry.value)))
                "middleName" -> middleName.setErrors(listOf(DisplayText.of(entry.value)))
                "lastName" -> lastName.setErrors(listOf(DisplayText.of(entry.value)))
                "email" -> email.setErrors(listOf(DisplayText.of(entry.value)))
                "phone" -> phone.setErrors(listOf(DisplayText.of(entry.value)))
                "address" -> address.setErrors(listOf(DisplayText.of(entry.value)))
                "address2" -> address2.setErrors(listOf(DisplayText.of(entry.value)))
                "address3" -> address3.setErrors(listOf(DisplayText.of(entry.value)))
                "city" -> city.setErrors(listOf(DisplayText.of(entry.value)))
                "country" -> countries.setErrors(listOf(DisplayText.of(entry.value)))
                "subdivision" -> subdivisionState.setErrors(listOf(DisplayText.of(entry.value)))
                "county" -> countyState.setErrors(listOf(DisplayText.of(entry.value)))
                "postalCode" -> postalCode.setErrors(listOf(DisplayText.of(entry.value)))
            }
        }
    }

    /**
     * Called as the wizard moves on a step: the errors shown on the fields are cleared, so only the
     * validation that follows (or the server's answer to enrollment) puts them back.
     */
    fun next() {
        clearErrors()
    }

    /**
     * The options are set before the value, so the first country is among the allowed options. An
     * empty list makes first() throw NoSuchElementException.
     */
    fun setCountries(countries: List<Country>) {
        this.countries.setOptions(countries)
        this.countries.value = countries.first()
        this.countries.markSaved()
    }
}
