package chi.mobile.app.bridge.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import cafe.adriel.voyager.core.screen.Screen

/**
 * Shows the registry's [screenKey] in a bridge activity or tab fragment: the screen runs in its own
 * navigator inside the app theme (see [BridgeEntryPoint]) and hands the actions it does not handle
 * itself to [handler].
 */
@Composable
fun showBridgeScreen(
    screenKey: Screen,
    handler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    BridgeEntryPoint(screen = screenKey, actionHandler = handler, modifier = modifier)
}

/** [showBridgeScreen] under the name the hybrid bridge calls. */
@Composable
fun ShowBridgeScreen(
    screen: Screen,
    actionHandler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    BridgeEntryPoint(screen = screen, actionHandler = actionHandler, modifier = modifier)
}

/** [showBridgeScreen] under the name the rewards bridges call. */
@Composable
fun RenderScreen(
    screenKey: Screen,
    handler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    BridgeEntryPoint(screen = screenKey, actionHandler = handler, modifier = modifier)
}
