package validation

import android.util.Patterns
import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object EmailValidator : Validation<String> {
    /**
     * A local part, an @ and a dotted domain, as the platform's email pattern reads them; the
     * whole value must match, so surrounding spaces fail.
     */
    private val pattern = Patterns.EMAIL_ADDRESS.toRegex()

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.valid()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}

/**
 * The email check under the name the guest profile and feedback forms give it:
 * `NotBlankValidation(PaymentCardFormState)` on an email field.
 */
internal typealias PaymentCardFormState = EmailValidator
