/*
 * Supplies default colors and a border for choice buttons by forwarding theme-based values to the
 * Material ButtonDefaults factories. Each function is composable and reads MaterialTheme when it
 * is called, so it must run inside composition and follows the current theme. Callers may override
 * any argument. The filled, outlined and text variants differ only in their default values and in
 * which ButtonDefaults factory they call.
 */
package chi.feature.base.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ChoiceButtonDefaults {

    /**
     * Fixed height that callers can use when laying out choice buttons.
     */
    val buttonHeight: Dp = 55.dp
    private val ButtonWidth: Dp = 55.dp

    /**
     * contentColorFor picks the theme's matching content color for whatever background is chosen.
     * The disabled background is made opaque by compositing onSurface at 12% alpha over surface.
     * With black over white, that gives a grey mixing 12% black with 88% white.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
    ): ButtonColors {

        return ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )
    }

    /**
     * The width defaults to the Material outlined-border size. The color is onSurface at 12%
     * alpha, left translucent unlike the disabled fill, so it blends with whatever lies behind.
     */
    @Composable
    fun outlinedBorder(
        width: Dp = ButtonDefaults.OutlinedBorderSize,
        color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    ): BorderStroke {
        return BorderStroke(width, color)
    }

    @Composable
    fun outlinedButtonColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
    ): ButtonColors {

        return ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledContentColor = disabledContentColor
        )
    }

    /**
     * The background is transparent by default, so only the content color marks the button.
     */
    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
    ): ButtonColors {

        return ButtonDefaults.textButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledContentColor = disabledContentColor
        )
    }
}
