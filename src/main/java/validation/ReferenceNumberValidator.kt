/*
 * Validates a reference of 1 to 14 ASCII letters or digits. Each length bound and the format have
 * their own message.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object ReferenceNumberValidator : Validation<String> {
    /**
     * This pattern lists both letter cases itself instead of using a case-insensitive flag. The +
     * rejects an empty string, as minLength(1) does.
     */
    private val pattern = Regex("""^[a-zA-Z0-9]+${'$'}""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(1) { minLengthMessage(it) },
            StringValidators.maxLength(14) { maxLengthMessage(it) },
            StringValidators.matchesRegex(pattern) { formatMessage() },
        )

    private fun minLengthMessage(length: Int): DisplayText =
        FilterFactory.maxSize(length)

    private fun maxLengthMessage(length: Int): DisplayText =
        FilterFactory.maxLength(length)

    private fun formatMessage(): DisplayText = FilterFactory.notEmpty()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
