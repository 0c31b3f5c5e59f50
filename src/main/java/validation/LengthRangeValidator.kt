/*
 * Checks only that a string's length is within 8 to 44 characters, with one range message instead
 * of separate minimum and maximum messages.
 */
package validation

import app.events.EventTypes
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

internal object LengthRangeValidator : Validation<String> {
    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.lengthRange(
                min = 8,
                max = 44,
                errorMessage = { min, max -> rangeMessage(min, max) },
            ),
        )

    /**
     * The rangeKey text is formatted with the two bounds lengthRange passes in, so the message can
     * show both limits.
     */
    private fun rangeMessage(min: Int, max: Int): DisplayText =
        EventTypes.instance.rangeKey().resourceText(min, max)

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
