package form.validation

import app.validation.Validation
import app.validation.ValidationResult
import form.field.FormField

/**
 * Runs [validation] on the field's current value and puts its messages on the field: an invalid
 * value gets the validation's error messages, a valid one has its earlier errors cleared.
 *
 * @return true when the value is valid
 */
fun <T> FormField<T>.validateWith(validation: Validation<T>): Boolean {
    val result = validation.validate(value)
    setErrors(if (result is ValidationResult.Invalid) result.errorMessages else emptyList())
    return result is ValidationResult.Valid
}

/**
 * Same as [validateWith].
 */
fun <T> FormField<T>.validate(validation: Validation<T>): Boolean = validateWith(validation)
