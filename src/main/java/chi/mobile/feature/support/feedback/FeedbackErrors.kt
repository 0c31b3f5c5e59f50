/*
 * Copies error messages, keyed by field name, onto the matching feedback form fields as display
 * text.
 */
package chi.mobile.feature.support.feedback

import app.feedback2.FeedbackViewModel
import form.field.FormField
import ui.displaytext.stringText

fun FeedbackViewModel.applyErrors(errors: Map<String, String>) {
    val fieldMap: Map<String, FormField<*>?> =
        mapOf(
            "topic" to topics,
            "comment" to comment,
            "email" to email,
            "loyaltyAccountNumber" to loyaltyAccountNumber,
        )

    for ((key, value) in errors) {
        // Keys with no entry in the map, or mapped to a null field, are skipped.
        fieldMap[key]?.setErrors(listOf(value.stringText()))
    }
}
