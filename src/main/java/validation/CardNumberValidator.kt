/*
 * Checks a card number with inline rules rather than a CompositeValidation, adding one message for
 * each failed rule. Valid is returned only when no rule fails.
 */
package validation

import app.filters.FilterFactory
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object CardNumberValidator : Validation<String> {
    override fun validate(value: String): ValidationResult {
        val errors = mutableListOf<DisplayText>()
        // An empty value fails both this check and the 11-character minimum, giving two messages.
        if (value.isBlank()) errors.add(FilterFactory.unbounded())
        if (value.length < 11) errors.add(FilterFactory.minSize(11))
        if (value.length > 18) errors.add(FilterFactory.minLength(18))
        // Allows leading asterisks followed by digits or apostrophes, e.g. "****12345678"; blank
        // input skips this check.
        if (value.isNotBlank() && !Regex(pattern = """(?i:^[*]*[\d']+${'$'})""").matches(input = value))
            errors.add(FilterFactory.isFalse())
        val result = errors.toList()
        return if (result.isNotEmpty()) ValidationResult.Invalid(errorMessages = result)
        else ValidationResult.Valid
    }
}
