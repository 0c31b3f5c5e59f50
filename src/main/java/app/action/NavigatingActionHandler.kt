/*
 * Carries out actions itself through a Voyager navigator and a Compose URI handler, either of
 * which may be null. When the one an action needs is null, the action does nothing but still
 * counts as handled. Returning false lets the chained handler from rememberActionHandler try its
 * fallback. That happens for SignOut, for an unregistered screen, and for a back press that no
 * stack could pop.
 */
package app.action

import actions.Action
import androidx.compose.ui.platform.UriHandler
import app.model.LocationFix
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import io.ktor.http.URLBuilder

open class NavigatingActionHandler(
    private val navigator: Navigator?,
    private val uriHandler: UriHandler?
) : ActionHandler {

    // Tags otherwise bare URLs with source=app.
    private fun appendSourceParam(baseUrl: String): String {
        // The parameter is added only when the URL has no fragment and no query. A bare path gains
        // ?source=app, while one already carrying ?q=1 or a #part comes back only re-serialised.
        val builder = URLBuilder(baseUrl)
        if (builder.fragment.isEmpty() && builder.parameters.isEmpty() && builder.encodedParameters.isEmpty()) {
            builder.parameters.append("source", "app")
        }
        return builder.buildString()
    }

    override fun handleAction(action: Action): Boolean {
        when (action) {
            is Action.OpenUrl -> {
                uriHandler?.let { handler ->
                    val url = sanitizeUrl(action.url)
                    handler.openUri(appendSourceParam(url))
                }
            }
            is Action.OpenAppScreen -> {
                // A route the registry does not hold (its get throws) is left to the next handler: a
                // bridge opens its activity.
                navigator?.push(try { ScreenRegistry.get(action.screen) } catch (e: IllegalStateException) { return false })
            }
            is Action.Close -> {
                // This pops on the parent navigator when one exists, and otherwise on this one.
                val nav = navigator
                (nav?.parent ?: nav)?.pop()
            }
            is Action.BackAction -> navigator?.let { nav ->
                return nav.pop() || nav.parent?.pop() == true
            }
            is Action.RunBlock -> action.block()
            is Action.Sequence -> action.actions.forEach { handleAction(it) }
            is Action.SignIn -> handleAction(Action.openAppScreen(LocationFix))
            is Action.SignOut -> return false
            is Action.NoneAction -> {}
        }
        // Every branch that did not return early counts as handled.
        return true
    }
}
