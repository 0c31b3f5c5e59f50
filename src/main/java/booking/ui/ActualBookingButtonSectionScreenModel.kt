/*
 * Drives the booking button section by turning the repository's shopping cart and booking messages
 * into a BookingState.Ready, which carries the grand-total text and the acknowledgement flags, and
 * by handling the complete-booking and warning-reset events. State moves one way: init collects
 * createButtonSectionState into mutableState, and handleAction reads that state before changing it
 * or acting on it. On completion, commitShoppingCart checks the guest, special-request and payment
 * screen models. It then either commits the checkout request to the repository or, for PPC plans,
 * sends a postal-code prompt through the events stream and commits later from applyPostalCode.
 * Failures are logged and reported through both the error text flow and dialog effects.
 */
package booking.ui

import actions.Action
import app.address.GuestInfoScreenModel
import app.format.formatCurrency
import app.format.formatNumber
import app.guestprofile.GuestProfileFlowService
import app.keys.PropertyKeys
import app.keys.ShapeRegistry
import paymentinfo.PaymentInfoScreenModel
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import app.screenmodel.screenModelScope
import app.travel.TravelInsuranceScreen
import app.booking2.CommitCheckoutRequest
import app.booking2.LoyaltyDetails
import app.booking2.TravelInsurancePurchase
import booking2.ShoppingCart
import chi.mobile.model.BasicAddress
import decimal.Decimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger2
import resources.IconResourceIds
import app.payment.option.OtherCardOption
import repository.ReservationRepository
import textlimit.TextLimitStateHolder
import ui.action.UiAction
import ui.action.showDialog
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

/**
 * Each collaborating screen model is asked in turn for validation and request parts during a
 * commit, so their own state must already reflect the user's input when CompleteBooking arrives.
 */
internal class ActualBookingButtonSectionScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val paymentInfoScreenModel: PaymentInfoScreenModel,
    private val guestInfoScreenModel: GuestInfoScreenModel,
    private val specialRequestsScreenModel: TextLimitStateHolder,
    private val travelInsuranceScreenModel: TravelInsuranceScreen,
) : BookingButtonSectionScreenModel {
    /**
     * With no replay, effects emitted while nothing collects events are dropped. With a collector,
     * one effect is buffered, and a further emit suspends until the collector catches up.
     */
    private val screenEffectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val screenEffectFlow: Flow<UiAction> = this.screenEffectChannel.asSharedFlow()

    /**
     * Stays Init until the repository cart is non-null and messages have emitted; every action
     * below returns early while it is still Init.
     */
    private val mutableState = MutableStateFlow<BookingState>(BookingState.Init)
    override val state: StateFlow<BookingState> = this.mutableState.asStateFlow()

    /**
     * Holds the connection-failure text set in the catch blocks. Being a StateFlow, setting the
     * same text again is conflated by equality and does not re-notify collectors.
     */
    private val errorMessageChannel = MutableStateFlow("")
    private val errorMessageFlow: StateFlow<String> = this.errorMessageChannel.asStateFlow()

    /**
     * Exposes the failure-message flow above under this name; no postal code value is written into
     * it by this class.
     */
    override val postalCodeState: StateFlow<String>
        get() = this.errorMessageFlow

    override val events: Flow<UiAction>
        get() = this.screenEffectFlow

    init {
        // Every new cart or messages emission replaces the whole state with a fresh Ready whose
        // two warning flags are false. A warning shown by a blocked commit is therefore cleared as
        // soon as the cart or messages change.
        this.screenModelScope.launch {
            createButtonSectionState().collect {
                this@ActualBookingButtonSectionScreenModel.mutableState.value = it
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
    }

    override suspend fun handleAction(action: BookingEvent) {
        when (action) {
            is BookingEvent.CompleteBooking -> {
                this.commitShoppingCart(action.specialRateAcknowledged, action.adultsOnlyAcknowledged)
            }
            is BookingEvent.ResetSpecialRateWarning -> {
                // Only a Ready state carries warning flags. In Init the reset is silently ignored,
                // and the remaining fields are kept through copy.
                val state = this.state.value as? BookingState.Ready ?: return
                this.mutableState.value =
                    state.copy(specialRateAcknowledgementWarning = false)
            }
            is BookingEvent.ResetAdultsOnlyWarning -> {
                val state = this.state.value as? BookingState.Ready ?: return
                this.mutableState.value =
                    state.copy(adultsOnlyAcknowledgementWarning = false)
            }
        }
    }

    /**
     * The rate plan code that picks the branch is read from the repository's current cart, while
     * room count and amounts come from the shoppingCart argument. The first matching branch wins,
     * so a PPC plan never reaches the isSrdPpc branch even if isSrdOrPpcPlan also holds for it.
     */
    private suspend fun buildGrandTotal(
        currencyCode: String?,
        shoppingCart: ShoppingCart,
    ): DisplayText {
        val shoppingCarte = this.bookingRepository.shoppingCart.value
        val ratePlanCode = shoppingCarte?.ratePlanDetail?.code
        val isPpc = RatePlanClassifier.isPpcPlan(ratePlanCode)
        val isSrdPpc = RatePlanClassifier.isSrdOrPpcPlan(ratePlanCode)
        // A null currencyCode leaves currency null, and formatCurrency is still called with it.
        val currency = currencyCode?.let { this.configService.getCurrency(it) }
        val roomsSize = shoppingCart.reservationCharges.roomCharges.size
        // Every branch uses grandTotalText with the room count passed twice, once as the plural
        // quantity and once as the format argument. For example, two room charges select the
        // plural form for 2 and insert 2.
        return DisplayText.factory.run {
            when {
                // PPC shows a nested ppcTotalText built from the total charge and the taxes not
                // included in the price.
                isPpc ->
                    resource(
                        IconResourceIds.grandTotalText(),
                        pluralsText(ShapeRegistry.starShape, roomsSize, roomsSize),
                        resource(
                            IconResourceIds.ppcTotalText(),
                            shoppingCart.reservationCharges.totalCharge.formatCurrency(currency, true),
                            shoppingCart.reservationCharges.totalTaxesNotIncludedInPrice.formatCurrency(currency, true),
                        ),
                    )
                // This branch shows only the taxes not included in the price as the amount, not
                // the total charge.
                isSrdPpc -> {
                    val taxAmount =
                        shoppingCart.reservationCharges.totalTaxesNotIncludedInPrice.formatCurrency(
                            currency, true,
                        )
                    resource(
                        IconResourceIds.grandTotalText(),
                        pluralsText(ShapeRegistry.starShape, roomsSize, roomsSize),
                        taxAmount,
                    )
                }
                else -> {
                    // A missing total charge is shown as zero formatted in the same currency, so
                    // the text always has an amount argument.
                    val isoValue = shoppingCart.reservationCharges.totalCharge?.let {
                        it.formatCurrency(currency, true)
                    } ?: Decimal.ZERO.formatCurrency(currency, true)

                    resource(
                        IconResourceIds.grandTotalText(),
                        pluralsText(ShapeRegistry.starShape, roomsSize, roomsSize),
                        isoValue,
                    )
                }
            }
        }
    }

    /**
     * Steps run in a fixed order: purchase-in-progress check, form validation, acknowledgement
     * check, request build, insurance continue, and then commit or postal-code prompt. Any
     * exception thrown along the way, including from building guest details, ends in the catch
     * block.
     */
    private suspend fun commitShoppingCart(
        isSpecialRateAcknowledged: Boolean,
        isAdultsOnlyAcknowledged: Boolean,
    ) {
        try {
            val shoppingCart = this.bookingRepository.shoppingCart.value

            // Built before the state check, so this call runs even when the method then returns
            // because the state is not Ready.
            val guestDetails = this.guestInfoScreenModel.buildBookingRequest()

            // CompleteBooking before the first Ready state does nothing.
            val currentState = this.state.value as? BookingState.Ready ?: return

            val specialRateNeeded =
                currentState.specialRateAcknowledgementRequired && !isSpecialRateAcknowledged
            val adultsOnlyNeeded =
                currentState.adultsOnlyAcknowledgementRequired && !isAdultsOnlyAcknowledged
            // For example, specialRateAcknowledgementRequired true with isSpecialRateAcknowledged
            // false gives specialRateNeeded true, so the commit is blocked. An acknowledgement
            // that is not required never blocks.
            val isBlocked = specialRateNeeded || adultsOnlyNeeded

            // A commit request while a purchase is in progress only resets the payment model and
            // stops; nothing is validated or committed.
            if (this.paymentInfoScreenModel.isPurchasing()) {
                this.paymentInfoScreenModel.reset()
                return
            }

            // SRD plans skip the payment validation.
            if (!this.guestInfoScreenModel.validate() || !this.specialRequestsScreenModel.isValid ||
                (!RatePlanClassifier.isSrdPlan(shoppingCart?.ratePlanDetail?.code) && !this.paymentInfoScreenModel.validate())
            ) return

            // Runs only after all validators pass, so the warnings appear only once the forms are
            // valid. Only the flags that are actually missing are set to true.
            if (isBlocked) {
                this.mutableState.value =
                    currentState.copy(
                        adultsOnlyAcknowledgementWarning = adultsOnlyNeeded,
                        specialRateAcknowledgementWarning = specialRateNeeded,
                    )
                return
            }

            // Reads the profile flow's current value once, so the loyalty details reflect the
            // profile at commit time.
            val guestProfileSnapshot = this.guestProfileService.profileFlow().value

            // Falls back to the RACK rate code when the cart has none.
            val paymentDetails =
                this.paymentInfoScreenModel.lookupRate(
                    rateCode = shoppingCart?.ratePlanDetail?.code ?: "RACK",
                    suggestedPaymentType = shoppingCart?.paymentDetail?.paymentType,
                )

            val specialRequestsText = this.specialRequestsScreenModel.text

            val insurancePurchase = this.travelInsuranceScreenModel.insurancePurchase

            // A cart without an id is sent with an empty cartId rather than aborting the commit.
            val commitCheckoutRequest =
                CommitCheckoutRequest(
                    cartId = shoppingCart?.cartId ?: "",
                    paymentDetails = paymentDetails,
                    groupCode = shoppingCart?.groupCode,
                    guestDetails = guestDetails,
                    specialRequests = specialRequestsText,
                    travelInsurancePurchase =
                        insurancePurchase?.let {
                            // The insurance price is converted to Float for the request.
                            TravelInsurancePurchase(
                                productCode = it.productCode,
                                productName = it.productName,
                                totalPrice = it.totalPrice.toFloat(),
                                quoteId = it.quoteId,
                                offerId = it.offerId,
                            )
                        },
                    // Null when the guest profile has no loyalty account number.
                    loyaltyDetails =
                        guestProfileSnapshot?.let { profile ->
                            profile.loyaltyAccountNumber?.let {
                                // The program id is taken from the same profile and may be null
                                // even when the account number is present.
                                LoyaltyDetails(
                                    accountNumber = it,
                                    programCode = profile.loyaltyProgramId,
                                )
                            }
                        },
                    pendingPaymentCard =
                        paymentInfoScreenModel.getCurrentState()
                            ?.takeIf { it.isPaymentCardEditable }
                            ?.let { (it.selectedPaymentOption as? OtherCardOption)?.formState?.buildRequest() },
                )

            // Called before either commit path, so it runs even when a PPC commit still waits on
            // the postal-code prompt.
            this.travelInsuranceScreenModel.onContinue()

            if (RatePlanClassifier.isPpcPlan(shoppingCart?.ratePlanDetail?.code)) {
                // PPC confirmation needs the billing postal code; collect it via the host UI
                // through the custom action and submit asynchronously on the screen-model scope.
                val action =
                    UiAction.Custom(
                        PostalCodeAction.VerifyPostalCode(
                            onSubmit = { postalCode ->
                                this@ActualBookingButtonSectionScreenModel
                                    .applyPostalCode(commitCheckoutRequest, postalCode)
                            },
                        ),
                    )
                // The commit is not made here. It happens only if the host UI invokes onSubmit;
                // until then, nothing is sent to the repository.
                this.emitScreenEffect(action)
            } else {
                this.bookingRepository.commitCheckoutRequest(commitCheckoutRequest)
            }
        } catch (exception: Exception) {
            // Sets the failure text, logs and shows the error dialog through emitCommitError, and
            // then emits a second, default ShowDialog effect.
            this.errorMessageChannel.emit(
                "Sorry, we are unable to connect to the server. Please try again soon.",
            )
            this.emitCommitError(exception)
            this.emitScreenEffect(UiAction.ShowDialog.showDialog())
        }
    }

    /**
     * Called from the postal-code action's onSubmit, outside any coroutine, so it launches its own
     * job on the screen-model scope. The billing address is rebuilt with every field copied and
     * only postalCode replaced; a null address yields one holding just the postal code. If
     * paymentDetails or paymentCard is null, that field stays null and the postal code is not
     * carried into the request.
     */
    private fun applyPostalCode(request: CommitCheckoutRequest, postalCode: String) {
        val requestWithPostalCode =
            request.copy(
                paymentDetails =
                    request.paymentDetails?.copy(
                        paymentCard =
                            request.paymentDetails.paymentCard?.copy(
                                billingAddress =
                                    request.paymentDetails.paymentCard.billingAddress
                                        .let { basicAddress ->
                                            BasicAddress(
                                                line1 = basicAddress?.line1,
                                                line2 = basicAddress?.line2,
                                                line3 = basicAddress?.line3,
                                                city = basicAddress?.city,
                                                subdivision = basicAddress?.subdivision,
                                                county = basicAddress?.county,
                                                postalCode = postalCode,
                                                country = basicAddress?.country,
                                            )
                                        },
                            ),
                    ),
            )
        // Failures here are reported the same way as in commitShoppingCart, because this coroutine
        // is not covered by that method's try block.
        this@ActualBookingButtonSectionScreenModel.screenModelScope.launch {
            try {
                this@ActualBookingButtonSectionScreenModel.bookingRepository
                    .commitCheckoutRequest(requestWithPostalCode)
            } catch (exception: Exception) {
                this@ActualBookingButtonSectionScreenModel.errorMessageChannel.emit(
                    "Sorry, we are unable to connect to the server. Please try again soon.",
                )
                this@ActualBookingButtonSectionScreenModel.emitCommitError(exception)
                this@ActualBookingButtonSectionScreenModel.emitScreenEffect(UiAction.ShowDialog.showDialog())
            }
        }
    }

    /**
     * combine emits only after both the non-null cart and messages have emitted at least once,
     * then again on each later emission of either, and configs are fetched again each time.
     */
    private fun createButtonSectionState(): Flow<BookingState.Ready> =
        combine(
            flow =
                bookingRepository.shoppingCart.filterNotNull(),
            flow2 = bookingRepository.messages,
        ) { cart, messages ->
            val bookingConfigurations = this@ActualBookingButtonSectionScreenModel.configService.getConfigs()
            val cancellationPolicy = bookingConfigurations.checkoutConfiguration
            val isPpcCart = RatePlanClassifier.isPpcPlan(cart.ratePlanDetail.code)
            var ppcCheckboxCopy: DisplayText? = null
            if (isPpcCart) {
                if (cancellationPolicy.ppcCheckboxText != null) {
                    // The configured checkbox text applies only to PPC carts.
                    ppcCheckboxCopy = DisplayText.factory.string(cancellationPolicy.ppcCheckboxText!!)
                }

                // An empty or missing gpmOrderId overrides any configured text with the default
                // resource. For example, a PPC cart with configured text and a null gpmOrderId
                // shows the default text.
                if (cart.gpmOrderId.isNullOrEmpty()) {
                    ppcCheckboxCopy = DisplayText.factory.resource(IconResourceIds.ppcCheckboxDefaultText())
                }
            }
            // Present exactly when adultsOnlyAcknowledgementRequired below is true, since both
            // come from messages.adultOnly.
            val adultsOnlyCopy =
                if (messages.adultOnly) {
                    DisplayText.factory.resource(IconResourceIds.adultsOnlyText())
                } else {
                    null
                }
            val reservationPolicy = cart.reservationPolicy
            val isNonRefundable = reservationPolicy?.nonRefundable == true
            // A null reservationPolicy or nonRefundable counts as refundable, so for such a cart
            // only PPC makes the special-rate acknowledgement required.
            val srdCheckboxEligible = isPpcCart || isNonRefundable
            // The nonRefundable field of the state takes this wider value, which is also true when
            // cancellation has expired.
            val showCancellationPolicyModal =
                isNonRefundable || reservationPolicy?.cancelExpired == true

            BookingState.Ready(
                grandTotal =
                    this@ActualBookingButtonSectionScreenModel
                        .buildGrandTotal(
                            currencyCode = cart.reservationCharges.currencyCode,
                            shoppingCart = cart,
                        ),
                nonRefundable = showCancellationPolicyModal,
                ppcTermsAndConditionsText = ppcCheckboxCopy,
                adultsOnlyAcknowledgementText = adultsOnlyCopy,
                specialRateAcknowledgementRequired = srdCheckboxEligible,
                adultsOnlyAcknowledgementRequired = messages.adultOnly,
                specialRateAcknowledgementWarning = false,
                adultsOnlyAcknowledgementWarning = false,
                rooms = cart.reservationCharges.roomCharges.size,
            )
        }

    /**
     * Suspends while the single buffer slot is full and a collector is present; see
     * screenEffectChannel.
     */
    private suspend fun emitScreenEffect(effect: UiAction) {
        this.screenEffectChannel.emit(effect)
    }

    /**
     * Logs a checkout-commit failure and shows the error dialog on the screen effect stream.
     */
    private suspend fun emitCommitError(e: Exception) {
        // Logged under the Checkout tag. The dialog below has a single tertiary confirm button
        // labelled with the dismiss text and carrying Action.NoneAction.
        Logger2.errorWithThrowable(
            "Checkout",
            "Unable to commit shopping cart.",
            e,
        )
        this.emitScreenEffect(
            UiAction.ShowDialog(
                title = PropertyKeys.instance.errorTitle().resourceText(),
                message = PropertyKeys.instance.errorMessage().resourceText(),
                confirmButton =
                    ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.instance.dismissText().resourceText(),
                        action = Action.NoneAction,
                    ),
            ),
        )
    }
}
