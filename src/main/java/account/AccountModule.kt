package account

import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.usersecurity.actual.ActualUserSecurityService
import app.mfa.AppComponent
import app.qualifier.MiriVexQualifier

val accountModule = module {
    // factory builds a new service on each injection. The named qualifiers pick the MiriVex and
    // web API bindings by constructor position.
    factory<AccountRepository> {
        ActualUserSecurityService(
            get(),
            get(named<MiriVexQualifier>()),
            get(named<AppComponent>()),
            get(),
            get())
    }
}
