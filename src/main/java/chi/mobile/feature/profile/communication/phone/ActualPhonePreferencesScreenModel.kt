/*
 * Keeps the phone preferences screen in step with the guest profile and saves edited SMS flags
 * back to it. Each profile emission that has a first mobile phone and a country locale the lookup
 * resolves rebuilds the state from that phone's saved preferences. save() turns the switches into
 * one GuestPhonePreferences update. It reports loading, navigation and failures as one-shot
 * UiAction effects on a shared flow.
 */
package chi.mobile.feature.profile.communication.phone

import ui.action.UiAction
import ui.action.showDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.service.base.exception.ServiceException
import ui.displaytext.resourceText
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import configs.PrivacyPreferences
import app.guestprofile2.GuestPhonePreferences
import app.provider.ProviderLookupApi
import chi.mobile.feature.profile.communication.phone.PhonePreferencesState
import strings.Strings

internal class ActualPhonePreferencesScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi
) : PhonePreferencesScreenModel {

    /**
     * There is no replay, so an action emitted while nothing collects is dropped. The one-slot
     * buffer lets a single emit go through without waiting on a slow collector.
     */
    private val effectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = effectChannel.asSharedFlow()
    /**
     * Empty placeholder until the profile flow delivers a profile that qualifies.
     */
    override var state by mutableStateOf(PhonePreferencesState(PrivacyPreferences(), GuestPhonePreferences()))
        private set

    init {
        screenModelScope.launch {
            // Each qualifying emission replaces the whole state, so any switch edits not yet saved
            // go back to the saved flags.
            guestProfileService.profileFlow().collect {
                // The current state stays as it is on a null profile, a profile without mobile
                // phones, or a null locale result. A missing country is looked up as an empty
                // string.
                it?.let { profile ->
                    profile.mobilePhones?.firstOrNull()?.let { phoneWithPrivileges ->
                        configsService.getCountryLocale(profile.address?.country ?: "")?.let { (pref, tca) ->
                            state = PhonePreferencesState(
                                pref,
                                phoneWithPrivileges.preferences
                            )

                        }
                    }
                }
            }
        }
    }

    // Save preferences and apply backend errors.
    override fun save() {
        screenModelScope.launch {
            // Returning before the loading effect means an unchanged form neither calls the
            // service nor emits Close.
            if (!state.hasChanges()) return@launch
            effectChannel.emit(UiAction.ShowLoading(resourceText(Strings.loadingMessage)))
            try {
                // Each item writes its flag under its own key and under every alias, and later
                // items override earlier ones on a shared key. For example, true on
                // sendMarketingSMS with alias sendHotelTypeSMS sets both keys to true.
                val mustMap =
                    state.items.map { mutableMapOf(it.key.name to it.flag.value) + it.key.aliases.associateWith { _ -> it.flag.value } }
                        .fold(mapOf<String, Boolean>()) { acc, map -> acc + map }

                // Any key that no item or alias supplied is sent as false.
                guestProfileService.updatePhonePreferences(
                    GuestPhonePreferences(
                        sendHotelTypeSMS = mustMap["sendHotelTypeSMS"] ?: false,
                        sendMarketingSMS = mustMap["sendMarketingSMS"] ?: false,
                        sendReservationSMS = mustMap["sendReservationSMS"] ?: false,
                        sendChoicePrivilegesSMS = mustMap["sendChoicePrivilegesSMS"] ?: false
                    )
                )
                // Emitted only once the update returns without throwing.
                effectChannel.emit(UiAction.BackPressed)

            } catch (error: Exception) {
                // Exceptions of any other kind get no dialog, but the finally block still emits
                // Close.
                when (error) {
                    is ServiceException.Business -> {
                        val context = error.errors.inputErrors
                        // Field errors go to the state when there are any; otherwise a generic
                        // dialog is shown.
                        if (context.isNotEmpty()) {
                            state.applyErrors(context)
                        } else {
                            effectChannel.emit(UiAction.ShowDialog.showDialog())
                        }
                    }

                    is ServiceException.Unexpected -> {
                        effectChannel.emit(UiAction.ShowDialog.showDialog())
                    }
                }
            } finally {
                // Runs after success and after each caught error, pairing with the ShowLoading
                // emitted above.
                effectChannel.emit(UiAction.Close)
            }
        }
    }
}
