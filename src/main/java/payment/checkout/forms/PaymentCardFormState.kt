/*
 * Wraps a CreditCardForm together with three Boolean option fields and presents them as one
 * FormElement keyed by PaymentCardOption. Dirty, error and clear calls check or reach the card
 * form and then each option field, so the whole is dirty or in error if any part is. toPaymentCard
 * takes the card form's result and replaces preferredCard with makePreferred.
 */
package payment.checkout.forms

import com.drabenix.androiddata.service.webapi.model.PaymentCard
import ui.displaytext.DisplayText
import form.field.FormElement
import form.field.ValueField
import form.validation.validate
import app.payment3.CreditCardForm
import app.validation.ValidationResult

class PaymentCardFormState(
    paymentCardFormState: CreditCardForm,
    saveToProfile: Boolean = false,
    makePreferred: Boolean = false,
    billingAddressIsSame: Boolean = true
) : FormElement<PaymentCardFormState.PaymentCardOption> {

    val saveToProfile = ValueField(saveToProfile)
    val makePreferred: ValueField<Boolean> = ValueField<Boolean>(makePreferred)
    val billingAddressIsSame: ValueField<Boolean> = ValueField<Boolean>(billingAddressIsSame)
    /**
     * Card-form errors come first, nulls removed. Each option adds at most its first error, tagged
     * with its enum key, and options without errors drop out through filterNotNull.
     */
    fun fieldErrors(): List<Pair<Enum<*>, DisplayText>> {
        return paymentCardFormState.getFieldErrors().filterNotNull() + listOf(
            saveToProfile.errors.firstOrNull()
                ?.let { Pair(PaymentCardOption.SaveToProfile, it) },
            makePreferred.errors.firstOrNull()
                ?.let { Pair(PaymentCardOption.MakePreferred, it) },
            billingAddressIsSame.errors.firstOrNull()
                ?.let { Pair(PaymentCardOption.BillingAddressIsSame, it) },
        ).filterNotNull()
    }

    /**
     * This validator and the two below always return Valid, so options add no errors through
     * validateField.
     */
    private fun saveToProfileAction(value: Boolean): ValidationResult {
        return ValidationResult.Valid
    }

    private fun makePreferredAction(value: Boolean): ValidationResult {
        return ValidationResult.Valid
    }

    private fun billingAddressIsSameAction(value: Boolean): ValidationResult {
        return ValidationResult.Valid
    }

    override fun isDirty(): Boolean {
        return (paymentCardFormState.isDirty()
                || saveToProfile.isDirty()
                || makePreferred.isDirty()
                || billingAddressIsSame.isDirty())
    }

    override fun hasErrors(): Boolean {
        return (paymentCardFormState.hasErrors()
                || saveToProfile.hasErrors()
                || makePreferred.hasErrors()
                || billingAddressIsSame.hasErrors())
    }

    /**
     * The card form's own result is ignored. hasErrors is asked again after every option is
     * validated in enum order, so the return is true only when no part has errors.
     */
    override fun resetAndValidate(): Boolean {
        paymentCardFormState.resetAndValidate()
        for (option in PaymentCardOption.values()) {
            validateField(option)
        }
        return !hasErrors()
    }

    /**
     * Each option is validated against its own field with its own validator.
     */
    override fun validateField(key: PaymentCardOption) {
        when (key) {
            PaymentCardOption.SaveToProfile ->
                saveToProfile.validate { value ->
                    saveToProfileAction(value)
                }
            PaymentCardOption.MakePreferred ->
                makePreferred.validate { value ->
                    makePreferredAction(value)
                }
            PaymentCardOption.BillingAddressIsSame ->
                billingAddressIsSame.validate { value ->
                    billingAddressIsSameAction(value)
                }
        }
    }


    override fun clearErrors() {
        paymentCardFormState.clearErrors()
        saveToProfile.clearErrors()
        makePreferred.clearErrors()
        billingAddressIsSame.clearErrors()
    }

    /**
     * Defers to the FormElement default and adds no step of its own.
     */
    override fun markSaved() {
        super<FormElement>.markSaved()
    }

    /**
     * A var, so the card form can be replaced after construction. Every method reads whatever form
     * is current.
     */
    var paymentCardFormState: CreditCardForm = paymentCardFormState
    /**
     * preferredCard always comes from makePreferred, even while saveToProfile is false and that
     * switch is hidden.
     */
    fun toPaymentCard(): PaymentCard {
        return paymentCardFormState.toPaymentCard()
            .copy(
                preferredCard = makePreferred.value
            )
    }

    /**
     * Declaration order sets the order in which resetAndValidate validates the options.
     */
    enum class PaymentCardOption {
        SaveToProfile,
        MakePreferred,
        BillingAddressIsSame
    }
}
