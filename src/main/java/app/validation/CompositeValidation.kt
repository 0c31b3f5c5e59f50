package app.validation

import ui.displaytext.DisplayText

/**
 * A [Validation] implementation that combines multiple validations.
 * If [returnOnFirstError] is true, stops at the first invalid result.
 */
class CompositeValidation<T>(
    validations: Array<out Validation<T>>,
    private val returnOnFirstError: Boolean = false
) : Validation<T> {
    /**
     * Copied at construction, so later writes to the passed array do not change the rules.
     */
    private val validations: List<Validation<T>> = validations.toList()

    /**
     * The rules listed in order; every failing rule's errors are kept.
     */
    constructor(vararg validations: Validation<T>) : this(validations, false)

    /**
     * Runs in order and joins errors in that order. With returnOnFirstError, only the first
     * failing rule's errors are kept. No validations gives Valid.
     */
    override fun validate(value: T): ValidationResult {
        val errors = mutableListOf<DisplayText>()
        for (v in validations) {
            when (val result = v(value)) {
                is ValidationResult.Valid -> continue
                is ValidationResult.Invalid -> {
                    errors.addAll(result.errorMessages)
                    if (returnOnFirstError) break
                }
            }
        }
        return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
    }
}
