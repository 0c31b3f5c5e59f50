/*
 * Exposes a stream of events of type T for collectors.
 */
package app.mvi

import kotlinx.coroutines.flow.SharedFlow

interface EventSource<T> {
    val events: SharedFlow<T>
}
