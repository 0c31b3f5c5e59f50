package app.guest.promotion

import app.confirmation2.ConfirmationLookup
import app.qualifier.MiriVexQualifier
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers [MiriVexGuestPromotionProvider] as the [ConfirmationLookup] singleton
 * under the [MiriVexQualifier] qualifier, built on the [HttpClient] registered
 * under the same qualifier.
 */
val module = module {
    single<ConfirmationLookup>(named<MiriVexQualifier>()) {
        // Requires an HttpClient registered under MiriVexQualifier; if none exists, Koin fails when
        // this lookup is first resolved.
        MiriVexGuestPromotionProvider(httpClient = get<HttpClient>(named<MiriVexQualifier>()))
    }
}
