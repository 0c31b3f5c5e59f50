/*
 * Builds the booking payment screen and turns the chosen payment method into checkout data. The
 * state flow combines the saved cards from the card manager with a refresh counter, lists the
 * payment options and keeps a valid selection. The options are a direct-pay charge selector, then
 * either saved cards and an other-card form for a guest with a profile, or a guest card form
 * otherwise. dispatch and performPendingAction change plain mutable fields (selectedCard,
 * cardForm, pendingAction, addressForm) and then bump the counter, because only savedCards and the
 * counter make state re-run. Card updates and deletes go through the manager, with operation state
 * and success or error effects around each call.
 */
package booking.payment

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.feature.payment.common.AddPaymentCard
import chi.mobile.feature.payment.common.CancelDeletePaymentCard
import chi.mobile.feature.payment.common.CancelEditPaymentCard
import chi.mobile.feature.payment.common.CommitDeletePaymentCard
import chi.mobile.feature.payment.common.CommitEditPaymentCard
import chi.mobile.feature.payment.common.DeletePaymentCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.PaymentCardEffect
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.feature.payment.common.PaymentCardOperation
import chi.mobile.feature.payment.common.RequestAddPaymentCard
import chi.mobile.feature.payment.common.SelectPaymentCard
import chi.mobile.feature.payment.common.SetPreferredPaymentCard
import chi.mobile.feature.payment.common.ShowErrorDialog
import chi.mobile.feature.payment.common.ShowSuccessMessage
import app.provider.ProviderLookupApi
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import chi.mobile.model.DirectPayChargeOption2
import chi.mobile.model.PaymentCard2
import chi.mobile.model.PaymentForm2
import chi.mobile.model.toPaymentCard
import payment.di.PaymentStrings
import app.guestprofile.GuestProfileFlowService
import app.payment.form.BillingAddressViewModel
import app.payment.form.ChargeOptionsViewModel
import app.payment.form.PaymentCardStateHolder
import app.payment.form.SavePaymentViewModel
import app.payment.form.SecurityCodeState
import app.payment.option.OtherCardOption
import app.payment.option.PaymentOption
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.PayOption
import app.payment.option.SavedCardOption
import app.keys.CommonStrings
import chi.mobile.feature.payment.common.RequestEditPaymentCard
import payment.cardform2.CardFormModel
import payment.cardform2.CardTypeExclusionList
import app.rateplan.RatePlanClassifier
import ui.displaytext.DisplayText
import chi.mobile.feature.payment.common.CancelAddPaymentCard
import guest.address.AddressForm

/**
 * Purchasing mode, set through setPurchasing, applies the card-type exclusion list to every card
 * form and sets up a billing address form limited to one country.
 */
class BookingPaymentScreenModel(
    val isModifyingPayment: Boolean = false,
    val isSecurityCodeRequired: Boolean = false,
    val originalPaymentMethodOption: PaymentOption? = null,
    val acceptedCardTypes: List<PaymentForm2>,
    val directPayChargeOptions: List<DirectPayChargeOption2>,
    private val paymentCardManager: PaymentCardManager,
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
) : BookingPaymentViewModel {

    /**
     * selectedCard and cardForm are set together by RequestEditPaymentCard and cleared together on
     * cancel and on a successful update or delete, so cardForm is non-null only while selectedCard
     * is too.
     */
    private var selectedCard: PaymentCard2? = null
    private var cardForm: PaymentCardStateHolder? = null
    private var addressForm: AddressForm? = null
    /**
     * Holds an action awaiting confirmation: a delete until CommitDeletePaymentCard or
     * CancelDeletePaymentCard, or an edit request made while another card's form had unsaved
     * edits, until DiscardChanges or a successful update runs it.
     */
    private var pendingAction: PaymentCardAction? = null
    /**
     * createChargeSelector reads this, so it decides whether a direct-pay option exists.
     */
    private var chargeOptions: List<DirectPayChargeOption2> = directPayChargeOptions

    /**
     * Read by state, buildPaymentInformation and isSaving to switch the card-type exclusions and
     * the billing address rules.
     */
    override var isPurchasing = false
        private set

    /**
     * Eager sharing keeps savedCards.value current even when nobody collects it, so isLoading can
     * read it; it is an empty list until the manager emits.
     */
    private val savedCards: StateFlow<List<PaymentCard2>> =
        paymentCardManager.cards.stateIn(
            screenModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    /**
     * Goes to Updating or Deleting for the length of a manager call and back to Idle after either
     * outcome.
     */
    private val cardOperationState = MutableStateFlow<PaymentCardOperation>(PaymentCardOperation.Idle)
    override val rewards: StateFlow<PaymentCardOperation> = cardOperationState.asStateFlow()

    /**
     * Each bump writes a new, higher value into refreshTrigger, e.g. counter 3 becomes 4. Because
     * the value always differs, StateFlow's equality check never drops the update, and combine
     * re-runs.
     */
    private val refreshCounter = atomic(0)
    private val refreshTrigger = MutableStateFlow(refreshCounter.value)

    // Card types that cannot be used while travel insurance is being purchased
    private val cardTypeFilter = CardTypeExclusionList(
        listOf("DC", "JC"),
        DisplayText.fromResource(PaymentStrings.cardTypeNotSupportedForInsurance)
    )

    /**
     * Snapshot-derived, so it recomputes when snapshot state it reads changes. It is true when any
     * of the three form models is dirty or the selection differs from the option the screen opened
     * with. Reading it creates the lazy models.
     */
    private val hasUnsavedChanges: State<Boolean> = derivedStateOf {
        paymentMethodModel.isDirty() ||
            bookingCardModel.isDirty() ||
            chargeSelector?.isDirty() == true ||
            selectedPaymentOption != originalPaymentMethodOption
    }

    /**
     * Lazy, so one instance lives across every state recomputation and keeps what was entered; it
     * is null when there are no charge options.
     */
    private val chargeSelector: ChargeOptionsViewModel? by lazy { createChargeSelector() }

    /**
     * One model per screen; each state run wraps it in a fresh OtherCardOption, so typed values
     * survive refreshes.
     */
    private val paymentMethodModel: SavePaymentViewModel by lazy { createPaymentMethodModel() }

    /**
     * Same lazy single-instance rule for the form shown to a guest without a profile.
     */
    private val bookingCardModel: BillingAddressViewModel by lazy { createBookingCardModel() }

    /**
     * Loads the countries asynchronously and builds an address form offering only the "US" entry.
     * Until that finishes, or if no such entry exists, addressForm is null and
     * buildPaymentInformation sends no billing address.
     */
    init {
        if (isSecurityCodeRequired) {
            screenModelScope.launch {
                val defaultCountry = configsService.getCountries().find { it.code == "US" }
                defaultCountry?.let {
                    addressForm = AddressForm(
                        availableCountryOptions = listOf(it)
                    )
                }
            }
        }
    }

    /**
     * This is cold and runs only when collected, so reading selectedPaymentOption, which is
     * declared further down, is fine. It re-runs on every saved-card change and every refresh
     * bump.
     */
    override val state: Flow<BookingPaymentScreenState> = combine(
        savedCards,
        refreshTrigger
    ) { cards, _ ->
        val options = buildList<PaymentOption> {
            // The direct-pay option, when present, comes first, so the fallback selection below
            // prefers it.
            chargeSelector?.let { add(DirectPayOption(it)) }
            // The profile is read as a snapshot each time this block runs; it is not a combine
            // input.
            if (guestProfileService.profileFlow().value != null) {
                addAll(cards.map { card ->
                    val editor = if (card == selectedCard) cardForm else null
                    // Cards not under edit get a security code field when one is required.
                    val securityCode = if (editor == null && isSecurityCodeRequired) SecurityCodeState else null
                    // The card type decides acceptance: a type missing from acceptedCardTypes
                    // gives "not accepted". An accepted type that is on the exclusion list while
                    // purchasing is turned into not accepted with the insurance message. Any other
                    // type gets no message.
                    var isAccepted = acceptedCardTypes.any { it.code == card.cardType }
                    val message = if (!isAccepted) {
                        DisplayText.fromResource(PaymentStrings.cardTypeNotAccepted)
                    } else if (isPurchasing && cardTypeFilter.cardTypeList.contains(card.cardType)) {
                        isAccepted = false
                        DisplayText.fromResource(PaymentStrings.cardTypeNotSupportedForInsurance)
                    } else {
                        null
                    }
                    SavedCardOption(card, isAccepted, editor, addressForm, securityCode, message)
                })
                // An original OtherCardOption is reused, keeping the option the screen was opened
                // with; otherwise the shared paymentMethodModel is wrapped.
                if (originalPaymentMethodOption is OtherCardOption) {
                    add(originalPaymentMethodOption)
                } else {
                    add(OtherCardOption(paymentMethodModel))
                }
            } else {
                // A guest without a profile sees only the guest card form, after any direct-pay
                // option.
                add(GuestCardOption(bookingCardModel))
            }
        }

        // Keep the current selection if it is still offered, otherwise pick the first usable option
        if (selectedPaymentOption == null ||
            options.none { it.id == selectedPaymentOption?.id }
        ) {
            // Either OtherCardOption or GuestCardOption is always added, so this finds an option
            // whenever the list is built. A saved card qualifies only if it is accepted and
            // unexpired.
            selectedPaymentOption = options.firstOrNull { option ->
                option is DirectPayOption ||
                    (option is SavedCardOption && option.isAccepted && option.card.isValidOn()) ||
                    option is OtherCardOption ||
                    option is GuestCardOption
            }
        }

        // Exclusions are written on every run and set to null when not purchasing, so leaving
        // purchasing mode removes them from each form.
        for (option in options) {
            val exclusions = if (isPurchasing) cardTypeFilter else null
            when (option) {
                is SavedCardOption -> {
                    option.formState?.paymentCardForm?.additionalCardTypeExclusionList = exclusions
                    // Only the selected saved card's editor re-checks its number against the
                    // current exclusions.
                    if (option == selectedPaymentOption) {
                        option.formState?.paymentCardForm?.validateField(CardFormModel.Field.Number)
                    }
                }

                is OtherCardOption -> {
                    option.formState.paymentCardForm.additionalCardTypeExclusionList = exclusions
                    // The number is re-checked against the exclusions only once one is typed, so
                    // an untouched form shows no error.
                    if (option == selectedPaymentOption && option.formState.paymentCardForm.creditCardNumber.value.isNotBlank()) {
                        option.formState.paymentCardForm.validateField(CardFormModel.Field.Number)
                    }
                }

                is GuestCardOption -> {
                    option.formState.paymentCardForm.additionalCardTypeExclusionList = exclusions
                    if (option == selectedPaymentOption && option.formState.paymentCardForm.creditCardNumber.value.isNotBlank()) {
                        option.formState.paymentCardForm.validateField(CardFormModel.Field.Number)
                    }
                }
            }
        }

        // Config is fetched on every run, so both tellenix messages reflect the current checkout
        // configuration.
        val paymentConfig = configsService.getConfigs().checkoutConfiguration
        val tellenixFeeMessage = paymentConfig.tellenixFeeCardMessage
        val tellenixMessage = paymentConfig.tellenixNoFeeCardMessage
        val profile = guestProfileService.profileFlow().value
        // For a tellenix holder, the fee message wins when any saved card has fee type "FEE" and
        // that message is non-empty. Otherwise the general tellenix message is used, and null when
        // that is empty.
        val message = if (profile != null && profile.hasTellenixCard) {
            val feeCard = options.filterIsInstance<SavedCardOption>()
                .firstOrNull { "FEE" == it.card.cardProductType }
            if (feeCard != null && !tellenixFeeMessage.isNullOrEmpty()) {
                DisplayText.fromString(tellenixFeeMessage)
            } else if (!tellenixMessage.isNullOrEmpty()) {
                DisplayText.fromString(tellenixMessage)
            } else {
                null
            }
        } else {
            null
        }

        // Publishes the selected saved card's type to the shared SecurityCodeState; any other
        // selection resets it to an empty string.
        SecurityCodeState.securityCodeValue.value =
            (selectedPaymentOption as? SavedCardOption)?.card?.cardType ?: ""

        // Saved-card editing is allowed when a security code is required or a purchase is in
        // progress.
        BookingPaymentScreenState(
            allowSavedPaymentCardEdits = isSecurityCodeRequired || isPurchasing,
            paymentMethodOptions = options,
            selectedPaymentMethodOptionId = selectedPaymentOption?.id,
            pendingAction = pendingAction,
            modifyingPayment = isModifyingPayment,
            tellenixMessage = message
        )
    }

    /**
     * Snapshot state, so hasUnsavedChanges tracks it. It starts at the original option, and state
     * replaces it when it is no longer offered.
     */
    override var selectedPaymentOption: PaymentOption? by mutableStateOf(originalPaymentMethodOption)

    /**
     * Set by BillingAddressToggleUpdated and starting true; buildPaymentInformation and isSaving
     * read it while purchasing.
     */
    private var paymentEnabled by mutableStateOf(true)

    /**
     * A default MutableSharedFlow has no replay, so effects emitted while nothing collects events
     * are lost.
     */
    private var effects = MutableSharedFlow<PaymentCardEffect>()
    override val events: SharedFlow<PaymentCardEffect> = effects.asSharedFlow()

    /**
     * Applies card-editing actions directly, without any confirmation step. Other action types are
     * ignored here.
     */
    private suspend fun handleAction(action: PaymentCardAction) {
        when (action) {
            is RequestEditPaymentCard -> {
                selectedCard = action.paymentCard
                val form = PaymentCardStateHolder(
                    CardFormModel(action.paymentCard, acceptedCardTypes, false, isSecurityCodeRequired, false),
                    action.paymentCard.preferredCard
                )
                form.visible = false
                cardForm = form
            }

            is CancelEditPaymentCard -> {
                selectedCard = null
                cardForm = null
            }

            is CommitEditPaymentCard -> {
                // Commit delegates to updateCard, which also clears the editor on success.
                updateCard(action.originalPaymentCard, action.updatedPaymentCard)
            }

            is DeletePaymentCard -> {
                removeCard(action.paymentCard)
            }

            else -> Unit
        }
    }

    /**
     * Picks the option flagged default, else the first. For example, [A, B(default)] selects B,
     * and [A, B] with no default selects A. An empty list gives no selector and so no direct-pay
     * option.
     */
    private fun createChargeSelector(): ChargeOptionsViewModel? {
        val options = chargeOptions
        if (options.isEmpty()) {
            return null
        }
        return ChargeOptionsViewModel(
            options,
            options.firstOrNull { it.defaultOption } ?: options.first(),
            ""
        )
    }

    /**
     * The form starts without a card, and requiring the security code also displays its field.
     */
    private fun createBookingCardModel(): BillingAddressViewModel {
        return BillingAddressViewModel(
            CardFormModel(
                originalPaymentCard = null,
                acceptedCardTypes = acceptedCardTypes,
                securityCodeRequired = isSecurityCodeRequired,
                displaySecurityCodeField = isSecurityCodeRequired
            )
        )
    }

    /**
     * Built like the guest form; savePaymentCard later seeds it with a card.
     */
    private fun createPaymentMethodModel(): SavePaymentViewModel {
        return SavePaymentViewModel(
            CardFormModel(
                originalPaymentCard = null,
                acceptedCardTypes = acceptedCardTypes,
                securityCodeRequired = isSecurityCodeRequired,
                displaySecurityCodeField = isSecurityCodeRequired
            )
        )
    }

    /**
     * Marks the delete in progress, calls the manager, emits a success or error effect, then
     * returns to Idle and refreshes. A failed manager call is caught, so it does not propagate to
     * the caller.
     */
    private suspend fun removeCard(paymentCard: PaymentCard2) {
        cardOperationState.update { PaymentCardOperation.DeletingPaymentCard(paymentCard) }
        val result = runCatching {
            paymentCardManager.removeCard(paymentCard)
        }
        // On success any open editor is closed, whichever card it belonged to.
        if (result.isSuccess) {
            selectedCard = null
            cardForm = null
            effects.emit(ShowSuccessMessage(DisplayText.fromResource(PaymentStrings.cardDeleted)))
        }
        result.exceptionOrNull()?.let {
            val message = "Something went wrong while deleting."
            effects.emit(
                ShowErrorDialog(
                    DisplayText.fromResource(CommonStrings.errorTitle),
                    listOf(DisplayText.fromString(message))
                )
            )
        }
        cardOperationState.update { PaymentCardOperation.Idle }
        bumpRefreshCounter()
    }

    /**
     * Same sequence as removeCard, but for a card edit.
     */
    private suspend fun updateCard(originalPaymentCard: PaymentCard2, updatedPaymentCard: PaymentCard2) {
        cardOperationState.update {
            PaymentCardOperation.UpdatingPaymentCard(originalPaymentCard, updatedPaymentCard)
        }
        val result = runCatching {
            paymentCardManager.updateCard(originalPaymentCard, updatedPaymentCard)
        }
        if (result.isSuccess) {
            selectedCard = null
            cardForm = null
            // After a successful update, whatever action was held runs now, such as an edit of
            // another card requested while this one had unsaved edits.
            pendingAction?.let { handleAction(it) }
            pendingAction = null
            effects.emit(ShowSuccessMessage(DisplayText.fromResource(PaymentStrings.cardUpdated)))
        }
        result.exceptionOrNull()?.let { error ->
            error.printStackTrace()
            val message = "Something went wrong while updating."
            effects.emit(
                ShowErrorDialog(
                    DisplayText.fromResource(CommonStrings.errorTitle),
                    listOf(DisplayText.fromString(message))
                )
            )
        }
        cardOperationState.update { PaymentCardOperation.Idle }
        bumpRefreshCounter()
    }

    /**
     * The one place the counter advances; every state-changing path ends here.
     */
    private fun bumpRefreshCounter() {
        refreshTrigger.update { refreshCounter.incrementAndGet() }
    }

    /**
     * Handles screen actions and refreshes state after every branch.
     */
    override suspend fun dispatch(action: BookingPaymentAction) {
        when (action) {
            is SelectPaymentMethodOption -> {
                selectedPaymentOption = action.option
            }

            is DiscardChanges -> {
                // Running a held edit request replaces the current editor, which drops its unsaved
                // edits.
                pendingAction?.let { handleAction(it) }
                pendingAction = null
            }

            is SavePaymentCardChanges -> {
                // Does nothing unless a card is being edited. Invalid input drops any held action;
                // valid input commits the edit, keeping the form's preferred flag. The non-null
                // selectedCard relies on its pairing with cardForm.
                val form = cardForm
                if (form != null) {
                    form.resetAndValidate()
                    if (form.hasErrors()) {
                        pendingAction = null
                    } else {
                        val originalCard = selectedCard!!
                        val updatedCard = form.paymentCardForm.toPaymentCard().copy(preferredCard = form.originalMakePreferred.value)
                        handleAction(CommitEditPaymentCard(originalCard, updatedCard))
                        bumpRefreshCounter()
                    }
                }
            }

            is BillingAddressToggleUpdated -> {
                // While purchasing, this toggle chooses between the profile address and the typed
                // address form.
                paymentEnabled = action.value
            }
        }
        bumpRefreshCounter()
    }

    /**
     * Entry point for card actions from the list; deletes and edits over unsaved changes are held
     * in pendingAction until confirmed.
     */
    override suspend fun performPendingAction(action: PaymentCardAction) {
        when (action) {
            is SelectPaymentCard -> TODO()
            is SetPreferredPaymentCard -> TODO()
            is AddPaymentCard -> TODO()
            // Cards are added through the other-card option, not through an editor here
            is RequestAddPaymentCard, is CancelAddPaymentCard -> Unit
            is RequestEditPaymentCard -> {
                val form = cardForm
                // Unsaved edits of another card have to be confirmed first
                if (form != null && form.isDirty()) {
                    pendingAction = action
                } else {
                    handleAction(action)
                }
            }

            is DeletePaymentCard -> {
                // A delete is only recorded here; it runs on CommitDeletePaymentCard.
                pendingAction = action
            }

            is CancelEditPaymentCard -> {
                handleAction(action)
            }

            is CommitEditPaymentCard -> {
                handleAction(action)
            }

            is CancelDeletePaymentCard -> {
                pendingAction = null
            }

            is CommitDeletePaymentCard -> {
                // Runs whichever action was held, then clears it, so a second commit does nothing.
                pendingAction?.let { handleAction(it) }
                pendingAction = null
            }
        }
        bumpRefreshCounter()
    }

    /**
     * Seeds the shared other-card model with the card and flags, then selects it through dispatch
     * so state refreshes.
     */
    override suspend fun savePaymentCard(
        paymentCard: PaymentCard2,
        saveToProfile: Boolean,
        makePreferred: Boolean,
    ) {
        paymentMethodModel.paymentCardForm = paymentMethodModel.paymentCardForm.copyWith(originalPaymentCard = paymentCard)
        paymentMethodModel.saveToProfile.value = saveToProfile
        paymentMethodModel.makePreferred.value = makePreferred
        dispatch(SelectPaymentMethodOption(OtherCardOption(paymentMethodModel)))
    }

    /**
     * Order of precedence: an Srd plan pays with loyalty points and no card; direct pay is
     * centrally billed; a card option sends card details; anything else gives null.
     */
    override fun buildPaymentInformation(
        rateCode: String,
        suggestedPaymentType: String?,
    ): PaymentInformation? {
        val rateCodes = RatePlanClassifier
        if (rateCodes.isSrdPlan(rateCode)) {
            return PaymentInformation("LOYALTY_POINTS", null, null)
        }
        val option = selectedPaymentOption
        if (option is DirectPayOption) {
            // The charge type falls back to ROOM_AND_TAX when there is no selector or no selected
            // charge option.
            val chargeType = chargeSelector?.options?.value?.type?.name ?: "ROOM_AND_TAX"
            val billingReference = option.formState.billingCode.value
            return PaymentInformation(
                "CENTRALLY_BILLED",
                null,
                DirectBillInformation(chargeType, billingReference)
            )
        }
        if (option is PayOption) {
            val profile = guestProfileService.profileFlow().value
            val addressForm = this.addressForm
            // Example decisions: not purchasing, Ppc plan and "billing same" give the profile
            // address; not purchasing, a non-Ppc plan and "billing same" give null. Purchasing
            // with the toggle off gives the typed address. A saved card without an editor counts
            // as "billing same". Missing profile fields become empty strings.
            val billingAddress: PaymentAddress? = if (addressForm != null) {
                val includeBillingAddress = when (option) {
                    is SavedCardOption -> option.formState?.billingAddressIsSame?.value != false
                    is OtherCardOption -> option.formState.billingAddressIsSame.value
                    is GuestCardOption -> option.formState.billingAddressIsSame.value
                }
                if (includeBillingAddress && (!isPurchasing || paymentEnabled)) {
                    if (!rateCodes.isPpcPlan(rateCode) && !(isPurchasing && paymentEnabled)) {
                        null
                    } else {
                        // Billing address from the guest profile
                        PaymentAddress(
                            profile?.address?.line1 ?: "",
                            profile?.address?.line2 ?: "",
                            profile?.address?.line3 ?: "",
                            profile?.address?.city ?: "",
                            profile?.address?.county ?: "",
                            profile?.address?.subdivision ?: "",
                            profile?.address?.postalCode ?: "",
                            profile?.address?.country ?: "",
                            true
                        )
                    }
                } else {
                    // Billing address entered in the address form
                    PaymentAddress(
                        addressForm.line1.value,
                        addressForm.line2.value,
                        addressForm.line3.value,
                        addressForm.city.value,
                        addressForm.county.value,
                        addressForm.subdivision.value,
                        addressForm.postalCode.value,
                        addressForm.countryCode.value,
                        true
                    )
                }
            } else {
                null
            }

            // The when covers all three card options, so each PayOption yields details or null.
            val cardInformation: PaymentCardInformation? = when (option) {
                is SavedCardOption -> {
                    val details = option.card.toPaymentCard()
                    if (details != null) {
                        PaymentCardInformation(
                            details.cardType,
                            details.creditCardNumber,
                            details.cardName,
                            details.expirationMonth,
                            details.expirationYear,
                            option.securityCodeFormState?.securityCodeState?.value,
                            billingAddress
                        )
                    } else {
                        null
                    }
                }

                is OtherCardOption -> {
                    // A card entered in the other-card form is sent only when its form has no errors.
                    if (!option.formState.hasErrors()) {
                        // toCardInfo may return null, and then no card details are sent.
                        val details = option.formState.paymentCardForm.toCardInfo()
                        if (details != null) {
                            PaymentCardInformation(
                                details.cardType,
                                details.creditCardNumber,
                                details.cardName,
                                details.expirationMonth,
                                details.expirationYear,
                                option.formState.paymentCardForm.securityCode.value,
                                billingAddress
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                is GuestCardOption -> {
                    val details = option.formState.paymentCardForm.toCardInfo()
                    if (details != null) {
                        PaymentCardInformation(
                            details.cardType,
                            details.creditCardNumber,
                            details.cardName,
                            details.expirationMonth,
                            details.expirationYear,
                            option.formState.paymentCardForm.securityCode.value,
                            billingAddress
                        )
                    } else {
                        null
                    }
                }
            }

            // A Ppc plan overrides any suggested type; otherwise the suggestion is used,
            // defaulting to CREDIT_CARD.
            val paymentType = if (rateCodes.isPpcPlan(rateCode)) {
                "LOYALTY_POINTS"
            } else {
                suggestedPaymentType ?: "CREDIT_CARD"
            }
            return PaymentInformation(paymentType, cardInformation, null)
        }
        // Reached only when no option is selected.
        return null
    }

    /**
     * True exactly while a saved card's editor is open.
     */
    fun isEditingPaymentCard(): Boolean {
        return cardForm != null
    }

    /**
     * Reveals the hidden editor and refreshes; does nothing when no card is being edited.
     */
    override fun clearError() {
        cardForm?.let { form ->
            form.visible = true
            bumpRefreshCounter()
        }
    }

    /**
     * True when five or more saved cards are held or a payment is being modified.
     */
    override val isLoading: Boolean get() = savedCards.value.size >= 5 || isModifyingPayment

    /**
     * While purchasing with the toggle off, the address form must validate first. Then direct pay
     * passes. A saved card needs to be complete and unexpired, have no dirty editor, and have a
     * valid or absent security code. Other and guest cards pass when their form has no errors.
     * Reading this runs form validation.
     */
    override val isSaving: Boolean get() {
        if (isPurchasing && !paymentEnabled) {
            val addressForm = this.addressForm
            if (addressForm != null && !addressForm.resetAndValidate()) {
                return false
            }
        }
        val paymentOption = selectedPaymentOption

        if (paymentOption is DirectPayOption) {
            return true
        }
        if (paymentOption is SavedCardOption) {
            val card = paymentOption.card
            if (card.isComplete && card.isValidOn()) {
                val form = cardForm
                if (form == null || !form.isDirty()) {
                    if (paymentOption.securityCodeFormState?.resetAndValidate() ?: true) {
                        return true
                    }
                }
            }
            return false
        }
        if (paymentOption is OtherCardOption) {
            paymentOption.formState.resetAndValidate()
            return !paymentOption.formState.hasErrors()
        }
        if (paymentOption is GuestCardOption) {
            paymentOption.formState.resetAndValidate()
            if (!paymentOption.formState.hasErrors()) {
                return true
            }
        }
        return false
    }

    /**
     * Turning purchasing on loads the country, builds the address form, then refreshes. Turning it
     * off refreshes at once and keeps any existing address form.
     */
    override fun setPurchasing(isPurchasing: Boolean) {
        this.isPurchasing = isPurchasing
        if (isPurchasing) {
            screenModelScope.launch {
                val defaultCountry = configsService.getCountries().find { it.code == "US" }
                defaultCountry?.let {
                    addressForm = AddressForm(
                        availableCountryOptions = listOf(it)
                    )
                    bumpRefreshCounter()
                }
            }
            return
        }
        bumpRefreshCounter()
    }

    /**
     * Only an OtherCardOption is checked; all other selections give false.
     */
    override val isPaymentCardEditable: Boolean get() {
        val selPaymentOption = selectedPaymentOption as? OtherCardOption
        // Editing is offered only for another card with save-to-profile on.
        return selPaymentOption?.formState?.saveToProfile?.value ?: false
    }
}
