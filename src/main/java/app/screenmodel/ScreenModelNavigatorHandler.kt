package app.screenmodel

import app.handler.NavigatorHandler
import cafe.adriel.voyager.core.model.ScreenModelStore
import app.navigation.ModifyFlowState

/**
 * A [NavigatorHandler] that disposes the store entries belonging to the given navigator.
 */
object ScreenModelNavigatorHandler : NavigatorHandler {

    override fun onNavigate(navigator: ModifyFlowState) {
        // Passes the navigator's key to the store's dispose on each navigation.
        navigator.key.let(ScreenModelStore::onDisposeNavigator)
    }

}
