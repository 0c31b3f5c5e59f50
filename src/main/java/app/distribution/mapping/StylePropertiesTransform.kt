/*
 * Builds network TextStylingProperties from an inline text style by copying the nine styling
 * values held in its text member, and serves as a plain function object.
 */
package app.distribution.mapping

import network.model.InLineTextStyle
import network.model.TextStylingProperties

internal object StylePropertiesTransform : (InLineTextStyle) -> TextStylingProperties {
    /**
     * Fields not named here fall back to the constructor's defaults, so line height, line limit
     * and horizontal alignment are not carried over from the inline style.
     */
    override fun invoke(it: InLineTextStyle) = TextStylingProperties(
        fontSize = it.text.fontSize,
        fontFamily = it.text.fontFamily,
        fontWeight = it.text.fontWeight,
        textColor = it.text.textColor,
        baselineTextAlign = it.text.baselineTextAlign,
        fontStyle = it.text.fontStyle,
        textTransform = it.text.textTransform,
        letterSpacing = it.text.letterSpacing,
        textDecoration = it.text.textDecoration
    )
}
