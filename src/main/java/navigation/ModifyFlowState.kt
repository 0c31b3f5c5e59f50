package navigation

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The screens of one embedded flow (the modify and embedded-search flows): each push shows a new
 * screen on top of the flow's navigator.
 */
class ModifyFlowState(private val navigator: Navigator) {
    /** The screen on top of the flow's navigator. */
    fun currentScreen(): Screen = navigator.lastItem

    fun push(screen: Screen) {
        navigator.push(screen)
    }
}
