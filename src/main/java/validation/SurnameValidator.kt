/*
 * Validates a surname of 2 to 20 characters with the same pattern as the given-name check,
 * differing only in maximum length and format message.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object SurnameValidator : Validation<String> {
    /**
     * The lookahead rejects U+0178 or U+00FF anywhere, and the first character cannot be a space,
     * apostrophe, dot or hyphen. "O'Brien" passes and "-Smith" fails.
     */
    private val pattern =
        Regex(
            pattern =
                """(?i:^(?!.*[\u0178\u00FF])[A-Z\u00C0-\u00FF](?:[\sA-Z\u00C0-\u00FF'.-]+)?${'$'})""",
        )

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(2),
            StringValidators.maxLength(20),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.zero()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
