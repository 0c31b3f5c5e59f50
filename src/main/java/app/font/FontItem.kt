package app.font

import c2.e0_2
import c2.i0_2

/**
 * As a data class, items with equal name, weight and style compare equal.
 */
data class FontItem(
    val fontPostscriptName: String,
    val fontWeight: i0_2,
    val fontStyle: e0_2,
)
