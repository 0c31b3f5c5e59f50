package app.design.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ia.ChoiceTheme as AppTheme

/**
 * Defaults come from AppTheme.spacing, so these can only be called from composable code.
 */
@Composable
fun Modifier.bottomContentPadding(value: Dp = AppTheme.spacing.large) = this.padding(bottom = value)

@Composable
fun Modifier.bottomScreenPadding(value: Dp = AppTheme.spacing.medium) = this.padding(bottom = value)

@Composable
fun Modifier.contentPadding(value: Dp = AppTheme.spacing.small) = this.padding(all = value)

/**
 * Insets an overlay laid on a header image from the image's start edge; it stays flush with the
 * edge it is aligned to.
 */
@Composable
fun Modifier.headerOverlay(value: Dp = AppTheme.spacing.medium) = this.padding(start = value)

@Composable
fun Modifier.horizontalScreenPadding(value: Dp = AppTheme.spacing.medium) =
    this.padding(horizontal = value)

/**
 * Pass horizontal or vertical by name to choose this overload over the per-side one.
 */
@Composable
fun Modifier.screenPadding(
    horizontal: Dp = AppTheme.spacing.medium,
    vertical: Dp = AppTheme.spacing.medium
) = this.padding(
    horizontal = horizontal,
    vertical = vertical
)

/**
 * Compose's padding takes start, top, end, bottom by position, while these parameters are declared
 * top first; keep the argument order in the call as is.
 */
@Composable
fun Modifier.screenPadding(
    top: Dp = AppTheme.spacing.medium,
    start: Dp = AppTheme.spacing.medium,
    end: Dp = AppTheme.spacing.medium,
    bottom: Dp = AppTheme.spacing.medium
) = this.padding(start, top, end, bottom)

@Composable
fun Modifier.screenPadding(value: Dp = AppTheme.spacing.medium) =
    this.padding(value)

/**
 * The screen's padding on all four sides at once.
 */
@Composable
fun Modifier.screenPaddingAll(value: Dp = AppTheme.spacing.medium) =
    this.padding(all = value)

@Composable
fun Modifier.verticalContentPadding(value: Dp = AppTheme.spacing.large) =
    this.padding(vertical = value)

@Composable
fun Modifier.verticalScreenPadding(value: Dp = AppTheme.spacing.medium) =
    this.padding(vertical = value)

@Composable
fun Modifier.verticalScreenPadding(
    top: Dp = AppTheme.spacing.medium,
    bottom: Dp = AppTheme.spacing.medium
) = this.padding(top = top, bottom = bottom)

/**
 * The space below an element that separates it from the next one in a list or form.
 */
@Composable
fun Modifier.elementSpacer(value: Dp = AppTheme.spacing.medium) = this.padding(bottom = value)
