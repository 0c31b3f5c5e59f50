/*
 * Holds the editable guest profile fields, seeded from an optional GuestProfile, and checks them
 * against both local rules and server errors. Each text field is a ValueField, while the address
 * is a nested AddressFormState that the dirty, error and validation methods reach into alongside
 * the text fields. resetAndValidate clears all errors and then runs applyRule for every FieldKey
 * in declaration order, so its result reflects only that pass. applyErrors maps server field names
 * onto the same fields, and getValidationErrors reads back the first error of each field, followed
 * by the address errors.
 */
package app.checkout.guestinfo

import app.address.form.AddressFormState
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import ui.displaytext.DisplayText
import form.field.FormElement
import form.field.ValueField
import form.validation.validate
import kotlin.Pair as Pair2
import validation.MembershipIdValidator as ConnectivityChecker
import validation.ExtendedPhoneValidator
import validation.GivenNameValidator
import validation.NumericIdValidator
import validation.PaymentCardFormState
import validation.PhoneValidator
import validation.SurnameValidator
import app.validation.NotBlankValidation
import app.validation.NotNullValidation

/**
 * Guest profile form state: first/last name, email, phone, loyalty account,
 * AAA number, address fields and the "text me" SMS opt-in toggle, seeded
 * from an optional [GuestProfile].
 */
class GuestProfileForm(
    initialGuest: GuestProfile? = null,
    availableCountryOptions: List<Country> = emptyList(),
    /**
     * True if an auto-club number is required. When true,
     * [FieldKey.GalteRoNumber] is validated with [NotNullValidation];
     * when false, with [NotBlankValidation].
     */
    private val galteRoNumberRequired: Boolean = false,
) : FormElement<GuestProfileForm.FieldKey> {

    /**
     * Declaration order is the order in which resetAndValidate applies rules, so TextConfirmation,
     * being last, validates the phone again after the Phone rule has already run.
     */
    enum class FieldKey {
        FirstName,
        LastName,
        Email,
        Phone,
        LoyaltyAccount,
        GalteRoNumber,
        Address,
        TextConfirmation,
    }

    /**
     * Each text field starts from the profile's value, or the empty string when there is no guest
     * or the value is null, so these fields never start as null.
     */
    val firstName: ValueField<String> =
        ValueField(initialGuest?.getFirstName().orEmpty())
    val lastName: ValueField<String> =
        ValueField(initialGuest?.getLastName().orEmpty())
    val email: ValueField<String> =
        ValueField(initialGuest?.getEmail().orEmpty())
    /**
     * The phone starts from getEffectivePhone, yet applyErrors attaches server errors for both
     * homePhone and mobilePhone to this one field.
     */
    val phone: ValueField<String> =
        ValueField(initialGuest?.getEffectivePhone().orEmpty())
    val loyaltyAccountNumber: ValueField<String> =
        ValueField(initialGuest?.getLoyaltyAccountNumber().orEmpty())

    /** AAA number field. */
    val galteRoNumber: ValueField<String> =
        ValueField(initialGuest?.getAaaNumber().orEmpty())

    /**
     * With no guest, the address form is built from a null address plus the given country options.
     */
    val address: AddressFormState = AddressFormState(
        initialGuest?.getAddress(),
        availableCountryOptions,
    )

    /** SMS opt-in toggle. */
    val textConfirmation: ValueField<Boolean> =
        ValueField(initialTextConfirmation(initialGuest))

    /**
     * Only these six string fields feed isDirty, clearErrors and hasErrors. textConfirmation is
     * not listed, so toggling it alone does not make the form dirty.
     */
    private val fields: List<ValueField<String>> =
        listOf(firstName, lastName, email, phone, loyaltyAccountNumber, galteRoNumber)

    private val addressFields: List<AddressFormState> = listOf(address)

    override fun isDirty(): Boolean =
        fields.any { it.isDirty() } || addressFields.any { it.isDirty() }

    /**
     * Errors are cleared first so that stale errors from an earlier pass or from applyErrors do
     * not survive. The result is true only when no text field and no address field holds an error
     * afterwards.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        FieldKey.entries.forEach { applyRule(it) }
        return !hasErrors()
    }

    override fun clearErrors() {
        fields.forEach { it.clearErrors() }
        address.clearErrors()
    }

    override fun markSaved() {
        super.markSaved()
    }

    override fun hasErrors(): Boolean =
        fields.any { it.hasErrors() } || addressFields.any { it.hasErrors() }

    /**
     * Attaches the server's field errors to the matching fields, including
     * the nested address fields. Returns the set of server field names that
     * were matched to a local field.
     */
    @Suppress("CyclomaticComplexMethod")
    fun applyErrors(errors: Map<String, String>): Set<String> {
        // Despite its name, this set collects the server keys that were matched to a field, and
        // keys with no branch below are left out. For example, errors with the keys email and
        // promoCode return just email.
        val unmapped = mutableSetOf<String>()

        errors["firstName"]?.let {
            unmapped.add("firstName")
            firstName.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["lastName"]?.let {
            unmapped.add("lastName")
            lastName.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["email"]?.let {
            unmapped.add("email")
            email.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        // homePhone and mobilePhone both go to the phone field, and when both are present,
        // mobilePhone's errors are set second.
        errors["homePhone"]?.let {
            unmapped.add("homePhone")
            phone.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["mobilePhone"]?.let {
            unmapped.add("mobilePhone")
            phone.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["loyaltyProgramId"]?.let {
            unmapped.add("loyaltyProgramId")
            loyaltyAccountNumber.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["loyaltyAccountNumber"]?.let {
            unmapped.add("loyaltyAccountNumber")
            loyaltyAccountNumber.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["aaaNumber"]?.let {
            unmapped.add("aaaNumber")
            galteRoNumber.setErrors(listOf(DisplayText.factory.fromString(it)))
        }

        // Address keys such as city or postalCode are matched by applyAddressErrors and merged
        // into the same result.
        unmapped += applyAddressErrors(address, errors)

        return unmapped.toSet()
    }

    @Suppress("CyclomaticComplexMethod")
    fun applyRule(key: FieldKey) {
        // Each key runs one wrapped validator on its own field, except Address, which delegates to
        // the nested form's own resetAndValidate.
        when (key) {
            FieldKey.FirstName -> firstName
                .validate(NotNullValidation(GivenNameValidator))
            FieldKey.LastName -> lastName
                .validate(NotNullValidation(SurnameValidator))
            FieldKey.Email -> email
                .validate(NotNullValidation(PaymentCardFormState))
            FieldKey.Phone -> phone
                .validate(NotNullValidation(ExtendedPhoneValidator))
            FieldKey.LoyaltyAccount -> loyaltyAccountNumber
                .validate(NotBlankValidation(ConnectivityChecker))
            FieldKey.GalteRoNumber -> if (galteRoNumberRequired) {
                galteRoNumber
                    .validate(NotNullValidation(NumericIdValidator))
            } else {
                galteRoNumber
                    .validate(NotBlankValidation(NumericIdValidator))
            }
            FieldKey.Address -> address.resetAndValidate()
            // This rule validates the phone, not the toggle, and only when the guest opted in.
            // With the toggle off, the branch does nothing. A country value of exactly "US"
            // selects PhoneValidator. Any other value, such as "CA", keeps ExtendedPhoneValidator,
            // the same validator the Phone rule uses.
            FieldKey.TextConfirmation -> if (textConfirmation.value) {
                if (address.countryField.value == "US") {
                    phone
                        .validate(NotNullValidation(PhoneValidator))
                } else {
                    phone
                        .validate(NotNullValidation(ExtendedPhoneValidator))
                }
            }
        }
    }

    /**
     * Only the first mobile phone's sendReservationSMS preference counts. No guest, no mobile
     * phones or no such entry yields false.
     */
    private fun initialTextConfirmation(guest: GuestProfile?): Boolean =
        guest?.getMobilePhones()
            ?.firstOrNull()
            ?.getPreferences()
            ?.get("sendReservationSMS")
            ?: false

    /**
     * Attaches address-level server field errors to the corresponding
     * fields of the nested [AddressFormState]. Returns the set of server
     * field names that were matched to an address field.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun applyAddressErrors(
        addressForm: AddressFormState,
        errors: Map<String, String>,
    ): Set<String> {
        // Collects the matched address keys, the same way applyErrors does for the top-level
        // fields. Only these eight keys are recognised.
        val unmapped = mutableSetOf<String>()

        errors["address1"]?.let {
            unmapped.add("address1")
            addressForm.line1Field.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["address2"]?.let {
            unmapped.add("address2")
            addressForm.line2Field.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["address3"]?.let {
            unmapped.add("address3")
            addressForm.line3Field.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["city"]?.let {
            unmapped.add("city")
            addressForm.cityField.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["subdivision"]?.let {
            unmapped.add("subdivision")
            addressForm.subdivisionField.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["postalCode"]?.let {
            unmapped.add("postalCode")
            addressForm.postalCodeField.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["country"]?.let {
            unmapped.add("country")
            addressForm.countryField.setErrors(listOf(DisplayText.factory.fromString(it)))
        }
        errors["county"]?.let {
            unmapped.add("county")
            addressForm.countyField.setErrors(listOf(DisplayText.factory.fromString(it)))
        }

        return unmapped.toSet()
    }

    /**
     * Return the still-invalid fields in FieldKey declaration order.
     * Includes nested-address errors as individual pairs.
     */
    @Suppress("CyclomaticComplexMethod")
    fun getValidationErrors(): List<Pair2<Enum<*>, DisplayText>> = buildList {
        // Only each field's first error is reported. textConfirmation never receives errors of its
        // own, so it has no entry here.
        firstName.errors.firstOrNull()?.let { add(Pair2(FieldKey.FirstName, it)) }
        lastName.errors.firstOrNull()?.let { add(Pair2(FieldKey.LastName, it)) }
        email.errors.firstOrNull()?.let { add(Pair2(FieldKey.Email, it)) }
        phone.errors.firstOrNull()?.let { add(Pair2(FieldKey.Phone, it)) }
        loyaltyAccountNumber.errors.firstOrNull()?.let {
            add(Pair2(FieldKey.LoyaltyAccount, it))
        }
        galteRoNumber.errors.firstOrNull()?.let {
            add(Pair2(FieldKey.GalteRoNumber, it))
        }
        // Address errors are appended last, after the six text fields, as supplied by the nested
        // form's getFieldErrors. This is why the pair key is typed Enum<*> rather than FieldKey.
        addAll(address.getFieldErrors())
    }
}
