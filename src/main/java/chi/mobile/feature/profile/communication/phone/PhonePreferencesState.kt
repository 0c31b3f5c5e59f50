package chi.mobile.feature.profile.communication.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.guestprofile2.GuestPhonePreferences
import chi.mobile.feature.profile.communication.phone.PhonePreferencesState
import configs.PrivacyPreferences
import ui.displaytext.DisplayText

// Field errors are currently not applied to the state.
internal fun PhonePreferencesState.applyErrors(errors: Map<String, String>) {
}

/**
 * The SMS preferences: one item per option of the "sms" privacy group, each starting from the
 * guest's saved flag for the option's key.
 */
internal class PhonePreferencesState(
    val preferences: PrivacyPreferences,
    val phonePreference: GuestPhonePreferences,
) {
    val items: List<PhonePreferenceItem> =
        preferences.groups
            .filter { it.id == "sms" }
            .flatMap { it.options }
            .map { option ->
                PhonePreferenceItem(
                    key = PhonePreferenceKey(option.id, option.includes),
                    initial = phonePreference.flag(option.id),
                    title = option.title,
                    subtitle = option.description.orEmpty(),
                )
            }

    /** The SMS group's description, shown as HTML above the switches; none when it has none. */
    val subtitle: DisplayText =
        preferences.groups.firstOrNull { it.id == "sms" }?.description
            ?.let { DisplayText.StringDisplayText(it) } ?: DisplayText.none()

    /** True once any switch differs from the guest's saved flag. */
    fun hasChanges(): Boolean = items.any { it.flag.value != it.initial }
}

/** An option's key and the further keys (aliases) saved with the same value. */
internal class PhonePreferenceKey(val name: String, val aliases: List<String>)

internal class PhonePreferenceItem(
    val key: PhonePreferenceKey,
    val initial: Boolean,
    val title: String,
    val subtitle: String,
) {
    val flag: MutableState<Boolean> = mutableStateOf(initial)
}

private fun GuestPhonePreferences.flag(key: String): Boolean = when (key) {
    "sendHotelTypeSMS" -> sendHotelTypeSMS
    "sendMarketingSMS" -> sendMarketingSMS
    "sendReservationSMS" -> sendReservationSMS
    "sendChoicePrivilegesSMS" -> sendChoicePrivilegesSMS
    else -> false
}
