/*
 * Koin module holding two singletons, each under its own type qualifier: an OkHttp-backed Ktor
 * client engine and the platform string "ANDROID".
 */
package app.guest.promotion

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.qualifier.named
import org.koin.dsl.module
import chi.mobile.feature.webview.ActualWebViewScreenModel

private val HttpEngineModule = module {
    single<HttpClientEngine>(named<ActualWebViewScreenModel>()) { OkHttp.create() }

    single<String>(named<ErrorReporter>()) { "ANDROID" }
}

fun getHttpEngineModule() = HttpEngineModule
