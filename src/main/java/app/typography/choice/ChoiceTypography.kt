package app.typography.choice

import y1.c4_2

/**
 * Holds eighteen styles, but the defaults of toMaterialTypography leave heading3, the subheads,
 * label1 and the prices unused.
 */
data class ChoiceTypography(
    val serifHeading1: c4_2,
    val serifHeading2: c4_2,
    val serifHeading3: c4_2,
    val heading1: c4_2,
    val heading2: c4_2,
    val heading3: c4_2,
    val heading4: c4_2,
    val heading5: c4_2,
    val subhead1: c4_2,
    val subhead2: c4_2,
    val body: c4_2,
    val label1: c4_2,
    val label2: c4_2,
    val label3: c4_2,
    val button: c4_2,
    val price1: c4_2,
    val price2: c4_2,
    val price3: c4_2,
)
