package ui.flowhost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The flow a [FlowHost] shows: the navigator holding the flow's screens. */
@Stable
class FlowHostState(val navigator: Navigator)

/** The state of the flow whose navigator encloses this composition. */
@Composable
fun rememberFlowHostState(): FlowHostState {
    val navigator = LocalNavigator.currentOrThrow
    return remember(navigator) { FlowHostState(navigator) }
}

/** What the content of a [FlowHost] is given: the flow it shows. */
class FlowHostScope(val state: FlowHostState)

/** Shows [content] as the body of the flow held by [state]. */
@Composable
fun FlowHost(state: FlowHostState, content: @Composable (FlowHostScope) -> Unit) {
    val scope = remember(state) { FlowHostScope(state) }
    content(scope)
}
