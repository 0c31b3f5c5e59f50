/*
 * Exposes the current value of type T as an observable StateFlow.
 */
package app.mvi

import kotlinx.coroutines.flow.StateFlow

interface StateHolder<T> {
    val state: StateFlow<T>
}
