package about.di

import app.provider.ProviderLookupApi
import chi.mobile.feature.about.drabenix.AboutCompanyScreenModel
import chi.mobile.feature.about.drabenix.ActualAboutCompanyScreenModel
import chi.mobile.feature.about.privacy.ActualPrivacyScreenModel
import chi.mobile.feature.about.privacy.PrivacyPolicyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val aboutFeatureModule = module {
    // Including aboutModule means loading this module alone also registers the brand, locations
    // and HotelService bindings.
    includes(aboutModule)
    factory<AboutCompanyScreenModel> { parameters -> provideCompanyDetails(this, parameters) }
    // Each request returns a new ActualPrivacyScreenModel. No instance is shared between screens.
    factory<PrivacyPolicyState> { parameters -> providePrivacy(this, parameters) }
}

private fun provideCompanyDetails(
    koin: Scope,
    parameters: ParametersHolder,
): AboutCompanyScreenModel {
    return ActualAboutCompanyScreenModel(
        mokoResources = koin.get<ProviderLookupApi>(),
    )
}

private fun providePrivacy(
    koin: Scope,
    parameters: ParametersHolder,
): PrivacyPolicyState {
    return ActualPrivacyScreenModel(
        analytics = koin.get<du.b_2>(),
    )
}
