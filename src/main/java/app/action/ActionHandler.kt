/*
 * A single-method handler interface whose helpers wrap a screen route or URL in an Action, or pass
 * one through, and return handleAction's verdict.
 */
package app.action

import actions.Action
import app.model.NavRoute

fun interface ActionHandler {
    fun handleAction(action: Action): Boolean
    
    fun handleOpenAppScreen(openScreen: NavRoute): Boolean {
        return handleAction(Action.OpenAppScreen(screen = openScreen))
    }

    fun dispatch(action: Action): Boolean {
        return handleAction(action)
    }
    
    operator fun invoke(openUrl: String): Boolean {
        return handleAction(Action.OpenUrl(url = openUrl))
    }
}
