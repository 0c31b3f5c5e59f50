package property.model

import chi.mobile.model.Address

/**
 * One hotel as the full-screen map shows it: its name and address, where to put the pin, and the
 * brand and product codes that pick the pin.
 */
data class FullscreenMapDetail(
    val hotelName: String,
    val hotelAddress: Address,
    val latitude: Double,
    val longitude: Double,
    val brandCode: String,
    val productCode: String,
)
