package app.validation

/**
 * Validation that applies [validation] only when the string is not blank.
 */
class NotBlankValidation(private val validation: Validation<String>) : Validation<String> {
    /**
     * Blank strings pass without running the inner validation.
     */
    override fun validate(value: String): ValidationResult = nonBlank(validation).invoke(value)
}
