package mirivex.customersupport

import app.gateway.RequestGateway
import app.qualifier.MiriVexQualifier as MiriVex
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val module: Module = module {
    // Koin creates one provider, shared by every caller.
    single<RequestGateway> {
        // Uses the HttpClient registered under the MiriVex qualifier.
        MiriVexCustomerSupportProvider(get(qualifier<MiriVex>()))
    }
}
