/*
 * Turns checkout data into enrollment screen state and handles its two actions. Four
 * checkout-manager flows merge into one view state, and each merge also caches the email, loyalty
 * number and token type that Submit sends to the guest profile manager. One-time events go out on
 * a shared flow, and Done posts a back-navigation event on the bus. Collect the view state before
 * sending Submit, because the cached fields stay null until the first merge.
 */
package app.enrollment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType
import enrollmentcontract.EnrollmentAction
import enrollmentcontract.EnrollmentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.NavigateBackEvent
import org.greenrobot.eventbus.EventBus

class ConfirmationEnrollmentViewModel(
    bookingDataManager: CheckoutDataManager,
    private val guestDataManager: GuestProfileManager,
    private val eventBus: EventBus = EventBus.getDefault()
) : ViewModel() {

    private val isLoadingState = mutableStateOf(false)
    private var tokenType: OnlineAccountTokenType? = null
    private var loyaltyNumber: String? = null
    private var email: String? = null

    /**
     * With no replay and one extra slot, an event sent while nothing collects is dropped, and
     * tryEmit holds at most one undelivered event before later ones are lost.
     */
    private val actionFlow = MutableSharedFlow<EnrollmentEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )
    private val effectFlow: Flow<EnrollmentEvent> = actionFlow.asSharedFlow()

    /**
     * combine waits until all four sources have emitted, then recomputes on any change; a null
     * checkout throws and ends the flow. The third source feeds duplicateAccount and the fourth
     * feeds didActivateMigratedRadissonAccount.
     */
    private val viewStateFlow: Flow<ConfirmationEnrollmentViewState> =
        combine(
            bookingDataManager.getCheckout(),
            bookingDataManager.getOnlineAccountStatus(),
            bookingDataManager.isSubmitting(),
            bookingDataManager.isLoading()
        ) { checkout, status, duplicateAccount, didActivateAccount ->

            requireNotNull(checkout) {
                "Current booking is required."
            }
            // Only PASSWORD_RESET asks for a recovery token. Any other status, including null,
            // asks for activation.
            tokenType = when (status) {
                OnlineAccountStatus.PASSWORD_RESET -> OnlineAccountTokenType.RECOVERY
                else -> OnlineAccountTokenType.ACTIVATION
            }

            loyaltyNumber = checkout.guest.loyaltyAccountNumber
            email = checkout.guest.email

            ConfirmationEnrollmentViewState(
                onlineAccountStatus = status,
                duplicateAccount = duplicateAccount,
                fullName = checkout.guest.fullName,
                loyaltyNumber = loyaltyNumber,
                email = email,
                didActivateMigratedRadissonAccount = didActivateAccount
            )
        }

    fun getEffects(): Flow<EnrollmentEvent> {
        return effectFlow
    }

    fun getViewState(): Flow<ConfirmationEnrollmentViewState> {
        return viewStateFlow
    }

    fun isLoading(): Boolean {
        return isLoadingState.value
    }

    fun onAction(action: EnrollmentAction) {
        when (action) {
            EnrollmentAction.Submit -> {
                actionFlow.tryEmit(EnrollmentEvent.Loading)
                viewModelScope.launch {
                    // runCatching keeps a failed request from escaping the coroutine. Finished is
                    // emitted after the call whether it succeeds or throws.
                    val result = kotlin.runCatching {
                        guestDataManager.requestOnlineAccountToken(
                            email,
                            tokenType
                        )
                    }
                    if (result.isSuccess) {
                        setLoading(true)
                        actionFlow.tryEmit(EnrollmentEvent.Finished)
                    }
                    if (result.exceptionOrNull() != null) {
                        setLoading(false)
                        actionFlow.tryEmit(EnrollmentEvent.Finished)
                    }
                }
            }

            EnrollmentAction.Done -> {
                // The view model does not navigate itself; whatever subscribes to
                // NavigateBackEvent on this bus does.
                eventBus.post(NavigateBackEvent())
            }
        }
    }

    /**
     * Writes the Compose state read by isLoading, so composables reading it recompose on change.
     */
    fun setLoading(isLoading: Boolean) {
        isLoadingState.value = isLoading
    }
}
