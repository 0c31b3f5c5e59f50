/*
 * Builds on HasKoin so implementers also expose a Koin scope named settings.
 */
package app.di2

import org.koin.core.scope.Scope

internal interface SettingsKoinComponent : HasKoin {
    val settings: Scope
}
