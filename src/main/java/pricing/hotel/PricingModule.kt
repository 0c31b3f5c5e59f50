/*
 * Koin module registering one shared PricingRepository, with dependencies resolved from the
 * container.
 */
package pricing.hotel

import org.koin.dsl.module

val pricingModule = module {
  single {
    PricingRepository(
      apolloClient = get(),
      configsService = get()
    )
  }
}
