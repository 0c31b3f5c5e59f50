/*
 * Supplies the nested navigator's content by wrapping its current screen in a FlowHost whose state
 * is remembered across recompositions.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import ui.flowhost.FlowHost
import ui.flowhost.FlowHostScope
import ui.flowhost.rememberFlowHostState

internal object EditRoomsScreenFlowComposables {

    // Navigator content: hosts the current screen of the flow.
    val contentLambda: @Composable (Navigator) -> Unit = {
        FlowHost(rememberFlowHostState(), flowLambda)
    }

    /**
     * Ignores the FlowHostScope and renders whichever screen the enclosing Navigator currently
     * holds.
     */
    private val flowLambda: @Composable (FlowHostScope) -> Unit = { CurrentScreen() }
}
