/*
 * Koin provides CartApi as a new MiriVexCheckoutProvider per request, filling its three arguments
 * with get().
 */
package checkout.provider

import cart2.CartApi
import org.koin.core.module.Module
import org.koin.dsl.module

val checkoutModule: Module = module {
    factory<CartApi> {
        MiriVexCheckoutProvider(
            get(),
            get(),
            get()
        )
    }
}
