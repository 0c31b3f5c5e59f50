package app.validation

import app.filters.FilterFactory
import ui.displaytext.DisplayText

/**
 * Creates a [Validation] that requires the value to be not null or blank.
 *
 * @param validation the inner validation to apply
 * @return [Validation] for required value
 */
fun required(validation: Validation<String>): Validation<String> = requiredWhen(validation, ::isNotBlank)

/**
 * Creates a [Validation] that requires the value to satisfy the provided
 * predicate before applying the inner [validation].
 *
 * @param validation the inner validation to apply
 * @param test predicate to determine if value is present
 * @return [Validation] for required value
 */
fun <T> requiredWhen(
    validation: Validation<T>,
    test: (T) -> Boolean = ::isNotNull
): Validation<T> = Validation { value -> checkRequired(test, validation, value) }

/**
 * Default test, so for a nullable T a null value is reported as missing.
 */
private fun isNotNull(value: Any?): Boolean = value != null

/**
 * A value failing test yields exactly one required error and the inner validation does not run.
 * Otherwise the inner errors pass through unchanged.
 */
private fun <T> checkRequired(test: (T) -> Boolean, validation: Validation<T>, it: T): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    run {
        val value = it.takeIf { test(it) }
        // Null also lands here even when test accepts null, because takeIf then yields null.
        if (value == null) {
            errors.add(FilterFactory.unbounded())
        } else {
            when (val result = validation(value)) {
                is ValidationResult.Valid -> Unit
                is ValidationResult.Invalid -> errors.addAll(result.errorMessages)
            }
        }
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Whitespace-only input counts as missing.
 */
private fun isNotBlank(s: String?): Boolean = !s.isNullOrBlank()
