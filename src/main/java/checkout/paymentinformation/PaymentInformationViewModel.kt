/*
 * Keeps the payment section's state for a checkout. It watches the checkout and the accepted
 * payment forms, builds one BookingPaymentViewModel when both have emitted, and publishes
 * CheckoutState.Ready once that presenter's view state yields its first value. Later emissions of
 * either flow republish Ready with the same presenter. Most public methods delegate to that
 * presenter and return null, false or an empty list until it exists. setPurchasing locks
 * expanding, forwards the flag and emits a Reset event when a purchase starts.
 */
package checkout.paymentinformation

import checkout.items.SecurityCodeState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.checkout.CheckoutState
import app.repository.ReferenceDataRepository
import app.checkout2.GuestValidator
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.payment.checkout.BookingPaymentConfiguration
import chi.feature.payment.checkout.BookingPaymentViewModel
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.android.prefs.MemberPreferences
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import chi.mobile.model.PaymentForm2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class PaymentInformationViewModel(
    private val bookingDataManager: CheckoutDataManager,
    private val guestDataManager: GuestProfileManager,
    private val valueDataManager: ReferenceDataRepository,
    private val firebaseUtil: FirebaseUtil,
    private val configPreferences: ConfigPreferences,
    private val memberPreferences: MemberPreferences,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val eventBus: EventBus = EventBus.getDefault(),
) : ViewModel() {
    /**
     * Null until the first combined emission, then created once and reused, so every delegating
     * method below is a no-op before that.
     */
    private var checkoutPresenter: BookingPaymentViewModel? = null
    /**
     * Rewritten on each checkout emission, but only read while the presenter is first built, so
     * later values never reach its configuration.
     */
    private var ratePlanCode: Boolean = false
    private var eligibleForDirectBill: Boolean = false

    private var checkoutFlow = MutableStateFlow<Checkout?>(null)
    private var paymentFormsFlow: Flow<List<PaymentForm>> = bookingDataManager.getPaymentForms()

    /**
     * With replay 0, an event emitted while nobody collects is dropped. The single extra slot lets
     * tryEmit succeed without suspending, but a second Reset before collection fails and is lost.
     */
    private val eventChannel = MutableSharedFlow<PaymentInformationEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events = eventChannel.asSharedFlow()

    /**
     * Stays Empty until the first presenter has produced a view state.
     */
    private val viewStateFlow = MutableStateFlow<CheckoutState>(CheckoutState.Empty)
    val viewState = viewStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // combine emits only after both flows have emitted at least once, then reruns the
            // lambda on each emission of either.
            combine(
                bookingDataManager.getCheckout().distinctUntilChanged().onEach { checkout ->
                    checkoutFlow.update { checkout }
                    ratePlanCode = RatePlanCodes.isPpc(checkout.ratePlan?.ratePlanCode)
                    eligibleForDirectBill = firebaseUtil.isDirectPayActive() && checkout.eligibleForDirectBill
                },
                paymentFormsFlow
            ) { _, paymentForms ->
                val presenter = checkoutPresenter
                // A presenter already exists, so Ready is republished without passing
                // shouldGetCard.
                if (presenter != null) {
                    viewStateFlow.update { CheckoutState.Ready(presenter) }
                } else {
                    // No active client file gives an empty option list.
                    val directPayChargeOptions = ChoiceData.instance
                        .activeClientFile
                        ?.clientFile
                        ?.directPayChargeOptions
                        ?: emptyList()

                    val newPresenter = BookingPaymentViewModel(
                        guestDataManager,
                        valueDataManager,
                        BookingPaymentConfiguration(
                            acceptedPaymentCards = paymentForms,
                            availableDirectPayChargeOptions = directPayChargeOptions,
                            isEligibleForDirectPay = eligibleForDirectBill,
                            isPPC = ratePlanCode
                        ),
                        firebaseUtil,
                        memberPreferences,
                        configPreferences,
                        coroutineDispatcher,
                        eventBus,
                    )

                    checkoutPresenter = newPresenter

                    // A card is needed unless the guest profile already passes validation
                    var shouldGetCard = true
                    // The profile is checked only when the rate is neither PPC nor direct-bill.
                    // Otherwise, or when the guest profile value is null, shouldGetCard stays
                    // true.
                    if (!ratePlanCode && !eligibleForDirectBill) {
                        guestDataManager.guestProfileLiveData.value?.let { guestProfile ->
                            val ccPaymentForms = mutableListOf<PaymentForm2>()

                            // Reduces each form to its code and name, the shape GuestValidator
                            // takes.
                            paymentForms.forEach { paymentForm ->
                                ccPaymentForms.add(PaymentForm2(paymentForm.code, paymentForm.name))
                            }

                            // A passing validation means the profile already satisfies payment.
                            // For example, validate returning true gives shouldGetCard false.
                            shouldGetCard = !GuestValidator.validate(
                                ChoiceData.instance,
                                guestProfile,
                                ccPaymentForms,
                                true,
                                HashMap()
                            )
                        }
                    }

                    // Runs as a child of the collecting coroutine, so combine keeps collecting
                    // while this waits for the presenter's first view state before publishing
                    // Ready.
                    launch {
                        newPresenter.viewState.first()
                        viewStateFlow.update { CheckoutState.Ready(newPresenter, shouldGetCard) }
                    }
                }
            }.collect()
        }
    }

    /**
     * Returns null when the card is null or no presenter exists.
     */
    fun savePaymentCard(paymentCard: PaymentCard?, saveToProfile: Boolean, makePreferred: Boolean) =
        paymentCard?.let { checkoutPresenter?.saveCard(it, saveToProfile, makePreferred) }

    fun isReadyToSubmit(): Boolean = checkoutPresenter?.isReadyToPurchase() ?: false

    /**
     * The presenter is built directly with its constructor, so it is cleared here alongside this
     * ViewModel.
     */
    override fun onCleared() {
        checkoutPresenter?.onCleared()
        super.onCleared()
    }

    /**
     * Whether the guest pressed the add-card button on this screen; the booking's analytics link
     * reports it.
     */
    var addCardButtonUsed: Boolean = false
        private set

    /**
     * The flag is set even when no presenter exists, because also runs on a null result too.
     */
    fun reloadCheckout() = checkoutPresenter?.addCard().also { addCardButtonUsed = true }

    fun loadCheckout(checkoutCriteria: CheckoutCriteria) = checkoutPresenter?.populateCheckout(checkoutCriteria)

    fun getFieldErrors() = checkoutPresenter?.formOptions() ?: emptyList()

    /**
     * Without a presenter this returns false and the callback never runs.
     */
    fun setPurchaseCallback(callback: () -> Unit) = checkoutPresenter?.requestTokenization { callback() } ?: false

    /**
     * Returns false when there is no presenter.
     */
    fun applyErrors(errors: Map<String, String>?) = checkoutPresenter?.hasFieldErrors(errors) ?: false

    fun getCanPurchase() = checkoutPresenter?.isCardAdded()

    /**
     * Forgets the card details entered for the booked stay. The saved card's security code lives in
     * the shared SecurityCodeState, which outlives this screen, so it is emptied here.
     */
    fun clear() {
        // Only the shared security-code state is reset; the presenter and its card are left as
        // they are.
        SecurityCodeState.getSecurityCodeStatus().value = ""
        SecurityCodeState.cardType.value = ""
        SecurityCodeState.clearErrors()
    }

    /** True from the start of a purchase until it stops. */
    private var isPurchasing = false

    /**
     * The payment section opens and closes freely, except while a purchase runs: then it stays as
     * it is, so the card being charged stays in view.
     */
    fun canToggleExpanded(): Boolean = !isPurchasing

    /**
     * The stored flag drives canToggleExpanded and is forwarded to the presenter. Reset is emitted
     * only when a purchase starts, never when it stops.
     */
    fun setPurchasing(isPurchasing: Boolean) {
        this.isPurchasing = isPurchasing
        checkoutPresenter?.setPurchasing(isPurchasing)

        if (isPurchasing) {
            eventChannel.tryEmit(PaymentInformationEvent.Reset)
        }
    }
}
