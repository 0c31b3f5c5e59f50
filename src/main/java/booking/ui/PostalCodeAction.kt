/*
 * Action to verify a postal code field, carrying a callback that takes a string.
 */
package booking.ui

import form.field.ValueField

sealed interface PostalCodeAction {
    data class VerifyPostalCode(
        val postalCode: ValueField<String> = ValueField(""),
        val onSubmit: (String) -> Unit,
    ) : PostalCodeAction
}
