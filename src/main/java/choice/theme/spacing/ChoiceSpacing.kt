package choice.theme.spacing

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale of the Choice theme, on a 4dp grid. The named roles (content, card, section,
 * screen ...) read from the scale, so a screen that uses them keeps the same rhythm as its
 * neighbours.
 */
data class ChoiceSpacing(
    val tiny: Dp = 2.dp,
    val xxSmall: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val xxLarge: Dp = 48.dp,
) {
    val half: Dp get() = small / 2
    val space2: Dp get() = small
    val compact: Dp get() = small
    val standard: Dp get() = medium
    val default: Dp get() = medium

    val element: Dp get() = small
    val content: Dp get() = medium
    val contentPadding: Dp get() = medium
    val contentSpacing: Dp get() = small
    val cardPadding: Dp get() = medium
    val iconPadding: Dp get() = small
    val imagePadding: Dp get() = small

    val itemSpacing: Dp get() = small
    val itemGap: Dp get() = small
    val rowSpacing: Dp get() = small
    val listSpacing: Dp get() = small
    val tagSpacing: Dp get() = xSmall
    val textSpacing: Dp get() = xSmall
    val textGap: Dp get() = xSmall
    val fieldGap: Dp get() = medium
    val buttonGap: Dp get() = small
    val buttonContentGap: Dp get() = small
    val headerSpacing: Dp get() = medium

    val section: Dp get() = large
    val sectionSpacing: Dp get() = large
    val sectionGap: Dp get() = large
    val sectionVertical: Dp get() = large

    val horizontal: Dp get() = medium
    val vertical: Dp get() = small
    val horizontalPadding: Dp get() = medium
    val screenPadding: Dp get() = medium
    val screenHorizontal: Dp get() = medium
    val screenVertical: Dp get() = medium

    val extraLarge: Dp get() = large + small
    val contentGap: Dp get() = medium
    val topPadding: Dp get() = medium
    val fieldSpacing: Dp get() = fieldGap
}

/**
 * The spacing of the nearest enclosing theme; outside any theme, the default scale.
 */
val localSpacing: ProvidableCompositionLocal<ChoiceSpacing> = staticCompositionLocalOf { ChoiceSpacing() }
