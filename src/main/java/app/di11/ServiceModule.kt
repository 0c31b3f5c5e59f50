/*
 * Registers one lazily created AccountApi with Koin under the AppComponent qualifier, backed by
 * the HttpClient bound under that same qualifier.
 */
package app.di11

import account.AccountApi
import app.mfa.AppComponent
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single<AccountApi>(named<AppComponent>()) {
        // Resolution fails when AccountApi is first requested unless an HttpClient is bound under
        // this qualifier.
        WebApiUserSecurityProvider(get<HttpClient>(named<AppComponent>()))
    }
}
