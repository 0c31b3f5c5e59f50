/*
 * Builds the Koin module and Voyager screen registration for the confirmation flow. After
 * including paymentModule and upsellModule, it registers five scoped definitions by hand under the
 * ConfirmationFlow type qualifier, each a BeanDefinition wrapped in a ScopedInstanceFactory and
 * indexed into the module. The details and navigation models take the scope's ReservationApi, so
 * they share one instance per scope. Callers read the module, screen block and scope id through
 * the three public getters.
 */
package unnamed

import account.AccountRepository
import app.booking.analytics.ThirdPartyAnalyticsProvider
import chi.mobile.feature.booking.screen.ConfirmationFlow
import app.confirmation.ActualConfirmationScreenModel
import app.confirmation.ConfirmationScreenModel
import app.reservation.details2.ManageReservationScreenModel
import app.reservation.details2.UpcomingReservationsSource
import di4.upsellModule
import app.enrollment2.EnrollmentScreenModel
import app.enrollment2.EnrollmentViewModel
import app.guestprofile.GuestProfileFlowService
import app.model.Confirmation
import app.di21.paymentModule
import app.provider.ProviderLookupApi
import repository.ReservationRepository
import app.reservation.repo.ActualReservationRepository
import app.reservation.repo.ReservationApi
import app.reservation2.ReservationFlowService
import app.sharing.TextShareGateway
import app.sharing.TextShareSender
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule as createScreenModule
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module as createModule

object ConfirmationScreenModule {

    /**
     * Built once, when the object is first accessed, so every read of moduleInstance returns the
     * same Module.
     */
    private val module: Module = createModule { declareModule() }
    /**
     * Only wraps registerScreenModule in a ScreenRegistry lambda; nothing is registered until a
     * caller runs screenModuleBlock on a registry.
     */
    private val screenModule: ScreenRegistry.() -> Unit = createScreenModule {
        registerScreenModule(this)
    }
    private const val screenFlowScopeId = "confirmationScreenFlowScopeId"

    val moduleInstance: Module
        get() = module

    val screenModuleBlock: ScreenRegistry.() -> Unit
        get() = screenModule

    val scopeId: String
        get() = screenFlowScopeId

    @OptIn(KoinInternalApi::class)
    private fun Module.declareModule() {
        // Both modules are included before any local definition is registered.
        includes(paymentModule)
        includes(upsellModule)

        // Definitions scoped to ConfirmationFlow
        val scopeQualifier = TypeQualifier(ConfirmationFlow::class)
        // ScopeDSL keeps this same Module as flowScope.module, so every definition indexed through
        // it lands in the module being built.
        val flowScope = ScopeDSL(scopeQualifier, this)
        // Scoped kind: each ConfirmationFlow scope instance creates a definition's object once and
        // returns that cached object on later requests.
        val kind = Kind.Scoped

        val flowStateDefinition: (Scope, ParametersHolder) -> ReservationApi = { scope, _ ->
            createFlowState(
                scope.get(ReservationFlowService::class, null, null),
                scope.get(ProviderLookupApi::class, null, null),
                scope.get(GuestProfileFlowService::class, null, null)
            )
        }
        // No qualifier and an empty secondary-type list, so this object is found only by asking
        // for ReservationApi, not ActualReservationRepository.
        val flowStateFactory = ScopedInstanceFactory(
            BeanDefinition(flowScope.scopeQualifier, ReservationApi::class, null, flowStateDefinition, kind, emptyList())
        )
        // Adds the factory to the module's mappings under a key built from type, qualifier and
        // scope qualifier; without this the definition is never resolvable.
        flowScope.module.indexPrimaryType(flowStateFactory)
        KoinDefinition(flowScope.module, flowStateFactory)

        // Positional parameters: index 0 is the confirmation id and index 1 the guest last name,
        // e.g. parametersOf("ABC123", "Smith"); a missing or non-String argument makes resolution
        // fail. Because the result is cached per scope, parameters passed on later requests in the
        // same scope are ignored.
        val detailsDefinition: (Scope, ParametersHolder) -> ConfirmationScreenModel = { scope, parameters ->
            createDetailsPresenter(
                parameters.elementAt(0, String::class),
                parameters.elementAt(1, String::class),
                scope.get(ReservationRepository::class, null, null),
                scope.get(ProviderLookupApi::class, null, null),
                scope.get(ReservationApi::class, null, null),
                scope.get(ThirdPartyAnalyticsProvider::class, null, null)
            )
        }
        val detailsFactory = ScopedInstanceFactory(
            BeanDefinition(flowScope.scopeQualifier, ConfirmationScreenModel::class, null, detailsDefinition, kind, emptyList())
        )
        flowScope.module.indexPrimaryType(detailsFactory)
        KoinDefinition(flowScope.module, detailsFactory)

        // Takes the same two positional Strings as the details model and, within one scope,
        // receives the same ReservationApi instance.
        val navigationDefinition: (Scope, ParametersHolder) -> UpcomingReservationsSource = { scope, parameters ->
            createNavigation(
                parameters.elementAt(0, String::class),
                parameters.elementAt(1, String::class),
                scope.get(ReservationApi::class, null, null),
                scope.get(ProviderLookupApi::class, null, null)
            )
        }
        val navigationFactory = ScopedInstanceFactory(
            BeanDefinition(flowScope.scopeQualifier, UpcomingReservationsSource::class, null, navigationDefinition, kind, emptyList())
        )
        flowScope.module.indexPrimaryType(navigationFactory)
        KoinDefinition(flowScope.module, navigationFactory)

        // Both repositories are looked up through the flow scope; the scope parameters are not
        // read.
        val flowHelperDefinition: (Scope, ParametersHolder) -> EnrollmentViewModel = { scope, _ ->
            createFlowHelper(
                scope.get(AccountRepository::class, null, null),
                scope.get(ReservationRepository::class, null, null)
            )
        }
        val flowHelperFactory = ScopedInstanceFactory(
            BeanDefinition(flowScope.scopeQualifier, EnrollmentViewModel::class, null, flowHelperDefinition, kind, emptyList())
        )
        flowScope.module.indexPrimaryType(flowHelperFactory)
        KoinDefinition(flowScope.module, flowHelperFactory)

        // Has no dependencies; one TextShareSender is created per flow scope.
        val textShareDefinition: (Scope, ParametersHolder) -> TextShareGateway = { _, _ ->
            TextShareSender()
        }
        val textShareFactory = ScopedInstanceFactory(
            BeanDefinition(flowScope.scopeQualifier, TextShareGateway::class, null, textShareDefinition, kind, emptyList())
        )
        flowScope.module.indexPrimaryType(textShareFactory)
        KoinDefinition(flowScope.module, textShareFactory)

        // Records ConfirmationFlow in the module's scope set, declaring it as a scope this module
        // provides, as the scope DSL does.
        scopes.add(scopeQualifier)
    }

    private fun createFlowState(
        flowService: ReservationFlowService,
        providerRepository: ProviderLookupApi,
        guestProfileFlowService: GuestProfileFlowService
    ): ReservationApi {
        return ActualReservationRepository(
            flowService,
            providerRepository,
            guestProfileFlowService
        )
    }

    /**
     * Argument order changes here: the constructor takes the three services first, then the id and
     * last name, then the analytics provider.
     */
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
     * The constructor takes the ReservationRepository first and the AccountRepository second, the
     * reverse of this method's parameters.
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
    private fun registerScreenModule(screenRegistry: ScreenRegistry) {
        // Builds a new ConfirmationFlow each time a Confirmation provider is resolved, passing its
        // confirmationId and guestLastName.
        val factory: (Confirmation) -> Screen = {
            ConfirmationFlow(it.confirmationId, it.guestLastName)
        }
        screenRegistry.register<Confirmation>(factory)
    }
}
