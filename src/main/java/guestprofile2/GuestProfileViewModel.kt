/*
 * Holds an editable guest profile form seeded from an initial profile and a country list: name,
 * email and phone fields plus a nested address form. Validations registered in init run on their
 * events. Derived Compose states report MFA email and SMS activation and whether the email was
 * edited. applyErrors maps server error keys onto fields, and clearErrors also resets the shared
 * error pair.
 */
package guestprofile2

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.events.EventTypes
import app.guestprofile2.GuestProfile2
import app.validation.NotNullValidation
import app.validation.equalTo
import chi.mobile.feature.profile.base.ProfileLabels
import chi.mobile.model.Country2
import form.field.Form
import form.validation.validateWith
import guest.address.AddressForm
import ui.displaytext.DisplayText
import displaytext.resourceText
import validation.EmailValidator
import validation.ExtendedPhoneValidator

class GuestProfileViewModel(
    private val initialGuestProfile: GuestProfile2,
    private val availableCountryList: List<Country2>,
) : Form<Any>() {

    /**
     * Set only by the duplicate-email output error and reset by clearErrors; as Compose state,
     * changes trigger recomposition of readers.
     */
    var errorPair: Pair<DisplayText, DisplayText>? by mutableStateOf(null)
    val firstName = valueField(initialGuestProfile.firstName ?: "")
    val middleName = valueField(initialGuestProfile.middleName ?: "")
    val lastName = valueField(initialGuestProfile.lastName ?: "")


    val address = AddressForm(initialGuestProfile.address, availableCountryList)


    val email = valueField((initialGuestProfile.email ?: "").lowercase())
    val emailErrors = valueField("")
    val mobilePhone = valueField(initialGuestProfile.primaryPhone.number)

    init {
        addValidation(ClearEmailEvent) { clearEmail() }
        addValidation(UpdateEmailErrorsEvent) { updateEmailErrors() }
        addValidation(AddRoomStateEvent) { resetMobilePhoneError() }
        addForm(address)
    }

    private fun updateEmailErrors() {
        // Runs only once the email has been edited; emailErrors is then validated with an equality
        // check against the current email value.
        if (email.isDirty()) emailErrors.validateWith(equalTo(email.value, ::mapErrorMessage))
    }

    /**
     * Despite the name, this validates the phone as non-null and accepted by the extended phone
     * validator.
     */
    private fun resetMobilePhoneError() {
        mobilePhone.validateWith(NotNullValidation(ExtendedPhoneValidator))
    }

    /**
     * Despite the name, this validates the email as non-null and accepted by the email validator.
     */
    private fun clearEmail() {
        email.validateWith(NotNullValidation(EmailValidator))
    }


    /**
     * Delegated through derivedStateOf, so the value is cached and recomputed only when snapshot
     * state it reads changes.
     */
    private val emailActive = derivedStateOf { isEmailActiveState() }
    val isEmailActive: Boolean by emailActive

    private val smsActive = derivedStateOf { isSmsActiveState() }
    val isSmsActive: Boolean by smsActive

    private val emailPresent = derivedStateOf { isEmailDirty() }
    val isEmailPresent: Boolean by emailPresent

    /**
     * Only the first EMAIL factor counts; a null mfaData or factor list, or no match, yields null,
     * which is not "ACTIVE", so the result is false.
     */
    private fun isEmailActiveState() =
        initialGuestProfile.mfaData?.factors
            ?.find { it.type == "EMAIL" }
            ?.status == "ACTIVE"

    // The SMS factor must belong to the primary phone: its digits end with the phone's last four characters.
    private fun isSmsActiveState() =
        initialGuestProfile.mfaData?.factors
            ?.find { it.type == "SMS" && it.data.filter(Char::isDigit).endsWith(initialGuestProfile.primaryPhone.number.takeLast(4)) }
            ?.status == "ACTIVE"

    private fun isEmailDirty() = email.isDirty()


    /**
     * Each input key routes its message to one field as display text, with null turned into empty
     * text; county and subdivision both hit the subdivision field, homePhone lands on mobilePhone,
     * and unknown keys are ignored.
     */
    fun applyErrors(inputErrors: Map<String, String?>, outputErrors: Map<String, String?>) {
        for ((key, value) in inputErrors) {
            when (key) {
                "lastName" -> lastName.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "county" -> address.subdivision.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "mobilePhone" -> mobilePhone.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "address1" -> address.line1.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "address2" -> address.line2.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "address3" -> address.line3.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "middleName" -> middleName.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "city" -> address.city.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "email" -> email.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "firstName" -> firstName.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "country" -> address.countryCode.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "subdivision" -> address.subdivision.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "postalCode" -> address.postalCode.setErrors(listOf(DisplayText.of(value.orEmpty())))
                "homePhone" -> mobilePhone.setErrors(listOf(DisplayText.of(value.orEmpty())))
            }
        }
        // Only INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST is acted on, whatever its message value;
        // other output keys are ignored.
        for ((key, value) in outputErrors) {
            if (key == "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST") {
                errorPair = Pair(resourceText(ProfileLabels.lastNameLabel), resourceText(ProfileLabels.firstNameLabel))
                email.setErrors(listOf(resourceText(ProfileLabels.lastNameLabel)))
            }
        }
    }

    override fun clearErrors() {
        // The pair is reset together with the inherited clearing, so a later applyErrors starts
        // without a stale duplicate-email message.
        super.clearErrors()
        errorPair = null
    }

    private companion object {
        fun mapErrorMessage(key: String) = resourceText(EventTypes.sessionKey)
    }
}
