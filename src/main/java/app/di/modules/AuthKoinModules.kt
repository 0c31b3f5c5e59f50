package app.di.modules

import account.AccountApi
import http.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import promotion.Promotion

/** Auth koin module. */
val authModule: Module = module {
    // A single instance bound under the Promotion qualifier; it needs an HttpClient registered
    // under the same qualifier.
    single<AccountApi>(named<Promotion>()) {
        AccountApiImpl(get<HttpClient>(named<Promotion>()))
    }
}
