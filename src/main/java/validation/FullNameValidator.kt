/*
 * Checks a full name with inline rules, adding one message for each failed rule. Valid is returned
 * only when the list stays empty.
 */
package validation

import app.filters.FilterFactory
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal object FullNameValidator : Validation<String> {
    override fun validate(value: String): ValidationResult {
        val errors = mutableListOf<DisplayText>()
        if (value.isBlank()) errors.add(FilterFactory.unbounded())
        // Length must be 2..48; "A" gets only this message, while an empty string also gets the
        // blank one.
        if (value.length < 2) errors.add(FilterFactory.maxSize(2))
        if (value.length > 48) errors.add(FilterFactory.maxLength(48))
        // Allows letters, hyphens, whitespace and apostrophes, so "Anne-Marie O'Neil" passes and
        // "J. Smith" fails on the dot.
        if (value.isNotBlank() && !Regex(pattern = """(?i:^[a-z-\s']+${'$'})""").matches(input = value))
            errors.add(FilterFactory.isTrue())
        val result = errors.toList()
        return if (result.isNotEmpty()) ValidationResult.Invalid(errorMessages = result)
        else ValidationResult.Valid
    }
}
