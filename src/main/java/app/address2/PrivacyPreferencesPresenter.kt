/*
 * Turns a PrivacyPreferences config into preference switches, keeping only options that the
 * selected country lists as visible. updatePreferences replaces items and header together, and
 * getFormFieldValue reads back a switch's value by id. Each rebuild starts every switch from the
 * country's default-enabled set.
 */
package app.address2

import configs.PrivacyPreferences
import form.field.Form
import ui.displaytext.DisplayText
import ui.displaytext.stringText

class PrivacyPreferencesPresenter(
    private val signUpForm: AddressFormViewModel,
) : Form<Any>() {
    /**
     * Stays DisplayText.none until the first updatePreferences call.
     */
    var header: DisplayText = DisplayText.none
        private set

    var items: List<PrivacyPreferenceItem> = emptyList()
        private set

    // Collects the visible predicates of every group except "sms"; initial values come from the country's defaults.
    fun updatePreferences(privacyPreferences: PrivacyPreferences) {
        // Errors tied to the previous item list are cleared before that list is replaced.
        clearErrors()
        items =
            buildList {
                val privacyPreferencesConfig = signUpForm.countries.value.privacyPreferencesConfig
                privacyPreferences.groups
                    .filterNot { it.id == "sms" }
                    .forEach { privacyPreferenceSection ->
                        privacyPreferenceSection.options
                            .filter {
                                // With visible set {a} and options a and b, only a is kept, and it
                                // starts true only if a is also in preferencesEnabledByDefault.
                                privacyPreferencesConfig.visibleEnrollPreferences
                                    .contains(it.id)
                            }.map { privacyPreferenceItem ->
                                PrivacyPreferenceItem(
                                    id = privacyPreferenceItem.id,
                                    title = privacyPreferenceItem.title.let(DisplayText::string),
                                    description = privacyPreferenceItem.description?.let(DisplayText::string) ?: DisplayText.none,
                                    formField =
                                        booleanField(
                                            initialValue = privacyPreferencesConfig.preferencesEnabledByDefault.contains(privacyPreferenceItem.id),
                                        ),
                                )
                            }.apply(::addAll)
                    }
            }
        header = privacyPreferences.disclaimer.stringText()
    }

    /**
     * Returns null for an unknown id, for example an option that was filtered out or one from the
     * "sms" group.
     */
    fun getFormFieldValue(id: String): Boolean? = items.find { it.id == id }?.formField?.value
}
