/*
 * Accepts exactly one letter a–z in either case. The length check and the pattern both enforce the
 * single character.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object InitialValidator : Validation<String> {
    /**
     * "é" has length 1 but fails here, because only a–z are listed.
     */
    private val pattern = Regex("""(?i:^[a-z]{1})${'$'}""")

    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.exactLength(1),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.positive()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
