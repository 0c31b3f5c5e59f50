/*
 * Builds an editable guest-details form from an OriginalGuest. Email, phone and loyalty number
 * become value fields, and the SMS and update-profile flags become boolean fields, each seeded
 * with the guest's current value. The init block registers one validation per GuestFormField key
 * and then attaches an AddressForm built from the guest's address and the available countries.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import guest.address.AddressForm
import form.validation.validateWith
import form.field.Form
import chi.mobile.model.Country2
import app.validation.NotBlankValidation
import app.validation.NotNullValidation
import validation.EmailValidator
import validation.ExtendedPhoneValidator
import validation.MembershipIdValidator

class GuestInformationScreenModel(
    originalGuest: OriginalGuest,
    availableCountryList: List<Country2>,
) : Form<GuestInformationScreenModel.GuestFormField>() {
    enum class GuestFormField {
        Email,
        PhoneNumber,
        LoyaltyAccountNumber
    }

    /**
     * These plain values are read from originalGuest at construction. Unlike the fields below,
     * they are not form fields and have no validation.
     */
    val firstName = originalGuest.guestId

    val lastName = originalGuest.firstName

    val salutation = originalGuest.lastName

    val country = originalGuest.loyaltyDetails

    val identityDocument = originalGuest.accountStatusInfo

    val emailField = valueField(originalGuest.email)

    val phoneNumberField = valueField(originalGuest.phoneNumber)

    val loyaltyAccountNumberField = valueField(originalGuest.choicePrivilegesNumber)

    val marketingOptInFlow = booleanField(originalGuest.allowSms)

    val updateProfile = booleanField(originalGuest.updateProfile)

    val contactForm = AddressForm(originalGuest.address, availableCountryList)

    init {
        // Validation rules for the contact fields.
        addValidation(GuestFormField.Email) {
            emailField.validateWith(NotNullValidation(EmailValidator))
        }
        addValidation(GuestFormField.PhoneNumber) {
            phoneNumberField.validateWith(NotNullValidation(ExtendedPhoneValidator))
        }
        addValidation(GuestFormField.LoyaltyAccountNumber) {
            // Uses NotBlankValidation, whereas email and phone wrap their validators in
            // NotNullValidation.
            loyaltyAccountNumberField.validateWith(NotBlankValidation(MembershipIdValidator))
        }

        // This works inside init because property initializers run in declaration order before
        // this block, so contactForm already exists here.
        addForm(contactForm)
    }
}
