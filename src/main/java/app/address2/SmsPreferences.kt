package app.address2

import configs.PrivacyPreferences
import form.field.Form
import ui.displaytext.DisplayText

class SmsPreferences(
    private val signUpForm: AddressFormViewModel,
) : Form<Any>() {
    var items: List<PrivacyPreferenceItem> = emptyList()
        private set

    // Only the "sms" group is used; without it the current items stay as they are.
    fun updatePreferences(privacyPreferences: PrivacyPreferences) {
        // Errors are cleared even when no "sms" group exists and the items are left unchanged.
        clearErrors()
        privacyPreferences.groups.firstOrNull { it.id == "sms" }?.let { privacyPreferenceSection ->
            items =
                privacyPreferenceSection.options
                    .filter {
                        // Only options the selected country lists as visible are kept. The
                        // country is read at call time, so a later country change needs another
                        // call.
                        signUpForm.countries.value.privacyPreferencesConfig.visibleEnrollPreferences
                            .contains(it.id)
                    }.map { privacyPreferenceItem ->
                        PrivacyPreferenceItem(
                            id = privacyPreferenceItem.id,
                            title = DisplayText.none,
                            description = privacyPreferenceItem.description?.let(DisplayText::string) ?: DisplayText.none,
                            formField = booleanField(initialValue = false),
                        )
                    }
        }
    }

    /** The switches are optional, so the step is valid unless a field carries an error. */
    val isValid: Boolean
        get() = !hasErrors()

    /**
     * Null when no item has this id. SMS items always start unchecked.
     */
    fun getFormFieldValue(id: String): Boolean? = items.find { it.id == id }?.formField?.value
}
