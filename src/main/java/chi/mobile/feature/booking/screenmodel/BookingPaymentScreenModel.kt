/*
 * Booking payment store that takes BookingIntent and exposes ScreenState and UiEvent. It adds
 * flows for analytics details, currency, points and request state, plus refresh().
 */
package chi.mobile.feature.booking.screenmodel

import app.booking.analytics.AnalyticsData
import app.mvi.Store
import chi.mobile.model.Currency
import booking.action.BookingIntent
import booking.action.ScreenState
import booking.action.UiEvent
import checkoutcontract.RequestState
import kotlinx.coroutines.flow.Flow

/**
 * contract to data used by UI components.
 */
interface BookingPaymentScreenModel: Store<ScreenState, BookingIntent, UiEvent> {
    fun observeDetails(): Flow<AnalyticsData?>
    fun observeCurrency(): Flow<Currency>
    fun observePoints(): Flow<Long>
    fun observeRequestState(): Flow<RequestState>
    fun refresh()
}
