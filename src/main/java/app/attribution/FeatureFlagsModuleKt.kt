/*
 * Registers FeatureFlags as a Koin factory, so each injection builds a new instance.
 */
package app.attribution

import org.koin.dsl.module
import org.koin.core.module.Module

val featureFlagsModule: Module = module {
    factory {
        FeatureFlags(storedPreferences = get())
    }
}
