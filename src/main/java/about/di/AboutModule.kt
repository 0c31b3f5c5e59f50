package about.di

import app.hotel.service.ActualHotelService
import app.hotel.service.HotelService
import app.provider.ProviderLookupApi
import app.model.AboutBrand
import app.model.AboutBrands
import app.pages.PageRemoteService
import app.search4.SearchContextProvider
import cafe.adriel.voyager.core.registry.screenModule
import com.apollographql.apollo.ApolloClient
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
        brandService = koin.get<ProviderLookupApi>(),
    )
}

private fun provideBrandLocations(
    koin: Scope,
    parameters: ParametersHolder,
): BrandStore {
    // Parameters are positional. The first String is the brand code and the second the product
    // code, null when there is none. Swapping them silently swaps the values.
    val brandCode = parameters.component1<String>()
    val productCode = parameters.component2<String?>()
    return ActualAboutBrandScreenModel(
        brandCode = brandCode,
        productCode = productCode,
        configsService = koin.get<ProviderLookupApi>(),
        contentService = koin.get<PageRemoteService>(),
        searchContextProvider = koin.get<SearchContextProvider>(),
    )
}

private fun provideLocationDetails(
    koin: Scope,
    parameters: ParametersHolder,
): BrandLocationsScreenModel {
    // The same positional rule applies here: the first String is brandCode and the second is
    // productCode.
    val brandCode = parameters.component1<String>()
    val productCode = parameters.component2<String?>()
    return ActualBrandLocationsScreenModel(
        brandCode = brandCode,
        productCode = productCode,
        hotelService = koin.get<HotelService>(),
        configsService = koin.get<ProviderLookupApi>(),
        searchContextProvider = koin.get<SearchContextProvider>(),
    )
}

private fun provideBrandRepository(
    koin: Scope,
    parameters: ParametersHolder,
): HotelService {
    return ActualHotelService(
        apolloClient = koin.get<ApolloClient>(),
    )
}
