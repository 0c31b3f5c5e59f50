/*
 * Serializable response that holds the guest's favorite hotels as a list of strings.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The empty-list default lets decoding succeed when the payload omits favoriteHotels.
 */
@Serializable
@SerialName("chi.mobile.service.guestprofile.model.FavoriteHotelsResponse")
data class FavoriteHotelsResponse(
    val favoriteHotels: List<String> = emptyList(),
)
