/*
 * Builds the Choice top app bar and the small buttons that go in it. Text actions wrap the
 * tertiary button, and navigation icons wrap an IconButton. ChoiceTopAppBar puts a Material 3
 * centered bar in a Column and applies theme typography and colors. Its navigation, title and
 * action areas each form their own accessibility traversal group. Any progress content is placed
 * below the bar. topAppBar merges three separate trailing slots into the single actions row that
 * ChoiceTopAppBar expects.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import ia.ChoiceTheme

/**
 * The "ModifyBTN" test tag is chained after the caller's modifier, so the caller's modifiers come
 * first in the chain. UI tests find this button by that tag.
 */
@Composable
fun ChoiceModifyAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Modify") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier.testTag("ModifyBTN"),
)

/**
 * Built like the Modify action, but tagged "SaveBTN" for UI tests. isEnabled is passed straight
 * through as the button's enabled state.
 */
@Composable
fun ChoiceSaveAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Save") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier.testTag("SaveBTN"),
)

/**
 * Unlike Modify and Save, this action adds no test tag and passes the caller's modifier through
 * unchanged. Directions, Done and Edit below follow the same pattern.
 */
@Composable
fun ChoiceCancelAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Cancel") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)

@Composable
fun ChoiceDirectionsAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Directions") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)

@Composable
fun ChoiceDoneAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Done") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)

@Composable
fun ChoiceEditAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) = TertiaryButton(
    content = { Text(text = "Edit") },
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)

/**
 * The "Back" content description is the label that screen readers announce for this icon-only
 * button. UI tests find it by the "BackBTN" tag.
 */
@Composable
fun ChoiceBackNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = IconButton(
    content = { Icon(imageVector = ChoiceIcons.Typical.ArrowBackRegular, contentDescription = "Back") },
    onClick = onClick,
    modifier = modifier.testTag("BackBTN"),
)

/**
 * The test tag here is "Close", without the BTN suffix that the other tagged buttons use, so test
 * lookups must use exactly that string.
 */
@Composable
fun ChoiceCloseNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = IconButton(
    content = { Icon(imageVector = ChoiceIcons.Actions.RectangleXmarkRegular, contentDescription = "Close") },
    onClick = onClick,
    modifier = modifier.testTag("Close"),
)

/**
 * Give progress a null to skip it; its default is an empty lambda, which draws nothing.
 * scrolledContainerColor is set to containerColor, so the bar uses the same color whether or not
 * content is scrolled under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    progress: (@Composable () -> Unit)? = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = ChoiceTheme.colorScheme.surface.container,
    titleContentColor: Color = ChoiceTheme.colorScheme.surface.content,
    navigationContentColor: Color = ChoiceTheme.colorScheme.icon.tint,
    actionContentColor: Color = ChoiceTheme.colorScheme.icon.tint,
    actions: @Composable (RowScope.() -> Unit) = {},
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // CenterAlignedTopAppBar centers the title slot, so the inner Column only has to stack the
    // title and subtitle and center them horizontally.
    CenterAlignedTopAppBar(
        title = {
            Column(
                modifier = Modifier.semantics { isTraversalGroup = true },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title slot gets the theme's title style. Text inside it picks up this style
                // unless the text sets its own.
                ProvideTextStyle(
                    value = ChoiceTheme.typography.title,
                    content = title,
                )
                // With a null subtitle, only the title is drawn and it sits centered alone.
                // Otherwise the subtitle is drawn below the title in the subtitle style.
                subtitle?.let {
                    ProvideTextStyle(
                        value = ChoiceTheme.typography.subtitle,
                        content = subtitle,
                    )
                }
            }
        },
        navigationIcon = {
            Box(
                modifier = Modifier.semantics {
                    isTraversalGroup = true
                    // Traversed ahead of the title and actions
                    traversalIndex = -1f
                },
                contentAlignment = Alignment.CenterStart,
            ) {
                navigationIcon()
            }
        },
        actions = {
            Row(
                modifier = Modifier.semantics { isTraversalGroup = true },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        },
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor,
            navigationIconContentColor = navigationContentColor,
            titleContentColor = titleContentColor,
            actionIconContentColor = actionContentColor,
        ),
    )
    // This runs after the bar inside the outer Column, so any progress content appears below the
    // bar and is centered horizontally.
    progress?.invoke()
}

/**
 * The Choice top bar for screens that give their trailing content in parts: [actions], then
 * [additionalActions], then [topBarContent], side by side in the bar's actions row.
 */
@Composable
fun topAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    actions: @Composable () -> Unit = {},
    additionalActions: @Composable () -> Unit = {},
    topBarContent: @Composable RowScope.() -> Unit = {},
) = ChoiceTopAppBar(
    title = title,
    navigationIcon = navigationIcon,
    modifier = modifier,
    subtitle = subtitle,
) {
    // Only topBarContent is called with a RowScope receiver, so only it can use row modifiers such
    // as weight or align. The other two slots still place their children in the same end-aligned
    // row.
    actions()
    additionalActions()
    topBarContent()
}
