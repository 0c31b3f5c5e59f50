/*
 * Implements TextStyle as a set of optional text styling values, covering color, font, spacing,
 * alignment, transform, decoration and line limit, every one of which defaults to null so a caller
 * sets only what it needs.
 */
package app.creative

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * As a data class, copy can change single properties and keep the rest, and equality compares all
 * thirteen values.
 */
data class TextStylingUiProperties(
    override val textColor: ThemeColorUiModel? = null,
    override val textColorState: Color? = null,
    override val fontSize: Float? = null,
    override val fontFamily: String? = null,
    override val fontWeight: Int? = null,
    override val lineHeight: Float? = null,
    override val horizontalTextAlign: TextAlign? = null,
    override val baselineTextAlign: BaselineShift? = null,
    override val fontStyle: FontStyle? = null,
    override val textTransform: TextTransform? = null,
    override val letterSpacing: Float? = null,
    override val textDecoration: TextDecoration? = null,
    override val lineLimit: Int? = null
) : TextStyle
