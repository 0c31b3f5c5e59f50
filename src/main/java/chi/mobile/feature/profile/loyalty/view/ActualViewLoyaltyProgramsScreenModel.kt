/*
 * Builds the loyalty programs screen state from the guest profile and lets the user pick a
 * preferred loyalty account. The init block watches the profile flow and turns each emitted
 * profile into Loading or a Ready list of items. A selection first updates the list
 * optimistically, then sends the update request. One-shot UI actions reach the screen through a
 * shared flow. If the request fails, the saved earlier state is restored.
 */
package chi.mobile.feature.profile.loyalty.view

import ui.action.UiAction
import ui.action.showDialog
import displaytext.text
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.provider.ProviderLookupApi
import cafe.adriel.voyager.core.model.screenModelScope

class ActualViewLoyaltyProgramsScreenModel(
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
) : ViewLoyaltyProgramsScreenModel {
    /**
     * Has no replay, so actions sent while nothing collects events are lost; the one-slot buffer
     * lets a single action wait for a slow collector.
     */
    private val screenEffectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val screenEffects: Flow<UiAction> = screenEffectChannel.asSharedFlow()

    private suspend fun sendScreenEffect(screenEffect: UiAction) {
        screenEffectChannel.emit(screenEffect)
    }

    private val mutableState = MutableStateFlow<LoyaltyProgramsState>(LoyaltyProgramsState.Loading)
    override val state: StateFlow<LoyaltyProgramsState> = mutableState.asStateFlow()
    override val events: Flow<UiAction>
        get() = screenEffects

    override fun selectLoyaltyAccount(loyaltyAccountItem: LoyaltyAccountItem) {
        screenModelScope.launch {
            // getAndUpdate hands back the state from before the change, and that snapshot is what
            // the catch block restores; while still Loading nothing changes.
            val previousState = mutableState.getAndUpdate { state ->
                when (state) {
                    is LoyaltyProgramsState.Loading -> state
                    is LoyaltyProgramsState.Ready -> state.copy(
                        loyaltyAccounts = state.loyaltyAccounts.map {
                            // Matches by equality of the whole account, so the tapped entry
                            // becomes preferred and every other entry is cleared.
                            it.copy(isPreferred = it.loyaltyAccount == loyaltyAccountItem.loyaltyAccount)
                        }
                    )
                }
            }

            // With no profile available, the method returns before any loading action, and the
            // optimistic selection is left in place.
            val guestProfile = guestProfileService.profileFlow().firstOrNull() ?: return@launch
            sendScreenEffect(UiAction.ShowLoading())
            try {
                guestProfileService.updateLoyaltyPrograms(
                    UpdateLoyaltyProgramsRequest(
                        preferredLoyaltyProgramId = loyaltyAccountItem.loyaltyAccount.loyaltyProgramId,
                        preferredLoyaltyAccountNumber = loyaltyAccountItem.loyaltyAccount.loyaltyAccountNumber,
                        loyaltyAccounts = guestProfile.loyaltyAccounts,
                    )
                )
                // On success BackPressed goes out before the Close sent by finally, so the screen
                // gets ShowLoading, BackPressed, Close in that order.
                sendScreenEffect(UiAction.BackPressed)
            } catch (e: Exception) {
                // Roll back the optimistic selection
                mutableState.update {
                    // Restores the snapshot wholesale, replacing any state the profile collector
                    // wrote while the request was running.
                    previousState
                }
                sendScreenEffect(UiAction.ShowDialog.showDialog())
            } finally {
                // Runs on success and on failure, so the loading shown above is always followed by
                // Close.
                sendScreenEffect(UiAction.Close)
            }
        }
    }

    init {
        screenModelScope.launch {
            guestProfileService.profileFlow()
                .map { value ->
                    if (value == null) {
                        LoyaltyProgramsState.Loading
                    } else {
                        // Program summaries are fetched again for every non-null profile emission.
                        val loyaltyPrograms = configsService.getLoyaltyProgramSummaries()
                        LoyaltyProgramsState.Ready(
                            value.loyaltyAccounts.mapNotNull { loyaltyAccount ->
                                val loyaltyProgram = loyaltyPrograms.firstOrNull {
                                    it.id == loyaltyAccount.loyaltyProgramId
                                } ?: return@mapNotNull null
                                LoyaltyAccountItem(
                                    programName = loyaltyProgram.name.text(),
                                    accountNumber = loyaltyAccount.loyaltyAccountNumber.text(),
                                    isPreferred = value.loyaltyProgramId == loyaltyAccount.loyaltyProgramId,
                                    loyaltyAccount = loyaltyAccount,
                                )
                            }
                        )
                    }
                }
                .collect {
                    // Each profile emission replaces the whole state, including any optimistic
                    // selection.
                    mutableState.update { _ -> it }
                }
        }
    }
}
