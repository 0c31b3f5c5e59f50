/*
 * Validates an all-digit identifier of 10 to 16 characters. Its length messages come from
 * EventTypes resource keys and its format message comes from FilterFactory.
 */
package validation

import app.events.EventTypes
import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

internal object NumericIdValidator : Validation<String> {
    /**
     * The pattern sets no length, so "12345" matches and fails only minLength(10), and an empty
     * string also matches here.
     */
    private val pattern = Regex(pattern = """(?i:^\d*${'$'})""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(length = 10) { minLengthMessage(length = it) },
            StringValidators.maxLength(length = 16) { maxLengthMessage(length = it) },
            StringValidators.matchesRegex(pattern) { formatMessage() },
        )

    private fun minLengthMessage(length: Int): DisplayText =
        EventTypes.instance.minLengthKey().resourceText()

    private fun maxLengthMessage(length: Int): DisplayText =
        EventTypes.instance.maxLengthKey().resourceText()

    private fun formatMessage(): DisplayText = FilterFactory.isFalse()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
