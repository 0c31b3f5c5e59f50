package app.giftcards.merchant

import analytics.AnalyticsEvent
import app.mvi.ActionHandler
import app.mvi.EventSource
import app.screenmodel.ScreenModelOwner
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow

/**
 * Handles merchant-information representation logic.
 *
 * Consumes merchant data from [GiftCardRepository], converts the data
 * into screen state, and emits UI events on the MVI channel.
 */
interface GiftCardMerchantScreenModel :
    EventSource<GiftCardEffect>,
    ActionHandler<GiftCardAction>,
    ScreenModelOwner {

    /**
     * In ActualGiftCardMerchantScreenModel, only merchant states produce values here.
     */
    val merchantContent: Flow<MerchantContent>

    /**
     * Stays null until a merchant content has been emitted.
     */
    val screenState: AnalyticsEvent?
}
