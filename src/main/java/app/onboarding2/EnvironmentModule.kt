/*
 * Declares a Koin module whose factories build a fresh environment provider and fresh development
 * tools on every request.
 */
package app.onboarding2

import app.development.DevelopmentTools

import environment.DefaultEnvironmentProvider
import environment.EnvironmentProvider

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import storage.KeyValueStore
import storage.KeyValueStoreQualifier

val environmentModule = module {
    factory<EnvironmentProvider> {
        // The provider is backed by the qualified key-value store, built with the parameter
        // "development".
        DefaultEnvironmentProvider(
			get<KeyValueStore>(named<KeyValueStoreQualifier>()) { parametersOf("development") }
		)
    }
    factory {
        // Koin resolves all three constructor arguments by type.
        DevelopmentTools(
			get(),
			get(),
			get()
		)
    }
}
