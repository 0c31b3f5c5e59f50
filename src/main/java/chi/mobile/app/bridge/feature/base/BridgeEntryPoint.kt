package chi.mobile.app.bridge.feature.base

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import ia.ChoiceTheme
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.ui.user.GuestCardForm
import environment.ProvideCurrentEnvironment
import navigation.LocalModifyFlowState
import navigation.ModifyFlowState

/**
 * The application's bridge entry point to Compose.
 *
 * Shows [screen] in a [Navigator] inside the app theme and environment and routes
 * its actions to [actionHandler].
 *
 * Also exposes test tags as resource ids for UI testing.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BridgeEntryPoint(
    screen: Screen,
    actionHandler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    ChoiceTheme {
        ProvideCurrentEnvironment {
            // Everything below sits inside this Navigator, so LocalNavigator.current reads this
            // navigator, which starts at screen.
            Navigator(screen) { navigator ->
                // The flow state that the screens of a flow shown here (report missing activity) push and
                // go back through: this navigator.
                CompositionLocalProvider(LocalModifyFlowState provides remember(navigator) { ModifyFlowState(navigator) }) {
                    GuestCardForm {
                        // Built inside the Navigator so the handler context captures this flow's
                        // navigator, with actionHandler passed as the fallback.
                        ActionHandlerHost(
                            rememberActionHandler(
                                fallback = actionHandler,
                                navigator = LocalNavigator.current,
                                uriHandler = LocalUriHandler.current,
                            ),
                        ) {
                            // testTagsAsResourceId covers this whole subtree, so UI tests can find any
                            // composable by its test tag.
                            Box(
                                modifier = modifier.semantics { testTagsAsResourceId = true },
                            ) {
                                // Shows whichever screen is currently on the navigator, so navigation
                                // inside the flow changes what is rendered.
                                CurrentScreen()
                            }
                        }
                    }
                }
            }
        }
    }
}
