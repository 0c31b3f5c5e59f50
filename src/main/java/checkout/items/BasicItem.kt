/*
 * Lays out one checkout item as a surface holding a column with an optional top divider, the
 * primary content, the extra content and an optional bottom divider. BasicItem reveals the extra
 * content inline with an animation. BasicA11yItem instead opens it in a full-screen dialog whose
 * top bar has a close button. Neither function keeps state of its own: the caller holds `expanded`
 * or `showDialog` and must change it when the item should open or close.
 */
package checkout.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import theme.DefaultBarColor
import theme.ThemeBackground

/**
 * `expanded` is read on every recomposition. AnimatedVisibility animates the content in or out
 * only when that value changes between compositions.
 */
@Composable
internal fun BasicItem(
    primaryContent: @Composable () -> Unit,
    expandedContent: @Composable AnimatedVisibilityScope.() -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    showTopProgress: Boolean = true,
    showBottomProgress: Boolean = true,
) {
    Surface(modifier = modifier) {
        Column {
            // When both flags are true, neighbouring items each draw their own divider, so two
            // lines meet between them.
            if (showTopProgress) Divider()
            primaryContent()
            // The AnimatedVisibilityScope receiver lets expandedContent use enter/exit modifiers
            // on its children. It stays composed until its exit animation finishes.
            AnimatedVisibility(expanded, content = expandedContent)
            if (showBottomProgress) Divider()
        }
    }
}

// Shows the expanded content in a full-screen dialog instead of expanding it inline.
@Composable
internal fun BasicA11yItem(
    primaryContent: @Composable () -> Unit,
    expandedContent: @Composable (PaddingValues) -> Unit,
    title: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    showDialog: Boolean,
    modifier: Modifier = Modifier,
    showTopProgress: Boolean = true,
    showBottomProgress: Boolean = true,
    cancelEnabled: Boolean,
) {
    Surface(modifier = modifier) {
        Column {
            if (showTopProgress) Divider()
            primaryContent()

            // The dialog exists only while showDialog is true. Back, outside taps and the close
            // button all call onDismissRequest, so the caller must set showDialog to false or the
            // dialog stays open.
            if (showDialog) {
                // With usePlatformDefaultWidth left true, the platform would cap the width and
                // fillMaxSize could not reach the screen edges.
                Dialog(
                    onDismissRequest = { onDismissRequest() },
                    properties = DialogProperties(usePlatformDefaultWidth = false),
                ) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Scaffold passes the padding taken by the top bar to expandedContent,
                        // which must apply it to avoid drawing under the bar.
                        Scaffold(topBar = {
                            MaterialTheme(
                                colors = lightColors(
                                    primary = DefaultBarColor,
                                    onPrimary = ThemeBackground,
                                ),
                            ) {
                                // The light colors apply only to the top bar, which uses
                                // the brand's bar colour whatever the surrounding theme.
                                TopAppBar(
                                    title = title,
                                    navigationIcon = {
                                        IconButton(onClick = onDismissRequest) {
                                            // cancelEnabled changes only the tint: full
                                            // ThemeBackground, or ThemeBackground at
                                            // ContentAlpha.disabled alpha.
                                            Icon(
                                                Icons.Default.Close,
                                                contentDescription = "Cancel",
                                                tint = if (cancelEnabled) ThemeBackground else ThemeBackground.copy(alpha = ContentAlpha.disabled),
                                            )
                                        }
                                    },
                                )
                            }
                        }, content = {
                            expandedContent(it)
                        })
                    }
                }
            }

            // The dialog opens in its own window and takes no space in this column, so the bottom
            // divider stays directly under primaryContent.
            if (showBottomProgress) Divider()
        }
    }
}
