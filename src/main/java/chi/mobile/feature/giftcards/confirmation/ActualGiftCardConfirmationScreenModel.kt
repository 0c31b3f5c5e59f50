/*
 * Submits a gift card order through the repository and turns the resulting state stream into
 * content for the confirmation screen. Loading and Error states go out as one-time effects on a
 * shared flow, and a Confirmation state becomes a GiftCardConfirmationContent. After that content
 * is emitted, the code stores a checkout-completed analytics event and a redeemed-quantity
 * tracking event in Compose state, and summary and quantityText read that state.
 */
package chi.mobile.feature.giftcards.confirmation

import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticsEvent
import chi.mobile.design.ButtonState
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardState
import decimal.orZero
import ui.displaytext.DisplayText
import displaytext.resourceText
import giftcard.GiftCardEffect
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import app.rewards.model2.CardType
import giftcards.IconSlots
import tracking.TrackingEvent

internal class ActualGiftCardConfirmationScreenModel(
    val awardId: Int,
    val awardQuantity: Int,
    val merchantCode: String,
    val deliveryMethod: CardType,
    giftCardsRepository: GiftCardRepository,
) : GiftCardConfirmationScreenModel {

    /**
     * With no replay and a one-slot buffer, tryEmit never suspends. An effect sent while nobody
     * collects is lost, and if a second effect arrives before the first is consumed, tryEmit
     * returns false and the second is dropped.
     */
    private val eventChannel = MutableSharedFlow<GiftCardEffect>(extraBufferCapacity = 1)
    override val events: SharedFlow<GiftCardEffect> = eventChannel.asSharedFlow()

    // Summary and quantity events - tracking for GiftCard Redemption
    private val summaryState: androidx.compose.runtime.MutableState<AnalyticsEvent?> = mutableStateOf(null)
    private val quantityTextState: androidx.compose.runtime.MutableState<TrackingEvent?> = mutableStateOf(null)

    /**
     * transformLatest cancels the block still running for an older state when a newer state
     * arrives, so only the latest state leads to emitted content.
     */
    override val content: Flow<GiftCardConfirmationContent> = giftCardsRepository
        .submitOrder(awardId = awardId, awardQuantity = awardQuantity, merchantCode = merchantCode)
        .transformLatest { state ->
            if (state is GiftCardState.Loading) {
                eventChannel.tryEmit(GiftCardEffect.ShowLoading)
            }

            if (state is GiftCardState.Error) {
                // The error dialog's confirm action does nothing; no content is emitted for this
                // state, because the check below returns.
                eventChannel.tryEmit(
                    GiftCardEffect.ShowDialog(
                        title = resourceText(PropertyKeys.errorDialogTitle),
                        message = resourceText(PropertyKeys.errorDialogMessage),
                        confirmButtonState = ButtonState(text = resourceText(PropertyKeys.errorDialogButton),
                            action = {},),
                    ),)
            }

            // Loading, Error and any other non-Confirmation state end here without emitting
            // content.
            if (state !is GiftCardState.Confirmation) return@transformLatest

            val awardModel = state.model
            val termsConditions = awardModel.termsConditions
            // A missing description becomes an empty string, and orZero turns null point values
            // into zero.
            val awardDescription = awardModel.awardDescription ?: ""
            val pointsOrdered = awardModel.pointsRedeemed.orZero()
            val balance = awardModel.remainingPoints.orZero()

            // Only DIGITAL gets the digital label; every other card type, PLASTIC included, gets
            // the plastic one.
            val maileTo = if (deliveryMethod == CardType.DIGITAL) {
                resourceText(IconSlots.digitalMailToLabel)
            } else {
                resourceText(IconSlots.plasticMailToLabel)
            }

            val confirmationAddress = when (deliveryMethod) {
                // A digital card shows the email, or empty text when the email is null.
                CardType.DIGITAL -> awardModel.email?.let { DisplayText.string(it) } ?: DisplayText.none()
                CardType.PLASTIC -> {
                    DisplayText.joinList(
                        buildList {
                            add(DisplayText.string(awardModel.addressLine1))
                            awardModel.addressLine2?.let { add(DisplayText.string(it)) }
                        },
                        DisplayText.newLine(),
                    )
                }
            }

            emit(
                GiftCardConfirmationContent(
                    termsConditions = termsConditions,
                    awardDescription = awardDescription,
                    pointsRedeemed = pointsOrdered,
                    remainingPoints = balance,
                    mailTo = maileTo,
                    confirmationAddress = confirmationAddress,
                ),
            )

            // Store summary and quantity events for tracking
            val perQuantity = (awardModel.pointsRedeemed?.toInt()?.div(awardQuantity)) ?: 0
            // perQuantity uses integer division, so 5001 redeemed points for 2 cards gives 2500
            // per card, and null points give 0. A null remaining balance likewise gives 0.
            val balancePoints = awardModel.remainingPoints?.toInt() ?: 0
            // This is set only after emit returns, so the content can reach the screen before
            // summary holds a value.
            summary = AnalyticsEvent.GiftCardCheckoutCompletedEvent(
                selectedMerchant = awardModel.merchantName.orEmpty(),
                selectedCardValue = perQuantity,
                pointsBalance = balancePoints,
                numberOfCards = awardQuantity,
            )
            quantityText = buildQuantityText()
        }

    /**
     * The value is backed by MutableState, so composables reading it recompose when the
     * confirmation state sets it.
     */
    override var summary: AnalyticsEvent?
        get() = summaryState.value
        set(value) {
            summaryState.value = value
        }
    override var quantityText: TrackingEvent?
        get() = quantityTextState.value
        set(value) {
            quantityTextState.value = value
        }

    /**
     * The quantity is sent as a string, for example "3" for three cards.
     */
    private fun buildQuantityText(): TrackingEvent = TrackingEvent.GiftCardRedeemed(
        quantity = awardQuantity.toString(),
    )
}
