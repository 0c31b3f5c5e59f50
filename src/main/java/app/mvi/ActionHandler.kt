/*
 * Contract for anything that takes actions of type T and processes them in a coroutine.
 */
package app.mvi

interface ActionHandler<T> {
    suspend fun handleAction(action: T)
}
