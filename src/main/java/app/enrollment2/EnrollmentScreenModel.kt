/*
 * Drives the enrollment screen. On creation it collects non-null shopping carts from the
 * reservation repository, and a collector copies the primary guest's email and a token type into
 * this model, then publishes a Ready state whose result comes from resolveOutcome. The state stays
 * Loading until the first cart arrives. A ResendEmail event reads those two fields, validates the
 * token through the account repository, and sends one-shot UI actions such as Close through a
 * shared flow.
 */
package app.enrollment2

import account.AccountRepository
import ui.action.UiAction
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.OnlineAccountTokenType2
import repository.ReservationRepository
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.model.AccountMatchStatus
import chi.mobile.model.OnlineAccountStatus as OnlineAccountStatus2

class EnrollmentScreenModel(
    private val bookingRepository: ReservationRepository,
    private val userSecurityService: AccountRepository,
) : EnrollmentViewModel {

    /**
     * Set by the collector to the primary guest's email on each cart and passed as the id to
     * validateToken; while it is null, ResendEmail stops early.
     */
    internal var userId: String? = null

    /**
     * Set on each cart to RECOVERY when the online account status is PASSWORD_RESET and to
     * ACTIVATION otherwise, so it is null only before the first cart.
     */
    internal var enrollmentFlow: OnlineAccountTokenType2? = null

    /**
     * Internal and mutable so EnrollmentStateCollector can replace it; screens read only the
     * read-only view exposed as state.
     */
    internal val mutableState: MutableStateFlow<EnrollmentState> =
        MutableStateFlow(EnrollmentState.Loading)

    private val stateFlow: StateFlow<EnrollmentState> = mutableState.asStateFlow()

    /**
     * With no replay, an action is lost if nothing is collecting when it is emitted; the one-slot
     * buffer lets a single emit return without waiting for a slow collector.
     */
    private val resultEvents = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    private val resultFlow: Flow<UiAction> = resultEvents.asSharedFlow()

    override val isLoading = mutableStateOf(false)

    /**
     * Collection lasts as long as screenModelScope, and each non-null cart overwrites userId,
     * enrollmentFlow and state, so the latest cart wins.
     */
    init {
        screenModelScope.launch {
            bookingRepository.shoppingCart
                .filterNotNull()
                .collect(EnrollmentStateCollector(this@EnrollmentScreenModel))
        }
    }

    override val actions: Flow<UiAction>
        get() = resultFlow

    override val state: StateFlow<EnrollmentState>
        get() = stateFlow

    /**
     * FULL_MATCH, PARTIAL_MATCH and EMAIL_MATCH count as matched; any other match status,
     * including null, counts as unmatched.
     */
    internal fun resolveOutcome(
        onlineAccountStatus: OnlineAccountStatus2?,
        accountMatchStatus: AccountMatchStatus?,
        loyaltyNumber: String?,
    ): EnrollmentResult {
        // Any online account status not named below falls through to ERROR.
        return when (onlineAccountStatus) {
            OnlineAccountStatus2.ACTIVE,
            OnlineAccountStatus2.LOCKED_OUT -> EnrollmentResult.DUPLICATE_SIGN_IN

            // A matched status with a non-empty loyalty number gives DUPLICATE_RESEND_EMAIL and
            // every other case gives SUCCESS; for example, FULL_MATCH with a null number returns
            // SUCCESS.
            OnlineAccountStatus2.PASSWORD_RESET -> {
                if (accountMatchStatus == AccountMatchStatus.FULL_MATCH
                    || accountMatchStatus == AccountMatchStatus.PARTIAL_MATCH
                    || accountMatchStatus == AccountMatchStatus.EMAIL_MATCH
                ) {
                    if (loyaltyNumber.isNullOrEmpty()) {
                        return EnrollmentResult.SUCCESS
                    }
                } else {
                    return EnrollmentResult.SUCCESS
                }

                EnrollmentResult.DUPLICATE_RESEND_EMAIL
            }

            OnlineAccountStatus2.RECOVERY -> EnrollmentResult.DUPLICATE_RESEND_EMAIL

            // Uses the same test, but the outcomes differ: unmatched, or matched with no loyalty
            // number, gives FAILURE, and only matched with a number reaches
            // DUPLICATE_RESEND_EMAIL.
            OnlineAccountStatus2.NOT_FOUND -> {
                if (accountMatchStatus == AccountMatchStatus.FULL_MATCH
                    || accountMatchStatus == AccountMatchStatus.PARTIAL_MATCH
                    || accountMatchStatus == AccountMatchStatus.EMAIL_MATCH
                ) {
                    if (loyaltyNumber.isNullOrEmpty()) {
                        return EnrollmentResult.FAILURE
                    }
                } else {
                    return EnrollmentResult.FAILURE
                }

                EnrollmentResult.DUPLICATE_RESEND_EMAIL
            }

            // A missing status follows the NOT_FOUND test, except that matched with a loyalty
            // number gives DUPLICATE_SIGN_IN.
            null -> {
                if (accountMatchStatus == AccountMatchStatus.FULL_MATCH
                    || accountMatchStatus == AccountMatchStatus.PARTIAL_MATCH
                    || accountMatchStatus == AccountMatchStatus.EMAIL_MATCH
                ) {
                    if (loyaltyNumber.isNullOrEmpty()) {
                        return EnrollmentResult.FAILURE
                    }
                } else {
                    return EnrollmentResult.FAILURE
                }

                EnrollmentResult.DUPLICATE_SIGN_IN
            }

            else -> EnrollmentResult.ERROR
        }
    }

    private suspend fun emitResult(value: UiAction) {
        resultEvents.emit(value)
    }

    /**
     * Only ResendEmail exists, so this when has a single branch.
     */
    override suspend fun handleAction(action: EnrollmentEvent) {
        when (action) {
            is EnrollmentEvent.ResendEmail -> {
                // The request runs in screenModelScope, so handleAction returns before it
                // completes.
                screenModelScope.launch {
                    // ShowLoading is sent before the null check, so when either field is unset the
                    // coroutine ends after it without sending Close.
                    emitResult(UiAction.ShowLoading())
                    // Copying to locals lets the null check smart-cast values that the collector
                    // may reassign while the request is in flight.
                    val tokenType = enrollmentFlow
                    val id = userId
                    if (tokenType == null || id == null) {
                        return@launch
                    }
                    // Both outcomes close the screen. Only isLoading records whether validation
                    // succeeded.
                    runCatching {
                        userSecurityService.validateToken(id, tokenType)
                    }.onSuccess {
                        isLoading.value = true
                        emitResult(UiAction.Close)
                    }.onFailure {
                        isLoading.value = false
                        emitResult(UiAction.Close)
                    }
                }
            }
        }
    }
}
