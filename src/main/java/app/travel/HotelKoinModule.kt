package app.travel

import app.di.TravelInsuranceService
import app.firebase.Firebase
import app.provider.ProviderLookupApi

object HotelKoinModule {
  val module: mn0.a_2 = un0.b_2.b { declareModule(this) }

  private fun declareModule(module: mn0.a_2) {
    module.g(app.di.module)

    // Factory definition for the travel insurance screen in the root scope
    val definition: sn0.b_2.(on0.a_2) -> TravelInsuranceScreen = { parameters ->
        createPresenter(this, parameters)
    }
    // Factory kind with no qualifier and no secondary types, bound under TravelInsuranceScreen.
    val beanDefinition = in0.b_2(
        qn0.d_2.e.a(),
        TravelInsuranceScreen::class,
        null,
        definition,
        in0.d_2.Factory,
        emptyList()
    )
    // The module registers this factory before it and the module are handed to in0.e_2.
    val instanceFactory = kn0.a_2(beanDefinition)
    module.h(instanceFactory)
    in0.e_2(module, instanceFactory)
  }

  /**
   * Resolves all three services from the given scope every time a screen is requested.
   */
  private fun createPresenter(
    scope: sn0.b_2,
    parameters: on0.a_2
  ): TravelInsuranceScreen {
    val travelInsuranceService = scope.e<TravelInsuranceService>(TravelInsuranceService::class, null, null)
    val firebase = scope.e<Firebase>(Firebase::class, null, null)
    val configsService = scope.e<ProviderLookupApi>(ProviderLookupApi::class, null, null)
    // Returned as the interface, so callers depend only on the TravelInsuranceScreen contract.
    return TravelInsuranceScreenModel(travelInsuranceService, configsService = configsService, firebase = firebase)
  }
}
