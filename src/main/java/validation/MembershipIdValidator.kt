/*
 * Validates a membership ID of 7 to 20 characters whose opening characters must follow a fixed
 * prefix scheme.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object MembershipIdValidator : Validation<String> {
    /**
     * An optional listed prefix plus hyphen comes first, then three letters or 81–84, then
     * letters, digits or hyphens. "GP-ABC1234" and "8312345" pass; "X1-2345" fails.
     */
    private val pattern =
        Regex(pattern = """(?i:^((GP|CN|CE|MC|AU)[-])?([A-Z]{3}|81|82|83|84)[A-Z0-9-]*${'$'})""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(7),
            StringValidators.maxLength(20),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.notBlank()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
