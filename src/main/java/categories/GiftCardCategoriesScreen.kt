/*
 * Contract for the categories screen: effects come through the event source, category content
 * through a flow, and an optional points analytics event.
 */
package categories

import analytics.AnalyticsEvent
import app.giftcard.CategoriesContent
import app.mvi.EventSource
import app.screenmodel.ScreenModelOwner
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow

interface GiftCardCategoriesScreen : EventSource<GiftCardEffect>, ScreenModelOwner {

    val points: AnalyticsEvent?

    val giftCardCategories: Flow<CategoriesContent?>
}
