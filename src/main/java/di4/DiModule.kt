package di4

import org.koin.dsl.module
import upsell2.ActualUpsellService
import upsell2.UpsellService

val upsellModule = module {
    // A factory gives every injection a new ActualUpsellService instance.
    factory<UpsellService> { ActualUpsellService(get()) }
}
