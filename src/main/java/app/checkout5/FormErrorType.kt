package app.checkout5

/**
 * Sealed so a when over it is exhaustive; FormError is its only case.
 */
sealed interface FormErrorType {
    /**
     * Represents a form error.
     */
    data object FormError: FormErrorType
}
