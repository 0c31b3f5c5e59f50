package app.di2

import sn0.SettingsProvider

internal interface SettingsKoinComponent : HasKoin {
    /**
     * Implementers supply this; the Koin container comes from the HasKoin default.
     */
    val settings: SettingsProvider
}
