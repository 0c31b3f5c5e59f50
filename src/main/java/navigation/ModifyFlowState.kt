package navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The screens of one embedded flow (the modify and embedded-search flows): each push shows a new
 * screen on top of the flow's navigator.
 */
class ModifyFlowState(val navigator: Navigator) {
    /** The screen on top of the flow's navigator. */
    fun currentScreen(): Screen = navigator.lastItem

    fun push(screen: Screen) {
        navigator.push(screen)
    }

    /** Leaves the current screen for the one under it. */
    fun goBack() {
        navigator.pop()
    }
}

/** The state of the embedded flow around the composition; null outside one. */
val LocalModifyFlowState: ProvidableCompositionLocal<ModifyFlowState?> = staticCompositionLocalOf { null }
