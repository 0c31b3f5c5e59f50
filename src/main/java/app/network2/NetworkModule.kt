/*
 * Registers a single OkHttp-backed Ktor HttpClient in Koin under HttpClientQualifier, so consumers
 * must request it by that qualifier.
 */
package app.network2

import cms.service.HttpClientQualifier
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule: Module = module {
    // single makes every injection in this Koin context receive the same client instance.
    single<HttpClient>(named<HttpClientQualifier>()) {
        HttpClient(OkHttp)
    }
}
