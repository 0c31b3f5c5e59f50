/*
 * Builds the app's Material top app bar and its standard back, close and save buttons in Compose.
 * Each button, and the bar, has an overload that takes a primary flag. That overload wraps the
 * plain version in ChoiceTheme, so defaults that read MaterialTheme or ChoiceThemeValues resolve
 * against that theme. The bar lays out three parts: a fixed-width navigation slot or a small
 * spacer, a weighted title column, and an end-aligned row of actions. Ripples and content use
 * onPrimary so they stay readable on the bar background.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ChoiceTheme
import theme.ChoiceThemeValues

/**
 * Icon button that tints the back arrow with color, which defaults to onPrimary so it contrasts
 * with a primary-colored bar.
 */
@Composable
fun ChoiceBackNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onPrimary,
) {
    // The "Back" test tag lets UI tests find this button whatever the locale, unlike the content
    // description, which comes from a string resource.
    IconButton(onClick = onClick, modifier = modifier.testTag("Back")) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(id = R.string.menu_back),
            tint = color,
        )
    }
}

/**
 * Wraps the call in ChoiceTheme and passes no color, so the onPrimary default is read from
 * ChoiceTheme's colors.
 */
@Composable
fun ChoiceBackNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean,
) {
    if (primary) {
        ChoiceTheme { ChoiceBackNavigationIcon(onClick, modifier) }
    } else ChoiceTheme { ChoiceBackNavigationIcon(onClick, modifier) }
}

/**
 * Same shape as the back icon, but the tint is fixed to onPrimary and the test tag is "Close".
 */
@Composable
fun ChoiceCloseNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier.testTag("Close")) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(id = R.string.menu_close),
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * Delegates inside ChoiceTheme in the same way as the back-icon overload.
 */
@Composable
fun ChoiceCloseNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean,
) {
    if (primary) {
        ChoiceTheme { ChoiceCloseNavigationIcon(onClick, modifier) }
    } else ChoiceTheme { ChoiceCloseNavigationIcon(onClick, modifier) }
}

/**
 * Check-mark save button. When enabled is false, the IconButton ignores clicks and the icon
 * switches to onSurface at disabled alpha.
 */
@Composable
fun ChoiceSaveAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Forces full-alpha onPrimary content so the icon is not dimmed by the medium alpha that the
    // top app bar gives its actions row.
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.high,
        LocalContentColor provides MaterialTheme.colors.onPrimary,
    ) {
        IconButton(onClick = onClick, modifier = modifier.testTag("Save"), enabled = enabled) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(id = R.string.save),
                tint = if (enabled)
                    MaterialTheme.colors.onPrimary
                else
                    MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
            )
        }
    }
}

/**
 * Delegates inside ChoiceTheme and passes enabled through unchanged.
 */
@Composable
fun ChoiceSaveAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primary: Boolean,
) {
    if (primary) {
        ChoiceTheme { ChoiceSaveAction(onClick, modifier, enabled) }
    } else ChoiceTheme { ChoiceSaveAction(onClick, modifier, enabled) }
}

/**
 * Themed entry point. It passes no colors, so containerColor defaults to ChoiceTheme's
 * appBarBackground and contentColor is derived from it through contentColorFor.
 */
@Composable
fun ChoiceTopAppBar(
    primary: Boolean,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {},
) {
    if (primary) {
        ChoiceTheme { ChoiceTopAppBar(title, modifier, subtitle, navigationIcon, elevation, actions = actions) }
    } else {
        ChoiceTheme { ChoiceTopAppBar(title, modifier, subtitle, navigationIcon, elevation, actions = actions) }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChoiceTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    containerColor: Color = ChoiceThemeValues.colors.appBarBackground,
    contentColor: Color = contentColorFor(containerColor),
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Ripples on the navigation icon and the actions use onPrimary, so press feedback stays
    // visible against the bar background.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = MaterialTheme.colors.onPrimary),
    ) {
        // Status-bar insets keep the bar's content below the system status bar when the app draws
        // edge to edge.
        TopAppBar(
            windowInsets = WindowInsets.statusBars,
            modifier = modifier,
            backgroundColor = containerColor,
            contentColor = contentColor,
            elevation = elevation,
        ) {
            // Without a navigation icon, a 12dp spacer keeps the title off the start edge. With
            // one, a 68dp slot gives the title a fixed start offset.
            if (navigationIcon == null) {
                Spacer(modifier = Modifier.width(12.dp))
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(68.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon content receives full alpha and onPrimary as ambient values, which
                    // icons that set no tint of their own pick up.
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.high,
                        LocalContentColor provides MaterialTheme.colors.onPrimary,
                        content = navigationIcon,
                    )
                }
            }

            // weight(1f) gives the title all the width left after the navigation slot and the
            // actions, which pushes the actions to the end.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    Column {
                        ProvideTextStyle(value = MaterialTheme.typography.h6) {
                            // Merging descendants under a heading lets accessibility services
                            // announce the title as a single heading even if title emits several
                            // nodes.
                            Box(modifier = Modifier.semantics(mergeDescendants = true) { heading() }) {
                                title()
                            }
                        }
                        // The subtitle is optional. When it is null, the column holds only the
                        // title, centered vertically.
                        if (subtitle != null) {
                            ProvideTextStyle(value = MaterialTheme.typography.subtitle1, content = subtitle)
                        }
                    }
                }
            }

            // Actions get medium alpha by default. ChoiceSaveAction overrides this with high
            // alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) { actions() }
            }
        }
    }
}
