/*
 * Lays out a list item as a themed Surface with a Column: an optional top divider, the primary
 * content, an expansion area and an optional bottom divider. BasicA11yItem shows the expansion as
 * a full-screen Dialog holding a BasicScaffold with a close icon. BasicItem instead animates the
 * expansion inline. The caller owns the showDialog or showExpanded flag, so collapsing only
 * happens when the caller flips it.
 */
package item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import scaffold.BasicScaffold
import ui.displaytext.DisplayText
import ia.ChoiceTheme

/**
 * Back press, an outside tap and the close icon all call onDismissRequest. The dialog stays on
 * screen until the caller sets showDialog to false in that callback.
 */
@Composable
fun BasicA11yItem(
    primaryContent: @Composable () -> Unit,
    expandedContent: @Composable PaddingValues.() -> Unit,
    title: @Composable () -> DisplayText,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    showDialog: Boolean,
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false
) {
    Surface(
        modifier = modifier,
        color = ChoiceTheme.colorScheme.surface.color,
    ) {
        Column {
            if (showTopDivider) {
                choiceHorizontalDivider()
            }
            primaryContent()
            if (showDialog) {
                // The Dialog is placed after primaryContent but opens in its own window, so it
                // takes no space in the Column.
                Dialog(
                    onDismissRequest = { onDismissRequest() },
                    DialogProperties(
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // The expandedContent lambda always gets a zero PaddingValues, so any insets
                    // must come from the content or the scaffold itself.
                    BasicScaffold(
                        title = title,
                        navigationIcon = {
                            closeNavigationIcon(onDismissRequest)
                        },
                        content = {
                            expandedContent(PaddingValues())
                        }
                    )
                }
            }
            if (showBottomDivider) {
                choiceHorizontalDivider()
            }
        }
    }
}

/**
 * This is the inline variant: showExpanded drives the animation, and expandedContent can use its
 * AnimatedVisibilityScope for per-child enter and exit effects.
 */
@Composable
fun BasicItem(
    primaryContent: @Composable () -> Unit,
    expandedContent: @Composable AnimatedVisibilityScope.() -> Unit,
    modifier: Modifier = Modifier,
    showExpanded: Boolean,
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false
) {
    Surface(
        modifier = modifier,
        color = ChoiceTheme.colorScheme.surface.color,
    ) {
        Column {
            if (showTopDivider) {
                choiceHorizontalDivider()
            }
            primaryContent()
            // With the default transitions, the expanded content stays composed while its exit
            // animation runs and leaves the Column once the animation ends.
            AnimatedVisibility(
                visible = showExpanded,
                content = expandedContent,
            )
            if (showBottomDivider) {
                choiceHorizontalDivider()
            }
        }
    }
}
