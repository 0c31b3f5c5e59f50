/*
 * Registers a Koin singleton GuestProfileService under the AppComponent qualifier, built from an
 * HttpClient that must be registered under that same qualifier.
 */
package di2

import app.guestprofile.GuestProfileService
import io.ktor.client.HttpClient
import app.mfa.AppComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module = module {
    single<GuestProfileService>(named<AppComponent>()) {
        WebApiGuestProfileProvider(
            httpClient = get<HttpClient>(
                named<AppComponent>(),
            )
        )
    }
}
