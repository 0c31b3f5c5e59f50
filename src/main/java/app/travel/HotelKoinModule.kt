/*
 * Builds a Koin module that includes app.di.module and registers a factory for
 * TravelInsuranceScreen. Each instance is an ActualTravelInsuranceScreenModel built from three
 * dependencies resolved in the requesting scope. Because the definition is a factory, each request
 * creates a new instance.
 */
package app.travel

import app.di.TravelInsuranceService
import app.firebase.Firebase
import app.provider.ProviderLookupApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier._q
import org.koin.core.scope.Scope
import org.koin.dsl.module as createModule

object HotelKoinModule {
  /**
   * Built once, on first access to the object; declareModule fills it inside the DSL block.
   */
  val module: Module = createModule { declareModule(this) }

  private fun declareModule(module: Module) {
    module.includes(app.di.module)

    // Factory definition for the travel insurance screen in the root scope
    val definition: Scope.(ParametersHolder) -> TravelInsuranceScreen = { parameters ->
        createPresenter(this, parameters)
    }
    val beanDefinition = BeanDefinition(
        _q("_root_"),
        TravelInsuranceScreen::class,
        null,
        definition,
        Kind.Factory,
        emptyList()
    )
    // The module registers this factory before it and the module are handed to KoinDefinition.
    val instanceFactory = FactoryInstanceFactory(beanDefinition)
    // Indexes the factory under TravelInsuranceScreen so lookups by that type find it.
    module.indexPrimaryType(instanceFactory)
    KoinDefinition(module, instanceFactory)
  }

  private fun createPresenter(
    scope: Scope,
    parameters: ParametersHolder
  ): TravelInsuranceScreen {
    // Each dependency is resolved without a qualifier or parameters, and the passed parameters go
    // unused. A missing binding makes resolution throw here.
    val travelInsuranceService = scope.get<TravelInsuranceService>(TravelInsuranceService::class, null, null)
    val firebase = scope.get<Firebase>(Firebase::class, null, null)
    val configsService = scope.get<ProviderLookupApi>(ProviderLookupApi::class, null, null)
    return ActualTravelInsuranceScreenModel(travelInsuranceService, configsService = configsService, firebase = firebase)
  }
}
