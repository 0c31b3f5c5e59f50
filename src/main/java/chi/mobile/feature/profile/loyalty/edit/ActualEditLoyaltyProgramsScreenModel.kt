/*
 * Turns the guest profile stream into edit-screen state and writes edited loyalty accounts back to
 * the profile service. The init block collects the profile flow. A null profile maps to Initial,
 * and any other profile is combined with freshly fetched program summaries into Loaded. save reads
 * the current Loaded summary, sends an update request and reports progress through one-shot UI
 * effects: loading, then back or an error dialog, then close.
 */
package chi.mobile.feature.profile.loyalty.edit

import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.LoyaltyProfileSummary
import loyalty.LoyaltyProgramMapper
import ui.action.UiAction
import ui.action.showDialog

class ActualEditLoyaltyProgramsScreenModel(
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
) : EditLoyaltyProgramsScreenModel {
    /**
     * With no replay, effects emitted while no collector is subscribed are dropped; the single
     * buffer slot lets one effect be emitted without waiting for a slow collector.
     */
    private val _screenEffects = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = _screenEffects.asSharedFlow()

    private val _state = MutableStateFlow<EditLoyaltyProgramsState>(EditLoyaltyProgramsState.Initial)
    override val state: StateFlow<EditLoyaltyProgramsState> = _state.asStateFlow()

    init {
        screenModelScope.launch {
            guestProfileService
                .profileFlow()
                .map {
                    if (it == null) {
                        EditLoyaltyProgramsState.Initial
                    } else {
                        // Program summaries are fetched again on every profile emission, not
                        // cached.
                        val result = configsService.getLoyaltyProgramSummaries()
                        EditLoyaltyProgramsState.Loaded(
                            LoyaltyProfileSummary(
                                it.loyaltyAccounts,
                                result,
                            )
                        )
                    }
                }.collect { newState ->
                    _state.update { newState }
                }
        }
    }

    private suspend fun emitEffect(screenEffect: UiAction) {
        _screenEffects.emit(screenEffect)
    }

    override fun save() {
        val ls = state.value
        // Until a profile has loaded, save does nothing.
        if (ls !is EditLoyaltyProgramsState.Loaded) return
        screenModelScope.launch {
            // A missing profile ends the save before the loading effect is shown.
            val profile = guestProfileService.profileFlow().first() ?: return@launch
            emitEffect(
                UiAction.ShowLoading(),
            )
            try {
                val loyaltyAccounts = LoyaltyProgramMapper.toLoyaltyAccounts(ls.summary)
                guestProfileService.updateLoyaltyPrograms(
                    UpdateLoyaltyProgramsRequest(
                        preferredLoyaltyProgramId = (loyaltyAccounts.find {
                            it.loyaltyProgramId == (profile.loyaltyProgramId
                                ?: "") && it.loyaltyAccountNumber == (profile.loyaltyAccountNumber ?: "")
                        } ?: profile.matchedLoyaltyAccount).loyaltyProgramId,
                        preferredLoyaltyAccountNumber = (loyaltyAccounts.find {
                            it.loyaltyProgramId == (profile.loyaltyProgramId
                                ?: "") && it.loyaltyAccountNumber == (profile.loyaltyAccountNumber ?: "")
                        } ?: profile.matchedLoyaltyAccount).loyaltyAccountNumber,
                        loyaltyAccounts = LoyaltyProgramMapper.toLoyaltyAccounts(ls.summary)
                    )
                )
                // The summary is marked saved only after the update call returns without throwing.
                ls.summary.markSaved()
                // Waits 50 ms after saving, before navigating back.
                delay(50)
                emitEffect(UiAction.BackPressed)
            }catch (e: Exception){
                // Any exception from the mapper or the update shows a dialog instead of navigating
                // back.
                emitEffect(UiAction.ShowDialog.showDialog())
            }finally {
                // Close follows success and failure alike, once loading has been shown.
                emitEffect(UiAction.Close)
            }
        }
    }
}
