package app.validation

/**
 * Returns a [Validation] that is the combination of this [Validation] and [other].
 * Both validations must succeed for the result to be valid.
 */
infix fun <T> Validation<T>.and(other: Validation<T>): Validation<T> =
    CompositeValidation(arrayOf(this, other))
