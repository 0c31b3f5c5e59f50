package preferences

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.guestprofile2.GuestCommunicationPreferences
import configs.PrivacyOption
import configs.PrivacyPreferences

/**
 * The general (non-SMS, non-push) communication preferences: one item per privacy option of
 * every group except "sms" and "push" (each has its own screen), each starting from the guest's
 * saved flag for the option's key.
 */
class GeneralPreferencesState(
    val privacyPreferences: PrivacyPreferences,
    val guestCommunicationPreferences: GuestCommunicationPreferences,
) {
    val preferenceItems: List<GeneralPreferenceItem> =
        privacyPreferences.groups
            .filter { it.id != "sms" && it.id != "push" }
            .flatMap { it.options }
            .map { option ->
                GeneralPreferenceItem(
                    preference = GeneralPreference(option.id, option.includes, option),
                    initial = guestCommunicationPreferences.flag(option.id),
                )
            }

    /** True once any item differs from the guest's saved flag. */
    val isSaveEnabled: Boolean
        get() = preferenceItems.any { it.selected.value != it.initial }
}

/** A privacy option's key and the further keys (aliases) saved with the same value. */
class GeneralPreference(
    val key: String,
    val aliases: List<String>,
    val option: PrivacyOption,
)

class GeneralPreferenceItem(
    val preference: GeneralPreference,
    val initial: Boolean,
) {
    val selected: MutableState<Boolean> = mutableStateOf(initial)
}

private fun GuestCommunicationPreferences.flag(key: String): Boolean = when (key) {
    "partnerShare" -> partnerShare
    "sendDirectMail" -> sendDirectMail
    "sendEmail" -> sendEmail
    "sendNewsletterEmail" -> sendNewsletterEmail
    "sendPartnerEmail" -> sendPartnerEmail
    "sendPromotionalEmail" -> sendPromotionalEmail
    "sendStatementEmail" -> sendStatementEmail
    "sendSurveyEmail" -> sendSurveyEmail
    else -> false
}
