package unnamed

import app.booking.analytics.ActualThirdPartyAnalyticsProvider
import app.booking.analytics.ThirdPartyAnalyticsProvider
import chi.mobile.feature.booking.screenmodel.ActualBookingPropertySectionScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoScreenModel
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import repository.ReservationRepository

object ScreenModelModule {

    /**
     * Must stay above dependencyModule: object properties initialize in order, and
     * declareDependencies reads factoryModule.
     */
    private val factoryModule: mn0.a_2 = un0.a { declareFactories() }
    private val dependencyModule: mn0.a_2 = un0.a { declareDependencies() }

    /**
     * Callers get the module that lists both RepositoryModule and the factories, never the
     * factories alone.
     */
    val module: mn0.a_2
        get() = dependencyModule

    private fun mn0.a_2.declareDependencies() {
        // The factories here ask for ReservationRepository, which RepositoryModule declares, so
        // both are passed together.
        g(RepositoryModule.module, factoryModule)
    }

    private fun mn0.a_2.declareFactories() {
        // There is no e() check here, so i() is never called for these factories.
        val kind = in0.d_2.Factory

        val screenModelDefinition: (sn0.b_2, on0.a_2) -> PropertyInfoScreenModel = { scope, _ ->
            createScreenModel(scope.e(ReservationRepository::class, null, null))
        }
        val screenModelFactory = kn0.a_2(
            in0.b_2(qn0.d_2.a(), PropertyInfoScreenModel::class, null, screenModelDefinition, kind, emptyList())
        )
        h(screenModelFactory)
        in0.e_2(this, screenModelFactory)

        val flowMapperDefinition: (sn0.b_2, on0.a_2) -> ThirdPartyAnalyticsProvider = { scope, _ ->
            createFlowMapper(
                scope.e(ProviderLookupApi::class, null, null),
                scope.e(GuestProfileFlowService::class, null, null),
                scope.e(ReservationRepository::class, null, null)
            )
        }
        val flowMapperFactory = kn0.a_2(
            in0.b_2(qn0.d_2.a(), ThirdPartyAnalyticsProvider::class, null, flowMapperDefinition, kind, emptyList())
        )
        h(flowMapperFactory)
        in0.e_2(this, flowMapperFactory)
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
        // The constructor takes the repository second, unlike this function's parameter order.
        return ActualThirdPartyAnalyticsProvider(
            brandAssetService,
            reservationRepository,
            guestProfileFlowService
        )
    }
}
