/*
 * Exposes the personal fields of AddressFormViewModel as a Form keyed by PersonalFieldKey, and
 * routes each check to the view model's runValidation.
 */
package app.address2

import form.field.Form

class PersonalDetails(
    private val signUpForm: AddressFormViewModel,
) : Form<PersonalFieldKey>() {
    /**
     * Each getter reads through to the view model on every access, while init registers whatever
     * instance is present at construction.
     */
    val firstName get() = signUpForm.firstName
    val middleName get() = signUpForm.middleName
    val lastName get() = signUpForm.lastName
    val countries get() = signUpForm.countries
    val email get() = signUpForm.email
    val phone get() = signUpForm.phone
    val phoneRequired get() = signUpForm.phoneRequired

    init {
        addField(firstName)
        addField(middleName)
        addField(lastName)
        addField(countries)
        addField(email)
        addField(phone)
        addField(phoneRequired)
    }

    override fun validateField(key: PersonalFieldKey) {
        signUpForm.runValidation(key)
    }

    override fun resetAndValidate(): Boolean {
        validateField(PersonalFieldKey.FirstName)
        validateField(PersonalFieldKey.MiddleName)
        validateField(PersonalFieldKey.LastName)
        validateField(PersonalFieldKey.Email)
        validateField(PersonalFieldKey.Phone)
        // Validates five keys, leaving out Country, and returns the negation of hasErrors.
        return !hasErrors()
    }
}
