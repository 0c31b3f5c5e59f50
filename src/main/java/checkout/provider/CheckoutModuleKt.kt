package checkout.provider

import checkout.CheckoutProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val checkoutModule: Module = module {
    // factory builds a new provider on every lookup. Each get() is resolved by its constructor
    // parameter's type.
    factory<CheckoutProvider> {
        MiriVexCheckoutProvider(
            get(),
            get(),
            get()
        )
    }
}
