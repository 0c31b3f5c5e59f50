/*
 * Registers a Koin factory that supplies the ProviderApi under the AppComponent qualifier, so each
 * request for it builds a new CompanyDetailsAdapter.
 */
package di

import app.mfa.AppComponent
import app.mfa.PlatformKey
import app.provider.ProviderApi
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 *  The dependency injection module for the provider API
 */
val appModule = module {

    factory<ProviderApi>(
        qualifier = named<AppComponent>()
    ) {

        // Each argument is resolved by its qualifier, so both String values must be registered
        // under their own distinct names.
        CompanyDetailsAdapter(
            client = get<HttpClient>(
                qualifier = named<AppComponent>()
            ),
            platformName = get<String>(
                qualifier = named<PlatformKey>()
            ),
            clientVersion = get<String>(
                qualifier = named("appVersion")
            )
        )
    }
}
