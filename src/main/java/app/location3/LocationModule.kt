package app.location3

import io.ktor.client.plugins.cookies.CookiesStorage
import location.network.CountryCodeCookieProvider
import location.network.NetworkLocationProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val locationModule = module {
    // The device's location (fused location provider), for the search and the nearby hotels.
    single<LocationManager> { LocationManager(androidContext()) }

    // factory builds a new provider on each injection.
    factory<NetworkLocationProvider> {
        CountryCodeCookieProvider(get<CookiesStorage>())
    }
}
