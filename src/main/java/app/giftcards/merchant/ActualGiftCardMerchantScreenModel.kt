package app.giftcards.merchant

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.banner.model.ImageSource
import app.keys.PropertyKeys
import app.rewards.model2.CardType
import chi.mobile.design.ButtonState
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardState
import decimal.Decimal
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import giftcards.IconSlots
import ui.displaytext.DisplayText
import displaytext.toDisplayText

/**
 * Handles merchant-information representation logic.
 *
 * Consumes merchant data from [GiftCardRepository], converts the data
 * into screen state, and emits UI events on the MVI channel.
 *
 * @property merchantCode Gift card merchant code.
 * @property giftCardsRepository Repository for fetching merchant data.
 */
@SuppressLint("AutoBoxing")
internal class ActualGiftCardMerchantScreenModel(
    val merchantCode: String,
    private val giftCardsRepository: GiftCardRepository,
) : GiftCardMerchantScreenModel {

    /**
     * tryEmit never suspends. With no collector the effect is dropped. With a slow collector only
     * one effect can wait, and further tryEmit calls return false and lose their effect.
     */
    private val eventsMutable = MutableSharedFlow<GiftCardEffect>(extraBufferCapacity = 1)

    override val events: SharedFlow<GiftCardEffect> = eventsMutable.asSharedFlow()

    /**
     * The most recently emitted merchant content, or null before any has been emitted.
     */
    private var latestContent: MerchantContent? = null

    /**
     * The [AnalyticsEvent] corresponding to the gift card merchant page.
     * It is set after the merchant content has been emitted.
     */
    override var screenState: AnalyticsEvent? by mutableStateOf(null)

    /**
     * Merchant content derived from [GiftCardRepository.loadByCode].
     *
     * The screen state is set after each merchant content is emitted.
     */
    override val merchantContent: Flow<MerchantContent> = giftCardsRepository
        .loadByCode(merchantCode)
        .transformLatest { state ->
            if (state is GiftCardState.Loading) {
                // transformLatest cancels this block when a newer state arrives. Loading and error
                // states reach the UI only as effects and emit no MerchantContent.
                eventsMutable.tryEmit(GiftCardEffect.ShowLoading)
            }

            // The error dialog's button has a no-op onClick.
            if (state is GiftCardState.Error) {
                eventsMutable.tryEmit(
                    GiftCardEffect.ShowDialog(
                        title = PropertyKeys.instance.errorDialogTitle().toDisplayText(),
                        message = PropertyKeys.instance.errorDialogMessage().toDisplayText(),
                        confirmButtonState = ButtonState(
                            text = PropertyKeys.instance.errorDialogButton().toDisplayText(),
                            action = {},
                        ),
                    )
                )
            }

            if (state is GiftCardState.Merchant) {
                val model = state.model
                val merchant = model.merchant
                val awards = merchant.awards

                val content = MerchantContent(
                    appBarTitle = DisplayText.fromString(merchant.name),
                    appBarSubtitle = DisplayText.fromResource(
                        IconSlots.Registry.availablePointsFormat,
                        Decimal(model.availablePoints).format("#,###")
                    ),
                    detail = MerchantDetail(
                        name = DisplayText.fromString(merchant.name),
                        image = merchant.image
                            ?.imageUrls
                            ?.large
                            ?.url
                            ?.let {
                                // If any link in the image chain is null, ImageSource.None is
                                // used. An empty description likewise becomes DisplayText.NoneDisplayText.
                                ImageSource.remote(
                                    url = it,
                                    description = merchant.image?.seoAltText,
                                )
                            }
                            ?: ImageSource.None,
                        description = merchant.category?.takeIf { it.isNotEmpty() }
                            ?.let { DisplayText.fromString(it) } ?: DisplayText.NoneDisplayText,
                        hasDigitalOption = awards.any { it.isDigital },
                        hasPlasticOption = awards.any { !it.isDigital },
                    ),
                    redemptionOptions = awards.map { option ->
                        val shortDesc = listOf(
                            DisplayText.fromString(option.description),
                            DisplayText.fromResource(
                                IconSlots.Registry.optionPointsFormat,
                                Decimal(option.points).format("#,###")
                            )
                        )
                        RedemptionOption(
                            id = option.awardId.toInt(),
                            desc = DisplayText.joinList(shortDesc, DisplayText.inlineSeparator()),
                            digital = option.isDigital,
                            maxRedeemQuantity = option.maxRedeemQuantity,
                            value = option.points,
                        )
                    },
                    resetTime = model.resetTime,
                    maxRedeemQuantity = model.redeemQuantity,
                    points = model.availablePoints,
                    initialDeliveryMethod = if (awards.isEmpty() || awards.last().isDigital) {
                        // The last award decides the preselected delivery method. With no awards
                        // this is DIGITAL, matching MerchantContent's default.
                        CardType.DIGITAL
                    } else {
                        CardType.PLASTIC
                    },
                )
                latestContent = content
                emit(content)
                // This runs after emit returns, so the analytics event follows delivery of the
                // content. If a newer state cancels this block during emit, the stale merchant
                // never sets screenState.
                screenState = buildScreenState(
                    merchantName = merchant.name,
                    points = model.availablePoints,
                )
            }
        }

    /**
     * Handles the UI actions of the merchant screen.
     *
     * @param action The gift card action to process.
     */
    override suspend fun handleAction(action: GiftCardAction) {
        // The dialog uses the most recently emitted content and is shown once per click. Nothing
        // is shown before any content has been emitted.
        if (action is GiftCardAction.OnAboutMerchantClicked) {
            latestContent?.let {
                eventsMutable.tryEmit(
                    GiftCardEffect.ShowDialog(
                        title = it.detail?.name ?: DisplayText.NoneDisplayText,
                        message = it.detail?.description ?: DisplayText.NoneDisplayText,
                        confirmButtonState = ButtonState(
                            text = DisplayText.fromResource(PropertyKeys.instance.merchantInfoDialogButton()),
                            action = {}
                        ),
                    )
                )
            }
        }

        // The effect carries the action's values unchanged, adding only merchantCode.
        if (action is GiftCardAction.OnContinueToCheckoutClicked) {
            eventsMutable.tryEmit(
                GiftCardEffect.GiftCardCriteriaValidated(
                    awardId = action.awardId,
                    awardQuantity = action.awardQuantity,
                    merchantCode = merchantCode,
                    deliveryMethod = action.deliveryMethod,
                ),
            )
        }
    }

    /**
     * Builds analytics screen state corresponding to gift card merchant page.
     *
     * @param merchantName The name of the merchant.
     * @param points The number of available points.
     *
     * @return The corresponding [AnalyticsEvent] object.
     */
    private fun buildScreenState(merchantName: String, points: Int): AnalyticsEvent {
        return AnalyticsEvent.GiftCardMerchantPageViewedEvent(
            selectedMerchant = merchantName,
            pointsBalance = points,
        )
    }
}
