/*
 * Supplies the default sizes, color sets and shapes for the design system's icon buttons. Each
 * color factory reads ChoiceTheme.colorScheme while composing, so it must be called from a
 * composable. Each passes its seven colors positionally to IconButtonColors in one fixed order:
 * container, content, border, ripple, then the disabled container, content and border colors. The
 * variants differ only in which theme roles fill those defaults, and any argument overrides just
 * its own slot.
 */
package chi.mobile.design

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

object ChoiceIconButtonDefaults {

    val buttonSize = 40.dp

    val iconSize = 24.dp

    /** The small buttons' size, and the icon area of every button. */
    val smallButtonSize = 32.dp

    /**
     * A square of iconSize on each side, 24 by 24 dp.
     */
    val contentSize = DpSize(iconSize, iconSize)

    val contentPadding = DpSize(12.dp, 12.dp)

    /**
     * The filled accent variant; rippleColor defaults to contentColor, so passing only a new
     * contentColor also changes the ripple.
     */
    @Composable
    fun iconButtonColors(
        containerColor: Color = ChoiceTheme.colorScheme.accent.base,
        contentColor: Color = ChoiceTheme.colorScheme.accent.onBase,
        borderColor: Color = ChoiceTheme.colorScheme.accent.base,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.outline,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
        disabledBorderColor: Color = ChoiceTheme.colorScheme.disabled.outline,
    ) = IconButtonColors(
        containerColor,
        contentColor,
        borderColor,
        rippleColor,
        disabledContainerColor,
        disabledContentColor,
        disabledBorderColor,
    )

    /**
     * Accent content and border on the neutral surface; when disabled, the border uses the outline
     * role while the container uses the disabled surface.
     */
    @Composable
    fun outlinedIconButtonColors(
        containerColor: Color = ChoiceTheme.colorScheme.neutral.surface,
        contentColor: Color = ChoiceTheme.colorScheme.accent.base,
        borderColor: Color = ChoiceTheme.colorScheme.accent.base,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.surface,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
        disabledBorderColor: Color = ChoiceTheme.colorScheme.disabled.outline,
    ) = IconButtonColors(
        containerColor,
        contentColor,
        borderColor,
        rippleColor,
        disabledContainerColor,
        disabledContentColor,
        disabledBorderColor,
    )

    /**
     * The diminished role's variant; unlike the two accent variants, its disabled border takes the
     * disabled onSurface color.
     */
    @Composable
    fun diminishedIconButtonColors(
        containerColor: Color = ChoiceTheme.colorScheme.diminished.base,
        contentColor: Color = ChoiceTheme.colorScheme.diminished.onBase,
        borderColor: Color = ChoiceTheme.colorScheme.diminished.outline,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.surface,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
        disabledBorderColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
    ) = IconButtonColors(
        containerColor,
        contentColor,
        borderColor,
        rippleColor,
        disabledContainerColor,
        disabledContentColor,
        disabledBorderColor,
    )

    /**
     * Here rippleColor is fixed to favorite.onBase rather than tied to contentColor, so overriding
     * contentColor leaves the ripple unchanged; the border defaults to Color.Unspecified.
     */
    @Composable
    fun favoriteIconButtonColors(
        containerColor: Color = ChoiceTheme.colorScheme.favorite.base,
        contentColor: Color = ChoiceTheme.colorScheme.favorite.onBase,
        borderColor: Color = Color.Unspecified,
        rippleColor: Color = ChoiceTheme.colorScheme.favorite.onBase,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.base,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.faint,
        disabledBorderColor: Color = ChoiceTheme.colorScheme.disabled.base,
    ) = IconButtonColors(
        containerColor,
        contentColor,
        borderColor,
        rippleColor,
        disabledContainerColor,
        disabledContentColor,
        disabledBorderColor,
    )

    /**
     * Swaps the favorite roles of favoriteIconButtonColors: the container takes favorite.onBase
     * while content, border and ripple take favorite.base.
     */
    @Composable
    fun outlinedFavoriteIconButtonColors(
        containerColor: Color = ChoiceTheme.colorScheme.favorite.onBase,
        contentColor: Color = ChoiceTheme.colorScheme.favorite.base,
        borderColor: Color = ChoiceTheme.colorScheme.favorite.base,
        rippleColor: Color = ChoiceTheme.colorScheme.favorite.base,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.surface,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
        disabledBorderColor: Color = ChoiceTheme.colorScheme.disabled.onSurface,
    ) = IconButtonColors(
        containerColor,
        contentColor,
        borderColor,
        rippleColor,
        disabledContainerColor,
        disabledContentColor,
        disabledBorderColor,
    )

    /**
     * The content color defaults to LocalContentColor.current, so the label follows whatever
     * content color the surrounding composition provides.
     */
    @Composable
    fun labelColors(
        contentColor: Color = LocalContentColor.current,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.base,
    ) = IconButtonLabelColors(
        contentColor,
        disabledContentColor,
    )

    val RoundShape: Shape
        @Composable get() = CircleShape

    /**
     * Resolved from ChoiceTheme.shapes on each read, so it follows the current theme;
     * SquareShapeSmall does the same with the small shape.
     */
    val SquareShape: Shape
        @Composable get() = ChoiceTheme.shapes.medium

    val SquareShapeSmall: Shape
        @Composable get() = ChoiceTheme.shapes.small
}
