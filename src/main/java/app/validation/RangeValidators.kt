package app.validation

import app.filters.FilterFactory
import ui.displaytext.DisplayText

/**
 * Creates a [Validation] that ensures the value is within the specified [range].
 *
 * @param range the allowed range
 * @param errorMessage Return an error message for range constraint
 * @return [Validation] for value in range
 */
fun <T> inRange(
    range: ClosedRange<T>,
    errorMessage: (T, T) -> DisplayText = ::defaultRangeMessage
): Validation<T> where T : Number, T : Comparable<T> =
    Validation { value -> checkInRange(range, errorMessage, value) }

/**
 * Both ends are inclusive: 1..10 accepts 1 and 10 and rejects 0 and 11. A range whose start
 * exceeds its end rejects everything.
 */
private fun <T> checkInRange(
    range: ClosedRange<T>,
    errorMessage: (T, T) -> DisplayText,
    it: T
): ValidationResult where T : Number, T : Comparable<T> {
    val errors = mutableListOf<DisplayText>()
    if (it < range.start || it > range.endInclusive) {
        errors.add(errorMessage(range.start, range.endInclusive))
    }
    return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
}

private fun defaultRangeMessage(rangeMin: Number, rangeMax: Number): DisplayText =
    FilterFactory.rangeNumber(rangeMin, rangeMax)
