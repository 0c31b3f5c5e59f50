package di2

import guestprofile.GuestProfileProvider
import io.ktor.client.HttpClient
import app.mfa.AppComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module = module {
    single<GuestProfileProvider>(named<AppComponent>()) {
        GuestProfileService(
            httpClient = get<HttpClient>(
                named<AppComponent>(),
            )
        )
    }
}
