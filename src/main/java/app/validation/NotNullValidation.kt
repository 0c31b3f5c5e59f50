package app.validation

/**
 * Validation that requires the string to be not blank before applying [validation].
 */
class NotNullValidation(private val validation: Validation<String>) : Validation<String> {
    /**
     * Blank strings fail with the required message; all others go to validation.
     */
    override fun validate(value: String): ValidationResult =
        required(validation).invoke(value)
}
