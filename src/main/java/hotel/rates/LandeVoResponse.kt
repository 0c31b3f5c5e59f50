/*
 * Rate lookup result: room rate pairs keyed by string, plus two flags that default to false.
 */
package hotel.rates

import hotel.roomrate.RoomRateInfoPair

data class LandeVoResponse(
    val roomRateInfoPairs: Map<String, RoomRateInfoPair>,
    val isHotelDirectPayEligible: Boolean = false,
    val displayRewardNightAlert: Boolean = false,
)
