/*
 * Validates a comment of 8 to 60 characters and applies PaymentCardFormState as a third validation
 * in the same composite.
 */
package validation

import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult

internal object CommentValidator : Validation<String> {
    private val validators =
        CompositeValidation(
            StringValidators.minLength(8),
            StringValidators.maxLength(60),
            PaymentCardFormState,
        )

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
