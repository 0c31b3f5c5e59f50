package unnamed

import account.AccountRepository
import app.booking.analytics.ThirdPartyAnalyticsProvider
import chi.mobile.feature.booking.screen.ConfirmationFlow
import confirmation.ActualConfirmationScreenModel
import app.confirmation.ConfirmationScreenModel
import app.reservation.details2.ManageReservationScreenModel
import app.reservation.details2.UpcomingReservationsSource
import di4.DiModule
import app.enrollment2.EnrollmentScreenModel
import app.enrollment2.EnrollmentViewModel
import app.guestprofile.GuestProfileFlowService
import app.model.Confirmation
import app.di21.PaymentModule
import app.provider.ProviderLookupApi
import repository.ReservationRepository
import reservation.ActualReservationApi
import app.reservation.repo.ReservationApi
import app.reservation2.ReservationFlowService

object ConfirmationScreenModule {

    private val module: mn0.a_2 = un0.a { declareModule() }
    private val screenModule: c6.c_2.() -> Unit = c6.a {
        registerScreenModule(this)
    }
    private const val screenFlowScopeId = "confirmationScreenFlowScopeId"

    val moduleInstance: mn0.a_2
        get() = module

    val screenModuleBlock: c6.c_2.() -> Unit
        get() = screenModule

    val scopeId: String
        get() = screenFlowScopeId

    private fun mn0.a_2.declareModule() {
        // Both modules are passed to g() before any local definition is registered.
        g(PaymentModule.module)
        g(DiModule.module)

        // Definitions scoped to ConfirmationFlow
        val scopeQualifier = pn0.d_2(ConfirmationFlow::class)
        // flowScope wraps this same module, so every definition below lands here under the
        // ConfirmationFlow qualifier.
        val flowScope = un0.c_2(scopeQualifier, this)
        // All four definitions share the Scoped kind and the same qualifier.
        val kind = in0.d_2.Scoped

        // ReservationApi is declared in this scope so the details and navigation definitions below
        // can ask for it.
        val flowStateDefinition: (sn0.b_2, on0.a_2) -> ReservationApi = { scope, _ ->
            createFlowState(
                scope.e(ReservationFlowService::class, null, null),
                scope.e(ProviderLookupApi::class, null, null),
                scope.e(GuestProfileFlowService::class, null, null)
            )
        }
        val flowStateFactory = kn0.f_2(
            in0.b_2(flowScope.b(), ReservationApi::class, null, flowStateDefinition, kind, emptyList())
        )
        flowScope.a().h(flowStateFactory)
        in0.e_2(flowScope.a(), flowStateFactory)

        // Parameter 0 is read as the confirmation id and parameter 1 as the guest last name; both
        // must be Strings, and swapped arguments go unnoticed.
        val detailsDefinition: (sn0.b_2, on0.a_2) -> ConfirmationScreenModel = { scope, parameters ->
            createDetailsPresenter(
                parameters.a(0, String::class),
                parameters.a(1, String::class),
                scope.e(ReservationRepository::class, null, null),
                scope.e(ProviderLookupApi::class, null, null),
                scope.e(ReservationApi::class, null, null),
                scope.e(ThirdPartyAnalyticsProvider::class, null, null)
            )
        }
        val detailsFactory = kn0.f_2(
            in0.b_2(flowScope.b(), ConfirmationScreenModel::class, null, detailsDefinition, kind, emptyList())
        )
        flowScope.a().h(detailsFactory)
        in0.e_2(flowScope.a(), detailsFactory)

        // Same parameter order as the details definition: confirmation id first, then guest last
        // name.
        val navigationDefinition: (sn0.b_2, on0.a_2) -> UpcomingReservationsSource = { scope, parameters ->
            createNavigation(
                parameters.a(0, String::class),
                parameters.a(1, String::class),
                scope.e(ReservationApi::class, null, null),
                scope.e(ProviderLookupApi::class, null, null)
            )
        }
        val navigationFactory = kn0.f_2(
            in0.b_2(flowScope.b(), UpcomingReservationsSource::class, null, navigationDefinition, kind, emptyList())
        )
        flowScope.a().h(navigationFactory)
        in0.e_2(flowScope.a(), navigationFactory)

        val flowHelperDefinition: (sn0.b_2, on0.a_2) -> EnrollmentViewModel = { scope, _ ->
            createFlowHelper(
                scope.e(AccountRepository::class, null, null),
                scope.e(ReservationRepository::class, null, null)
            )
        }
        val flowHelperFactory = kn0.f_2(
            in0.b_2(flowScope.b(), EnrollmentViewModel::class, null, flowHelperDefinition, kind, emptyList())
        )
        flowScope.a().h(flowHelperFactory)
        in0.e_2(flowScope.a(), flowHelperFactory)

        // The qualifier is added only after all its definitions are registered.
        d().add(scopeQualifier)
    }

    private fun createFlowState(
        flowService: ReservationFlowService,
        providerRepository: ProviderLookupApi,
        guestProfileFlowService: GuestProfileFlowService
    ): ReservationApi {
        return ActualReservationApi(
            flowService,
            providerRepository,
            guestProfileFlowService
        )
    }

    private fun createDetailsPresenter(
        confirmationId: String,
        guestLastName: String,
        reservationRepository: ReservationRepository,
        providerLookupApi: ProviderLookupApi,
        reservationApi: ReservationApi,
        thirdPartyAnalyticsProvider: ThirdPartyAnalyticsProvider
    ): ConfirmationScreenModel {
        return ActualConfirmationScreenModel(
            reservationRepository,
            providerLookupApi,
            reservationApi,
            confirmationId,
            guestLastName,
            thirdPartyAnalyticsProvider
        )
    }

    private fun createNavigation(
        confirmationId: String,
        guestLastName: String,
        reservationApi: ReservationApi,
        providerLookupApi: ProviderLookupApi
    ): UpcomingReservationsSource {
        return ManageReservationScreenModel(
            confirmationId,
            guestLastName,
            reservationApi,
            providerLookupApi
        )
    }

    /**
     * The repository goes first in the EnrollmentScreenModel constructor, the reverse of this
     * function's parameters.
     */
    private fun createFlowHelper(
        flowScopedHelper: AccountRepository,
        appPropertyTableEntityRepository: ReservationRepository
    ): EnrollmentViewModel {
        return EnrollmentScreenModel(
            appPropertyTableEntityRepository,
            flowScopedHelper
        )
    }

    // Maps the Confirmation provider to its screen
    @Suppress("UNCHECKED_CAST")
    private fun registerScreenModule(screenRegistry: c6.c_2) {
        // The key and the lambda must agree: the lambda is stored under Confirmation::class.
        val factory: (Confirmation) -> d6.a_2 = {
            ConfirmationFlow(it.confirmationId, it.guestLastName)
        }
        // The cast erases the Confirmation parameter type, so calling this entry with any other
        // argument throws ClassCastException.
        screenRegistry.b().put(Confirmation::class, factory as (Any?) -> d6.a_2)
    }
}
