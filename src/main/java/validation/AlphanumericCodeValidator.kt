/*
 * Validates a code of one to eight ASCII letters or digits in either case by running
 * minimum-length, maximum-length and pattern checks through a CompositeValidation.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object AlphanumericCodeValidator : Validation<String> {
    /**
     * The {1,8} quantifier repeats the length rule, so a nine-letter value fails both maxLength(8)
     * and this pattern.
     */
    private val pattern = Regex("""(?i:^[A-Z0-9]{1,8}${'$'})""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(1),
            StringValidators.maxLength(8),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.absent()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
