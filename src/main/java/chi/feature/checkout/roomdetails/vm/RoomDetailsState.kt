/*
 * Models the Room Details screen state: Init before any data, then Ready with the room summary,
 * per-room view data, and flags for adding rooms, navigation and upsell.
 */
package chi.feature.checkout.roomdetails.vm

import app.fee.ui.FeeLabelConfig
import booking.ImageData
import booking.NightlyRate
import booking.RoomSummary
import java.math.BigDecimal
import ui.displaytext.DisplayText
import upsell3.UpsellResponse

sealed interface RoomDetailsState {
  /**
   * Initial state.
   */
  data object Init : RoomDetailsState

  /**
   * State with the rooms to show.
   */
  data class Ready(
    val summary: RoomSummary,
    val rooms: List<RoomViewState> = emptyList(),
    val canAddRoom: Boolean,
    val isBlueNavigationActive: Boolean,
    val isUpsellActive: Boolean,
    val upsellResponse: UpsellResponse? = null,
  ) : RoomDetailsState

  /**
   * Display data for one room: most fields are nullable and may be absent, nightlyRateList is
   * required but may be empty, and guestCount is null unless it is given.
   */
  data class RoomViewState(
    val description: DisplayText,
    val secondaryDescription: DisplayText?,
    val occupancyDescription: DisplayText?,
    val averageNightlyRate: DisplayText?,
    val nightlyRateList: List<NightlyRate>,
    val totalRate: DisplayText?,
    val imageData: ImageData?,
    val feeLabelConfig: FeeLabelConfig?,
    val points: BigDecimal?,
    val srdStrikeThrough: BigDecimal?,
    val srdDiscountPercentage: Int?,
    val guestCount: Int? = null,
  )
}
