/*
 * Pairs an optional name and caption with optional image URLs.
 */
package chi.mobile.model

data class Image(
    val name: String?,
    val caption: String?,
    val imageUrls: ImageUrls?,
)
