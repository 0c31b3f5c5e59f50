/*
 * Builds the Koin module for the payment screens. paymentModule hands itself to a helper that
 * registers three factory definitions: one for the card manager and one for each payment view
 * model. Both view-model factories resolve PaymentCardManager from the same scope, so the card
 * manager definition feeds them. The checkout model also takes five values that its caller passes
 * by position.
 */
package payment.di

import booking.payment.BookingPaymentScreenModel
import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.ActualPaymentCardManager
import chi.mobile.feature.payment.common.PaymentCardManager
import app.guestprofile.GuestProfileFlowService
import app.payment.option.PaymentOption
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.payment.profile.PaymentViewModel
import app.payment.profile.ActualProfilePaymentScreenModel
import app.provider.ProviderLookupApi

val paymentModule: Module = module {
    itofApolloJsonObjectAdd(this)
}

// Registers the payment factories in the root scope, without qualifiers.
private fun itofApolloJsonObjectAdd(module: Module) {
    // As a factory, each get creates a new ActualPaymentCardManager, so the two view models below
    // each receive their own instance.
    module.factory<PaymentCardManager>(definition = ::provideCommon)
    module.factory<BookingPaymentViewModel>(definition = ::provideCheckout)
    module.factory<PaymentViewModel>(definition = ::provideAssistant)
}

/**
 * GuestProfileFlowService has no definition in this module, so the loaded Koin graph must supply
 * one or resolution fails.
 */
private fun provideCommon(scope: Scope, mmv: ParametersHolder): PaymentCardManager {
    return ActualPaymentCardManager(
        guestProfileService = scope.get(
            clazz = GuestProfileFlowService::class,
            qualifier = null,
            parameters = null,
        ),
    )
}

/**
 * The caller's parameters must come in this order: two Booleans, a PaymentOption, then two Lists,
 * read by position at indices 0 to 4.
 */
private fun provideCheckout(scope: Scope, mmv: ParametersHolder): BookingPaymentViewModel {
    return BookingPaymentScreenModel(
        isModifyingPayment = mmv.elementAt(0, Boolean::class),
        isSecurityCodeRequired = mmv.elementAt(1, Boolean::class),
        originalPaymentMethodOption = mmv.elementAt(2, PaymentOption::class),
        acceptedCardTypes = mmv.elementAt(3, List::class),
        directPayChargeOptions = mmv.elementAt(4, List::class),
        paymentCardManager = scope.get(
            clazz = PaymentCardManager::class,
            qualifier = null,
            parameters = null,
        ),
        guestProfileService = scope.get(
            clazz = GuestProfileFlowService::class,
            qualifier = null,
            parameters = null,
        ),
        configsService = scope.get(
            clazz = ProviderLookupApi::class,
            qualifier = null,
            parameters = null,
        ),
    )
}

private fun provideAssistant(scope: Scope, mmv: ParametersHolder): PaymentViewModel {
    return ActualProfilePaymentScreenModel(
        scope.get(
            clazz = PaymentCardManager::class,
            qualifier = null,
            parameters = null,
        ),
    )
}
