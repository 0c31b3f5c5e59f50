/*
 * Drives the booking payment screen. It turns the guest profile's saved cards, the direct-pay
 * settings and the booking configuration into a ViewState that lists the payment options and marks
 * the selected one. Later it writes that choice into checkout criteria or payment details. The
 * profile flow stores the profile, the loaded flag and the saved cards as side effects. Combining
 * that flow with a counter trigger rebuilds the state each time bumpUpdateCounter runs after a
 * mutable field changes. User actions enter through handleAction, which either applies them at
 * once through dispatchAction or holds them in pendingAction until a confirm step. Card edits,
 * deletes and additions send the whole rewritten card list to the profile manager on
 * coroutineDispatcher. They report back through the events channel, actionState or the event bus.
 */
package chi.feature.payment.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.address.form.AddressFormState
import app.analytics2.AnalyticsTracker
import app.analytics2.Analytics
import app.analytics2.ScreenEvent
import app.guarantee.Guarantee
import app.payment3.CardTypeExclusionList
import app.payment3.CreditCardForm
import app.repository.ReferenceDataRepository
import app.resid.StringResources
import app.richtext.createTextElement
import app.ui4.PaymentDetails
import events.CardUpdateEvent
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.android.prefs.MemberPreferences
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.CreditCard
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.LoyaltyAssetPurchaseCriteria
import checkout.items.SecurityCodeState
import org.greenrobot.eventbus.EventBus
import payment.checkout.forms.DirectPayState
import payment.checkout.forms.GuestPaymentCardState
import payment.checkout.forms.PaymentCardFormState
import payment.checkout.forms.SavedPaymentCardFormState
import chi.common.utility.isNotEmpty
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText

/**
 * The dispatcher and event bus have defaults, so callers can pass their own; every card-list write
 * runs on coroutineDispatcher.
 */
class BookingPaymentViewModel(
    private val guestDataManager: GuestProfileManager,
    private val valueDataManager: ReferenceDataRepository,
    private val bookingPaymentConfiguration: BookingPaymentConfiguration,
    private val firebaseUtil: FirebaseUtil,
    private val memberPreferences: MemberPreferences,
    private val configPreferences: ConfigPreferences,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val eventBus: EventBus = EventBus.getDefault()
) : ViewModel() {

    /**
     * Invoked once the save-card dialog from requestTokenization is answered, by either of its
     * buttons.
     */
    fun interface Callback {
        fun onComplete()
    }

    /**
     * Read once at construction, so a later flag change does not reach this instance; it only
     * feeds isBlueNavigationActive in the view state.
     */
    private val isFeatureEnabled = firebaseUtil.isBlueNavigationButtonsActive()
    /**
     * True once the profile flow has emitted a non-null profile. It decides whether saved cards
     * plus a new-card form are offered, or only the guest card form.
     */
    private var isProfileLoaded = false
    private var guestProfile: GuestProfile? = null
    private var savedCards = emptyList<PaymentCard>()
    /**
     * The option currently chosen. It is kept across rebuilds as long as an option with the same
     * id is still offered.
     */
    private var selectedPayment: PaymentOption2? = null
    private var isPurchasing = false
    /**
     * selectedCard and cardEditor are set and cleared together: the editor is attached only to the
     * saved card equal to selectedCard.
     */
    private var selectedCard: PaymentCard? = null
    private var cardEditor: SavedPaymentCardFormState? = null
    /**
     * Built only after the country lookup emits. Until then it is null and checkout gets no
     * billing address.
     */
    private var billingAddress: AddressFormState? = null
    /**
     * An action held back until the user confirms or cancels it. The view state exposes it so the
     * screen can ask.
     */
    private var pendingAction: PaymentOption? = null
    /**
     * Only stored and reported through isLoading(); nothing else in this class reads it.
     */
    private var isLoading = false
    private var isCardAdded = false

    /**
     * Each profile emission is stored before anything downstream sees it. When buildViewState runs
     * for that emission, guestProfile and isProfileLoaded are already current.
     */
    private val profileFlow = guestDataManager.guestProfileLiveData.asFlow()
        .onEach { guestProfile = it }
        .onEach { isProfileLoaded = it != null }
    /**
     * A null profile becomes an empty list, so savedCards is never null.
     */
    private val savedPaymentCardsFlow = profileFlow.map { it?.paymentCards.orEmpty() }
        .onEach { savedCards = it }

    /**
     * MutableStateFlow drops a value equal to the current one, so a counter that only grows makes
     * every bump a distinct value. For example, 0 becomes 1, then 2, and each step re-runs the
     * combine below.
     */
    private val updateCounter = AtomicInteger()
    private val updateTrigger = MutableStateFlow(updateCounter.get())

    /**
     * DismissPendingAction is the idle state. Update and delete switch to an in-progress state and
     * return here when they finish.
     */
    private val mutableActionState = MutableStateFlow<PaymentCardAction>(PaymentCardAction.DismissPendingAction)
    internal val actionState = mutableActionState.asStateFlow()

    private val mutableCanSubmit = MutableStateFlow(false)
    val canSubmit = mutableCanSubmit.asStateFlow()

    /**
     * Card type codes refused only while purchasing. buildViewState marks matching saved cards as
     * not accepted, and attaches this list to the card forms' number validation.
     */
    private val cardValidator = CardTypeExclusionList(
        listOf("DC", "JC"),
        DisplayText.createTextElement(StringResources.cardTypeExcludedMessage)
    )
    /**
     * Computed once on first access, so the selected charge option and billing code persist across
     * view-state rebuilds.
     */
    private val directPayInfo by lazy { createDirectPayInfo() }

    /**
     * Created once, so every rebuilt OtherCardOption wraps the same form and the values already
     * entered survive each rebuild.
     */
    private val newCardForm by lazy { createNewCardForm() }

    private val cardForm by lazy { createCardForm() }

    /**
     * With isPPC set, the billing address form is built as soon as the "US" country arrives. That
     * country is its only country option.
     */
    init {
        if (bookingPaymentConfiguration.isPPC) {
            viewModelScope.launch {
                valueDataManager.getCountry("US").asFlow()
                    .filterNotNull()
                    .collect {
                        // Each emission replaces the whole form, so values already typed into the
                        // previous form are not carried over.
                        billingAddress = AddressFormState(availableCountryOptions = listOf(it))
                        bumpUpdateCounter()
                    }
            }
        }
    }

    /**
     * Carries one-off messages and dialogs to the screen. receiveAsFlow hands each event to a
     * single collector.
     */
    private val eventChannel = Channel<CheckoutEntry>()

    val events = eventChannel
        .receiveAsFlow()


    /**
     * Emits nothing until the profile flow first emits, because combine waits for a value from
     * each source. After that it rebuilds on every card-list change and every counter bump.
     */
    internal val viewState = combine(
        savedPaymentCardsFlow,
        updateTrigger
    ) { cards, _ ->
        buildViewState(cards)
    }


    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun isLoading(): Boolean = isLoading

    fun isCardAdded(): Boolean = isCardAdded

    /**
     * Purchasing mode changes which cards are accepted and makes the billing address required.
     * Turning it on also rebuilds the billing form from the "US" country, the same way init does.
     */
    fun setPurchasing(purchasing: Boolean) {
        isPurchasing = purchasing
        if (purchasing) {
            viewModelScope.launch {
                valueDataManager.getCountry("US").asFlow()
                    .filterNotNull()
                    .collect {
                        billingAddress = AddressFormState(availableCountryOptions = listOf(it))
                        bumpUpdateCounter()
                    }
            }
        } else {
            // Turning purchasing off needs only a rebuild, which removes the exclusion list from
            // the forms and restores the excluded cards.
            bumpUpdateCounter()
        }
    }

    /**
     * Decides from the selected option alone; with no selection, or an unknown option type, the
     * answer is false.
     */
    fun isReadyToPurchase(): Boolean {
        return when (val paymentOption = selectedPayment) {
            is DirectPayOption -> {
                true
            }
            is SavedCardOption -> {
                // A saved card qualifies when it is present and not expired, no edit of it has
                // unsaved changes, and its security code is valid. A missing security code state
                // counts as valid.
                val card = paymentOption.card
                (card.isPresent() && card.isNotExpired())
                        && cardEditor?.isDirty() != true
                        && (paymentOption.securityCodeFormState?.isValid() ?: true)

            }
            is OtherCardOption -> {
                // resetAndValidate runs on every call, so checking readiness also refreshes the
                // errors the form shows.
                paymentOption.formState.resetAndValidate()
                !paymentOption.formState.hasErrors()
            }
            is GuestCardOption -> {
                paymentOption.formState.resetAndValidate()
                !paymentOption.formState.hasErrors()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Every path ends in a view-state rebuild. Actions that need confirmation are stored in
     * pendingAction rather than run.
     */
    fun handleAction(action: PaymentOption) {
        when (action) {
            is SelectPaymentOption -> {
                val option = action.option
                if (option is SavedCardOption) {
                    val card = option.card
                    // Rejected card types are never selected, and the early return skips the bump
                    // at the end. An accepted but expired card is simply ignored, and the method
                    // goes on to the final bump.
                    if (bookingPaymentConfiguration.acceptedPaymentCards.any { it.code == card.cardType }) {
                        if (card.isNotExpired()) {
                            dispatchAction(action)
                        }
                    } else {
                        bumpUpdateCounter()
                        return
                    }
                } else {
                    dispatchAction(action)
                }
            }
            is DeletePaymentCard -> {
                // Deleting needs confirmation, so the delete runs only when a later
                // PlaceholderCardOption or unmatched action releases it.
                pendingAction = action
            }
            is AlternatePaymentOption -> {
                dispatchAction(action)
            }
            is EditPaymentCard -> {
                // Switching to another card while the open editor has changes is held back. The
                // user must confirm before those changes are dropped.
                if (cardEditor?.isDirty() == true) {
                    pendingAction = action
                } else {
                    dispatchAction(action)
                }
            }
            is CommitEditPaymentCard -> {
                dispatchAction(action)
            }
            is DefaultPaymentOption -> {
                // Cancels whatever was waiting for confirmation.
                pendingAction = null
            }
            is PlaceholderCardOption -> {
                // Confirms the waiting action by dispatching it now, then clears it.
                pendingAction?.let { dispatchAction(it) }
                pendingAction = null
            }
            is AddCardOption -> {
                // Commits the open edit only if the editor validates. With no editor open, nothing
                // happens. When validation fails, any waiting action is dropped.
                cardEditor?.apply {
                    resetAndValidate()
                    if (hasErrors()) {
                        pendingAction = null
                    } else {
                        // selectedCard is set together with cardEditor by EditPaymentCard, so it
                        // is non-null whenever an editor exists. The preferred flag comes from the
                        // editor's checkbox rather than from the card form.
                        dispatchAction(
                            CommitEditPaymentCard(
                                selectedCard!!,
                                cardFormState.toPaymentCard().copy(preferredCard = makePreferred.value)
                            )
                        )
                        bumpUpdateCounter()
                    }
                }
            }
            else -> {
                // Any other action releases the waiting action in the same way as
                // PlaceholderCardOption.
                pendingAction?.let { dispatchAction(it) }
                pendingAction = null
            }
        }
        bumpUpdateCounter()
    }

    /**
     * Sends the whole saved-card list, with one card replaced, to the profile manager. It marks
     * the update in actionState while the call runs.
     */
    private fun replaceCard(
        originalCard: PaymentCard,
        updatedCard: PaymentCard
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            mutableActionState.update {
                PaymentCardAction.UpdatingPaymentCard(originalCard, updatedCard)
            }
            // originalCard must equal an entry of savedCards, because its index is written to
            // directly below.
            val index = savedCards.indexOf(originalCard)

            // Only one card can be preferred, so changing the flag clears it on all saved cards
            val cards = if (originalCard.preferredCard != updatedCard.preferredCard) {
                savedCards.map { card ->
                    card.copy(preferredCard = false)
                }
            } else {
                savedCards
            }.toMutableList()
            // For example, with A preferred and B being updated to preferred, every card is first
            // cleared, and B's updated copy is then placed at B's index. B ends up the only
            // preferred card.
            cards[index] = updatedCard
            runCatching {
                // Any exception from the call lands in onFailure; the returned value is not used.
                guestDataManager.fetchAccountState(cards)
            }.onSuccess {
                selectedCard = null
                cardEditor = null
                // A switch to another card that waited on this save now proceeds.
                pendingAction?.let(::dispatchAction)
                pendingAction = null
                eventChannel.trySend(
                    element = ShowMessage(StringResources.paymentCardUpdatedMessage)
                )
                // With false, logError tracks the screen event instead of logging an error.
                logError(false)
            }.onFailure {
                val errorMessage = "Something went wrong while updating."
                logError(true, errorMessage)
                eventChannel.trySend(
                    ShowErrorDialog(StringResources.errorTitle, listOf(DisplayText.fromString(errorMessage)))
                )
            }
            // Runs on both success and failure, so the in-progress state always clears and the
            // list is rebuilt.
            mutableActionState.update { PaymentCardAction.DismissPendingAction }
            bumpUpdateCounter()
        }
    }

    /**
     * Saves the new-card form to the profile only when the user asked for it and fewer than five
     * cards are already saved.
     */
    fun addCard() {
        val otherCard = selectedPayment as? OtherCardOption
        if (otherCard != null && savedCards.size < 5 && otherCard.formState.saveToProfile.value) {
            AnalyticsTracker.setButtonLink("AddCardBtn")
            // A non-empty token replaces the card number, so the stored card carries the token. An
            // empty or null token leaves the number as entered.
            addPaymentCard(otherCard.formState.toPaymentCard().apply {
                token?.takeUnless { it.isEmpty() }?.let {
                    creditCardNumber = it
                }
            })
        }
    }

    /**
     * Returns whether the save dialog was sent. The callback is called only through that dialog's
     * buttons, so with false it never runs.
     */
    fun requestTokenization(callback: Callback): Boolean {
        val otherCard = selectedPayment as? OtherCardOption
        // The && chain stops early, so the form is validated only after the option, count limit
        // and save flag checks pass. The card product type must also be known.
        val valid = otherCard != null
                && savedCards.size < 5
                && otherCard.formState.saveToProfile.value
                && otherCard.formState.resetAndValidate()
                && otherCard.formState.paymentCardFormState.getCardProductType() != null
        if (valid && otherCard != null) {
            // Confirm saves the card and then calls back; dismiss only calls back.
            eventChannel.trySend(
                element = ShowDialog(
                    titleResId = StringResources.saveCardDialogTitle,
                    messageResId = StringResources.saveCardDialogMessage,
                    confirmButtonResId = StringResources.saveCardDialogConfirm,
                    confirmButtonAction = { saveTokenizedCard(otherCard, callback) },
                    dismissButtonResId = StringResources.saveCardDialogDismiss,
                    dismissButtonAction = { dismissCallback(callback) }
                )
            )
        }
        return valid
    }

    /**
     * Because updateSubmitEnabled requires saving to the profile to be off, canSubmit is always
     * false right after this call.
     */
    fun enableSaveToProfile() {
        memberPreferences.setSaveToProfileEnabled(true)
        updateSubmitEnabled()
    }

    /**
     * Guest and other-card options report their field errors; every other option has none.
     */
    fun formOptions(): List<Pair<Enum<*>, DisplayText>> = when (val option = selectedPayment) {
        is GuestCardOption -> option.formState.getErrors()
        is OtherCardOption -> option.formState.fieldErrors()
        is SavedCardOption -> emptyList()
        is DirectPayOption -> emptyList()
        else -> emptyList()
    }

    /**
     * Builds the payment summary from the selected option. It is null when nothing is selected.
     */
    fun getPaymentDetails(): PaymentDetails? {
        return when (val option = selectedPayment) {
            is DirectPayOption -> {
                PaymentDetails.DirectPay(directPayInfo?.selectedOption?.type, directPayInfo?.billingCode)
            }
            is CheckoutListItem -> {
                val paymentCard = when (option) {
                    is SavedCardOption -> option.card
                    is OtherCardOption -> option.formState.paymentCardFormState.toPaymentCard()
                    is GuestCardOption -> option.formState.getPaymentCard()
                }
                // Unlike populateCheckout, the country here is always "US", line3 is left out, and
                // the billingAddressIsSame flag is not consulted.
                val address = billingAddress?.let {
                    Address().apply {
                        country = "US"
                        line1 = it.line1Field.value
                        line2 = it.line2Field.value
                        city = it.cityField.value
                        subdivision = it.subdivisionField.value
                        postalCode = it.postalCodeField.value
                    }
                }
                PaymentDetails.Card(paymentCard, address)
            }
            else -> null
        }
    }

    /**
     * Fills the criteria in place from the selected option. With no selection or another option
     * type, the criteria are left unchanged.
     */
    fun populateCheckout(checkoutCriteria: CheckoutCriteria) {
        val option = selectedPayment
        if (option is DirectPayOption) {
            // Direct pay sets the centrally billed method on both the criteria and the guest, and
            // copies the charge type and department code from the direct-pay state.
            checkoutCriteria.guaranteeMethod = GuaranteeMethod.CENTRALLY_BILLED
            checkoutCriteria.guest.guaranteeMethod = GuaranteeMethod.CENTRALLY_BILLED
            checkoutCriteria.guest.centrallyDirectBillChargeType = directPayInfo?.selectedOption?.type
            checkoutCriteria.guest.centrallyDirectBillDepartmentCode = directPayInfo?.billingCode
        } else if (option is CheckoutListItem) {
            val paymentCard = when (option) {
                is SavedCardOption -> option.card
                is OtherCardOption -> option.formState.paymentCardFormState.toPaymentCard()
                is GuestCardOption -> option.formState.getPaymentCard()
            }
            // Clears any direct-pay values the criteria may still hold from an earlier direct-pay
            // selection.
            checkoutCriteria.guaranteeMethod = null;
            checkoutCriteria.guest.guaranteeMethod = GuaranteeMethod.CREDIT_CARD;
            checkoutCriteria.guest.centrallyDirectBillChargeType = null;
            checkoutCriteria.guest.centrallyDirectBillDepartmentCode = null;
            checkoutCriteria.guest.creditCard = CreditCard().apply {
                cardName = paymentCard.cardName
                cardNumber = paymentCard.creditCardNumber
                cardType = paymentCard.cardType
                cardProductType = paymentCard.cardProductType
                expirationMonth = paymentCard.expirationMonth
                expirationYear = paymentCard.expirationYear
                token = paymentCard.token
                tokenKeyAlias = paymentCard.tokenKeyAlias
                tokenResponseSignature = paymentCard.tokenResponseSignature
                tokenResponseTimeStamp = paymentCard.tokenResponseTimeStamp
                // Only product type "NEW" sets the virtual flag; other types leave it as the
                // CreditCard default.
                if (paymentCard.cardProductType == "NEW") {
                    isVirtualCreditCard = true
                }
            }
            // With no billing form built yet, no address or loyalty purchase data is attached.
            billingAddress?.let {
                val skipBillingAddress = when (option) {
                    is SavedCardOption -> option.formState?.billingAddressIsSame?.value ?: true
                    is OtherCardOption -> option.formState.billingAddressIsSame.value
                    is GuestCardOption -> option.formState.billingAddressIsSame.value
                }

                // When the billing address is marked the same, null is sent instead of an address.
                // A saved card without an open editor counts as the same.
                val address = if (skipBillingAddress) {
                    null
                } else {
                    Address().apply {
                        country = it.countryField.value
                        line1 = it.line1Field.value
                        line2 = it.line2Field.value
                        line3 = it.line3Field.value
                        city = it.cityField.value
                        subdivision = it.subdivisionField.value
                        postalCode = it.postalCodeField.value
                    }
                }
                // PPC bookings put the security code and address on a loyalty asset purchase, and
                // switch the guarantee method to loyalty points, replacing the null set above.
                // Other bookings attach the address to the credit card.
                if (bookingPaymentConfiguration.isPPC) {
                    checkoutCriteria.loyaltyAssetPurchase = LoyaltyAssetPurchaseCriteria().apply {
                        creditCardSecurityCode = when (option) {
                            is OtherCardOption -> option.formState.paymentCardFormState.getSecurityCodeField().value
                            is GuestCardOption -> option.formState.paymentCardState.getSecurityCodeField().value
                            is SavedCardOption -> {
                                // An open editor supplies the code typed into its form; otherwise
                                // the code comes from the saved card's security code state.
                                val editorState = option.formState
                                if (editorState != null) {
                                    editorState.cardFormState.getSecurityCodeField().value
                                } else {
                                    option.securityCodeFormState?.getSecurityCodeStatus()?.value
                                }
                            }
                        }
                        loyaltyAccountLastName = checkoutCriteria.guest.guest.lastName
                        billingAddress = address
                    }
                    checkoutCriteria.guaranteeMethod = GuaranteeMethod.LOYALTY_POINTS
                } else {
                    checkoutCriteria.guest.creditCard.billingAddress = address
                }
            }
        }
    }

    /**
     * Applies server field errors to the selected card form and reports whether any applied. A
     * null map is treated as an empty one, and options without a form give false.
     */
    fun hasFieldErrors(errors: Map<String, String>?): Boolean {
        return when (val option = selectedPayment) {
            is OtherCardOption -> option.formState.paymentCardFormState.applyErrors(errors.orEmpty()).isNotEmpty()
            is GuestCardOption -> option.formState.paymentCardState.applyErrors(errors.orEmpty()).isNotEmpty()
            else -> false
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * Seeds the shared new-card form with the given card and flags. It then selects the form
     * through handleAction, so the same selection path and rebuild run as for a user tap.
     */
    fun saveCard(paymentCard: PaymentCard, saveCard: Boolean, makeDefault: Boolean) {
        newCardForm.paymentCardFormState = newCardForm.paymentCardFormState.copy(originalPaymentCard = paymentCard)
        newCardForm.saveToProfile.value = saveCard
        newCardForm.makePreferred.value = makeDefault
        handleAction(SelectPaymentOption(OtherCardOption(newCardForm, billingAddress)))
    }

    /**
     * Option order is direct pay, then the saved cards, then the new-card form. A signed-out user
     * gets direct pay and the guest card form instead. The order matters because selection below
     * picks the first match.
     */
    private fun buildViewState(cards: List<PaymentCard>): ViewState {
        val options = mutableListOf<PaymentOption2>()
        // Direct pay appears only when charge options exist and the booking is eligible.
        if (directPayInfo != null && bookingPaymentConfiguration.isEligibleForDirectPay) {
            options += DirectPayOption(directPayInfo!!)
        }
        if (isProfileLoaded) {
            options += cards.map { card ->
                val editor = if (card == selectedCard) cardEditor else null
                // A saved card gets the shared security code state only for PPC, and only when it
                // is not being edited.
                val securityCodeState = if (editor == null && bookingPaymentConfiguration.isPPC) {
                    SecurityCodeState
                } else {
                    null
                }
                val caption: DisplayText?
                val acceptedCard: Boolean
                // For example, if "DC" is an accepted type and purchasing is on, a "DC" card is
                // shown but not accepted, with the excluded caption. With purchasing off, the same
                // card is accepted. A type missing from the accepted list is never accepted.
                if (bookingPaymentConfiguration.acceptedPaymentCards.any { it.code == card.cardType }) {
                    if (isPurchasing && cardValidator.cardTypeList.contains(card.cardType)) {
                        acceptedCard = false
                        caption = DisplayText.createTextElement(StringResources.cardTypeExcludedMessage)
                    } else {
                        caption = null
                        acceptedCard = true
                    }
                } else {
                    acceptedCard = false
                    caption = DisplayText.createTextElement(StringResources.cardTypeNotAcceptedMessage)
                }
                SavedCardOption(card, acceptedCard, editor, billingAddress, securityCodeState, caption)
            }
            // Signed-in users can always add a new card next to the saved ones.
            options += OtherCardOption(newCardForm, billingAddress)
        } else {
            options += GuestCardOption(cardForm, billingAddress)
        }
        val snapshot = options.toList()
        // Re-select only when the current selection is no longer among the options
        if (selectedPayment == null || snapshot.none { it.id == selectedPayment?.id }) {
            // The fallback is the first option that can be used, which means an accepted saved
            // card that is not expired, or any other option kind. It is null if none qualifies.
            selectedPayment = snapshot.firstOrNull {
                ((it is SavedCardOption && it.isAccepted && it.card.isNotExpired())
                        || it is DirectPayOption
                        || it is OtherCardOption
                        || it is GuestCardOption)
            }

            // When a booking guarantee is being modified, its match overrides the fallback and may
            // leave nothing selected. For a card guarantee, a saved card matches on card type and
            // the last four digits. A guest or new-card option matches any card, so the first
            // option in order wins.
            bookingPaymentConfiguration.guaranteeType?.let { guaranteeType ->
                selectedPayment = snapshot.firstOrNull {
                    when (guaranteeType) {
                        is Guarantee.CreditCardGuarantee -> {
                            when (it) {
                                is SavedCardOption -> {
                                    (guaranteeType.cardType == it.card.cardType)
                                            && (guaranteeType.cardNumber.takeLast(4)
                                                ==
                                            it.card.creditCardNumber?.takeLast(4))
                                }
                                is GuestCardOption -> {
                                    true
                                }
                                is OtherCardOption -> {
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                        is Guarantee.DirectPayGuarantee -> {
                            (it is DirectPayOption)
                        }
                        else -> {
                            it is OtherCardOption
                        }
                    }
                }
                // When an existing card matched, the new-card form stops treating the guarantee's
                // original card as its starting card.
                if (selectedPayment is SavedCardOption) {
                    newCardForm.paymentCardFormState = newCardForm.paymentCardFormState.copy(originalPaymentCard = null)
                }
            }
        }

        // The exclusion list applies to the card forms only while purchasing. Otherwise it is
        // cleared, which lets the forms accept those types again.
        val validator = if (isPurchasing) cardValidator else null
        // Only the selected option's number is revalidated. New-card and guest forms are
        // revalidated only once a number has been entered.
        snapshot.forEach {
            when (it) {
                is SavedCardOption -> {
                    it.formState?.cardFormState?.apply {
                        setAdditionalCardTypeExclusionList(validator)
                        if (it == selectedPayment) {
                            validateField(CreditCardForm.Field2.Number)
                        }
                    }
                }
                is OtherCardOption -> {
                    it.formState.paymentCardFormState.apply {
                        setAdditionalCardTypeExclusionList(validator)
                        if (it == selectedPayment && getCardNumberField().value.isNotEmpty) {
                            validateField(CreditCardForm.Field2.Number)
                        }
                    }
                }
                is GuestCardOption -> {
                    it.formState.paymentCardState.apply {
                        setAdditionalCardTypeExclusionList(validator)
                        if (it == selectedPayment && getCardNumberField().value.isNotEmpty) {
                            validateField(CreditCardForm.Field2.Number)
                        }
                    }
                }
            }
        }

        val checkoutConfiguration = configPreferences.configurations.checkoutConfiguration
        val feeCardMessage = checkoutConfiguration.tellenixFeeCardMessage
        val noFeeCardMessage = checkoutConfiguration.tellenixNoFeeCardMessage
        // The profile flag decides whether any tellenix message is shown. The saved cards then
        // choose between the fee text and the no-fee text.
        val tellenixFeeCardSelected = guestProfile?.hasTellenixCard == true
        // The tellenix message is shown only when the profile has a tellenix card. The fee text is
        // used when any saved card has product type "FEE" and that text is configured; otherwise
        // the no-fee text is used if configured.
        val tellenixFeeCardPresent = snapshot.any { (it is SavedCardOption) && it.card.cardProductType == "FEE" }
        val tellenixMessage = if (tellenixFeeCardSelected) {
            if (tellenixFeeCardPresent && !feeCardMessage.isNullOrEmpty()) {
                DisplayText.fromString(feeCardMessage)
            } else if (!noFeeCardMessage.isNullOrEmpty()) {
                DisplayText.fromString(noFeeCardMessage)
            } else {
                null
            }
        } else {
            null
        }

        val selectedPaymentCard = selectedPayment as? SavedCardOption
        // SecurityCodeState is shared by every saved card. It carries the selected saved card's
        // type, or an empty string when the selection is not a saved card.
        SecurityCodeState.cardType.value = selectedPaymentCard?.card?.cardType.orEmpty()

        // A billing address is required for PPC bookings or while purchasing. modifyingPayment is
        // true whenever a guarantee is being changed.
        return ViewState(
            isUserSignedIn = isProfileLoaded,
            isPPC = bookingPaymentConfiguration.isPPC,
            isBillingAddressRequired = bookingPaymentConfiguration.isPPC || isPurchasing,
            isBlueNavigationActive = isFeatureEnabled,
            guaranteeMethodOptions = snapshot,
            selectedGuaranteeMethodOptionId = selectedPayment?.id,
            allowSavedPaymentCardEdits = bookingPaymentConfiguration.allowSavedPaymentCardEdits,
            pendingAction = pendingAction,
            modifyingPayment = bookingPaymentConfiguration.guaranteeType != null,
            tellenixMessage = tellenixMessage
        )
    }

    /**
     * Returns null when there are no charge options, which keeps direct pay out of the option
     * list.
     */
    private fun createDirectPayInfo(): DirectPayState? {
        if (bookingPaymentConfiguration.availableDirectPayChargeOptions.isEmpty()) {
            return null
        }
        val availableOptions = bookingPaymentConfiguration.availableDirectPayChargeOptions
        // The option flagged as default is preferred; otherwise the first one is used, which is
        // safe because the list was checked to be non-empty.
        val selectedOption = availableOptions.firstOrNull { it.defaultOption } ?: availableOptions.first()
        return DirectPayState(
            options = availableOptions,
            selectedOption = selectedOption,
            billingCode = ""
        )
    }

    /**
     * The security code is both required and shown only for PPC bookings. The same holds for the
     * guest form below.
     */
    private fun createNewCardForm(): PaymentCardFormState {
        return PaymentCardFormState(
            paymentCardFormState = CreditCardForm(
                originalPaymentCard = bookingPaymentConfiguration.originalPaymentCard,
                acceptedCardTypes = bookingPaymentConfiguration.acceptedPaymentCards,
                securityCodeRequired = bookingPaymentConfiguration.isPPC,
                displaySecurityCodeField = bookingPaymentConfiguration.isPPC
            )
        )
    }

    private fun createCardForm(): GuestPaymentCardState {
        return GuestPaymentCardState(
            paymentCardState = CreditCardForm(
                originalPaymentCard = bookingPaymentConfiguration.originalPaymentCard,
                acceptedCardTypes = bookingPaymentConfiguration.acceptedPaymentCards,
                securityCodeRequired = bookingPaymentConfiguration.isPPC,
                displaySecurityCodeField = bookingPaymentConfiguration.isPPC
            )
        )
    }

    /**
     * Applies an action immediately, with no confirmation step. Actions that are not listed change
     * nothing.
     */
    private fun dispatchAction(action: PaymentOption) {
        when (action) {
            is SelectPaymentOption -> {
                selectedPayment = action.option
            }
            is EditPaymentCard -> {
                selectedCard = action.card
                // Each edit starts a fresh editor seeded from the card. For PPC the security code
                // is required but its field is hidden, and the accepted-card list and warning are
                // hidden too.
                cardEditor = SavedPaymentCardFormState(
                    cardFormState = CreditCardForm(
                        originalPaymentCard = action.card,
                        acceptedCardTypes = bookingPaymentConfiguration.acceptedPaymentCards,
                        displayAcceptedCardList = false,
                        securityCodeRequired = bookingPaymentConfiguration.isPPC,
                        displaySecurityCodeField = false
                    ),
                    originalMakePreferred = action.card.preferredCard
                ).apply {
                    setWarningVisible(false)
                }
            }
            is AlternatePaymentOption -> {
                selectedCard = null
                cardEditor = null
            }
            is CommitEditPaymentCard -> {
                // Runs asynchronously; the selection and editor are cleared only after the update
                // succeeds.
                replaceCard(action.originalPaymentCard, action.updatedPaymentCard)
            }
            is DeletePaymentCard -> {
                deleteCard(action.card)
            }
            // The other options are not actions on the card list.
            else -> Unit
        }
    }

    /**
     * Sends the saved-card list without the given card to the profile manager, mirroring
     * replaceCard.
     */
    private fun deleteCard(cardToDelete: PaymentCard) {
        viewModelScope.launch(coroutineDispatcher) {
            mutableActionState.update { PaymentCardAction.DeletingPaymentCard(cardToDelete) }
            // The filter uses equality, so every entry equal to the card is removed.
            val cards = savedCards.filter { card ->
                card != cardToDelete
            }
            runCatching {
                guestDataManager.fetchAccountState(cards)
            }.onSuccess {
                // Unlike replaceCard, a waiting action is not dispatched here.
                selectedCard = null
                cardEditor = null
                eventChannel.trySend(
                    element = ShowMessage(StringResources.paymentCardDeletedMessage)
                )
                logError(false)
            }.onFailure {
                val errorMessage = "Something went wrong while deleting."
                logError(true, errorMessage)
                eventChannel.trySend(
                    ShowErrorDialog(StringResources.errorTitle, listOf(DisplayText.fromString(errorMessage)))
                )
            }
            mutableActionState.update { PaymentCardAction.DismissPendingAction }
            bumpUpdateCounter()
        }
    }

    /**
     * Sends the card to the profile with its token standing in for the number when a token exists.
     */
    private fun saveTokenizedCard(otherCard: OtherCardOption, callback: Callback) {
        val tokenizedCard = otherCard.formState.toPaymentCard()
        addPaymentCard(tokenizedCard.apply {
            token?.takeUnless { it.isEmpty() }?.let {
                creditCardNumber = it
            }
        })
        // Runs right after the save is launched, before its result. The result arrives later as a
        // CardUpdateEvent.
        callback.onComplete()
    }

    private fun dismissCallback(callback: Callback) {
        callback.onComplete()
    }

    /**
     * A new preferred card clears the flag on all existing cards, then is appended to the end of
     * the list. The outcome goes to event-bus subscribers rather than to the events channel.
     */
    private fun addPaymentCard(newPaymentCard: PaymentCard) {
        viewModelScope.launch(coroutineDispatcher) {
            val resetPreferred = newPaymentCard.preferredCard

            val cards = (if (resetPreferred) {
                savedCards.map { card ->
                    card.copy(preferredCard = false)
                }
            } else {
                savedCards
            }) + newPaymentCard

            runCatching {
                guestDataManager.fetchAccountState(cards)
            }.onSuccess {
                eventBus.post(CardUpdateEvent(true, CardUpdateEvent.Type.PaymentCards))
            }.onFailure {
                eventBus.post(CardUpdateEvent(false, CardUpdateEvent.Type.PaymentCards))
            }
        }
    }

    /**
     * Recomputes canSubmit from the remote flags, the profile, the save-to-profile preference and
     * the booking configuration.
     */
    fun updateSubmitEnabled() {
        val barclaysEnabled = with (firebaseUtil) {
            isTellenixActive() && isBarclaysMigrationActive()
        }
        // Submit is enabled only when the tellenix and migration flags are on, the profile has that
        // card, saving to the profile is off, and no original card is being modified.
        mutableCanSubmit.value = barclaysEnabled
                && guestProfile?.hasBarclaysCard == true
                && !memberPreferences.isSaveToProfileEnabled
                && bookingPaymentConfiguration.originalPaymentCard == null
    }

    /**
     * The banner shown while updateSubmitEnabled holds canSubmit true: its click is tracked and
     * the details go out as an info dialog, which the screen closes with its OK button.
     */
    fun onBannerClick() {
        AnalyticsTracker.setButtonLink("PaymentBannerBtn")
        eventChannel.trySend(
            ShowErrorDialog(
                strings.R.string.payment_banner_title,
                listOf(DisplayText.createTextElement(strings.R.string.payment_banner_details))
            )
        )
    }

    /**
     * The apply block is inline, so the return leaves logError itself. An error is logged and
     * never also tracked; a success is only tracked.
     */
    private fun logError(isError: Boolean, errorMessage: String? = null) {
        ScreenEvent().apply {
            category = "Guest Data"
            if (isError) {
                this.errorMessage = errorMessage
                Analytics.logError(this)
                return
            }
            Analytics.track(this)
        }
    }

    /**
     * The increment and the state change happen in one step, so concurrent bumps from background
     * coroutines each produce a new value.
     */
    private fun bumpUpdateCounter() {
        updateTrigger.update { updateCounter.incrementAndGet() }
    }
}
