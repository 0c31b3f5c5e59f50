package validation

import app.filters.FilterFactory
import app.validation.Validation
import app.validation.ValidationResult
import gl0.a
import gl0.b
import gl0.c0_2
import gl0.d_2
import gl0.e
import app.datetime.a_2
import rj0.r_2
import ui.displaytext.DisplayText

internal object DateOfBirthValidator : Validation<r_2<Int, Int>> {
    override fun validate(value: r_2<Int, Int>): ValidationResult {
        val errors = mutableListOf<DisplayText>()
        // Two-digit year and month; the limit is the start of the following month.
        val dob =
            a(2000 + value.f(), value.e(), 1)
                .e(1, d_2.d())
                .b(c0_2.a())
        val currentDate = a_2.a_3.a()
        // The value passes only while the current date is strictly before the computed limit;
        // equality fails.
        if (currentDate == dob || currentDate > dob) {
            errors.add(FilterFactory.none())
        }
        val result = errors.toList()
        return if (result.isNotEmpty()) ValidationResult.Invalid(errors = result)
        else ValidationResult.Valid
    }
}
