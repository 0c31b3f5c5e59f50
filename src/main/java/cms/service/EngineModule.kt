/*
 * Builds a Koin module that holds one Ktor HttpClient on the OkHttp engine, registered under a
 * qualifier.
 */
package cms.service

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val engineModule = module {
    // Because this is a single, Koin reuses one client, and lookups must pass the same qualifier
    // to get it.
    single<HttpClient>(named<HttpClientQualifier>()) { HttpClient(OkHttp) }
}

fun getEngineModule() = engineModule
