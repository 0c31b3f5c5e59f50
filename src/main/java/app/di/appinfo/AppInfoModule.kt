/*
 * Registers a Koin factory that builds a new MiriVexConfigsProvider as the qualified ProviderApi.
 */
package app.di.appinfo

import app.qualifier.MiriVexQualifier
import app.provider.ProviderApi
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appInfoProviderModule = module {
    factory<ProviderApi>(named<MiriVexQualifier>()) {
        // Resolution fails unless a value is registered under the name appVersion.
        MiriVexConfigsProvider(
            provider = get(),
            organization = "ANDROID",
            appVersion = get(named("appVersion"))
        )
    }
}
