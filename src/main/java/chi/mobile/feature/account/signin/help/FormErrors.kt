package chi.mobile.feature.account.signin.help

import account.form.FormViewModel
import ui.displaytext.DisplayText

// Puts server-side field errors on the matching form inputs; unknown fields are ignored.
fun FormViewModel.applyInputErrors(inputErrors: Map<String, String>) {
    // Each listed field gets its message as its only error; inputs absent from the map keep their
    // current errors.
    for ((field, message) in inputErrors) {
        when (field) {
            "firstName" -> firstNameInput.setErrors(listOf(DisplayText.string(message)))
            "email" -> emailInput.setErrors(listOf(DisplayText.string(message)))
            "lastName" -> lastNameInput.setErrors(listOf(DisplayText.string(message)))
        }
    }
}
