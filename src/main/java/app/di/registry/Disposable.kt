/*
 * Declares one cleanup hook that ScopeRegistry calls on every stored entry.
 */
package app.di.registry

interface Disposable {
    fun dispose()
}
