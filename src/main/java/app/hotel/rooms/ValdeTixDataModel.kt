/*
 * Collects a hotel's child-age rules, optional rate plan pair and room models, defaulting to none.
 */
package app.hotel.rooms


data class ValdeTixDataModel(
    val maxChildAge: Int = 17,
    val hotelCode: String = "",
    val adultOnly: Boolean = false,
    val childAgesRequired: Boolean = false,
    val ratePlanPair: Pair<String, String>? = null,
    val roomModels: List<RoomModel> = emptyList(),
)
