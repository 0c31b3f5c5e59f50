package booking

/**
 * A room's thumbnail: its address and the caption read out as its description; either may be
 * missing.
 */
data class ImageData(
    val url: String?,
    val description: String?,
)
