package validation

import app.filters.FilterFactory
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult

/**
 * Checks a card's security code: digits only, four of them for an American Express card ("AX")
 * and three for any other card type, a missing type included. A blank code passes unless
 * [required] is set.
 */
class SecurityCodeValidator(
    private val required: Boolean,
    private val cardTypeCode: String? = null,
) : Validation<String> {

    private val digits = Regex(pattern = """^\d*$""")

    override fun validate(value: String): ValidationResult {
        if (value.isBlank()) {
            return if (required) ValidationResult.invalid(FilterFactory.notBlank()) else ValidationResult.valid()
        }
        val length = if (cardTypeCode == "AX") 4 else 3
        val errors = listOf(
            StringValidators.exactLength(length) { FilterFactory.greaterThan(it) },
            StringValidators.matchesRegex(digits) { FilterFactory.isFalse() },
        ).map { it.validate(value) }
            .filterIsInstance<ValidationResult.Invalid>()
            .flatMap { it.errorMessages }
        return if (errors.isEmpty()) ValidationResult.valid() else ValidationResult.Invalid(errors)
    }
}

/** The security code check as the card forms name it: `ScreenState(required, cardTypeCode)`. */
typealias ScreenState = SecurityCodeValidator
