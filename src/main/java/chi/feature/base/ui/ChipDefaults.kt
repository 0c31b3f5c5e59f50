/*
 * Supplies preset chip colour pairs and padding for default, selected, disabled and error states.
 * Each factory builds a ChipColors from private preset colours, and either colour can be
 * overridden per call while the other keeps its preset.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ChipDefaults {
    /**
     * Chip content inset: 8dp left and right, 2dp top and bottom.
     */
    val contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)

    private val selectedBackground = Color(0xFFEEFBEA)
    private val selectedBorder = Color(0xFF28871C)
    private val disabledBackground = Color(0xFFFAFAFA)
    private val disabledBorder = Color(0xFF9E9E9E)
    private val errorBackground = Color(0xFFFFF0F0)
    private val errorBorder = Color(0xFFD50000)
    private val defaultBackground = Color(0xFFEFF8FF)
    private val defaultBorder = Color(0xFF00558C)

    /**
     * Named arguments let a caller replace one colour alone; for example,
     * createDefaultColors(borderColor = x) keeps the default background.
     */
    fun createDefaultColors(
        backgroundColor: Color = defaultBackground,
        borderColor: Color = defaultBorder
    ) = ChipColors(backgroundColor, borderColor)

    fun createSelectedColors(
        backgroundColor: Color = selectedBackground,
        borderColor: Color = selectedBorder
    ) = ChipColors(backgroundColor, borderColor)

    fun createDisabledColors(
        backgroundColor: Color = disabledBackground,
        borderColor: Color = disabledBorder
    ) = ChipColors(backgroundColor, borderColor)

    fun createErrorColors(
        backgroundColor: Color = errorBackground,
        borderColor: Color = errorBorder
    ) = ChipColors(backgroundColor, borderColor)
}
