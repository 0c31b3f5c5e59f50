/*
 * Models the booking screen's state as either Idle, which carries no data, or Ready, which is a
 * snapshot of the values the screen shows and whether the booking can be submitted.
 */
package app.ui4

import androidx.compose.runtime.Immutable
import com.drabenix.android.feature.tellenix.TellenixBannerViewModelParams as TellenixBannerParams
import ui.displaytext.DisplayText

sealed interface BookingUiState {
  object Idle : BookingUiState

  /**
   * Tells Compose that Ready does not change after it is built, so recomposition can be skipped
   * when an equal instance arrives.
   */
  @Immutable
  data class Ready(
    val contextId: String,
    val numberOfRooms: Int,
    val promotionDiscount: Int,
    val runOfHouseMessage: DisplayText?,
    val hotelAlerts: DisplayText?,
    val bookingTotal: DisplayText?,
    val canSubmitBooking: Boolean,
    val ppcTermsConditionsText: DisplayText?,
    val guaranteeMessage: DisplayText?,
    val isNonRefundable: Boolean?,
    val isLoggedIn: Boolean?,
    val showProdBookingDialog: Boolean?,
    val isSrd: Boolean,
    val tellenixParams: TellenixBannerParams?,
    val adultsOnlyAcknowledgement: AdultsOnlyAcknowledgement?,
  ) : BookingUiState
}
