/*
 * Validates a street address of 3 to 30 characters. The address may use letters, characters in
 * U+00C0–U+00FF, œ, digits, spaces and listed punctuation.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object StreetAddressValidator : Validation<String> {
    private val pattern = Regex("""(?i:^[A-Z\u00C0-\u00FF\u01530-9 \\"'#()&:/.,-]*${'$'})""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(3),
            StringValidators.maxLength(30),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.any()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
