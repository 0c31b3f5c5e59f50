/*
 * Turns a repository checkout stream into gift card checkout screen content and carries out the
 * redeem action. contentState collects the checkout stream. For each Checkout state it stores
 * eligibility flags and an analytics event, may set an error in errorState, and emits one content
 * item. Loading states send a ShowLoading effect. handleAction reads the stored flags. Before any
 * Checkout state has arrived, every flag is false, so a DIGITAL or PLASTIC redeem is refused with
 * a dialog. One-off UI effects travel through the events shared flow, and persistent errors
 * through errorState.
 */
package chi.mobile.feature.giftcards.checkout

import analytics.AnalyticsEvent
import androidx.compose.runtime.mutableStateOf
import app.banner.model.ImageSource
import app.checkout4.GiftCardTransaction
import app.rewards.model2.CardType
import chi.mobile.design.ButtonState
import chi.mobile.design.DesignTokens
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardState
import chi.mobile.model.formatAddressLines
import chi.mobile.provider.mirivex.exception.MiriVexException
import decimal.Decimal
import formatting.formatForDisplay
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import giftcards.IconSlots
import ui.displaytext.DisplayText
import displaytext.resourceText
import ui.displaytext.stringText

internal class ActualGiftCardCheckoutScreenModel(
    val awardId: Int,
    val awardQuantity: Int,
    val merchantCode: String,
    val deliveryMethod: CardType,
    private val repository: GiftCardRepository,
) : GiftCardCheckoutViewModel {

    /**
     * There is no replay, so an effect sent while nothing collects events is lost. The one extra
     * buffer slot lets tryEmit succeed for a single pending effect while a collector is still
     * handling the previous one; beyond that, tryEmit returns false and the effect is dropped.
     */
    private val eventChannel = MutableSharedFlow<GiftCardEffect>(extraBufferCapacity = 1)
    override val events = eventChannel.asSharedFlow()

    /**
     * The stream is obtained once, at construction, but it is collected again each time
     * contentState is collected.
     */
    private val balanceFlow = repository.loadCheckout(awardId, merchantCode)

    /**
     * Null means no error. This class only ever replaces the value with a new error and never
     * resets it to null, so the last error set stays visible.
     */
    private val state = MutableStateFlow<GiftCardCheckoutError?>(null)
    override val errorState = state.asStateFlow()

    // Eligibility flags taken from the last loaded checkout details.
    private var exempt: Boolean = false
    /**
     * When exempt or preApproved is true, isEligibleForDeliveryMethod passes without looking at
     * the two availability flags.
     */
    private var preApproved: Boolean = false
    private var digitalAvailable: Boolean = false
    private var plasticAvailable: Boolean = false

    /**
     * It is backed by Compose state, so composition reading navigator sees each replacement. It is
     * rewritten every time a Checkout state is processed.
     */
    private val details = mutableStateOf<AnalyticsEvent?>(null)
    override var navigator: AnalyticsEvent?
        get() = details.value
        set(value) {
            details.value = value
        }


    /**
     * The flow is cold: nothing is loaded until it is collected. Only Checkout states emit
     * content; Loading and Error states produce effects or errors but no content item.
     */
    override val contentState: Flow<GiftCardCheckoutContent> = flow {
        balanceFlow.collect { state ->
            if (state is GiftCardState.Loading) {
                // The effect is sent with tryEmit because this runs inside the collect lambda; if
                // the buffer is full, the effect is dropped.
                eventChannel.tryEmit(GiftCardEffect.ShowLoading)
            }
            // An Error state that is still gift card eligible is ignored entirely: it sets no
            // error and emits no content.
            if (state is GiftCardState.Error && !state.isGiftCardEligible) {
                // The qualified this is needed because the lambda parameter named state shadows
                // the error field.
                this@ActualGiftCardCheckoutScreenModel.state.update {
                    GiftCardCheckoutError(
                        recoverable = false,
                        title = resourceText(IconSlots.giftCardUnavailableTitle),
                        message = resourceText(IconSlots.giftCardUnavailableMessage)
                    )
                }
            }
            if (state is GiftCardState.Checkout) {
                val model = state.model
                // Points per card times quantity; for example, 2500 points with a quantity of 3
                // gives 7500.
                val totalAwardPoints = model.awardPoints * awardQuantity
                exempt = model.isDonationsCategory
                preApproved = model.isExperiencesCategory
                digitalAvailable = model.eligibleForDigitalGiftCard
                plasticAvailable = model.eligibleForPlasticGiftCard
                // At most one missing-detail error is set, depending on the delivery method.
                // Content is still emitted below even when an error was set here.
                if (deliveryMethod == CardType.PLASTIC && model.displayAddress == null) {
                    this@ActualGiftCardCheckoutScreenModel.state.update {
                        GiftCardCheckoutError(
                            title = resourceText(IconSlots.giftCardMissingMailingAddressTitle),
                            message = resourceText(IconSlots.giftCardMissingMailingAddressMessage),
                            recovery = resourceText(IconSlots.drawerManageAccountLabel)
                        )

                    }
                } else if (deliveryMethod == CardType.DIGITAL && model.email == null) {
                    this@ActualGiftCardCheckoutScreenModel.state.update {
                        GiftCardCheckoutError(
                            title = resourceText(IconSlots.giftCardMissingEmailTitle),
                            message = resourceText(IconSlots.giftCardMissingEmailMessage),
                            recovery = resourceText(IconSlots.drawerManageAccountLabel)
                        )
                    }
                }
                emit(
                    GiftCardCheckoutContent(
                        merchantName = DisplayText.factory.string(model.merchantName),
                        awardLabel = model.awardDescription?.let {
                            // The award description and the quantity are passed as the format
                            // arguments of the award info text.
                            resourceText(
                                IconSlots.giftCardCheckoutAwardInfo,
                                it,
                                awardQuantity
                            )
                        } ?: DisplayText.factory.none(),
                        merchantImage = model.merchantImage?.let { image ->
                            image.imageUrls?.large?.url?.let { ImageSource.fromUrl(it, image.seoAltText) }
                        } ?: ImageSource.none(),
                        appBarSubtitle = resourceText(
                            IconSlots.giftCardCheckoutMainScreenPointsAvailable,
                            Decimal(model.availablePoints).format("#,###")
                        ),
                        appBarTitle = resourceText(IconSlots.giftCardCheckoutTitle),
                        termsConditions = model.termsConditionsHtml ?: "",
                        totalAwardPoints = totalAwardPoints,
                        mailingAddress = model.displayAddress?.let { address ->

                            DisplayText.factory.joinList(
                                listOf(
                                    DisplayText.factory.string(formatForDisplay(model.fullName)),
                                    DisplayText.factory.string(
                                        formatForDisplay(
                                            address.formatAddressLines(
                                            )
                                        )
                                    )
                                ),
                                DisplayText.factory.newLine()
                            )

                        } ?: DisplayText.factory.none(),
                        email = model.email?.let {
                            // The email is lowercased for display only; the model value is left
                            // unchanged.
                            DisplayText.factory.string(it.lowercase())
                        } ?: DisplayText.factory.none()
                    )
                )
                // This runs after emit returns, that is, after the collector has taken the
                // content. Each new Checkout state replaces the previous analytics event.
                details.value = createDetailsModel(
                    model.merchantName,
                    model.awardPoints,
                    model.availablePoints
                )
            }
        }
    }

    /**
     * cardValue receives the per-card award points, not the total, and numberOfCards comes from
     * awardQuantity. A null merchant name becomes an empty string.
     */
    private fun createDetailsModel(
        merchantName: String?,
        cardValue: Int,
        points: Int
    ): AnalyticsEvent.GiftCardCheckoutPageViewedEvent {
        return AnalyticsEvent.GiftCardCheckoutPageViewedEvent(
            merchantName.orEmpty(),
            selectedCardValue = cardValue,
            pointsBalance = points,
            numberOfCards = awardQuantity,
        )
    }

    /**
     * This is an extension function, so message in the Unauthorized branch is the exception's own
     * message. Only the BadRequest branch sends HideLoading and sets a persistent, non-recoverable
     * sold-out error; the other branches send only a dialog effect.
     */
    private fun MiriVexException.handleError() {
        when (this) {

            is MiriVexException.BadRequest -> {
                eventChannel.tryEmit(GiftCardEffect.HideLoading)
                state.update {
                    GiftCardCheckoutError(
                        recoverable = false,
                        message = resourceText(IconSlots.soldOut)
                    )
                }
            }

            is MiriVexException.Unauthorized -> {
                // A null exception message is shown as empty text.
                eventChannel.tryEmit(
                    GiftCardEffect.ShowDialog(
                        title = resourceText(DesignTokens.placeOrderConfirmationTitle),
                        message = (message ?: "").stringText(),
                        confirmButtonState = ButtonState(
                            text = resourceText(DesignTokens.close),
                            action = {
                                eventChannel.tryEmit(GiftCardEffect.HideDialog)
                            }
                        ))
                )
            }

            else -> {
                eventChannel.tryEmit(unavailableDialog())
            }
        }
    }

    /**
     * This dialog is shared by the fallback error branch and by a redeem response that yields no
     * usable transactions. Its close button sends HideDialog.
     */
    private fun unavailableDialog() = GiftCardEffect.ShowDialog(
        title = resourceText(IconSlots.giftCardUnavailableTitle),
        message = resourceText(IconSlots.giftCardUnavailableMessage),
        confirmButtonState = ButtonState(
            text = resourceText(DesignTokens.close),
            action = {
                eventChannel.tryEmit(GiftCardEffect.HideDialog)
            }
        ))

    /**
     * The dialogs here are sent with the suspending emit, so the caller waits until the buffer has
     * room instead of the effect being dropped.
     */
    private suspend fun isEligibleForDeliveryMethod(): Boolean {
        // For example, a donations-category award passes even when the chosen delivery method is
        // flagged as unavailable.
        if (this.exempt || this.preApproved) {
            return true
        }
        if (deliveryMethod == CardType.DIGITAL && !digitalAvailable) {
            eventChannel.emit(
                GiftCardEffect.ShowDialog(
                    title = resourceText(IconSlots.giftCardElectronicGiftCardUnavailableTitle),
                    message = resourceText(IconSlots.giftCardUnavailableMessage),
                    confirmButtonState = ButtonState(
                        text = resourceText(DesignTokens.ok),
                        action = {
                            eventChannel.tryEmit(GiftCardEffect.HideDialog)
                        }
                    ))
            )
            return false
        } else if (deliveryMethod == CardType.PLASTIC && !plasticAvailable) {
            eventChannel.emit(
                GiftCardEffect.ShowDialog(
                    title = resourceText(IconSlots.giftCardPlasticGiftCardUnavailableTitle),
                    message = resourceText(IconSlots.giftCardUnavailableMessage),
                    confirmButtonState = ButtonState(
                        text = resourceText(DesignTokens.ok),
                        action = {
                            eventChannel.tryEmit(GiftCardEffect.HideDialog)
                        }
                    ))
            )
            return false
        }
        // Delivery methods other than DIGITAL and PLASTIC always pass.
        return true
    }

    /**
     * Only OnRedeem is handled; every other action is ignored.
     */
    override suspend fun handleAction(action: GiftCardAction) {
        when (action) {
            is GiftCardAction.OnRedeem -> {
                // ShowLoading is sent before the eligibility check, so a refused redeem leaves the
                // loading effect followed only by the dialog.
                eventChannel.emit(GiftCardEffect.ShowLoading)
                if (!isEligibleForDeliveryMethod()) {
                    return
                }
                try {
                    // Only MiriVexException is caught below; any other exception propagates to the
                    // caller of performAction.
                    val response = repository.redeemAward(awardId, awardQuantity)

                    // An entry missing either its transactionId or its totalRedeemAmount maps to
                    // null through return@map and is then filtered out. For example, three entries
                    // where one lacks an id yield two transactions.
                    val list = response.map {
                        GiftCardTransaction(
                            transactionId = it.transactionId ?: return@map null,
                            totalRedemptionPoints = it.totalRedeemAmount ?: return@map null
                        )
                    }.filterNotNull()

                    // When every entry was dropped or the response was empty, no GiftCardRedeemed
                    // effect is sent; loading is hidden and the unavailable dialog is shown.
                    if (list.isNotEmpty()) {
                        // The amount is the sum of each transaction's points value; for example,
                        // 5000 and 2500 give Decimal(7500). The ids keep the response order.
                        eventChannel.tryEmit(GiftCardEffect.GiftCardRedeemed(
                            transactionIds = list.map { it.transactionId },
                            totalRedemptionAmount = Decimal(list.sumOf { it.totalRedemptionPoints.value })
                        ))
                    } else {
                        eventChannel.emit(GiftCardEffect.HideLoading)
                        eventChannel.emit(unavailableDialog())
                    }
                } catch (e: MiriVexException) {

                    // Only MiriVexException reaches this point; its subtype decides which effect
                    // or error follows.
                    e.handleError()
                }
            }

            else -> {

            }
        }

    }

    /**
     * Only the inherited dispose behaviour runs; this class adds no cleanup of its own.
     */
    override fun onDispose() {
        super.onDispose()

    }
}
