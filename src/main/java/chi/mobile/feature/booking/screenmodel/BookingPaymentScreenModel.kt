package chi.mobile.feature.booking.screenmodel

import analytics.AnalyticsDetails
import app.mvi.Store
import booking.BookingCurrency
import booking.action.BookingIntent
import booking.action.ScreenState
import booking.action.UiEvent
import kotlinx.coroutines.flow.Flow

/**
 * contract to data used by UI components.
 */
interface BookingPaymentScreenModel: Store<ScreenState, BookingIntent, UiEvent> {
    /**
     * May emit null, so collectors must handle missing analytics details.
     */
    fun observeDetails(): Flow<AnalyticsDetails?>
    fun observeCurrency(): Flow<BookingCurrency>
    fun observePoints(): Flow<Long>
    /**
     * Has no parameters, so callers cannot pass inputs to the reload.
     */
    fun refresh()
}
