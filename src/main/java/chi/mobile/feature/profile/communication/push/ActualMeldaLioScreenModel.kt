/*
 * Keeps one device's push-notification settings in sync with the guest profile and writes edits
 * back. The init collector picks a device from each emitted profile, looks up the country locale
 * and replaces the state. save() turns the edited settings into two booleans and sends them to the
 * profile service. It reports progress through one-shot UI effects. profileId is written by the
 * collector and read by save(); before any profile arrives, save() falls back to the constructor's
 * deviceId.
 */
package chi.mobile.feature.profile.communication.push

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestMobileDevicePreferences
import app.provider.ProviderLookupApi
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.service.base.exception.ServiceException
import configs.PrivacyPreferences
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import notifications.PushNotificationSettings
import strings.PushStrings
import ui.action.UiAction
import ui.action.showDialog
import ui.displaytext.resourceText

internal class ActualMeldaLioScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
    private val deviceId: String,
) : MeldaLioScreenModel {
    /**
     * With no replay, effects emitted while nothing collects are dropped; the single buffer slot
     * lets an emit finish without waiting for a slow collector.
     */
    private val screenEffects = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)

    /**
     * The id of the device chosen by the collector; null until the first non-null profile is
     * handled.
     */
    private var profileId: String? = null
    override val effects: Flow<UiAction> = screenEffects.asSharedFlow()
    /**
     * Starts from default preferences so the UI can render before the profile arrives.
     */
    override var state: PushNotificationSettings by mutableStateOf(
        PushNotificationSettings(
            PrivacyPreferences(),
            GuestMobileDevicePreferences(),
        ),
    )
        private set

    init {
        screenModelScope.launch {
            guestProfileService.profileFlow().filterNotNull().collect { profile ->
                // Prefer the entry of this device, otherwise the first registered one.
                val device = profile.mobileDevices
                    .firstOrNull { it.deviceId == deviceId }
                    ?: profile.mobileDevices.firstOrNull() ?: return@collect
                // This is the matched id or, when this device is absent, the first device's id.
                profileId = device.deviceId
                // A missing address passes an empty country code. A null result also leaves state
                // untouched.
                configsService.getCountryLocale(profile.address?.country.orEmpty())
                    ?.let { locale ->
                        state = PushNotificationSettings(
                            locale.first,
                            device.preferences,
                        )
                    }
            }
        }
    }

    override fun save() {
        screenModelScope.launch {
            // Unchanged settings end here, so no loading, back or close effect is emitted.
            if (!state.isDirty()) return@launch
            emitEffect(UiAction.ShowLoading(resourceText(PushStrings.savingPreferences)))
            try {
                // Example: a setting with id "a", includes ["b"] and toggle true adds a=true and
                // b=true; a later setting with the same key overwrites the earlier value.
                val values = state.settings
                    .fold(emptyMap<String, Any?>()) { acc, setting ->
                        acc + (setting.name.id to setting.toggle.value) +
                            setting.name.includes.associate { alias -> alias to setting.toggle.value }
                    }
                // A key missing from the map, or holding null, is sent as false.
                guestProfileService.updateDevicePreferences(
                    deviceId = profileId ?: deviceId,
                    devicePreferences = GuestMobileDevicePreferences(
                        sendMarketingPushNotification = values["sendMarketingPushNotification"] as Boolean? ?: false,
                        sendReservationPushNotification = values["sendReservationPushNotification"] as Boolean? ?: false,
                    ),
                )
                // On success the screen sees BackPressed and then Close from the finally block.
                emitEffect(UiAction.BackPressed)
            } catch (e: Exception) {
                // Exceptions of other types emit no dialog; only Close follows.
                if (e is ServiceException.Business) {
                    if (e.errors.inputErrors.isNotEmpty()) {
                        // Field errors go to state.showErrors instead of a dialog.
                        state.showErrors(e.errors.inputErrors)
                    } else {
                        emitEffect(UiAction.ShowDialog.showDialog())
                    }
                } else if (e is ServiceException.Unexpected) {
                    emitEffect(UiAction.ShowDialog.showDialog())
                }
            } finally {
                emitEffect(UiAction.Close)
            }
        }
    }

    private suspend fun emitEffect(effect: UiAction) {
        screenEffects.emit(effect)
    }
}
