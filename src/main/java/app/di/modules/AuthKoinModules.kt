package app.di.modules

import account.AccountApi
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.qualifier.MiriVexQualifier

/** Auth koin module. */
val authModule: Module = module {
    // A single instance bound under the MiriVexQualifier qualifier; it needs an HttpClient registered
    // under the same qualifier.
    single<AccountApi>(named<MiriVexQualifier>()) {
        UserSecurityProvider(get<HttpClient>(named<MiriVexQualifier>()))
    }
}
