/*
 * Runs an add-loyalty-account flow in which a guest-profile stream decides whether the screen
 * shows loading or a list of selectable programs. Choosing a program pushes a detail page onto a
 * navigation stack, and submitting appends that account to the profile's loyalty list. Screen
 * state is the stack exposed as a StateFlow, while one-off UI actions go out through a separate
 * shared flow.
 */
package chi.mobile.feature.profile.loyalty.add

import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import app.stack.ObservableStack
import configs.LoyaltyProgramSummary2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import loyalty2.LoyaltyAccountViewModel
import loyalty2.toScreenState
import ui.action.UiAction
import ui.action.showDialog

internal class ActualAddLoyaltyAccountScreenModel(
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
) : AddLoyaltyAccountScreenModel {

    /**
     * With no replay, actions emitted while nothing collects are dropped, and the one-slot buffer
     * lets an emission pass a busy collector without suspending.
     */
    private val effects = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)

    private val effectFlow: Flow<UiAction> = effects.asSharedFlow()

    private val navigationStack = ObservableStack<CompanyDetailsAdapter>(
        listOf(CompanyDetailsAdapter.Loading),
        1,
    )

    /**
     * WhileSubscribed(5000) keeps the upstream active for five seconds after the last subscriber
     * leaves.
     */
    override val state: StateFlow<CompanyDetailsAdapter> = navigationStack
        .stateInScope(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = CompanyDetailsAdapter.Loading,
        )

    init {
        screenModelScope.launch {
            // Each profile emission is mapped and handed to navigationStack.replace, so a null
            // profile yields Loading again.
            guestProfileService.profileFlow()
                .map { guestProfile ->
                    if (guestProfile == null) {
                        CompanyDetailsAdapter.Loading
                    } else {
                        // Runs on every non-null profile emission, so the program lookup is
                        // repeated each time.
                        val allLoyaltyPrograms = configsService.getLoyaltyProgramSummaries()
                        // Offer only programs that are not internal and not yet linked to the profile
                        val filtered = allLoyaltyPrograms.filter { program ->
                            !program.isInternal && guestProfile.loyaltyAccounts.none { it.loyaltyProgramId == program.id }
                        }
                        // For example, with programs A, B (internal) and C, and a profile already
                        // linked to A, this yields Selection([C]).
                        CompanyDetailsAdapter.Selection(filtered)
                    }
                }
                .collect { navigationStack.replace(it) }
        }
    }

    private suspend fun emitScreenEffect(effect: UiAction) {
        effects.emit(effect)
    }

    override fun selectLoyaltyProgram(loyaltyProgram: LoyaltyProgramSummary2) {
        navigationStack.push(CompanyDetailsAdapter.Content(LoyaltyAccountViewModel(loyaltyProgram)))
    }

    override fun dismiss() {
        if (navigationStack.canPop) {
            navigationStack.pop()
        } else {
            // Launched because emitting is a suspend call and dismiss is not.
            screenModelScope.launch { emitScreenEffect(UiAction.BackPressed) }
        }
    }

    override val events: Flow<UiAction> get() = effectFlow

    override fun submitAccount() {
        // Only a Content state can be submitted; during Loading or Selection this returns without
        // effect.
        val screenState = state.value as? CompanyDetailsAdapter.Content ?: return
        screenModelScope.launch {
            // A missing profile aborts before ShowLoading, so no Close is emitted either.
            val guestProfile = guestProfileService.profileFlow().first() ?: return@launch
            emitScreenEffect(UiAction.ShowLoading())
            try {
                try {
                    guestProfileService.updateLoyaltyPrograms(
                        UpdateLoyaltyProgramsRequest(
                            preferredLoyaltyProgramId = guestProfile.loyaltyProgramId ?: "",
                            preferredLoyaltyAccountNumber = guestProfile.loyaltyAccountNumber ?: "",
                            loyaltyAccounts = guestProfile.loyaltyAccounts + listOf(screenState.loyaltyAccount.toScreenState()),
                        ),
                    )
                    screenState.loyaltyAccount.markSaved()
                    delay(50)
                    emitScreenEffect(UiAction.BackPressed)
                } catch (error: Exception) {
                    // Any Exception thrown by the update shows the dialog instead of going back.
                    emitScreenEffect(UiAction.ShowDialog.showDialog())
                }
            } finally {
                // Close follows both the success path and the error path.
                emitScreenEffect(UiAction.Close)
            }
        }
    }
}
