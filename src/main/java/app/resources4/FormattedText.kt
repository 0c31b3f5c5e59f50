package app.resources4

/**
 * A string resource by its Android id. Formatting arguments are supplied where the text is
 * resolved, so one FormattedText serves every argument list.
 */
data class FormattedText(
    val resourceId: Int,
)
