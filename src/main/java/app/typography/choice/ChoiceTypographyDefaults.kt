package app.typography.choice

import androidx.compose.material3.Typography
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.l0_2
import c2.i0_2
import c2.r_2
import q2.x_2
import y1.c4_2

// === Семейства шрифтов ===
private val spacedTextStyles: r_2 = createSpacedTextStyles()
/**
 * Top-level vals initialize in declaration order, so both families must stay above
 * defaultTextStyle and every style that passes them; declared lower, those styles would receive
 * null.
 */
private val fontTextStyles: r_2 = createFontTextStyles()

// === Базовый текстовый стиль ===
private val defaultTextStyle = c4_2.c(
    c4_2.d.a(), 0L, 0L, null, null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null,
)

// === Специфичные стили ===

// Serif стили - используем serif шрифт
private val serifHeading1 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(32), i0_2.b.f(), null, null, spacedTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(34), null, null, null, 0, 0, null, 16646105, null,
)

/**
 * Public, unlike serifHeading1 and serifHeading3, so code outside this file can reference it
 * directly.
 */
val serifHeading2 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(20), i0_2.b.f(), null, null, spacedTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(24), null, null, null, 0, 0, null, 16646105, null,
)

private val serifHeading3 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(16), i0_2.b.f(), null, null, spacedTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(20), null, null, null, 0, 0, null, 16646105, null,
)

// Sans стили - используем стандартный шрифт
val heading1 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(32), i0_2.b.c(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(34), null, null, null, 0, 0, null, 16646105, null,
)

val heading2 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(20), i0_2.b.c(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(24), null, null, null, 0, 0, null, 16646105, null,
)

val heading3 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(18), i0_2.b.c(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(20), null, null, null, 0, 0, null, 16646105, null,
)

val heading4 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(16), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(20), null, null, null, 0, 0, null, 16646105, null,
)

val heading5 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(14), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(16), null, null, null, 0, 0, null, 16646105, null,
)

/**
 * Has the same arguments as heading5 but is a separate value outside ChoiceTypography, so editing
 * one leaves the other unchanged.
 */
val titleStyle = c4_2.c(
    defaultTextStyle, 0L, x_2.g(14), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(16), null, null, null, 0, 0, null, 16646105, null,
)

/**
 * subhead1 and subhead2 are the only styles here that pass i0_2.b.h().
 */
private val subhead1 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(20), i0_2.b.h(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(24), null, null, null, 0, 0, null, 16646105, null,
)

private val subhead2 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(16), i0_2.b.h(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(20), null, null, null, 0, 0, null, 16646105, null,
)

val body = c4_2.c(
    defaultTextStyle, 0L, x_2.g(14), i0_2.b.g(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(20), null, null, null, 0, 0, null, 16646105, null,
)

private val label1 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(12), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(16), null, null, null, 0, 0, null, 16646105, null,
)

val label2 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(12), i0_2.b.g(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(16), null, null, null, 0, 0, null, 16646105, null,
)

/**
 * The only style whose two x_2.g values are equal (10 and 10); every other style passes a larger
 * second value, e.g. 32 and 34.
 */
val label3 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(10), i0_2.b.g(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(10), null, null, null, 0, 0, null, 16646105, null,
)

val button = c4_2.c(
    defaultTextStyle, 0L, x_2.g(14), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(18), null, null, null, 0, 0, null, 16646105, null,
)

val price1 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(24), i0_2.b.c(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(28), null, null, null, 0, 0, null, 16646105, null,
)

private val price2 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(12), i0_2.b.b(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(14), null, null, null, 0, 0, null, 16646105, null,
)

private val price3 = c4_2.c(
    defaultTextStyle, 0L, x_2.g(12), i0_2.b.g(), null, null, fontTextStyles, null, 0L, null, null, null, 0L,
    null, null, null, 0, 0, x_2.g(14), null, null, null, 0, 0, null, 16646105, null,
)

/**
 * Reads the file-level vals, not new copies of their arguments, so each field holds the same value
 * as the val of that name.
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
 * The defaults resolve against the receiver rather than the file-level vals, so a ChoiceTypography
 * with replaced styles carries them into Material. headlineSmall and titleLarge both default to
 * heading4, while titleMedium and titleSmall share heading5. Any slot can be overridden per call.
 */
fun ChoiceTypography.toMaterialTypography(
    displayLarge: c4_2 = serifHeading1,
    displayMedium: c4_2 = serifHeading2,
    displaySmall: c4_2 = serifHeading3,
    headlineLarge: c4_2 = heading1,
    headlineMedium: c4_2 = heading2,
    headlineSmall: c4_2 = heading4,
    titleLarge: c4_2 = heading4,
    titleMedium: c4_2 = heading5,
    titleSmall: c4_2 = heading5,
    bodyLarge: c4_2 = body,
    bodyMedium: c4_2 = body,
    bodySmall: c4_2 = label2,
    labelLarge: c4_2 = button,
    labelMedium: c4_2 = label2,
    labelSmall: c4_2 = label3,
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
 * Declared last, so every style above is already initialized when createChoiceTypography reads
 * them.
 */
val choiceTypographyState: j3_2<ChoiceTypography> = l0_2.j { createChoiceTypography() }
