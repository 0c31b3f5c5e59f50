/*
 * Every state the nearby-hotels screen can show; only Loaded carries data, the hotel summaries to
 * display.
 */
package fenvofen

import app.hotel2.HotelSummary

sealed interface HotelsUiState {
    object Loading : HotelsUiState
    object Empty : HotelsUiState
    object Unavailable : HotelsUiState
    data class Loaded(val hotels: List<HotelSummary>) : HotelsUiState
    object PermissionRequired : HotelsUiState
    object PermissionDenied : HotelsUiState
    object PermissionBlocked : HotelsUiState
}
