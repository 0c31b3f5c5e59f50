/*
 * Supplies screen model and analytics provider factories together with the repository singleton.
 * The factory definitions live in factoryModule; dependencyModule only includes
 * RepositoryModule.module and factoryModule, and it is the one exposed as module, so loading it
 * brings in all three definitions.
 */
package unnamed

import app.booking.analytics.ActualThirdPartyAnalyticsProvider
import app.booking.analytics.ThirdPartyAnalyticsProvider
import chi.mobile.feature.booking.screenmodel.ActualBookingPropertySectionScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoScreenModel
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import repository.ReservationRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ScreenModelModule {

    private val factoryModule: Module = module { declareFactories() }
    /**
     * Must stay declared after factoryModule: properties initialize in order, and reversing them
     * would hand includes a null factoryModule.
     */
    private val dependencyModule: Module = module { declareDependencies() }

    val module: Module
        get() = dependencyModule

    private fun Module.declareDependencies() {
        includes(RepositoryModule.module, factoryModule)
    }

    private fun Module.declareFactories() {
        // Factory kind: every request builds a new PropertyInfoScreenModel, all sharing the
        // singleton ReservationRepository.
        val screenModelDefinition: (Scope, ParametersHolder) -> PropertyInfoScreenModel = { scope, _ ->
            createScreenModel(scope.get(ReservationRepository::class, null, null))
        }
        factory<PropertyInfoScreenModel>(null, screenModelDefinition)

        // Also a factory, so each consumer, such as the confirmation details model, gets its own
        // provider instance.
        val flowMapperDefinition: (Scope, ParametersHolder) -> ThirdPartyAnalyticsProvider = { scope, _ ->
            createFlowMapper(
                scope.get(ProviderLookupApi::class, null, null),
                scope.get(GuestProfileFlowService::class, null, null),
                scope.get(ReservationRepository::class, null, null)
            )
        }
        factory<ThirdPartyAnalyticsProvider>(null, flowMapperDefinition)
    }

    private fun createScreenModel(
        reservationRepository: ReservationRepository
    ): PropertyInfoScreenModel {
        return ActualBookingPropertySectionScreenModel(reservationRepository)
    }

    private fun createFlowMapper(
        brandAssetService: ProviderLookupApi,
        guestProfileFlowService: GuestProfileFlowService,
        reservationRepository: ReservationRepository
    ): ThirdPartyAnalyticsProvider {
        // The constructor takes the repository before the guest profile service, unlike this
        // method's parameter order.
        return ActualThirdPartyAnalyticsProvider(
            brandAssetService,
            reservationRepository,
            guestProfileFlowService
        )
    }
}
