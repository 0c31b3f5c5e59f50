/*
 * Draws a screen inside a Material 3 Scaffold whose top bar shows a title, a subtitle, a back
 * button and any extra actions. Content is final, so subclasses change the screen only by
 * overriding the open hooks: titles, bar actions, snackbar host and body. Each hook has a default
 * that shows nothing, except the body, which shows a placeholder message. The back button sends
 * Action.BackAction to the action handler taken from the composition.
 */
package app.mvi

import actions.Action
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.screenkey.ScreenKey
import ui.displaytext.DisplayText
import theme.AppTheme
import vu.resolve
import app.ui.text2.Text
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.topAppBar

open class ScaffoldScreen : ScreenKey {

    /**
     * Secondary text shown in the top app bar.
     */
    open fun getFallbackTitle(): DisplayText = DisplayText.empty()

    /**
     * DisplayText used for the top app bar.
     */
    open fun getTitle(): DisplayText = DisplayText.empty()

    /**
     * Extra actions shown in the top app bar.
     */
    @Composable
    open fun TopBarActions(scope: RowScope) {
        // Default: no additional actions
    }

    /**
     * Optional snackbar host. Defaults to nothing.
     */
    @Composable
    open fun SnackbarHost() {
        // Default: no snackbar host
    }

    /**
     * Main screen body.
     */
    @Composable
    open fun ScaffoldContent() {
        // The placeholder stays on screen until a subclass overrides ScaffoldContent.
        Text(
            text = "Implement ScaffoldScreen.ScaffoldContent to replace this message.",
            modifier = Modifier.padding(16.dp),
        )
    }

    @Composable
    final override fun Content() {
        // Read here in composition because the onClick lambda below runs outside composition,
        // where a CompositionLocal cannot be read.
        val actionHandler = LocalActionHandler.current
        // Resolved once and used both as the bar title and as the Scaffold's test tag.
        val resolvedTitle = getTitle().resolve()

        // Tests can find the screen by its resolved title. With the default empty title, the tag
        // is the resolved empty text.
        val titleDisplayModifier = Modifier.semantics {
            testTag = resolvedTitle
        }

        // With safeDrawing content insets, the body padding covers the top bar and the system bars
        // and cutouts.
        Scaffold(modifier = titleDisplayModifier, topBar = {
            topAppBar(
                title = {
                    Text(text = resolvedTitle, overflow = TextOverflow.Ellipsis, maxLines = 1)
                },
                subtitle = {
                    Text(text = getFallbackTitle(), overflow = TextOverflow.Ellipsis, maxLines = 1)
                },
                navigationIcon = {
                    backNavigationIcon(
                        onClick = {
                            actionHandler.dispatch(Action.BackAction)
                        },
                    )
                },
                topBarContent = {
                    TopBarActions(this)
                },
            )
        }, snackbarHost = { SnackbarHost() }, contentWindowInsets = WindowInsets.safeDrawing, content = { contentPadding ->
            Surface(
                modifier = Modifier.padding(contentPadding),
                color = AppTheme.colorScheme.background.primary,
            ) {
                // Wrapped in a Surface padded by contentPadding, so the body keeps clear of the
                // top bar and insets and sits on the theme's primary background.
                ScaffoldContent()
            }
        })
    }
}
