package checkoutscreen

import androidx.compose.runtime.Immutable
import app.ui4.AdultsOnlyAcknowledgement
import com.drabenix.android.feature.tellenix.TellenixBannerParams
import ui.displaytext.DisplayText

/**
 * What the checkout screen shows: Loading until the first checkout is built, then Ready.
 */
sealed interface CheckoutViewState {

    data object Loading : CheckoutViewState

    /**
     * The loaded checkout. Booking is enabled unless the hotel is adults-only and [adultsOnly] has
     * not been accepted; the messages are null when the rate or hotel has none.
     */
    @Immutable
    data class Ready(
        val contextId: String,
        val roomCount: Int,
        val promotionDiscount: Int,
        val runOfHouseMessage: DisplayText?,
        val alerts: DisplayText?,
        val rateDescription: DisplayText,
        val isBookEnabled: Boolean,
        val ppcMessage: DisplayText?,
        val guaranteeMessage: DisplayText?,
        val isNonRefundable: Boolean,
        val isSignedIn: Boolean,
        val shouldShowPriceWidget: Boolean,
        val isSrdRate: Boolean,
        val tellenixBanner: TellenixBannerParams?,
        val adultsOnly: AdultsOnlyAcknowledgement?,
    ) : CheckoutViewState
}
