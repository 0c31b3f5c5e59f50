/*
 * Holds the state of a payment card entry form as five editable fields, seeded from an optional
 * existing card, and validates them one at a time or all together. Callers edit the fields, then
 * call validateField or resetAndValidate to place errors on them, and can push messages in from
 * outside with applyErrors. The card brand is worked out on each read, from the typed number once
 * it has been edited or from the stored card type otherwise. That brand drives both the number
 * checks and the card built by toPaymentCard.
 */
package payment.cardform2

import com.drabenix.android.ui.enums.CardRules
import cardnumber.CardNumberStatus
import kotlinx.datetime.LocalDate as LocalDate2
import app.datetime2.plusYears
import app.datetime2.today
import app.datetime2.yearOfCentury
import ui.displaytext.DisplayText
import displaytext.resourceText
import form.field.FormElement
import form.field.FormField
import form.field.OptionFieldImpl
import form.field.ValueField
import form.validation.validate
import chi.mobile.model.PaymentCard2
import chi.mobile.model.PaymentForm2
import chi.mobile.model.toPaymentCard as toPresentPaymentCard
import resources.PaymentStrings
import app.validation.ValidationResult
import validation.CardNumberValidator
import validation.DateOfBirthValidator
import validation.FullNameValidator
import validation.SecurityCodeValidator

class CardFormModel(
    originalPaymentCard: PaymentCard2? = null,
    acceptedCardTypes: List<PaymentForm2> = emptyList(),
    val displayAcceptedCardList: Boolean = true,
    val securityCodeRequired: Boolean = false,
    val displaySecurityCodeField: Boolean = false,
    additionalCardTypeExclusionList: CardTypeExclusionList? = null
) : FormElement<CardFormModel.Field> {
    /**
     * The card the form started from; detectedBrand and cardNumberText keep reading it until the
     * number field is edited, and toPaymentCard copies it.
     */
    val paymentCard: PaymentCard2? = originalPaymentCard
    var acceptedCardTypes: List<PaymentForm2> = acceptedCardTypes
        private set

    /**
     * Mutable, so another exclusion list can be swapped in; it is read again on each Number
     * validation.
     */
    var additionalCardTypeExclusionList: CardTypeExclusionList? = additionalCardTypeExclusionList

    val creditCardName: ValueField<String> = ValueField(paymentCard?.cardName ?: "")
    val creditCardNumber: ValueField<String> = ValueField(paymentCard?.creditCardNumber ?: "")
    /**
     * Starts at the card's month, or today's month when there is no card; all twelve months are
     * offered.
     */
    val expirationMonth: OptionFieldImpl<ExpirationMonth> = OptionFieldImpl<ExpirationMonth>(
        availableOptions = createMonthOptions(),
        initialValue = ExpirationMonth(
            paymentCard?.expirationMonth ?: LocalDate2.today().monthNumber
        )
    )
    val expirationYear: OptionFieldImpl<ExpirationYear> = OptionFieldImpl<ExpirationYear>(
        availableOptions = createYearOptions(null),
        initialValue = ExpirationYear(
            paymentCard?.expirationYear ?: LocalDate2.today().yearOfCentury
        )
    )
    val securityCode: ValueField<String> = ValueField("")

    enum class Field {
        Name,
        Number,
        Expiration,
        SecurityCode
    }

    /**
     * Runs after the property initializers above, so expirationYear already holds its starting
     * value; rebuilding the options with it keeps a stored year that lies outside the offered
     * range selectable.
     */
    init {
        expirationYear.setOptions(
            options = createYearOptions(
                expirationYear.value
            )
        )
    }

    /**
     * Checks month and year as one pair and puts the same result on both fields, so either
     * selector shows the problem and errorMessages has to drop the duplicates.
     */
    private fun updateExpiration(month: FormField<ExpirationMonth>, year: FormField<ExpirationYear>) {
        val validation = DateOfBirthValidator.validate(Pair(month.value.value, year.value.value))
        when (validation) {
            is ValidationResult.Invalid -> {
                expirationMonth.setErrors(validation.errorMessages)
                expirationYear.setErrors(validation.errorMessages)
            }

            is ValidationResult.Valid -> {
                expirationMonth.setErrors(emptyList())
                expirationYear.setErrors(emptyList())
            }
        }
    }

    private fun createMonthOptions() = (1..12).map { ExpirationMonth(it) }

    // A selected year outside the offered range is kept at the matching end of the list.
    private fun createYearOptions(value: ExpirationYear?): List<ExpirationYear> {
        return buildList {
            val currentCentury = LocalDate2.today()
            val options = (0..10).map { year ->
                ExpirationYear(currentCentury.plusYears(year).yearOfCentury)
            }
            // With options 25 to 35, a value of 20 gives 20 followed by 25 to 35, while a value of
            // 30 is already present and is not added a second time.
            value?.let {
                if (value.value < options.first().value) {
                    add(value)
                }
            }
            addAll(options)
            value?.let {
                if (value.value > options.last().value) {
                    add(value)
                }
            }
        }
    }

    /**
     * The trailing call is the imported extension aliased as toPresentPaymentCard, not this
     * class's own toPaymentCard.
     */
    fun toCardInfo() = toPaymentCard().toPresentPaymentCard()

    override fun validateField(key: Field) {
        when (key) {
            Field.Name -> {
                creditCardName.validate(FullNameValidator)
            }
            Field.Number -> {
                // A detected brand missing from a non-empty accepted list is rejected without
                // running CardNumberValidator; with accepted codes A and B, a detected code C gets
                // the invalid-number error straight away. An empty accepted list lets every brand
                // through this check.
                if (!detectedBrand?.code.isNullOrBlank() && acceptedCardTypes.isNotEmpty() && acceptedCardTypes.none {
                        it.code == detectedBrand?.code
                    }) {
                    creditCardNumber.setErrors(listOf<DisplayText>(resourceText(PaymentStrings.invalidCardNumber())))
                } else {
                    creditCardNumber.validate(CardNumberValidator)
                    // A number that passes the validator but matches no known brand still gets the
                    // invalid-number error.
                    if (!creditCardNumber.hasErrors() && detectedBrand == null) {
                        creditCardNumber.setErrors(listOf<DisplayText>(resourceText(PaymentStrings.invalidCardNumber())))
                    }
                }
                // Runs after either branch above, so an excluded brand gets the exclusion's own
                // message whatever the earlier checks found.
                additionalCardTypeExclusionList?.let { exclusion ->
                    val type = detectedBrand?.code.orEmpty()
                    if (exclusion.cardTypeList.contains(type)) {
                        creditCardNumber.setErrors(listOf<DisplayText>(exclusion.errorMessage))
                    }
                }
            }

            Field.Expiration -> updateExpiration(expirationMonth, expirationYear)
            Field.SecurityCode -> securityCode.validate(SecurityCodeValidator(securityCodeRequired))
        }
    }

    /**
     * Builds a new model from the constructor settings only; its fields start again from
     * originalPaymentCard, so values typed here and their errors are not carried over.
     */
    fun copyWith(
        originalPaymentCard: PaymentCard2? = paymentCard,
        acceptedCardTypes: List<PaymentForm2> = this.acceptedCardTypes,
        displayAcceptedCardList: Boolean = this.displayAcceptedCardList,
        securityCodeRequired: Boolean = this.securityCodeRequired,
        displaySecurityCodeField: Boolean = this.displaySecurityCodeField,
        additionalCardTypeExclusionList: CardTypeExclusionList? = this.additionalCardTypeExclusionList
    ): CardFormModel {
        return CardFormModel(
            originalPaymentCard = originalPaymentCard,
            acceptedCardTypes = acceptedCardTypes,
            displayAcceptedCardList = displayAcceptedCardList,
            securityCodeRequired = securityCodeRequired,
            displaySecurityCodeField = displaySecurityCodeField,
            additionalCardTypeExclusionList = additionalCardTypeExclusionList
        )
    }

    /**
     * The stored card's number, but only while the number field is untouched; once it has been
     * edited this is null.
     */
    val cardNumberText: String?
        get() = paymentCard?.creditCardNumber.takeIf { !creditCardNumber.isDirty() }

    /**
     * Uses the typed number once the user has edited it; before that the stored card type decides.
     */
    val detectedBrand: CardRules?
        get() = if (creditCardNumber.isDirty()) {
            CardRules.fromCardNumber(creditCardNumber.value)
        } else {
            CardRules.fromCardType(paymentCard?.cardType)
        }

    /**
     * Both pass CardNumberStatus the brand code, the stored number (null once edited) and the
     * typed value.
     */
    val numberStatus
        get() = CardNumberStatus.getStatus(detectedBrand?.code, cardNumberText, creditCardNumber.value)
    val numberError
        get() = CardNumberStatus.getError(detectedBrand?.code, cardNumberText, creditCardNumber.value)

    override fun isDirty(): Boolean =
        creditCardName.isDirty() ||
                creditCardNumber.isDirty() ||
                expirationMonth.isDirty() ||
                expirationYear.isDirty() ||
                securityCode.isDirty()

    /**
     * Clears every field first so errors from earlier runs or from applyErrors don't linger; the
     * security code is checked only when it is both required and shown. Returns true when no field
     * is left with errors.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        validateField(Field.Name)
        validateField(Field.Number)
        validateField(Field.Expiration)
        if (securityCodeRequired && displaySecurityCodeField) validateField(Field.SecurityCode)
        return !hasErrors()
    }

    override fun clearErrors() {
        creditCardName.clearErrors()
        creditCardNumber.clearErrors()
        expirationMonth.clearErrors()
        expirationYear.clearErrors()
        securityCode.clearErrors()
    }

    override fun hasErrors(): Boolean =
        creditCardName.hasErrors() ||
                creditCardNumber.hasErrors() ||
                expirationMonth.hasErrors() ||
                expirationYear.hasErrors() ||
                securityCode.hasErrors()

    /**
     * Gathers only expiration errors; distinct drops the copies that updateExpiration puts on both
     * fields.
     */
    val errorMessages get() = (expirationMonth.errors + expirationYear.errors).distinct()

    val hasExpirationIssues: Boolean
        get() = expirationMonth.hasErrors() || expirationYear.hasErrors()

    /**
     * Each key listed here puts its one message on the matching field, and the keys used are
     * returned so the caller can handle the rest; unknown keys are ignored, and fields with no key
     * keep their current errors.
     */
    fun applyErrors(errors: Map<String, String>): Set<String> {
        val applied = mutableSetOf<String> ()
        errors["creditCardName"]?.let {
            applied.add("creditCardName")
            creditCardName.setErrors(listOf<DisplayText>(DisplayText.fromString(it)))
        }

        errors["creditCardNumber"]?.let {
            applied.add("creditCardNumber")
            creditCardNumber.setErrors(listOf<DisplayText>(DisplayText.fromString(it)))
        }

        errors["expirationMonth"]?.let {
            applied.add("expirationMonth")
            expirationMonth.setErrors(listOf<DisplayText>(DisplayText.fromString(it)))
        }

        errors["expirationYear"]?.let {
            applied.add("expirationYear")
            expirationYear.setErrors(listOf<DisplayText>(DisplayText.fromString(it)))
        }

        errors["creditCardSecurityCode"]?.let {
            applied.add("creditCardSecurityCode")
            securityCode.setErrors(listOf<DisplayText>(DisplayText.fromString(it)))
        }

        return applied.toSet()
    }

    /**
     * The type comes from detectedBrand and may be null; an existing card is copied, so properties
     * not set here keep their values.
     */
    fun toPaymentCard(): PaymentCard2 {
        val paymentCard = paymentCard
        val cardName = creditCardName.value
        val cardNumber = creditCardNumber.value
        val cardType = detectedBrand?.code
        val month = expirationMonth.value.value
        val year = expirationYear.value.value
        return if (paymentCard != null) {
            paymentCard.copy(
                cardName = cardName,
                cardType = cardType,
                creditCardNumber = cardNumber,
                expirationMonth = month,
                expirationYear = year
            )
        } else {
            PaymentCard2(
                cardName = cardName,
                cardType = cardType,
                creditCardNumber = cardNumber,
                expirationMonth = month,
                expirationYear = year
            )
        }
    }
}
