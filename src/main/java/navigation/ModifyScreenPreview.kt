package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen as VoyagerScreen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Hosts an embedded flow: [Screen] starts a navigator on the flow's first screen and hands its
 * [ModifyFlowState] to the surrounding content, which shows the flow's current screen with [Preview];
 * the flow's screens read it from [LocalModifyFlowState].
 */
object ModifyScreenPreview {
    @Composable
    fun Screen(screen: VoyagerScreen, searchScreen: @Composable (ModifyFlowState) -> Unit) {
        Navigator(screen) { navigator ->
            val flowState = remember(navigator) { ModifyFlowState(navigator) }
            CompositionLocalProvider(LocalModifyFlowState provides flowState) {
                searchScreen(flowState)
            }
        }
    }

    /** The current screen of the enclosing flow's navigator. */
    @Composable
    fun Preview() {
        CurrentScreen()
    }
}
