/*
 * Backs the general communication preferences screen. A coroutine started at construction keeps
 * Compose-observed state in step with the guest profile, pairing its communication flags with the
 * privacy preferences found for the profile's country. save() turns the state's preference items
 * into a flag map, sends it to the profile service and reports progress and outcome as one-shot UI
 * actions on effects. Both coroutines run in screenModelScope.
 */
package chi.mobile.feature.profile.communication.general

import androidx.compose.runtime.mutableStateOf
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestCommunicationPreferences
import app.provider.ProviderLookupApi
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.service.base.exception.ServiceException
import configs.PrivacyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import preferences.GeneralPreferencesState
import strings.Strings
import ui.action.UiAction
import ui.action.showDialog
import ui.displaytext.resourceText

internal class ActualGeneralPreferencesScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
) : GeneralPreferencesScreenModel {

    /**
     * With no replay, effects emitted while nothing collects are dropped, so the screen has to be
     * collecting before save() runs to see loading, back or dialog actions.
     */
    private val _effectFlow = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = _effectFlow.asSharedFlow()

    /**
     * This is Compose snapshot state, so composables reading state recompose when setState swaps
     * in a new object. It holds default preferences until the first profile arrives.
     */
    private val _stateFlow = mutableStateOf(
        GeneralPreferencesState(
            privacyPreferences = PrivacyPreferences(),
            guestCommunicationPreferences = GuestCommunicationPreferences()
        )
    )
    override val state: GeneralPreferencesState
        get() = _stateFlow.value

    init {
        // A profile with no address or country is looked up with an empty country code, and only
        // the first component of the returned locale is used.
        screenModelScope.launch {
            // The profile StateFlow skips equal profiles, so state is rebuilt only on a real
            // change; a null profile or a null locale leaves the previous state in place.
            guestProfileService
                .profileFlow()
                .filterNotNull()
                .collect { guestProfile ->
                    configsService
                        .getCountryLocale(guestProfile.address?.country ?: "")
                        ?.let { (privacyPreference) ->
                            setState(
                                GeneralPreferencesState(
                                    privacyPreferences = privacyPreference,
                                    guestCommunicationPreferences = guestProfile.communicationPreferences
                                )
                            )
                        }
                }
        }
    }

    private suspend fun emitEffect(screenEffect: UiAction) = _effectFlow.emit(screenEffect)

    private fun setState(newState: GeneralPreferencesState) {
        _stateFlow.value = newState
    }

    override fun save() {
        screenModelScope.launch {
            // The check runs inside the coroutine against the state current at that moment. When
            // saving is disabled, nothing is emitted, not even the loading action.
            if (!state.isSaveEnabled) return@launch

            emitEffect(UiAction.ShowLoading(resourceText(Strings.loadingMessage)))
            try {
                // Every item sets its own key and all of its aliases to the selected value
                state.preferenceItems
                    .fold(emptyMap<String, Boolean>()) { acc, item ->
                        acc.plus(
                            buildMap {
                                // Maps merge with plus, so a later item overrides an earlier one
                                // on a shared key. For example, an item keyed sendEmail with alias
                                // sendNewsletterEmail selected true, followed by an unselected
                                // item keyed sendNewsletterEmail, gives sendEmail true and
                                // sendNewsletterEmail false.
                                put(item.preference.key, item.selected.value)
                                item.preference.aliases.forEach { put(it, item.selected.value) }
                            }
                        )
                    }.let {
                        // Any flag named by no item's key or alias is sent as false.
                        guestProfileService.updateCommunicationPreferences(
                            GuestCommunicationPreferences(
                                partnerShare = it["partnerShare"] ?: false,
                                sendDirectMail = it["sendDirectMail"] ?: false,
                                sendEmail = it["sendEmail"] ?: false,
                                sendNewsletterEmail = it["sendNewsletterEmail"] ?: false,
                                sendPartnerEmail = it["sendPartnerEmail"] ?: false,
                                sendPromotionalEmail = it["sendPromotionalEmail"] ?: false,
                                sendStatementEmail = it["sendStatementEmail"] ?: false,
                                sendSurveyEmail = it["sendSurveyEmail"] ?: false,
                            )
                        )
                    }

                emitEffect(UiAction.BackPressed)
            } catch (e: Exception) {
                // Business errors carrying input errors go to applyErrors without a dialog. Other
                // business errors and Unexpected errors show the dialog, and any other exception
                // gets no effect here.
                if (e is ServiceException.Business) {
                    if (e.errors.inputErrors.isNotEmpty()) {
                        state.applyErrors(e.errors.inputErrors)
                    } else emitEffect(UiAction.ShowDialog.showDialog())
                } else if (e is ServiceException.Unexpected) {
                    emitEffect(UiAction.ShowDialog.showDialog())
                }
            } finally {
                // This runs after success and after every caught exception, so each ShowLoading is
                // followed by Close.
                emitEffect(UiAction.Close)
            }
        }
    }
}
