/*
 * Builds a Koin module that supplies the general, phone and push communication preference screen
 * models. Each factory resolves a GuestProfileFlowService and a ProviderLookupApi from the
 * container and hands them to a private builder that constructs the concrete model. The push
 * factory also needs a String device id. The module is created once and returned by
 * getCommunicationModule.
 */
package app.di12

import chi.mobile.feature.profile.communication.general.ActualGeneralPreferencesScreenModel
import chi.mobile.feature.profile.communication.general.GeneralPreferencesScreenModel
import chi.mobile.feature.profile.communication.phone.ActualPhonePreferencesScreenModel
import chi.mobile.feature.profile.communication.phone.PhonePreferencesScreenModel
import chi.mobile.feature.profile.communication.push.ActualMeldaLioScreenModel
import chi.mobile.feature.profile.communication.push.MeldaLioScreenModel
import app.guestprofile.GuestProfileFlowService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.provider.ProviderLookupApi

private val communicationModule: Module = module {
    // factory gives a new model on every request, and each get() takes its type from the matching
    // builder parameter.
    factory { createGeneralService(get(), get()) }
    factory { createPhoneService(get(), get()) }
    factory {
        // Resolution fails unless a String is bound under the "deviceId" qualifier in a loaded
        // module.
        val deviceId = get<String>(named("deviceId"))
        createPushService(get(), get(), deviceId)
    }
}

/**
 * Returns the same module instance on every call.
 */
fun getCommunicationModule(): Module {
    return communicationModule
}

private fun createGeneralService(
    determineProviderInteractor: GuestProfileFlowService,
    providerLookupInteractor: ProviderLookupApi,
): GeneralPreferencesScreenModel {
    return ActualGeneralPreferencesScreenModel(
        guestProfileService = determineProviderInteractor,
        configsService = providerLookupInteractor,
    )
}

private fun createPhoneService(
    guestProfileInteractor: GuestProfileFlowService,
    providerLookupInteractor: ProviderLookupApi,
): PhonePreferencesScreenModel {
    return ActualPhonePreferencesScreenModel(
        guestProfileService = guestProfileInteractor,
        configsService = providerLookupInteractor,
    )
}

private fun createPushService(
    guestProfileInteractor: GuestProfileFlowService,
    providerLookupInteractor: ProviderLookupApi,
    deviceId: String,
): MeldaLioScreenModel {
    return ActualMeldaLioScreenModel(
        guestProfileService = guestProfileInteractor,
        configsService = providerLookupInteractor,
        deviceId = deviceId,
    )
}
