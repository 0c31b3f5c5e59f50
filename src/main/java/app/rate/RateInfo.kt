/*
 * Rate selection record; with no arguments it holds code RACK, "Best Available" and no client
 * file.
 */
package app.rate

import hotel.search.TravelType

data class RateInfo(
    val clientFileId: String? = null,
    val selectedRateCode: String = "RACK",
    val selectedRateDesc: String = "Best Available",
    val travelType: TravelType? = null,
)
