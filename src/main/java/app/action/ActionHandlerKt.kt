/*
 * Builds chained action handlers for Compose UI. ActionHandlerHost reads the enclosing handler,
 * navigator and URI handler, and builds a handler that tries a navigating handler first and the
 * enclosing one second. It provides that handler to its content through LocalActionHandler. Nested
 * hosts therefore form a chain that ends at the root default, which declines every action.
 */
package app.action

import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator

/**
 * This is the value seen when no host is above: it returns false for every action, so the
 * outermost fallback reports the action unhandled.
 */
val LocalActionHandler: ProvidableCompositionLocal<ActionHandler> = staticCompositionLocalOf {
    object : ActionHandler {
        override fun handleAction(action: Action): Boolean = false
    }
}

@Composable
fun ActionHandlerHost(
    handler: ActionHandler = rememberActionHandler(fallback = null),
    content: @Composable (ActionHandler) -> Unit
) {
    // This is read outside the provider below, so it is the enclosing handler; read inside, the
    // new handler's fallback would be itself.
    val appHandler = LocalActionHandler.current

    val navigator = LocalNavigator.current

    val uriHandler = LocalUriHandler.current

    // The default handler is itself a chained handler with no fallback, built over the same local
    // navigator and URI handler.
    val navHostHandler = rememberActionHandler(
        fallback = appHandler,
        navigator = navigator,
        uriHandler = uriHandler,
        navigating = handler
    )

    CompositionLocalProvider(
        LocalActionHandler provides navHostHandler
    ) {
        content(navHostHandler)
    }
}

@Composable
fun rememberActionHandler(
    fallback: ActionHandler? = LocalActionHandler.current,
    navigator: Navigator? = LocalNavigator.current,
    uriHandler: UriHandler? = LocalUriHandler.current,
    navigating: ActionHandler = NavigatingActionHandler(navigator = navigator, uriHandler = uriHandler)
): ActionHandler {
    // The handler is rebuilt whenever any of these four keys changes, so a new navigator or
    // fallback is never captured stale.
    return remember(navigator, uriHandler, navigating, fallback) {
        object : ActionHandler {
            override fun handleAction(action: Action): Boolean {
                // Each child of a Sequence is offered to navigating and then to fallback, and the
                // results are ignored. For example, Sequence[SignOut] is declined by navigating
                // and then tried on fallback, but this still returns true.
                if (action is Action.Sequence) {
                    action.actions.forEach { act ->
                        val handledInNav = navigating.handleAction(act)
                        if (!handledInNav) fallback?.handleAction(act)
                    }
                    return true
                }
                val navHandled = navigating.handleAction(action)
                if (navHandled) return true
                // With a null fallback, an action that navigating declines yields false.
                return fallback?.handleAction(action) ?: false
            }
        }
    }
}
