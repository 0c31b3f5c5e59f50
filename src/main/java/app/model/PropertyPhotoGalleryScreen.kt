/*
 * hotelId is required; preselectedCategory defaults to null when not given.
 */
package app.model

data class PropertyPhotoGalleryScreen(
    val hotelId: String,
    val preselectedCategory: String? = null,
) : NavRoute
