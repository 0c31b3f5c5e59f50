/*
 * Copies a map of field names to messages onto the form's fields as error text.
 */
package chi.mobile.feature.profile.company

import company.info.CompanyInfoViewModel
import ui.displaytext.stringText

internal fun CompanyInfoViewModel.applyErrors(errors: Map<String, String>) {
    val fields = mapOf("clientId" to clientId, "companyName" to companyName)
    // Only clientId and companyName are matched, and other keys are skipped. For example,
    // {"clientId": "Required"} gives clientId a one-item error list.
    errors.forEach { (field, message) ->
        fields[field]?.setErrors(listOf(message.stringText()))
    }
}
