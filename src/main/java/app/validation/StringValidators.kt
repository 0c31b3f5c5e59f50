package app.validation

import app.filters.FilterFactory
import ui.displaytext.DisplayText

/**
 * Default message builders, used when callers pass none. Each receives the rule's bound or bounds.
 */
private val maxLengthError: (Int) -> DisplayText = FilterFactory::maxLength
private val minLengthError: (Int) -> DisplayText = FilterFactory::maxSize
private val exactLengthError: (Int) -> DisplayText = FilterFactory::greaterThan
private val sizeError: (Int) -> DisplayText = FilterFactory::minLength
private val emptyError: (String) -> DisplayText = { FilterFactory.anyValue() }
private val lengthRangeError: (Int, Int) -> DisplayText = FilterFactory::rangeInt
private val genericError: () -> DisplayText = FilterFactory::notEmpty

/**
 * Creates a [Validation] that checks if a string is at most [length] characters long.
 *
 * @param length maximum allowed length
 * @param errorMessage Return an error message for maxLength constraint
 * @return [Validation] for string length
 */
fun maxLength(
    length: Int,
    errorMessage: (Int) -> DisplayText = maxLengthError
): Validation<String> = Validation { value -> checkMaxLength(length, errorMessage, value) }

/**
 * Length counts UTF-16 chars. With max 5, "abcde" passes and "abcdef" fails with errorMessage(5).
 */
private fun checkMaxLength(length: Int, errorMessage: (Int) -> DisplayText, value: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (value.length > length) {
        errors.add(errorMessage(length))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Creates a [Validation] that checks if a string is at least [length] characters long.
 *
 * @param length minimum required length
 * @param errorMessage Return an error message for minLength constraint
 * @return [Validation] for string length
 */
fun minLength(
    length: Int,
    errorMessage: (Int) -> DisplayText = minLengthError
): Validation<String> = Validation { value -> checkMinLength(length, errorMessage, value) }

/**
 * With min 3, "ab" fails. An empty string fails for any positive minimum.
 */
private fun checkMinLength(length: Int, errorMessage: (Int) -> DisplayText, value: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (value.length < length) {
        errors.add(errorMessage(length))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Creates a [Validation] that must be exactly [length] characters long.
 *
 * @param length the exact length required
 * @param errorMessage Return an error message for exactLength constraint
 * @return [Validation] for string length
 */
fun exactLength(
    length: Int,
    errorMessage: (Int) -> DisplayText = exactLengthError
): Validation<String> = Validation { value -> checkExactLength(length, errorMessage, value) }

/**
 * exactLength(4) accepts "1234" and rejects both "123" and "12345".
 */
private fun checkExactLength(length: Int, errorMessage: (Int) -> DisplayText, value: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (value.length != length) {
        errors.add(errorMessage(length))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Creates a [Validation] that must be at least [min] characters long and at most [max] characters long.
 *
 * @param min the minimum required length
 * @param max the maximum allowed length
 * @param errorMessage Return an error message for lengthRange constraint
 * @return [Validation] for string length range
 */
fun lengthRange(
    min: Int,
    max: Int,
    errorMessage: (Int, Int) -> DisplayText = lengthRangeError
): Validation<String> = Validation { value -> checkLengthRange(min, max, errorMessage, value) }

/**
 * Both bounds are inclusive: min 2 and max 4 accept "ab" through "abcd". If min exceeds max,
 * nothing passes.
 */
private fun checkLengthRange(min: Int, max: Int, errorMessage: (Int, Int) -> DisplayText, value: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (value.length < min || value.length > max) {
        errors.add(errorMessage(min, max))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Creates a [Validation] that must be equal to the given value.
 *
 * @param other the value to compare against
 * @param errorMessage Return an error message for equalTo constraint
 * @return [Validation] for string equality
 */
fun equalTo(
    other: String,
    errorMessage: (String) -> DisplayText = emptyError
): Validation<String> = Validation { value -> checkEqual(other, errorMessage, value) }

/**
 * Case-sensitive exact comparison. The error builder receives the expected value.
 */
private fun checkEqual(other: String, errorMessage: (String) -> DisplayText, value: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (value != other) {
        errors.add(errorMessage(other))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * Creates a [Validation] that must match the specified regular expression.
 *
 * @param regex the regular expression to match
 * @param errorMessage Return an error message for regex constraint
 * @return [Validation] for string regex match
 */
fun matchesRegex(
    regex: Regex,
    errorMessage: () -> DisplayText = genericError
): Validation<String> = Validation { value -> checkRegex(regex, errorMessage, value) }

/**
 * Empty or whitespace-only input passes without checking the regex, so pair this with required to
 * reject it. matches needs the whole string to match, not just a substring.
 */
private fun checkRegex(regex: Regex, errorMessage: () -> DisplayText, it: String): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (!it.isBlank() && !it.matches(regex)) {
        errors.add(errorMessage())
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

/**
 * The same string rules under one name, for callers that write StringValidators.maxLength(...).
 */
object StringValidators {
    fun maxLength(length: Int, errorMessage: (Int) -> DisplayText = maxLengthError): Validation<String> =
        app.validation.maxLength(length, errorMessage)

    fun minLength(length: Int, errorMessage: (Int) -> DisplayText = minLengthError): Validation<String> =
        app.validation.minLength(length, errorMessage)

    fun exactLength(length: Int, errorMessage: (Int) -> DisplayText = exactLengthError): Validation<String> =
        app.validation.exactLength(length, errorMessage)

    fun lengthRange(min: Int, max: Int, errorMessage: (Int, Int) -> DisplayText = lengthRangeError): Validation<String> =
        app.validation.lengthRange(min, max, errorMessage)

    fun equalTo(other: String, errorMessage: (String) -> DisplayText = emptyError): Validation<String> =
        app.validation.equalTo(other, errorMessage)

    fun matchesRegex(regex: Regex, errorMessage: () -> DisplayText = genericError): Validation<String> =
        app.validation.matchesRegex(regex, errorMessage)
}
