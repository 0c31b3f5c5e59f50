/*
 * Validates a phone entry of 10 to 16 characters made of digits, spaces and + . # ( ) -. Each
 * length bound and the format have their own message builder.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object ExtendedPhoneValidator : Validation<String> {
    /**
     * The closing $ sits outside the case-insensitive group but still anchors the end. The star
     * accepts an empty string, which only minLength(10) rejects.
     */
    private val pattern = Regex("""(?i:^[+ .#()0-9-]*)${'$'}""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(10) { minLengthMessage(it) },
            StringValidators.maxLength(16) { maxLengthMessage(it) },
            StringValidators.matchesRegex(pattern) { formatMessage() },
        )

    private fun minLengthMessage(length: Int): DisplayText = FilterFactory.minSize(length)

    private fun maxLengthMessage(length: Int): DisplayText = FilterFactory.minLength(length)

    private fun formatMessage(): DisplayText = FilterFactory.isTrue()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
