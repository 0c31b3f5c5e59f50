/*
 * Treats a month and two-digit-year pair as a month in the 2000s and reports an error once the
 * current instant reaches the start of the following month in the device's time zone.
 */
package validation

import app.filters.FilterFactory
import app.validation.Validation
import app.validation.ValidationResult
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.Pair
import ui.displaytext.DisplayText

@OptIn(ExperimentalTime::class)
internal object DateOfBirthValidator : Validation<Pair<Int, Int>> {
    override fun validate(value: Pair<Int, Int>): ValidationResult {
        // value.first is the month and value.second is added to 2000; a month outside 1..12 makes
        // LocalDate throw instead of returning Invalid.
        val errors = mutableListOf<DisplayText>()
        // Two-digit year and month; the limit is the start of the following month.
        val dob =
            LocalDate(2000 + value.second, value.first, 1)
                .plus(1, DateTimeUnit.MONTH)
                .atStartOfDayIn(TimeZone.currentSystemDefault())
        val currentDate = Clock.System.now()
        // Example: (12, 30) becomes month 12 of 2030, and adding a month moves the limit to the
        // start of month 1 of 2031; from that instant the result is Invalid.
        if (currentDate == dob || currentDate > dob) {
            errors.add(FilterFactory.none())
        }
        val result = errors.toList()
        return if (result.isNotEmpty()) ValidationResult.Invalid(errorMessages = result)
        else ValidationResult.Valid
    }
}
