/*
 * Builds TagColors triples of background, border and text for five button tiers, each defaulting
 * to colors read from ColorTokens. The private vals are evaluated once, when the object is first
 * accessed, and every later call reuses those same values instead of asking ColorTokens again.
 * Each tier function passes its three arguments straight into TagColors in background, border,
 * text order. A caller can therefore override any one color by name and keep the cached defaults
 * for the others.
 */
package chi.mobile.design

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens

object ButtonColorsFactory {
    /**
     * Cached defaults for the parameters below. Named arguments at a call site replace them for
     * that call only and leave these fields unchanged.
     */
    private val primaryBackground = ColorTokens.primaryBackgroundColor()
    private val primaryBorder = ColorTokens.primaryBorderColor()
    private val primaryText = ColorTokens.primaryTextColor()

    private val secondaryBackground = ColorTokens.secondaryBackgroundColor()
    private val secondaryBorder = ColorTokens.secondaryBorderColor()
    private val secondaryText = ColorTokens.secondaryTextColor()

    private val tertiaryBackground = ColorTokens.tertiaryBackgroundColor()
    private val tertiaryBorder = ColorTokens.tertiaryBorderColor()
    private val tertiaryText = ColorTokens.tertiaryTextColor()

    private val quaternaryBackground = ColorTokens.quaternaryBackgroundColor()
    /**
     * Border and text both read the same content token, so quaternary buttons default to a border
     * that matches their text.
     */
    private val quaternaryBorder = ColorTokens.quaternaryContentColor()
    private val quaternaryText = ColorTokens.quaternaryContentColor()

    private val quinaryBackground = ColorTokens.quinaryBackgroundColor()
    private val quinaryBorder = ColorTokens.quinaryBorderColor()
    private val quinaryText = ColorTokens.quinaryTextColor()

    fun primaryColors(
        backgroundColor: Color = primaryBackground,
        borderColor: Color = primaryBorder,
        textColor: Color = primaryText
    ): TagColors = TagColors(backgroundColor, borderColor, textColor)

    fun tertiaryColors(
        backgroundColor: Color = tertiaryBackground,
        borderColor: Color = tertiaryBorder,
        textColor: Color = tertiaryText
    ): TagColors = TagColors(backgroundColor, borderColor, textColor)

    fun quinaryColors(
        backgroundColor: Color = quinaryBackground,
        borderColor: Color = quinaryBorder,
        textColor: Color = quinaryText
    ): TagColors = TagColors(backgroundColor, borderColor, textColor)

    fun secondaryColors(
        backgroundColor: Color = secondaryBackground,
        borderColor: Color = secondaryBorder,
        textColor: Color = secondaryText
    ): TagColors = TagColors(backgroundColor, borderColor, textColor)

    fun quaternaryColors(
        backgroundColor: Color = quaternaryBackground,
        borderColor: Color = quaternaryBorder,
        textColor: Color = quaternaryText
    ): TagColors = TagColors(backgroundColor, borderColor, textColor)
}
