/*
 * Maps network text styling into Compose-ready UI styling. Wrapped inline styles are first turned
 * into TextStylingProperties. Lists of wrappers are then converted per breakpoint into StylePair
 * values, one side built from each wrapper's value and the other from its extra. Each network enum
 * is translated to its Compose counterpart by a private exhaustive when, so adding an enum case
 * forces a matching branch here.
 */
package app.distribution.mapping

import androidx.compose.ui.text.font.FontStyle as ComposeFontStyle
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration
import app.creative.StylePair
import app.creative.TextStylingUiProperties
import app.creative.ThemeColorUiModel
import app.creative.TextTransform as UiTextTransform
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import network.model.BaselineTextAlign
import network.model.ElementWrapper
import network.model.FontJustification
import network.model.FontStyle
import network.model.FontWeight
import network.model.InLineTextStyle
import network.model.TextDecoration
import network.model.TextStylingProperties
import network.model.TextTransform

/**
 * Hands StylePropertiesTransform to mapOwnStyle, so the inner style changes type from
 * InLineTextStyle to TextStylingProperties through one shared conversion.
 */
fun ElementWrapper<InLineTextStyle>.toStyleProperties(): ElementWrapper<TextStylingProperties> {
    return mapOwnStyle(this, StylePropertiesTransform)
}

/**
 * Baseline keeps the text unshifted (BaselineShift.None), while Super and Sub raise or lower it.
 */
private fun toBaselineShift(baselineTextAlign: BaselineTextAlign): BaselineShift {
    return when (baselineTextAlign) {
        BaselineTextAlign.Super -> BaselineShift.Superscript
        BaselineTextAlign.Sub -> BaselineShift.Subscript
        BaselineTextAlign.Baseline -> BaselineShift.None
    }
}

private fun toFontStyleValue(fontStyle: FontStyle): ComposeFontStyle = when (fontStyle) {
    FontStyle.Normal -> ComposeFontStyle.Normal
    FontStyle.Italic -> ComposeFontStyle.Italic
}

/**
 * Returns the plain numeric weight rather than a Compose FontWeight, so W700 becomes 700.
 */
private fun toFontWeightValue(fontWeight: FontWeight): Int {
    return when (fontWeight) {
        FontWeight.W100 -> ComposeFontWeight.W100.weight
        FontWeight.W200 -> ComposeFontWeight.W200.weight
        FontWeight.W300 -> ComposeFontWeight.W300.weight
        FontWeight.W400 -> ComposeFontWeight.W400.weight
        FontWeight.W500 -> ComposeFontWeight.W500.weight
        FontWeight.W600 -> ComposeFontWeight.W600.weight
        FontWeight.W700 -> ComposeFontWeight.W700.weight
        FontWeight.W800 -> ComposeFontWeight.W800.weight
        FontWeight.W900 -> ComposeFontWeight.W900.weight
    }
}

private fun toTextAlignValue(fontJustification: FontJustification): TextAlign = when (fontJustification) {
    FontJustification.Left -> TextAlign.Left
    FontJustification.Right -> TextAlign.Right
    FontJustification.Center -> TextAlign.Center
    FontJustification.Start -> TextAlign.Start
    FontJustification.End -> TextAlign.End
    FontJustification.Justify -> TextAlign.Justify
}

/**
 * StrikeThrough maps to Compose's LineThrough because the two libraries name the same decoration
 * differently.
 */
private fun toTextDecorationValue(textDecoration: TextDecoration) = when (textDecoration) {
    TextDecoration.Underline -> ComposeTextDecoration.Underline
    TextDecoration.StrikeThrough -> ComposeTextDecoration.LineThrough
    TextDecoration.None -> ComposeTextDecoration.None
}

/**
 * Returns null for a null or empty list. Otherwise it returns one StylePair per element, so three
 * wrappers give three pairs in the same order.
 */
fun <T : ElementWrapper<*>> ImmutableList<T>?.transformTextStyles(transformTextStyle: (T) -> ElementWrapper<TextStylingProperties>): ImmutableList<StylePair<TextStylingUiProperties>>? {
    // Mapping runs before the emptiness check, and a null receiver short-circuits to a null list
    // here.
    val styleLists = this?.map { transformTextStyle(it) }?.toImmutableList()
    if (this.isNullOrEmpty())
        return null
    // The receiver's size sets the breakpoint count, and styleLists always has that same length.
    return styleLists.toBreakpointStyles(this.size)
}

// Pairs the primary and secondary text style of each breakpoint.
private fun ImmutableList<ElementWrapper<TextStylingProperties>>?.toBreakpointStyles(
    breakpoints: Int
) = (0 until breakpoints).map {
    // A missing list or index yields null on both sides, which toTextStyle turns into default UI
    // properties instead of failing.
    StylePair(
        this?.getOrNull(it)?.value.toTextStyle(), this?.getOrNull(it)?.extra.toTextStyle()
    )
}.toImmutableList()

/**
 * A null receiver gives an all-default TextStylingUiProperties. Otherwise each optional field is
 * converted only when set and stays null when absent.
 */
fun TextStylingProperties?.toTextStyle(): TextStylingUiProperties {
    return if (this != null) TextStylingUiProperties(
        fontSize = fontSize,
        fontFamily = fontFamily,
        fontStyle = fontStyle?.let { toFontStyleValue(it) },
        fontWeight = fontWeight?.let { toFontWeightValue(it) },
        textColor = textColor?.let {
            // Copies the light and dark variants unchanged so the UI can choose a colour by theme.
            ThemeColorUiModel(
                light = it.light, dark = it.dark
            )
        },
        lineHeight = lineHeight,
        lineLimit = lineLimit,
        letterSpacing = letterSpacing,
        horizontalTextAlign = horizontalTextAlign?.let { toTextAlignValue(it) },
        baselineTextAlign = baselineTextAlign?.let { toBaselineShift(it) },
        textDecoration = textDecoration?.let { toTextDecorationValue(it) },
        textTransform = textTransform?.let { toTextTransformValue(it) }
    )
    else TextStylingUiProperties()
}

/**
 * Each network case has a same-named UI counterpart, including None.
 */
private fun toTextTransformValue(textTransform: TextTransform) = when (textTransform) {
    TextTransform.Capitalize -> UiTextTransform.Capitalize
    TextTransform.Uppercase -> UiTextTransform.Uppercase
    TextTransform.Lowercase -> UiTextTransform.Lowercase
    TextTransform.None -> UiTextTransform.None
}
