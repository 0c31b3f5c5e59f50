/*
 * Validates a middle name of at least one character drawn from letters, characters in
 * U+00C0–U+00FF, œ, spaces, apostrophes, dots and hyphens. No maximum length is applied.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object MiddleNameValidator : Validation<String> {
    /**
     * The star lets an empty string match, so emptiness is caught only by minLength(1) and
     * reported through lengthMessage.
     */
    private val pattern = Regex(pattern = """(?i:^[A-Z\u00C0-\u00FF\u0153 '.-]*${'$'})""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(1) { lengthMessage(it) },
            StringValidators.matchesRegex(pattern) { formatMessage() },
        )

    private fun lengthMessage(length: Int): DisplayText = FilterFactory.maxSize(length)

    private fun formatMessage(): DisplayText = FilterFactory.notEmpty()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
