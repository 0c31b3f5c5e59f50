/*
 * Registers one shared BannerRepository built from two Koin services, and a factory that builds a
 * view model from each supplied TellenixConfiguration.
 */
package chi.mobile.feature.tellenix

import app.guestprofile.GuestProfileFlowService
import app.network2.ItemListFetcher
import org.koin.dsl.module

val tellenixModule = module {

  single {
    BannerRepository(
      get<ItemListFetcher>(),
      get<GuestProfileFlowService>()
    )
  }

  factory { (configuration: TellenixConfiguration) ->
    TellenixBannerViewModel(
      configuration,
      get<BannerRepository>()
    )
  }
}
