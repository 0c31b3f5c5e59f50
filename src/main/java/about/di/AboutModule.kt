package about.di

import app.hotel.service.ActualHotelService
import app.hotel.service.HotelService
import app.provider.ProviderLookupApi
import app.model.AboutBrand
import app.model.AboutBrands
import app.pages.PageRemoteService
import app.search4.SearchContextProvider
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.about.brand.AboutBrandScreen
import chi.mobile.feature.about.brand.ActualAboutBrandScreenModel
import chi.mobile.feature.about.brand.BrandStore
import chi.mobile.feature.about.brands.AboutBrandsScreen
import chi.mobile.feature.about.brands.AboutBrandsScreenModel
import chi.mobile.feature.about.brands.ActualAboutBrandsScreenModel
import chi.mobile.feature.about.locations.ActualBrandLocationsScreenModel
import chi.mobile.feature.about.locations.BrandLocationsScreenModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val aboutModule = module {
    factory<AboutBrandsScreenModel> { parameters -> provideBrandDetails(this, parameters) }
    // BrandStore is served by ActualAboutBrandScreenModel. Each request builds a new model with
    // its own key and name.
    factory<BrandStore> { parameters -> provideBrandLocations(this, parameters) }
    factory<BrandLocationsScreenModel> { parameters -> provideLocationDetails(this, parameters) }
    // provideLocationDetails resolves HotelService from this binding, so removing it breaks
    // BrandLocationsScreenModel creation.
    factory<HotelService> { parameters -> provideBrandRepository(this, parameters) }
}

val aboutBrandScreenModule = screenModule {
    // The registry copies brandCode and productCode from the key into the screen. The screen model
    // later receives them as positional parameters.
    register<AboutBrand> { key ->
        AboutBrandScreen(
            brandCode = key.brandCode,
            productCode = key.productCode,
        )
    }
    register<AboutBrands> {
        AboutBrandsScreen()
    }
}

private fun provideBrandDetails(
    koin: Scope,
    parameters: ParametersHolder,
): AboutBrandsScreenModel {
    return ActualAboutBrandsScreenModel(
        mokoResources = koin.get<ProviderLookupApi>(),
    )
}

private fun provideBrandLocations(
    koin: Scope,
    parameters: ParametersHolder,
): BrandStore {
    // Parameters are positional. The first String is the brand key and the second the brand name.
    // Swapping them silently swaps the values.
    val brandKey = parameters.component1<String>()
    val brandName = parameters.component2<String>()
    return ActualAboutBrandScreenModel(
        brandKey = brandKey,
        brandName = brandName,
        mokoResources = koin.get<ProviderLookupApi>(),
        pageDetailsLookupContract = koin.get<PageRemoteService>(),
        searchPreferences = koin.get<SearchContextProvider>(),
    )
}

private fun provideLocationDetails(
    koin: Scope,
    parameters: ParametersHolder,
): BrandLocationsScreenModel {
    // The same positional rule applies here: the first String is initialCode and the second is
    // initialLabel.
    val initialCode = parameters.component1<String>()
    val initialLabel = parameters.component2<String>()
    return ActualBrandLocationsScreenModel(
        initialCode = initialCode,
        initialLabel = initialLabel,
        hotelService = koin.get<HotelService>(),
        mokoResources = koin.get<ProviderLookupApi>(),
        searchPreferences = koin.get<SearchContextProvider>(),
    )
}

private fun provideBrandRepository(
    koin: Scope,
    parameters: ParametersHolder,
): HotelService {
    return ActualHotelService(
        client = koin.get<px.b_2>(),
    )
}
