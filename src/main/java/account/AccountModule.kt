package account

import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.usersecurity.actual.ActualUserSecurityService
import ssmodern.SsModernFlavor
import web.WebFlavor

val accountModule = module {
    // factory builds a new service on each injection. The named qualifiers pick the Web and
    // SsModern bindings by constructor position.
    factory<AccountRepository> {
        ActualUserSecurityService(
            get(),
            get(named<WebFlavor>()),
            get(named<SsModernFlavor>()),
            get(),
            get())
    }
}
