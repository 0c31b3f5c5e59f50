package app.mirivex.stays

import app.qualifier.MiriVexQualifier
import app.reservation2.ReservationService
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.apollographql.apollo.ApolloClient

val repositoryModule: Module = module {
    // Resolves only under the MiriVexQualifier qualifier, and its HttpClient dependency uses that same
    // qualifier.
    factory<ReservationService>(named<MiriVexQualifier>()) {
        StaysProvider(get<ApolloClient>(), get<HttpClient>(named<MiriVexQualifier>()))
    }
}
