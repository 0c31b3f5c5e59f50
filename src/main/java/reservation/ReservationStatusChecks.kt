package reservation

import app.validation.ValidationResult
import validation.NumericIdValidator

/**
 * Checks on the numbers a guest enters for a membership or reservation.
 */
object ReservationStatusChecks {
    /** A member number is valid when it passes NumericIdValidator: 10 to 16 digits. */
    fun isValid(memberNumber: String): Boolean =
        NumericIdValidator.validate(memberNumber) is ValidationResult.Valid
}
