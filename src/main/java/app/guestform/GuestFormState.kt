/*
 * Holds the editable state of a guest details form, with each field seeded from an optional
 * existing guest and otherwise starting blank or false. Validation rules are keyed by FormField,
 * and the address is a nested form that is registered after all rules are added. Two derived
 * states, the joined full name and the phone-unchanged flag, are recomputed from the field values
 * when they are read. The constructor flags galteRoNumberRequired and enrollRequired switch which
 * rules apply to the GalteRoNumber and EnrollInChoicePrivileges fields.
 */
package app.guestform

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import chi.mobile.model.Country
import chi.mobile.model.GuestDetails
import app.validation.NotBlankValidation
import app.validation.NotNullValidation
import form.field.Form
import form.validation.validate
import guest.address.AddressForm
import resources.IconResourceIds
import ui.displaytext.resourceText
import validation.EmailValidator
import validation.ExtendedPhoneValidator
import validation.GivenNameValidator
import validation.MembershipIdValidator
import validation.NumericIdValidator
import validation.PhoneValidator
import validation.SurnameValidator

class GuestFormState(
    private val initialGuest: GuestDetails? = null,
    availableCountryOptions: List<Country> = emptyList(),
    val galteRoNumberRequired: Boolean = false,
    val enrollRequired: Boolean = false,
) : Form<GuestFormState.FormField>() {

    enum class FormField {
        FirstName,
        LastName,
        Email,
        Phone,
        LoyaltyAccount,
        GalteRoNumber,
        Address,
        TextConfirmation,
        EnrollInChoicePrivileges,
    }

    val firstName = valueField(initialGuest?.firstName ?: "")
    val lastName = valueField(initialGuest?.lastName ?: "")
    val email = valueField(initialGuest?.email ?: "")
    /**
     * The mobile number takes priority, and the home number is used only when no mobile number is
     * present.
     */
    val phone = valueField(initialGuest?.mobilePhone ?: initialGuest?.homePhone ?: "")
    val loyaltyAccount = valueField(initialGuest?.loyaltyAccountNumber ?: "")
    val galteRoNumber = valueField(initialGuest?.galteRoNumber ?: "")
    val address = AddressForm(initialGuest?.address, availableCountryOptions)
    val smsConsent = booleanField(initialGuest?.textReservationConfirmation ?: false)

    /**
     * True when the phone still equals the initial mobile number or when SMS consent is on, so a
     * guest seeded only with a home phone reads as changed until consent is given.
     */
    private val phoneUnchanged: State<Boolean> = derivedStateOf {
        phone.value == initialGuest?.mobilePhone || smsConsent.value
    }
    val isPhoneUnchanged: Boolean
        get() = phoneUnchanged.value

    val enrollInProgram = booleanField(enrollRequired)

    /**
     * Empty parts are dropped before joining, so "Ann" and "" give "Ann" with no trailing space,
     * while a part made only of spaces is kept.
     */
    private val fullName: State<String> = derivedStateOf {
        listOfNotNull(
            firstName.value.ifEmpty { null },
            lastName.value.ifEmpty { null }
        ).joinToString(" ")
    }
    fun getFullName(): String = fullName.value

    init {

        addValidation(FormField.FirstName) {
            firstName.validate(NotNullValidation(GivenNameValidator))
        }

        addValidation(FormField.LastName) {
            lastName.validate(NotNullValidation(SurnameValidator))
        }

        addValidation(FormField.Email) {
            email.validate(NotNullValidation(EmailValidator))
        }

        addValidation(FormField.Phone) {
            phone.validate(NotNullValidation(ExtendedPhoneValidator))
        }

        addValidation(FormField.LoyaltyAccount) {
            // Unlike the required fields above, this uses NotBlankValidation.
            loyaltyAccount.validate(NotBlankValidation(MembershipIdValidator))
        }

        // galteRoNumberRequired picks the wrapper: NotNullValidation when required,
        // NotBlankValidation otherwise.
        addValidation(FormField.GalteRoNumber) {
            if (galteRoNumberRequired) {
                galteRoNumber.validate(NotNullValidation(NumericIdValidator))
            } else {
                galteRoNumber.validate(NotBlankValidation(NumericIdValidator))
            }
        }

        addValidation(FormField.Address) {
            address.resetAndValidate()
        }

        // Runs only while SMS consent is on; it checks the phone again, using PhoneValidator for
        // country code "US" and ExtendedPhoneValidator for any other code.
        addValidation(FormField.TextConfirmation) {
            if (smsConsent.value) {
                if (address.countryCode.value == "US") {
                    phone.validate(NotNullValidation(PhoneValidator))
                } else {
                    phone.validate(NotNullValidation(ExtendedPhoneValidator))
                }
            }
        }


        // enrollment: require linking if enroll == false
        addValidation(FormField.EnrollInChoicePrivileges) {
            if (enrollRequired) {
                // An error is raised only when enrollment is required, the enroll box is unchecked
                // and no loyalty account is entered; every other case clears the errors.
                if (!enrollInProgram.value && loyaltyAccount.value.isBlank()) {
                    enrollInProgram.setErrors(listOf(resourceText(IconResourceIds.membershipRequired)))
                } else {
                    enrollInProgram.setErrors(emptyList())
                }
            } else {
                enrollInProgram.setErrors(emptyList())
            }
        }

        addForm(address)
    }
}
