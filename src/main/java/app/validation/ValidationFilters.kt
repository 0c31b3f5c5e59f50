package app.validation

import ui.displaytext.DisplayText

/**
 * Filters a [Validation] to only apply when a predicate is true.
 *
 * @param test predicate to determine if validation should run
 * @return [Validation] that applies only if predicate is true
 */
fun <T> filter(validation: Validation<T>, test: (T) -> Boolean): Validation<T> {
    return Validation { value: T ->
        val errors = mutableListOf<DisplayText>()
        run {
            // A value that fails test, or is itself null, skips the inner validation and counts as
            // valid.
            val value2 = value.takeIf { test(it) }
            if (value2 != null) when (val result = validation(value2)) {
                is ValidationResult.Valid -> Unit
                is ValidationResult.Invalid -> errors.addAll(result.errorMessages)
            }
        }
        if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
    }
}

/**
 * Whitespace-only strings count as blank and are skipped.
 */
fun nonBlank(validation: Validation<String>): Validation<String> = filter(validation) { s -> isNotBlank(s) }

private fun isNotBlank(s: String?): Boolean = !s.isNullOrBlank()
