package app.resources4

/**
 * A drawable resource by its Android id; nothing here loads or checks it.
 */
data class Icon2(
    val drawableResId: Int,
)
