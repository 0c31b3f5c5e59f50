package di4

import app.booking.api.ServiceRegistry
import checkout.upsell.UpsellRepository
import org.koin.dsl.module
import upsell2.ActualUpsellService
import upsell2.UpsellService

val upsellModule = module {
    // A factory gives every injection a new ActualUpsellService instance.
    factory<UpsellService> { ActualUpsellService(get()) }
    // The room upsell of the checkout screen, polled through the web-API container's session service.
    factory<UpsellRepository> { UpsellRepository(ServiceRegistry.container.getSessionService()) }
}
