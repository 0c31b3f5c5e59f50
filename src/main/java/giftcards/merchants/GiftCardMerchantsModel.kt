/*
 * Contract for the merchants screen: a stream of list states, an effects source, and the latest
 * analytics event.
 */
package giftcards.merchants

import analytics.AnalyticsEvent
import app.mvi.EventSource
import app.screenmodel.ScreenModelOwner
import giftcard.GiftCardEffect
import giftcards.merchants.model.MerchantsState
import kotlinx.coroutines.flow.Flow

interface GiftCardMerchantsModel : EventSource<GiftCardEffect>, ScreenModelOwner {
    val merchantsFlow: Flow<MerchantsState>
    val balance: AnalyticsEvent?
}
