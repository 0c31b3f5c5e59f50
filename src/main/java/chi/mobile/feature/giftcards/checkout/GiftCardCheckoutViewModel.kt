/*
 * Checkout screen model contract that accepts GiftCardAction inputs, emits GiftCardEffect events
 * and exposes the content and an optional error for the UI.
 */
package chi.mobile.feature.giftcards.checkout

import analytics.AnalyticsEvent
import app.mvi.ActionHandler
import app.mvi.EventSource
import app.screenmodel.ScreenModelOwner
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface GiftCardCheckoutViewModel : ActionHandler<GiftCardAction>,
    EventSource<GiftCardEffect>, ScreenModelOwner {

    val navigator: AnalyticsEvent?
    val errorState: StateFlow<GiftCardCheckoutError?>
    /**
     * Unlike errorState, this plain Flow has no current value to read synchronously.
     */
    val contentState: Flow<GiftCardCheckoutContent>
}
