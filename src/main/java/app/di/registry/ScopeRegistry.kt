/*
 * Keeps Disposable entries keyed by string; disposeAll disposes each without removing it.
 */
package app.di.registry

import org.koin.core.Koin

class ScopeRegistry(private val _koin: Koin) {
    private val scopes = HashMap<String, Disposable>()

    fun disposeAll() {
        scopes.values.forEach(Disposable::dispose)
    }
}
