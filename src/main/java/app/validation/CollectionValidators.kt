package app.validation

import app.filters.FilterFactory
import ui.displaytext.DisplayText

/**
 * Creates a [Validation] that ensures the value is one of the provided options.
 *
 * @param options collection of allowed values
 * @param errorMessage Return an error message for oneOf constraint
 * @return [Validation] for value membership
 */
fun <OptionType> oneOf(
    options: Collection<OptionType>,
    errorMessage: () -> DisplayText = ::defaultOptionMessage
): Validation<OptionType> = Validation { value -> checkOneOf(options, errorMessage, value) }

/**
 * Membership uses ==. An empty options collection rejects every value, and null passes only if the
 * options contain null.
 */
private fun <OptionType> checkOneOf(
    options: Collection<OptionType>,
    errorMessage: () -> DisplayText,
    value: OptionType
): ValidationResult {
    val errors = mutableListOf<DisplayText>()
    if (options.none { it == value }) errors.add(errorMessage())
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

private fun defaultOptionMessage(): DisplayText =
    FilterFactory.valid()

/**
 * The collection rules under one name, for callers that write CollectionValidators.oneOf(...).
 */
object CollectionValidators {
    fun <OptionType> oneOf(
        options: Collection<OptionType>,
        errorMessage: () -> DisplayText = ::defaultOptionMessage
    ): Validation<OptionType> = app.validation.oneOf(options, errorMessage)
}
