package app.validation

/**
 * Represents a validation rule that can be applied to a value of type [T].
 *
 * A [Validation] is invoked with an instance of [T] and returns a [ValidationResult],
 * indicating whether the value satisfies the rule and, if it does not, providing details
 * about the validation error.
 *
 * @param T the type of value to validate
 */
fun interface Validation<T> {
    /**
     * Lets a validation be called like a function, so v(x) is the same as v.validate(x).
     */
    operator fun invoke(value: T): ValidationResult = validate(value)

    fun validate(value: T): ValidationResult
}
