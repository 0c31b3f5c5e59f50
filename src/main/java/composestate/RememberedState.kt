package composestate

import androidx.compose.runtime.State

/**
 * The value a composable remembered in [state] (such as the latest parameters lambda), read at the
 * time of the call rather than when the state was captured; null when none was given.
 */
fun <T> lambdaFromRememberedState(state: State<T?>): T? = state.value
