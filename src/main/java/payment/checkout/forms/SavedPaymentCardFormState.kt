package payment.checkout.forms

import androidx.compose.runtime.mutableStateOf
import app.payment3.CreditCardForm
import form.field.FormElement
import form.field.ValueField

class SavedPaymentCardFormState(
    val cardFormState: CreditCardForm,
    originalMakePreferred: Boolean = false,
    billingAddressIsSame: Boolean = true
) : FormElement<Unit> {

    private var _billingAddressIsSame = ValueField(billingAddressIsSame)
    val billingAddressIsSame: ValueField<Boolean>
        get() = _billingAddressIsSame

    private var _makePreferred = ValueField(originalMakePreferred)
    val makePreferred: ValueField<Boolean>
        get() = _makePreferred

    /**
     * Compose state rather than a plain field, so a visibility change recomposes the form. It
     * takes no part in isDirty or hasErrors.
     */
    private val warningVisible = mutableStateOf(false)

    fun isWarningVisible(): Boolean = warningVisible.value

    fun setWarningVisible(visible: Boolean) {
        warningVisible.value = visible
    }

    /**
     * Returns true if any of our child elements have changed from their original values, false
     * otherwise.
     */
    override fun isDirty(): Boolean {
        return _makePreferred.isDirty() || cardFormState.isDirty() || _billingAddressIsSame.isDirty()
    }

    /**
     * Validates the card form and returns its result.
     */
    override fun resetAndValidate(): Boolean {
        // Only the card form is validated. Errors on makePreferred and billingAddressIsSame are
        // not reset here or in clearErrors, though hasErrors still reports them.
        return cardFormState.resetAndValidate()
    }

    /**
     * Clears the errors of the card form.
     */
    override fun clearErrors() {
        cardFormState.clearErrors()
    }

    override fun hasErrors(): Boolean {
        return _makePreferred.hasErrors() || cardFormState.hasErrors() || _billingAddressIsSame.hasErrors()
    }
}
