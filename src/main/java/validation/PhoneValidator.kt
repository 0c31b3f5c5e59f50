/*
 * Validates a phone entry of exactly 10 characters drawn from digits, spaces and + . # ( ) -, with
 * one message for length and one for format.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object PhoneValidator : Validation<String> {
    /**
     * The pattern allows any length, so "555-123-4567" matches it but still fails exactLength(10)
     * at 12 characters.
     */
    private val pattern = Regex("""(?i:^[+ .#()0-9-]*)${'$'}""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.exactLength(10) { lengthMessage(it) },
            StringValidators.matchesRegex(pattern) { formatMessage() },
        )

    private fun lengthMessage(length: Int): DisplayText = FilterFactory.lessThan(length)

    private fun formatMessage(): DisplayText = FilterFactory.present()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
