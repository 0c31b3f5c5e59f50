/*
 * Registers Koin factories for the about-choice and privacy screen models, after including
 * aboutModule's bindings. Each factory builds a fresh model from one dependency it resolves from
 * the scope.
 */
package about.di

import app.provider.ProviderLookupApi
import chi.mobile.feature.about.drabenix.AboutChoiceScreenModel
import chi.mobile.feature.about.drabenix.ActualAboutChoiceScreenModel
import chi.mobile.feature.about.privacy.ActualPrivacyScreenModel
import chi.mobile.feature.about.privacy.PrivacyScreenModel
import app.firebase.Firebase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val aboutFeatureModule = module {
    includes(aboutModule)
    // koin.get throws at creation time when no ProviderLookupApi binding can be reached from this
    // scope. The injection parameters are passed in but not read.
    factory<AboutChoiceScreenModel> { parameters -> provideCompanyDetails(this, parameters) }
    factory<PrivacyScreenModel> { parameters -> providePrivacy(this, parameters) }
}

private fun provideCompanyDetails(
    koin: Scope,
    parameters: ParametersHolder,
): AboutChoiceScreenModel {
    return ActualAboutChoiceScreenModel(
        configsService = koin.get<ProviderLookupApi>(),
    )
}

private fun providePrivacy(
    koin: Scope,
    parameters: ParametersHolder,
): PrivacyScreenModel {
    return ActualPrivacyScreenModel(
        firebase = koin.get<Firebase>(),
    )
}
