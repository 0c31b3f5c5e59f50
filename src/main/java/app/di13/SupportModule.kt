/*
 * Wires the support feature into Koin and Voyager. supportModule defines factories for three
 * screen models and one shared controller. screenModule maps three route types to screens. Each
 * factory resolves its dependencies from the requesting Koin scope, so every request builds a
 * fresh model. All three models take the String qualified as appVersion and the guest profile
 * service. The phone numbers model also takes the page service, and the feedback model also takes
 * Firebase, the Caller and the backup request gateway.
 */
package app.di13

import lorrovia.Caller
import app.firebase.Firebase
import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import app.model.AppFeedback
import app.model.BaseSupportRoute
import app.model.PhoneNumbersRoute
import app.pages.PageRemoteService
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import cafe.adriel.voyager.core.screen.Screen
import chi.mobile.feature.support.base.ActualCustomerSupportScreenModel
import chi.mobile.feature.support.base.CustomerSupportScreen
import chi.mobile.feature.support.base.CustomerSupportScreenModel
import chi.mobile.feature.support.feedback.ActualFeedbackScreenModel
import chi.mobile.feature.support.feedback.FeedbackScreen
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import chi.mobile.feature.support.phonenumbers.ActualPhoneNumbersScreenModel
import chi.mobile.feature.support.phonenumbers.PhoneNumbersScreen
import chi.mobile.feature.support.phonenumbers.PhoneNumbersScreenModel
import controller.BridgeController
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Factory definitions return a new instance on every lookup, so screen models never share state;
 * the two single definitions are created once per Koin application.
 */
internal val supportModule: Module =
    module {
        // BaseSupportRoute screen model
        factory<CustomerSupportScreenModel> { createBaseSupport(this, it) }

        // PhoneNumbersRoute screen model
        factory<PhoneNumbersScreenModel> { createPhoneNumbersSupport(this, it) }

        // AppFeedback screen model
        factory<FeedbackScreenModel> { createFeedbackSupport(this, it) }

        // One controller: the feedback bridge attaches its fragment manager to it, and the feedback
        // screen model loads the Lorrovia form through it.
        single { BridgeController(get()) }
        // Binds Caller to the existing BridgeController singleton rather than building a second
        // controller, so Caller lookups and BridgeController lookups return the same object.
        single<Caller> { get<BridgeController>() }
    }

/**
 * Each register call ties a route class to a lambda that ScreenRegistry invokes with the route
 * instance when that route is resolved to a Screen.
 */
internal val screenModule: (ScreenRegistry) -> Unit =
    screenModule {
        // Register screen factory for BaseSupportRoute
        register<BaseSupportRoute> { route: BaseSupportRoute -> createBaseScreenFactory(route) }
        // Register screen factory for PhoneNumbersRoute
        register<PhoneNumbersRoute> { route: PhoneNumbersRoute -> createPhoneNumbersScreenFactory(route) }
        // Register screen factory for AppFeedback
        register<AppFeedback> { route: AppFeedback -> createFeedbackScreenFactory(route) }
    }

private fun createBaseSupport(
    registry: Scope,
    args: ParametersHolder
): CustomerSupportScreenModel {
    // appVersion is resolved by its named qualifier, so a String bound without that qualifier does
    // not satisfy this lookup.
    return ActualCustomerSupportScreenModel(
        appVersion = registry.get<String>(named("appVersion")),
        guestProfileService = registry.get<GuestProfileFlowService>()
    )
}

private fun createPhoneNumbersSupport(
    registry: Scope,
    args: ParametersHolder
): PhoneNumbersScreenModel {
    return ActualPhoneNumbersScreenModel(
        appVersion = registry.get<String>(named("appVersion")),
        guestProfileService = registry.get<GuestProfileFlowService>(),
        contentService = registry.get<PageRemoteService>()
    )
}

private fun createFeedbackSupport(
    registry: Scope,
    args: ParametersHolder
): FeedbackScreenModel {
    return ActualFeedbackScreenModel(
        appVersion = registry.get<String>(named("appVersion")),
        firebase = registry.get<Firebase>(),
        lorroviaCaller = registry.get<Caller>(),
        customerSupportService = registry.get<BackupRequestGateway>(),
        guestProfileService = registry.get<GuestProfileFlowService>()
    )
}

/**
 * The route argument is never read, so every BaseSupportRoute yields an identical new screen; the
 * two screen factories below behave the same way.
 */
private fun createBaseScreenFactory(route: BaseSupportRoute): Screen {
    return CustomerSupportScreen()
}

private fun createPhoneNumbersScreenFactory(route: PhoneNumbersRoute): Screen {
    return PhoneNumbersScreen()
}

private fun createFeedbackScreenFactory(route: AppFeedback): Screen {
    return FeedbackScreen()
}
