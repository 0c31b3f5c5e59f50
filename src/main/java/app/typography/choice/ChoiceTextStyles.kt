package app.typography.choice

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import chi.mobile.design.ChoiceTokenProvider

/**
 * Семейство из пяти начертаний одного шрифтового ресурса с вариативной настройкой веса
 */
@OptIn(ExperimentalTextApi::class)
internal fun createFontTextStyles(): FontFamily {
    val primaryTextStyles = ChoiceTokenProvider

    // Each entry passes its weight twice, as the weight and inside the variation settings;
    // change both together or they disagree.
    val mediumSpanStyle = Font(
        primaryTextStyles.defaultStyle.fontResourceId,
        weight = FontWeight.ExtraBold,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.ExtraBold.weight)),
    )

    val boldSpanStyle = Font(
        primaryTextStyles.defaultStyle.fontResourceId,
        weight = FontWeight.Bold,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Bold.weight)),
    )

    val lightSpanStyle = Font(
        primaryTextStyles.defaultStyle.fontResourceId,
        weight = FontWeight.SemiBold,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.SemiBold.weight)),
    )

    val mediumNormalStyle = Font(
        primaryTextStyles.defaultStyle.fontResourceId,
        weight = FontWeight.Medium,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Medium.weight)),
    )

    val boldNormalStyle = Font(
        primaryTextStyles.defaultStyle.fontResourceId,
        weight = FontWeight.Normal,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Normal.weight)),
    )

    // All five entries share defaultStyle.resId and differ only in the weight.
    return FontFamily(mediumSpanStyle, boldSpanStyle, lightSpanStyle, mediumNormalStyle, boldNormalStyle)
}

/**
 * Семейство из двух шрифтовых ресурсов: обычное и курсивное начертание.
 * Последний шрифт оставляет вес по умолчанию.
 */
@OptIn(ExperimentalTextApi::class)
internal fun createSpacedTextStyles(): FontFamily {
    val primaryTextStyles = ChoiceTokenProvider

    // The first two entries use selectedStyle.resId with FontStyle.Italic, and the last two use
    // disabledStyle.resId with FontStyle.Normal.
    val mediumSpanStyle = Font(
        primaryTextStyles.selectedStyle.fontResourceId,
        weight = FontWeight.Medium,
        style = FontStyle.Italic,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Medium.weight)),
    )

    val boldSpanStyle = Font(
        primaryTextStyles.selectedStyle.fontResourceId,
        weight = FontWeight.Normal,
        style = FontStyle.Italic,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Normal.weight)),
    )

    val mediumNormalStyle = Font(
        primaryTextStyles.disabledStyle.fontResourceId,
        weight = FontWeight.Medium,
        style = FontStyle.Normal,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Medium.weight)),
    )

    // Leaves the weight at its default (normal) and sets the normal weight only in the variation
    // settings.
    val boldNormalStyle = Font(
        primaryTextStyles.disabledStyle.fontResourceId,
        style = FontStyle.Normal,
        variationSettings = FontVariation.Settings(FontVariation.weight(FontWeight.Normal.weight)),
    )

    return FontFamily(mediumSpanStyle, boldSpanStyle, mediumNormalStyle, boldNormalStyle)
}
