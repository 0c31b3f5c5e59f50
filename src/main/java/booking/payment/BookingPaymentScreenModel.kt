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
import chi.mobile.model.PresentPaymentCard
import chi.mobile.model.toPaymentCardDetails
import payment.di.PaymentStrings
import app.guestprofile.GuestProfileFlowService
import app.payment.form.BillingAddressViewModel
import app.payment.form.ChargeOptionsViewModel
import app.payment.form.PaymentCardStateHolder
import app.payment.form.SavePaymentViewModel
import app.payment.form.SecurityCodeState
import app.payment.option.CardPayOption
import app.payment.option.CentrallyBilledOption
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.PayOption
import app.payment.option.SavedCardOption
import app.keys.CommonStrings
import va.isBlankInput
import payment.cardform2.CardFormModel
import payment.cardform2.CardTypeExclusionList
import app.rateplan.RateCodes
import ui.displaytext.DisplayText
import ui.displaytext.localizedText
import guest.address.AddressForm

class BookingPaymentScreenModel(
    val isModifyingPayment: Boolean = false,
    val isSecurityCodeRequired: Boolean = false,
    val originalPaymentMethodOption: PayOption? = null,
    val acceptedCardTypes: List<PresentPaymentCard>,
    val directPayChargeOptions: List<DirectPayChargeOption2>,
    private val paymentCardManager: PaymentCardManager,
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
) : BookingPaymentViewModel {

    private var selectedCard: PaymentCard2? = null
    private var cardForm: PaymentCardStateHolder? = null
    private var addressForm: AddressForm? = null
    private var pendingAction: PaymentCardAction? = null
    private var chargeOptions: List<DirectPayChargeOption2> = directPayChargeOptions

    private var purchasingTravelInsurance = false

    /**
     * Eager sharing keeps savedCards.value current even before the state is collected.
     */
    private val savedCards: StateFlow<List<PaymentCard2>> =
        paymentCardManager.cards().stateIn(
            screenModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    private val cardOperationState = MutableStateFlow<PaymentCardOperation>(PaymentCardOperation.Idle)
    override val cardOperationFlow: StateFlow<PaymentCardOperation> = cardOperationState.asStateFlow()

    private val refreshCounter = atomic(0)
    /**
     * StateFlow drops a value equal to the current one, so every bump writes a fresh counter value
     * to make the combined state below recompute.
     */
    private val refreshTrigger = MutableStateFlow(refreshCounter.value)

    // Card types that cannot be used while travel insurance is being purchased
    private val cardTypeFilter = CardTypeExclusionList(
        listOf("DC", "JC"),
        DisplayText.fromResource(PaymentStrings.cardTypeNotSupportedForInsurance)
    )

    private val hasUnsavedChanges: State<Boolean> = derivedStateOf {
        paymentMethodModel.hasChanges() ||
            bookingCardModel.hasChanges() ||
            chargeSelector?.hasChanges() == true ||
            selectedPaymentMethodOption != originalPaymentMethodOption
    }

    private val chargeSelector: ChargeOptionsViewModel? by lazy { createChargeSelector() }

    private val paymentMethodModel: SavePaymentViewModel by lazy { createPaymentMethodModel() }

    private val bookingCardModel: BillingAddressViewModel by lazy { createBookingCardModel() }

    init {
        if (isSecurityCodeRequired) {
            screenModelScope.launch {
                // The address form exists only when the country lookup returns a value. Without it
                // no billing address is sent.
                val defaultCountry = configsService.getCountryLocale("US")
                defaultCountry?.let {
                    addressForm = AddressForm(
                        countries = listOf(it)
                    )
                }
            }
        }
    }

    /**
     * This is cold and runs only when collected, so reading selectedPaymentMethodOption, which is
     * declared further down, is fine. It re-runs on every saved-card change and every refresh
     * bump.
     */
    override val state: Flow<BookingPaymentScreenState> = combine(
        savedCards,
        refreshTrigger
    ) { cards, _ ->
        val options = buildList<PayOption> {
            chargeSelector?.let { add(CentrallyBilledOption(it)) }
            if (guestProfileService.profile.value != null) {
                addAll(cards.map { card ->
                    val editor = if (card == selectedCard) cardForm else null
                    // A security code is asked for only on cards without an open editor.
                    val securityCode = if (editor == null && isSecurityCodeRequired) SecurityCodeState else null
                    var isAccepted = acceptedCardTypes.any { it.code == card.type }
                    // Not-accepted takes priority. An accepted card of an excluded type is still
                    // marked unaccepted while insurance is being bought.
                    val message = if (!isAccepted) {
                        DisplayText.fromResource(PaymentStrings.cardTypeNotAccepted)
                    } else if (purchasingTravelInsurance && cardTypeFilter.cardTypes.contains(card.type)) {
                        isAccepted = false
                        DisplayText.fromResource(PaymentStrings.cardTypeNotSupportedForInsurance)
                    } else {
                        null
                    }
                    SavedCardOption(card, isAccepted, editor, addressForm, securityCode, message)
                })
                // Reusing the original direct-pay option keeps the card already entered for it.
                if (originalPaymentMethodOption is DirectPayOption) {
                    add(originalPaymentMethodOption)
                } else {
                    add(DirectPayOption(paymentMethodModel))
                }
            } else {
                add(GuestCardOption(bookingCardModel))
            }
        }

        // Keep the current selection if it is still offered, otherwise pick the first usable option
        if (selectedPaymentMethodOption == null ||
            options.none { it.id == selectedPaymentMethodOption?.id }
        ) {
            // Either DirectPayOption or GuestCardOption is always added, so this finds an option
            // whenever the list is built. A saved card qualifies only if it is accepted and
            // unexpired.
            selectedPaymentMethodOption = options.firstOrNull { option ->
                option is CentrallyBilledOption ||
                    (option is SavedCardOption && option.isAccepted && option.paymentCard.isUnexpired()) ||
                    option is DirectPayOption ||
                    option is GuestCardOption
            }
        }

        // Exclusions are reassigned on every run, so turning insurance off sets them back to null.
        for (option in options) {
            val exclusions = if (purchasingTravelInsurance) cardTypeFilter else null
            when (option) {
                is SavedCardOption -> {
                    option.editor?.cardForm?.cardTypeExclusionList = exclusions
                    if (option == selectedPaymentMethodOption) {
                        option.editor?.cardForm?.focus(CardFormModel.Field.Number)
                    }
                }

                is DirectPayOption -> {
                    option.form.cardForm.cardTypeExclusionList = exclusions
                    // Focus moves to the number field only while it is blank, so a number already
                    // typed is not refocused.
                    if (option == selectedPaymentMethodOption && isBlankInput(option.form.cardForm.number.value)) {
                        option.form.cardForm.focus(CardFormModel.Field.Number)
                    }
                }

                is GuestCardOption -> {
                    option.form.cardForm.cardTypeExclusionList = exclusions
                    if (option == selectedPaymentMethodOption && isBlankInput(option.form.cardForm.number.value)) {
                        option.form.cardForm.focus(CardFormModel.Field.Number)
                    }
                }
            }
        }

        val paymentConfig = configsService.getConfigs().payment
        val tellenixFeeMessage = paymentConfig.tellenixFeeMessage
        val tellenixMessage = paymentConfig.tellenixMessage
        val profile = guestProfileService.profile.value
        // For a tellenix holder, the fee message wins when any saved card has fee type "FEE" and
        // that message is non-empty. Otherwise the general tellenix message is used, and null when
        // that is empty.
        val message = if (profile != null && profile.hasTellenixCard) {
            val feeCard = options.filterIsInstance<SavedCardOption>()
                .firstOrNull { "FEE" == it.paymentCard.feeType }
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

        // This is shared state read by the security code field. It is reset whenever the selection
        // is not a saved card.
        SecurityCodeState.cardType.value =
            (selectedPaymentMethodOption as? SavedCardOption)?.paymentCard?.type ?: ""

        BookingPaymentScreenState(
            allowSavedPaymentCardEdits = isSecurityCodeRequired || purchasingTravelInsurance,
            paymentMethodOptions = options,
            selectedPaymentMethodOptionId = selectedPaymentMethodOption?.id,
            pendingPaymentCardAction = pendingAction,
            modifyingPayment = isModifyingPayment,
            tellenixMessage = message
        )
    }

    /**
     * Compose state, so hasUnsavedChanges recomputes on selection. Starting at the original option
     * means there is no change at start.
     */
    override var selectedPaymentMethodOption: PayOption? by mutableStateOf(originalPaymentMethodOption)

    private var paymentEnabled by mutableStateOf(true)

    /**
     * No replay or buffer is set, so an effect emitted while nothing is collecting is lost.
     */
    private var events = MutableSharedFlow<PaymentCardEffect>()
    override val effects: SharedFlow<PaymentCardEffect> = events.asSharedFlow()

    private suspend fun handleAction(action: PaymentCardAction) {
        when (action) {
            is RequestAddPaymentCard -> {
                selectedCard = action.paymentCard
                val form = PaymentCardStateHolder(
                    CardFormModel(action.paymentCard, acceptedCardTypes, false, isSecurityCodeRequired, false),
                    action.paymentCard.isPreferred
                )
                // The editor starts collapsed, and clearError expands it.
                form.setExpanded(false)
                cardForm = form
            }

            is CancelEditPaymentCard -> {
                selectedCard = null
                cardForm = null
            }

            is CommitEditPaymentCard -> {
                updateCard(action.originalPaymentCard, action.updatedPaymentCard)
            }

            is DeletePaymentCard -> {
                removeCard(action.paymentCard)
            }

            else -> Unit
        }
    }

    private fun createChargeSelector(): ChargeOptionsViewModel? {
        val options = chargeOptions
        // With no charge options there is no selector, so no centrally billed option is offered.
        if (options.isEmpty()) {
            return null
        }
        // For options [A, B(isDefault)] B is preselected. When none is flagged default, A is.
        return ChargeOptionsViewModel(
            options,
            options.firstOrNull { it.isDefault } ?: options.first(),
            ""
        )
    }

    private fun createBookingCardModel(): BillingAddressViewModel {
        return BillingAddressViewModel(
            CardFormModel(
                paymentCard = null,
                acceptedCardTypes = acceptedCardTypes,
                requireSecurityCode = isSecurityCodeRequired,
                requirePhoneNumber = isSecurityCodeRequired
            )
        )
    }

    private fun createPaymentMethodModel(): SavePaymentViewModel {
        return SavePaymentViewModel(
            CardFormModel(
                paymentCard = null,
                acceptedCardTypes = acceptedCardTypes,
                requireSecurityCode = isSecurityCodeRequired,
                requirePhoneNumber = isSecurityCodeRequired
            )
        )
    }

    private suspend fun removeCard(paymentCard: PaymentCard2) {
        // The operation returns to Idle whatever the outcome. The editor is cleared only on
        // success, so a failed delete leaves it open.
        cardOperationState.update { PaymentCardOperation.DeletingPaymentCard(paymentCard) }
        val result = runCatching {
            paymentCardManager.deleteCard(paymentCard)
        }
        if (result.isSuccess) {
            selectedCard = null
            cardForm = null
            events.emit(ShowSuccessMessage(localizedText(PaymentStrings.cardDeleted)))
        }
        result.exceptionOrNull()?.let {
            val message = "Something went wrong while deleting."
            events.emit(
                ShowErrorDialog(
                    localizedText(CommonStrings.errorTitle),
                    listOf(DisplayText.fromString(message))
                )
            )
        }
        cardOperationState.update { PaymentCardOperation.Idle }
        bumpRefreshCounter()
    }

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
            // A deferred action is replayed only after the editor is cleared. A deferred
            // RequestAddPaymentCard opens a new editor, and clearing afterwards would discard it.
            pendingAction?.let { handleAction(it) }
            pendingAction = null
            events.emit(ShowSuccessMessage(localizedText(PaymentStrings.cardUpdated)))
        }
        result.exceptionOrNull()?.let { error ->
            error.printStackTrace()
            val message = "Something went wrong while updating."
            events.emit(
                ShowErrorDialog(
                    localizedText(CommonStrings.errorTitle),
                    listOf(DisplayText.fromString(message))
                )
            )
        }
        cardOperationState.update { PaymentCardOperation.Idle }
        bumpRefreshCounter()
    }

    private fun bumpRefreshCounter() {
        refreshTrigger.update { refreshCounter.incrementAndGet() }
    }

    override suspend fun performAction(action: BookingPaymentAction) {
        when (action) {
            is SelectPaymentMethodOption -> {
                selectedPaymentMethodOption = action.option
            }

            is DiscardChanges -> {
                // Running the deferred action, such as opening another card, replaces the current
                // editor without saving its edits.
                pendingAction?.let { handleAction(it) }
                pendingAction = null
            }

            is SavePaymentCardChanges -> {
                val form = cardForm
                if (form != null) {
                    form.validate()
                    if (form.hasErrors()) {
                        // A failed validation also drops any deferred action, so the pending
                        // switch does not happen.
                        pendingAction = null
                    } else {
                        // selectedCard and cardForm are always set and cleared together in
                        // handleAction, removeCard and updateCard, so selectedCard is non-null
                        // whenever a form exists.
                        val originalCard = selectedCard!!
                        // The preferred flag comes from the form's toggle, not from the card
                        // fields.
                        val updatedCard = form.cardForm.toPaymentCard().copy(isPreferred = form.isPreferred.value)
                        handleAction(CommitEditPaymentCard(originalCard, updatedCard))
                        bumpRefreshCounter()
                    }
                }
            }

            is BillingAddressToggleUpdated -> {
                paymentEnabled = action.value
            }
        }
        bumpRefreshCounter()
    }

    override suspend fun performAction(action: PaymentCardAction) {
        when (action) {
            is SelectPaymentCard -> TODO()
            is SetPreferredPaymentCard -> TODO()
            is AddPaymentCard -> TODO()
            is RequestAddPaymentCard -> {
                val form = cardForm
                // Unsaved edits of another card have to be confirmed first
                if (form != null && form.hasChanges()) {
                    pendingAction = action
                } else {
                    handleAction(action)
                }
            }

            is DeletePaymentCard -> {
                // A delete is only recorded here. It is exposed as pendingPaymentCardAction for
                // confirmation and runs on CommitDeletePaymentCard.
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
                pendingAction?.let { handleAction(it) }
                pendingAction = null
            }
        }
        bumpRefreshCounter()
    }

    override suspend fun savePaymentCard(
        paymentCard: PaymentCard2,
        saveToProfile: Boolean,
        makePreferred: Boolean,
    ) {
        paymentMethodModel.cardForm = paymentMethodModel.cardForm.copy(paymentCard = paymentCard)
        paymentMethodModel.saveToProfile.value = saveToProfile
        paymentMethodModel.makePreferred.value = makePreferred
        performAction(SelectPaymentMethodOption(DirectPayOption(paymentMethodModel)))
    }

    override fun buildPaymentInformation(
        rateCode: String,
        suggestedPaymentType: String?,
    ): PaymentInformation? {
        val rateCodes = RateCodes
        // Reward-night rates ignore the selected option and carry no card details.
        if (rateCodes.isRewardNightRate(rateCode)) {
            return PaymentInformation("LOYALTY_POINTS", null, null)
        }
        val option = selectedPaymentMethodOption
        if (option is CentrallyBilledOption) {
            // When there is no selector or no selection, the charge type falls back to room and
            // tax.
            val chargeType = chargeSelector?.selectedOption?.value?.chargeType?.name ?: "ROOM_AND_TAX"
            val billingReference = option.viewModel.billingReference.value
            return PaymentInformation(
                "CENTRALLY_BILLED",
                null,
                DirectBillInformation(chargeType, billingReference)
            )
        }
        if (option is CardPayOption) {
            val profile = guestProfileService.profile.value
            val addressForm = this.addressForm
            // Worked cases when an address form exists. A saved card with no editor counts as
            // include. Include off gives the form address. Insurance on with payment off gives the
            // form address. Otherwise the profile address is used only for a points-and-cash rate
            // or for insurance with payment on, and in every other case it is null.
            val billingAddress: PaymentAddress? = if (addressForm != null) {
                val includeBillingAddress = when (option) {
                    is SavedCardOption -> option.editor?.includeBillingAddress?.value != false
                    is DirectPayOption -> option.form.includeBillingAddress.value
                    is GuestCardOption -> option.form.includeBillingAddress.value
                }
                if (includeBillingAddress && (!purchasingTravelInsurance || paymentEnabled)) {
                    if (!rateCodes.isPointsAndCashRate(rateCode) && !(purchasingTravelInsurance && paymentEnabled)) {
                        null
                    } else {
                        // Billing address from the guest profile
                        PaymentAddress(
                            profile?.address?.line1 ?: "",
                            profile?.address?.line2 ?: "",
                            profile?.address?.line3 ?: "",
                            profile?.address?.city ?: "",
                            profile?.address?.state ?: "",
                            profile?.address?.postalCode ?: "",
                            profile?.address?.country ?: "",
                            profile?.address?.addressType ?: "",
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
                        addressForm.state.value,
                        addressForm.postalCode.value,
                        addressForm.country.value,
                        addressForm.addressType.value,
                        true
                    )
                }
            } else {
                null
            }

            val cardInformation: PaymentCardInformation? = when (option) {
                is SavedCardOption -> {
                    val details = option.paymentCard.toPaymentCardDetails()
                    if (details != null) {
                        PaymentCardInformation(
                            details.type,
                            details.holderName,
                            details.number,
                            details.expirationMonth,
                            details.expirationYear,
                            option.securityCode?.code?.value,
                            billingAddress
                        )
                    } else {
                        null
                    }
                }

                is DirectPayOption -> {
                    // A direct-pay card is sent only when its form has no errors.
                    if (!option.form.hasErrors()) {
                        val details = option.form.cardForm.toCardDetails()
                        if (details != null) {
                            PaymentCardInformation(
                                details.type,
                                details.holderName,
                                details.number,
                                details.expirationMonth,
                                details.expirationYear,
                                option.form.cardForm.securityCode.value,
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
                    val details = option.form.cardForm.toCardDetails()
                    if (details != null) {
                        PaymentCardInformation(
                            details.type,
                            details.holderName,
                            details.number,
                            details.expirationMonth,
                            details.expirationYear,
                            option.form.cardForm.securityCode.value,
                            billingAddress
                        )
                    } else {
                        null
                    }
                }
            }

            // A points-and-cash rate overrides any suggested payment type.
            val paymentType = if (rateCodes.isPointsAndCashRate(rateCode)) {
                "LOYALTY_POINTS"
            } else {
                suggestedPaymentType ?: "CREDIT_CARD"
            }
            return PaymentInformation(paymentType, cardInformation, null)
        }
        // Returned when nothing is selected.
        return null
    }

    override fun isEditingPaymentCard(): Boolean {
        return cardForm != null
    }

    override fun clearError() {
        cardForm?.let { form ->
            form.setExpanded(true)
            bumpRefreshCounter()
        }
    }

    override fun isLoading(): Boolean = savedCards.value.size >= 5 || isModifyingPayment

    override fun canProceed(): Boolean {
        // With insurance on and payment off, an existing address form must be valid. If there is
        // no form, this check is skipped.
        if (purchasingTravelInsurance && !paymentEnabled) {
            val addressForm = this.addressForm
            if (addressForm != null && !addressForm.isValid()) {
                return false
            }
        }
        val paymentOption = selectedPaymentMethodOption

        if (paymentOption is CentrallyBilledOption) {
            return true
        }
        if (paymentOption is SavedCardOption) {
            val card = paymentOption.paymentCard
            // cardForm is a single editor, so unsaved edits in any open card block a saved-card
            // selection. A missing security code state counts as valid.
            if (card.isActive && card.isUnexpired()) {
                val form = cardForm
                if (form == null || !form.hasChanges()) {
                    if (paymentOption.securityCode?.isValid() ?: true) {
                        return true
                    }
                }
            }
            return false
        }
        if (paymentOption is DirectPayOption) {
            // validate runs before hasErrors so the result reflects the current input.
            paymentOption.form.validate()
            return !paymentOption.form.hasErrors()
        }
        if (paymentOption is GuestCardOption) {
            paymentOption.form.validate()
            if (!paymentOption.form.hasErrors()) {
                return true
            }
        }
        return false
    }

    override fun setPurchasing(isPurchasing: Boolean) {
        // Turning insurance on refreshes only after the country lookup succeeds. A null country
        // leaves the old form and triggers no refresh.
        purchasingTravelInsurance = isPurchasing
        if (isPurchasing) {
            screenModelScope.launch {
                val defaultCountry = configsService.getCountryLocale("US")
                defaultCountry?.let {
                    addressForm = AddressForm(
                        countries = listOf(it)
                    )
                    bumpRefreshCounter()
                }
            }
            return
        }
        bumpRefreshCounter()
    }

    override fun isPaymentCardEditable(): Boolean {
        val selPaymentOption = selectedPaymentMethodOption as? DirectPayOption
        // Editing is offered only for direct pay with save-to-profile on.
        return selPaymentOption?.form?.saveToProfile?.value ?: false
    }
}
