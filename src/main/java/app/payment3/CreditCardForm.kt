/*
 * Models a payment-card entry form with five fields (name, number, expiration month, expiration
 * year and security code), prefilled from an optional existing card. The card type is worked out
 * from the typed number once the number field is dirty, and from the stored card otherwise. That
 * type then drives number validation, the security-code check, the exclusion list and the card
 * that is built for output. resetAndValidate clears all errors and then validates each field key
 * in turn. applyErrors and validateField both write into the same per-field error lists that
 * hasErrors and getFieldErrors read.
 */
package app.payment3

import app.checkout2.CardFormatter
import app.richtext.createTextElement
import app.resid.StringResources
import app.validation.ValidationResult
import com.drabenix.android.ui.enums.CardRules
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import form.field.FormElement
import form.field.FormField
import form.field.ValueField
import form.validation.validate
import org.joda.time.LocalDate
import ui.displaytext.DisplayText
import validation.CardNumberValidator
import validation.DateOfBirthValidator
import validation.FullNameValidator
import validation.ScreenState

/**
 * An empty acceptedCardTypes puts no restriction on card types during number validation. The
 * exclusion list can be changed after construction and is read each time the number is validated.
 */
data class CreditCardForm(
    private val originalPaymentCard: PaymentCard? = null,
    private var acceptedCardTypes: List<PaymentForm> = emptyList(),
    private val displayAcceptedCardList: Boolean = true,
    private val securityCodeRequired: Boolean,
    private val displaySecurityCodeField: Boolean = false,
    private var additionalCardTypeExclusionList: CardTypeExclusionList? = null
) : FormElement<CreditCardForm.Field2> {
    enum class Field2 {
        Name, Number, Expiration, SecurityCode
    }

    // Puts server-side errors on the matching fields and returns the keys that were applied
    fun applyErrors(errors: Map<String, String>): Set<String> {
        // Keys that are missing from the map leave their field's errors untouched. Each key that
        // is present passes a one-element list to setErrors. Month and year are matched
        // separately, so a year error alone still shows through hasExpirationErrors.
        return buildSet {
            errors["creditCardName"]?.let {
                add("creditCardName")
                cardName.setErrors(listOf(DisplayText.factory.of(it)))
            }

            errors["creditCardNumber"]?.let {
                add("creditCardNumber")
                cardNumber.setErrors(listOf(DisplayText.factory.of(it)))
            }

            errors["expirationMonth"]?.let {
                add("expirationMonth")
                expirationMonth.setErrors(listOf(DisplayText.factory.of(it)))
            }

            errors["expirationYear"]?.let {
                add("expirationYear")
                expirationYear.setErrors(listOf(DisplayText.factory.of(it)))
            }

            errors["creditCardSecurityCode"]?.let {
                add("creditCardSecurityCode")
                securityCode.setErrors(listOf(DisplayText.factory.of(it)))
            }
        }
    }

    /**
     * Takes effect only on the next Number validation and does not clear errors already set.
     * Passing null turns the extra exclusion check off.
     */
    fun setAdditionalCardTypeExclusionList(exclusionList: CardTypeExclusionList?) {
        additionalCardTypeExclusionList = exclusionList
    }


    private val cardName = ValueField(
        initialValue = originalPaymentCard?.cardName ?: ""
    )

    private val cardNumber = ValueField(
        initialValue = originalPaymentCard?.creditCardNumber ?: ""
    )


    /**
     * Without a stored card, the month defaults to the current month of the year (1 to 12).
     */
    private val expirationMonth = ValueField(originalPaymentCard?.expirationMonth ?: LocalDate.now().monthOfYear)

    /**
     * yearOfCentury gives 0 to 99, so the default is a short year, for example 7 in a year ending
     * in 07.
     */
    private val expirationYear = ValueField(originalPaymentCard?.expirationYear ?: LocalDate.now().yearOfCentury)

    /**
     * The security code is never prefilled, even when a stored card is given.
     */
    private val securityCode = ValueField(initialValue = "")


    fun getCardNameField() = cardName



    fun getCardNumberField() = cardNumber


    fun getSecurityCodeField() = securityCode


    fun getExpirationMonthField() = expirationMonth

    fun getExpirationYearField() = expirationYear

    fun hasExpirationErrors() = expirationMonth.hasErrors() || expirationYear.hasErrors()

    fun isAcceptedCardListDisplayed() = displayAcceptedCardList

    fun isSecurityCodeFieldDisplayed() = displaySecurityCodeField

    /**
     * Both fields receive the same message list, so either field reports the failure.
     * getExpirationErrors removes the duplicate with distinct.
     */
    private fun updateExpiration(expirationMonth: FormField<Int>, expirationYear: FormField<Int>) {
        when (val result = DateOfBirthValidator.validate(expirationMonth.value to expirationYear.value)) {
            is ValidationResult.Invalid -> {
                this.expirationMonth.setErrors(result.errorMessages)
                this.expirationYear.setErrors(result.errorMessages)
            }
            is ValidationResult.Valid -> {
                this.expirationMonth.setErrors(emptyList())
                this.expirationYear.setErrors(emptyList())
            }
        }
    }

    override fun markSaved() {
        super.markSaved()
    }

    override fun clearErrors() {
        cardName.clearErrors()
        cardNumber.clearErrors()
        expirationMonth.clearErrors()
        expirationYear.clearErrors()
        securityCode.clearErrors()
    }

    /**
     * Clearing first stops stale errors, including ones from applyErrors, from surviving. The
     * security code is checked only when it is both required and displayed. Otherwise its errors
     * stay cleared and cannot block the result.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        validateField(Field2.Name)
        validateField(Field2.Number)
        validateField(Field2.Expiration)
        if (securityCodeRequired && displaySecurityCodeField) {
            validateField(Field2.SecurityCode)
        }
        return !hasErrors()
    }

    override fun validateField(key: Field2) {
        when (key) {
            Field2.Name -> cardName.validate(FullNameValidator)
            Field2.Number -> {
                // A recognised card type that is not among the accepted ones fails without further checks
                val cardType = getCardType()?.code
                // Example: if the accepted codes are A and B and the number resolves to type C,
                // this gives invalidCardType and skips CardNumberValidator. A number that passes
                // CardNumberValidator but resolves to no type also gets invalidCardType.
                if (cardType != null && cardType.isNotBlank() && acceptedCardTypes.isNotEmpty() && acceptedCardTypes.none { it.code == getCardType()?.code }) {
                    cardNumber.setErrors(listOf(DisplayText.factory.createTextElement(StringResources.invalidCardType)))
                } else {
                    cardNumber.validate(CardNumberValidator)
                    if (!cardNumber.hasErrors() && getCardType() == null) {
                        cardNumber.setErrors(listOf(DisplayText.factory.createTextElement(StringResources.invalidCardType)))
                    }
                }

                // Runs after both branches and replaces any earlier number error. An unresolved
                // type is looked up as an empty code.
                additionalCardTypeExclusionList?.let { exclusionList ->
                    if (exclusionList.cardTypeList.contains(getCardType()?.code ?: "")) {
                        cardNumber.setErrors(listOf(exclusionList.errorMessage))
                    }
                }
            }

            Field2.Expiration -> {
                updateExpiration(expirationMonth, expirationYear)
            }
            // The card type code may be null here, for example when the typed number matches no
            // rule.
            Field2.SecurityCode -> securityCode.validate(ScreenState(securityCodeRequired, getCardType()?.code))
        }
    }

    override fun hasErrors(): Boolean =
        cardName.hasErrors() || cardNumber.hasErrors()
                || expirationMonth.hasErrors() || expirationYear.hasErrors()
                || securityCode.hasErrors()

    override fun isDirty(): Boolean =
        cardName.isDirty() || cardNumber.isDirty()
                || expirationMonth.isDirty() || expirationYear.isDirty()
                || securityCode.isDirty()

    /**
     * The stored product type is used only while the number is unedited. After any edit this
     * returns null, which also feeds getValidationCode and getCreditCardName.
     */
    fun getCardProductType(): String? {
        return if (cardNumber.isDirty()) {
            null
        } else {
            originalPaymentCard?.cardProductType
        }
    }

    /**
     * Either branch can return null, when the number or the stored type matches no rule.
     */
    fun getCardType(): CardRules? {
        return if (cardNumber.isDirty()) {
            CardRules.fromCardNumber(cardNumber.value)
        } else {
            CardRules.fromCardType(originalPaymentCard?.cardType)
        }
    }



    /**
     * With a stored card, its other properties are carried over through copy. The security code is
     * never written into the result.
     */
    fun toPaymentCard() =
        originalPaymentCard?.copy(
            cardName = cardName.value,
            creditCardNumber = cardNumber.value,
            cardType = getCardType()?.code,
            expirationMonth = expirationMonth.value,
            expirationYear = expirationYear.value,
        ) ?: PaymentCard(
            cardName = cardName.value,
            creditCardNumber = cardNumber.value,
            cardType = getCardType()?.code,
            expirationMonth = expirationMonth.value,
            expirationYear = expirationYear.value,
        )

    fun getExpirationErrors() = (expirationMonth.errors + expirationYear.errors).distinct()

    fun getAcceptedCardTypes() = acceptedCardTypes

    /**
     * Always four entries in field order, with null for a field that has no error. Only each
     * field's first message is used, and expiration takes it from the combined, de-duplicated
     * list.
     */
    fun getFieldErrors(): List<Pair<Enum<*>, DisplayText>?> {
        return listOf(
            cardName.errors.firstOrNull()?.let { Field2.Name to it },
            cardNumber.errors.firstOrNull()?.let { Field2.Number to it },
            getExpirationErrors().firstOrNull()?.let { Field2.Expiration to it },
            securityCode.errors.firstOrNull()?.let { Field2.SecurityCode to it }
        )
    }

    /**
     * Passes the current card type code, the product type (null once the number has been edited)
     * and the raw typed number.
     */
    fun getValidationCode(): Int {
        val cardRules = getCardType()
        return CardFormatter.validationCode(cardRules?.code, getCardProductType(), cardNumber.value)
    }

    fun getCreditCardName(): String {
        val cardRules = getCardType()
        return CardFormatter.getCreditCardName(cardRules?.code, getCardProductType(), cardNumber.value)
    }

    fun getDisplayAcceptedCardList(): Boolean {
        return displayAcceptedCardList
    }

    fun getDisplaySecurityCodeField(): Boolean {
        return displaySecurityCodeField
    }
}
