/*
 * Serializable map from hotel id to SMS number, empty by default.
 */
package configs

import kotlinx.serialization.Serializable

@Serializable
data class HotelSmsConfiguration(
    val hotelSmsNumbers: Map<String, String> = emptyMap()
) {
    fun getSmsNumber(hotelId: String): String? {
        // Yields null when the hotel id has no entry.
        return hotelSmsNumbers[hotelId]
    }
}
