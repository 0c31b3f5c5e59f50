/*
 * Builds a family of composable buttons on top of Material's Button, OutlinedButton and
 * TextButton. Three base wrappers, ChoiceFilledButton, ChoiceOutlinedButton and ChoiceTextButton,
 * append ChoiceButtonDefaults.buttonHeight as a default minimum height after the caller's
 * modifier. Each named variant only picks colors, border and shape, then delegates to one of these
 * bases. Colors are read during composition from MaterialTheme, ThemeSurfaces, ThemeTokens and
 * ColorTokens, so they follow whichever theme is active. The click handler and RowScope content
 * pass through unchanged.
 */
package chi.feature.base.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import designsystem.ThemeSurfaces
import ia.ChoiceTheme as ThemeTokens
import app.ui.theme.ColorTokens

/**
 * Outlined variant whose border and fill both come from ThemeSurfaces; it uses Material's
 * ButtonDefaults.buttonColors rather than ChoiceButtonDefaults, and it has no shape parameter, so
 * it keeps ChoiceOutlinedButton's default small shape. When disabled, the background takes the
 * same color as the 1.dp border.
 */
@Composable
fun ChoiceDiminishedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = BorderStroke(1.dp, ThemeSurfaces.diminishedBorder()),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = ThemeSurfaces.diminishedBackground(),
        contentColor = ThemeSurfaces.diminishedContent(),
        disabledBackgroundColor = ThemeSurfaces.diminishedBorder(),
        disabledContentColor = ThemeSurfaces.diminishedDisabledContent(),
    ),
    content = content
)

/**
 * Filled base for the primary, booking and system variants. The defaultMinSize is chained after
 * the caller's modifier, so it only sets a minimum when the incoming minimum height is still zero;
 * a caller's own height constraint earlier in the chain wins. Passing null elevation gives a flat
 * button with no shadow in any press state.
 */
@Composable
fun ChoiceFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ChoiceButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier.then(
        Modifier.defaultMinSize(
            minHeight = ChoiceButtonDefaults.buttonHeight
        )
    ),
    enabled = enabled,
    elevation = null,
    shape = shape,
    colors = colors,
    content = content
)

/**
 * Overrides only the background, with the theme's primary color; content and disabled colors stay
 * at whatever ChoiceButtonDefaults.buttonColors supplies by default.
 */
@Composable
fun ChoicePrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceFilledButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = ChoiceButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
    ),
    content = content
)

/**
 * Uses the same ThemeSurfaces orange for both the border and the content, keeping outlinedBorder's
 * default width; like the diminished variant, it exposes no shape parameter.
 */
@Composable
fun ChoiceOrangeOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = ChoiceButtonDefaults.outlinedBorder(
        color = ThemeSurfaces.orange()
    ),
    colors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = ThemeSurfaces.orange()
    ),
    content = content
)

/**
 * Outlined base that every outlined variant here routes through; border is nullable, and null is
 * handed straight to OutlinedButton. The border and colors defaults come from
 * ChoiceButtonDefaults, so any variant that overrides only one of them keeps the other default.
 */
@Composable
fun ChoiceOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = ChoiceButtonDefaults.outlinedBorder(),
    colors: ButtonColors = ChoiceButtonDefaults.outlinedButtonColors(),
    content: @Composable RowScope.() -> Unit
) {
    MaterialTheme.typography.button
    val context = LocalContext.current
    // Same minimum-height chaining as ChoiceFilledButton: the caller's modifier goes first and the
    // default minimum applies only when no minimum height is already set.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.then(
            Modifier.defaultMinSize(
                minHeight = ChoiceButtonDefaults.buttonHeight
            )
        ),
        enabled = enabled,
        shape = shape,
        border = border,
        colors = colors,
        content = content
    )
}

/**
 * Outlined button tinted with the primary color for both border and text, at outlinedBorder's
 * default width.
 */
@Composable
fun ChoicePrimaryOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    border = ChoiceButtonDefaults.outlinedBorder(
        color = MaterialTheme.colors.primary
    ),
    colors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colors.primary
    ),
    content = content
)

/**
 * Differs from ChoicePrimaryOutlinedButton only in the heavier 1.75.dp border; border and content
 * both use the primary color.
 */
@Composable
fun ChoiceSecondarySystemButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    border = ChoiceButtonDefaults.outlinedBorder(
        width = 1.75.dp,
        color = MaterialTheme.colors.primary
    ),
    colors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colors.primary
    ),
    content = content
)

/**
 * Pairs a 1.75.dp border in the booking container color with primary-colored content, so its
 * outline and its label can differ in color.
 */
@Composable
fun ChoiceSecondaryBookingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    border = ChoiceButtonDefaults.outlinedBorder(
        width = 1.75.dp,
        color = ThemeTokens.colors.booking.container
    ),
    colors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colors.primary
    ),
    content = content
)

/**
 * Error-colored counterpart of the 1.75.dp secondary buttons, with the error color on both border
 * and content.
 */
@Composable
fun ChoiceSecondaryDestructiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceOutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    border = ChoiceButtonDefaults.outlinedBorder(
        width = 1.75.dp,
        color = MaterialTheme.colors.error
    ),
    colors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = MaterialTheme.colors.error
    ),
    content = content
)

/**
 * Filled button taking its background and content colors from the booking container/onContainer
 * token pair, which keeps the label readable on that fill.
 */
@Composable
fun ChoicePrimaryBookingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceFilledButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = ChoiceButtonDefaults.buttonColors(
        backgroundColor = ThemeTokens.colors.booking.container,
        contentColor = ThemeTokens.colors.booking.onContainer,
    ),
    content = content
)

/**
 * Same structure as ChoicePrimaryBookingButton, but it draws its fill and label from the system
 * container/onContainer pair.
 */
@Composable
fun ChoicePrimarySystemButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) = ChoiceFilledButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = ChoiceButtonDefaults.buttonColors(
        backgroundColor = ThemeTokens.colors.system.container,
        contentColor = ThemeTokens.colors.system.onContainer,
    ),
    content = content
)

/**
 * Text base with no enabled parameter, so it and every tertiary variant built on it leave
 * TextButton's enabled flag at its default. Padding defaults to
 * ChoiceTextButtonDefaults.contentPadding and can be overridden per call.
 */
@Composable
fun ChoiceTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ChoiceButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier.then(
        Modifier.defaultMinSize(
            minHeight = ChoiceButtonDefaults.buttonHeight
        )
    ),
    colors = colors,
    contentPadding = contentPadding,
    content = content
)

/**
 * Adds the same defaultMinSize that ChoiceTextButton adds again; the first one sets the minimum,
 * so the final floor is still buttonHeight. The text is tinted with the theme's error color.
 */
@Composable
fun ChoiceTertiaryDestructiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) = ChoiceTextButton(
    onClick = onClick,
    modifier = modifier.then(
        Modifier.defaultMinSize(
            minHeight = ChoiceButtonDefaults.buttonHeight
        )
    ),
    colors = ChoiceButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colors.error,
    ),
    contentPadding = contentPadding,
    content = content
)

/**
 * Tertiary text button whose label takes the gray from ColorTokens.getGray rather than a
 * MaterialTheme color.
 */
@Composable
fun ChoiceTertiaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) = ChoiceTextButton(
    onClick = onClick,
    modifier = modifier.then(
        Modifier.defaultMinSize(
            minHeight = ChoiceButtonDefaults.buttonHeight
        )
    ),
    colors = ChoiceButtonDefaults.textButtonColors(
        contentColor = ColorTokens.getGray(),
    ),
    contentPadding = contentPadding,
    content = content
)

/**
 * Tertiary text button tinted with the theme's primary color; otherwise identical in sizing and
 * padding to the other tertiary variants.
 */
@Composable
fun ChoicePrimaryTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) = ChoiceTextButton(
    onClick = onClick,
    modifier = modifier.then(
        Modifier.defaultMinSize(
            minHeight = ChoiceButtonDefaults.buttonHeight
        )
    ),
    colors = ChoiceButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colors.primary,
    ),
    contentPadding = contentPadding,
    content = content
)
