/*
 * Lookup contract built on CurrencyRepository, serving reference data such as countries,
 * locations, rate plans, privacy preferences, membership levels and brands. providerModule binds
 * it to one ActualConfigsService wrapping ProviderApi and hands that same singleton out as
 * CurrencyRepository. Single-item lookups have nullable results, while the list, map and Configs
 * calls do not.
 */
package app.provider

import chi.mobile.model.Country2
import chi.mobile.model.Currency2
import chi.mobile.model.CurrencyRepository
import chi.mobile.model.PrivacyPreferencesConfig
import chi.mobile.model.RatePlan2
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import configs.BrandInfo2
import configs.Configs
import configs.LocationContent2
import configs.LocationImage2
import configs.LoyaltyProgramSummary2
import configs.MembershipLevelSummary
import configs.PrivacyPreferences

interface ProviderLookupApi : CurrencyRepository {
    /**
     * Nullable result; getProductsByCodes is the list form and returns non-null RatePlan2 items.
     */
    suspend fun getProductByCode(code: String): RatePlan2?

    suspend fun getCountries(): List<Country2>

    suspend fun getLocations(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationImage2>

    suspend fun getLoyaltyProgramSummaries(): List<LoyaltyProgramSummary2>

    suspend fun getStandardRatePlans(): List<RatePlan2>


    /**
     * The three WebApi failures are declared only here; the annotation does not bind Kotlin
     * callers, so handling them is up to the caller.
     */
    @Throws(
        exceptionClasses = [
            WebApiException.BadRequest::class,
            WebApiException.NotFound::class,
            WebApiException.ServiceUnavailable::class,
        ],
    )
    suspend fun getAddresses(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationContent2>

    /**
     * Map keyed by string to PrivacyPreferences, the same type getCountryLocale puts first in its
     * pair.
     */
    suspend fun getPrivacyPreferences(): Map<String, PrivacyPreferences>

    /**
     * Declares the same MiriVex failures as ProviderApi.getPrograms.
     */
    @Throws(exceptionClasses = [MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class])
    suspend fun getMembershipLevelSummaries(programCode: String): List<MembershipLevelSummary>

    suspend fun getConfigs(): Configs

    suspend fun getProductsByCodes(codes: List<String>): List<RatePlan2>

    suspend fun getBrands(): List<BrandInfo2>

    /**
     * Returns both configs for one country code as a pair, PrivacyPreferences first and
     * PrivacyPreferencesConfig second; null when the country or its privacy config is unknown.
     */
    suspend fun getCountryLocale(countryCode: String): Pair<PrivacyPreferences, PrivacyPreferencesConfig>?

    suspend fun getCurrencyByCode(code: String): Country2?

    suspend fun getBrandProduct(brandCode: String, productCode: String?): BrandInfo2?
}
