/*
 * Builds the default typography: two font families are created once when the file loads, a base
 * style sets the sans family, and each named style copies that base with its own size, weight,
 * line height and family. createChoiceTypography packs these styles into a ChoiceTypography, which
 * a static composition local returns when nothing provides another. toMaterialTypography maps such
 * an instance onto Material 3's Typography slots.
 */
package app.typography.choice

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// === Семейства шрифтов ===
private val spacedTextStyles: FontFamily = createSpacedTextStyles()
/**
 * Top-level properties initialize in file order, so both families must stay above defaultTextStyle
 * and the styles that name them; moved below, they would be read before they are set.
 */
private val fontTextStyles: FontFamily = createFontTextStyles()

// === Базовый текстовый стиль ===
private val defaultTextStyle = TextStyle.Default.copy(
    fontFamily = fontTextStyles,
)

// === Специфичные стили ===

// Serif стили - используем serif шрифт
private val serifHeading1 = defaultTextStyle.copy(
    fontSize = 32.sp, fontWeight = FontWeight.Medium, fontFamily = spacedTextStyles, lineHeight = 34.sp,
)

/**
 * The three serif styles replace the base family with spacedTextStyles and all ask for Medium,
 * which that family has in both an italic and an upright entry.
 */
val serifHeading2 = defaultTextStyle.copy(
    fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = spacedTextStyles, lineHeight = 24.sp,
)

private val serifHeading3 = defaultTextStyle.copy(
    fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = spacedTextStyles, lineHeight = 20.sp,
)

// Sans стили - используем стандартный шрифт
val heading1 = defaultTextStyle.copy(
    fontSize = 32.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontTextStyles, lineHeight = 34.sp,
)

val heading2 = defaultTextStyle.copy(
    fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontTextStyles, lineHeight = 24.sp,
)

val heading3 = defaultTextStyle.copy(
    fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontTextStyles, lineHeight = 20.sp,
)

val heading4 = defaultTextStyle.copy(
    fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 20.sp,
)

val heading5 = defaultTextStyle.copy(
    fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 16.sp,
)

/**
 * Same size, weight and line height as heading5 (14 sp, Bold, 16 sp); ChoiceTypography's
 * titleStyle getter returns heading4, not this value.
 */
val titleStyle = defaultTextStyle.copy(
    fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 16.sp,
)

/**
 * subhead1 and subhead2 are the only styles here that pass FontWeight.SemiBold.
 */
private val subhead1 = defaultTextStyle.copy(
    fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontTextStyles, lineHeight = 24.sp,
)

private val subhead2 = defaultTextStyle.copy(
    fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontTextStyles, lineHeight = 20.sp,
)

val body = defaultTextStyle.copy(
    fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontTextStyles, lineHeight = 20.sp,
)

private val label1 = defaultTextStyle.copy(
    fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 16.sp,
)

val label2 = defaultTextStyle.copy(
    fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontTextStyles, lineHeight = 16.sp,
)

/**
 * The only style whose font size and line height are equal (10 and 10); every other style passes a larger
 * second value, e.g. 32 and 34.
 */
val label3 = defaultTextStyle.copy(
    fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = fontTextStyles, lineHeight = 10.sp,
)

val button = defaultTextStyle.copy(
    fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 18.sp,
)

val price1 = defaultTextStyle.copy(
    fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontTextStyles, lineHeight = 28.sp,
)

private val price2 = defaultTextStyle.copy(
    fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = fontTextStyles, lineHeight = 14.sp,
)

private val price3 = defaultTextStyle.copy(
    fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontTextStyles, lineHeight = 14.sp,
)

/**
 * Passes every style above to the same-named parameter; it is the factory behind
 * choiceTypographyState's default value, used when no provider above the reader supplies an
 * instance.
 */
private fun createChoiceTypography(): ChoiceTypography = ChoiceTypography(
    serifHeading1 = serifHeading1,
    serifHeading2 = serifHeading2,
    serifHeading3 = serifHeading3,
    heading1 = heading1,
    heading2 = heading2,
    heading3 = heading3,
    heading4 = heading4,
    heading5 = heading5,
    subhead1 = subhead1,
    subhead2 = subhead2,
    body = body,
    label1 = label1,
    label2 = label2,
    label3 = label3,
    button = button,
    price1 = price1,
    price2 = price2,
    price3 = price3,
)

/**
 * Each parameter defaults to a Choice style, so a caller overrides single Material slots by name;
 * with no arguments displayLarge gets serifHeading1 (32 sp Medium, serif), labelSmall gets label3
 * (10 sp on 10 sp), and headlineSmall and titleLarge both get heading4.
 */
fun ChoiceTypography.toMaterialTypography(
    displayLarge: TextStyle = serifHeading1,
    displayMedium: TextStyle = serifHeading2,
    displaySmall: TextStyle = serifHeading3,
    headlineLarge: TextStyle = heading1,
    headlineMedium: TextStyle = heading2,
    headlineSmall: TextStyle = heading4,
    titleLarge: TextStyle = heading4,
    titleMedium: TextStyle = heading5,
    titleSmall: TextStyle = heading5,
    bodyLarge: TextStyle = body,
    bodyMedium: TextStyle = body,
    bodySmall: TextStyle = label2,
    labelLarge: TextStyle = button,
    labelMedium: TextStyle = label2,
    labelSmall: TextStyle = label3,
): Typography = Typography(
    displayLarge = displayLarge,
    displayMedium = displayMedium,
    displaySmall = displaySmall,
    headlineLarge = headlineLarge,
    headlineMedium = headlineMedium,
    headlineSmall = headlineSmall,
    titleLarge = titleLarge,
    titleMedium = titleMedium,
    titleSmall = titleSmall,
    bodyLarge = bodyLarge,
    bodyMedium = bodyMedium,
    bodySmall = bodySmall,
    labelLarge = labelLarge,
    labelMedium = labelMedium,
    labelSmall = labelSmall,
)

/**
 * Being static, providing a different instance recomposes the whole content under the provider
 * rather than only the places that read it.
 */
val choiceTypographyState: ProvidableCompositionLocal<ChoiceTypography> = staticCompositionLocalOf { createChoiceTypography() }
