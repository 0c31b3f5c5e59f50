/*
 * Contract for the confirmation screen: an effect source, a stream of nullable content, and
 * nullable analytics and tracking events for checkout completion.
 */
package chi.mobile.feature.giftcards.confirmation

import analytics.AnalyticsEvent
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow
import app.mvi.EventSource
import app.screenmodel.ScreenModelOwner
import tracking.TrackingEvent

interface GiftCardConfirmationScreenModel : EventSource<GiftCardEffect>, ScreenModelOwner {
    val content: Flow<GiftCardConfirmationContent?>

    // GiftCard checkout completion analytics
    val summary: AnalyticsEvent?
    val quantityText: TrackingEvent?
}
