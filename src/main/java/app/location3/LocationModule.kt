package app.location3

import io.ktor.client.plugins.cookies.CookiesStorage
import location.network.CountryCodeCookieProvider
import location.network.NetworkLocationProvider
import org.koin.dsl.module

val locationModule = module {
    // factory builds a new provider on each injection.
    factory<NetworkLocationProvider> {
        CountryCodeCookieProvider(get<CookiesStorage>())
    }
}
