/*
 * Serves configuration lookups by delegating to the injected ProviderApi and keeping most results
 * in instance fields. Each collection getter returns its field while it is non-empty; otherwise it
 * fetches from the provider and stores the result, so an empty response is fetched again on the
 * next call. getConfigs caches on null instead, while getLocations and getAddresses never cache.
 * Derived lookups such as getCurrency, getCountryLocale, getBrandProduct and getProductByCode
 * search these cached collections and trigger the load on first use.
 */
package service.configs.actual

import app.provider.ProviderApi
import app.provider.ProviderLookupApi
import chi.mobile.model.Country2
import chi.mobile.model.Currency2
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

class ActualConfigsService(private val mirivexConfigsProvider: ProviderApi) : ProviderLookupApi {

    /**
     * Null means not yet loaded; once set, the Configs is reused whatever its contents.
     */
    private var cachedConfigs: Configs? = null
    private var standardRatePlans: List<RatePlan2> = listOf()
    private var ratePlans: List<RatePlan2> = listOf()
    private var countries: List<Country2> = listOf()
    private var currencies: List<Currency2> = listOf()
    private var brands: List<BrandInfo2> = listOf()
    private var privacyPreferences: Map<String, PrivacyPreferences> = mapOf()
    private var loyaltyProgramSummaries: List<LoyaltyProgramSummary2> = listOf()
    private var membershipLevelSummaries: List<MembershipLevelSummary> = listOf()
    /**
     * Program code that membershipLevelSummaries was loaded for; the two are set together.
     */
    private var membershipLevelProgramCode: String? = null

    override suspend fun getCountries(): List<Country2> {
        // An empty list counts as unloaded, so a provider returning no countries is asked again on
        // every call.
        if (countries.isNotEmpty()) return countries
        countries = mirivexConfigsProvider.getCountries()
        return countries
    }

    /**
     * Not cached: every call goes to the provider's getCities with the same three arguments.
     */
    override suspend fun getLocations(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationImage2> = mirivexConfigsProvider.getCities(city, subdivision, country)

    override suspend fun getLoyaltyProgramSummaries(): List<LoyaltyProgramSummary2> {
        if (loyaltyProgramSummaries.isNotEmpty()) return loyaltyProgramSummaries
        loyaltyProgramSummaries = mirivexConfigsProvider.getStates()
        return loyaltyProgramSummaries
    }

    override suspend fun getStandardRatePlans(): List<RatePlan2> {
        if (standardRatePlans.isNotEmpty()) return standardRatePlans
        standardRatePlans = mirivexConfigsProvider.getRegions()
        return standardRatePlans
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    override suspend fun getAddresses(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationContent2> = mirivexConfigsProvider.getPostalCodes(city, subdivision, country)

    override suspend fun getPrivacyPreferences(): Map<String, PrivacyPreferences> {
        if (privacyPreferences.isNotEmpty()) return privacyPreferences
        privacyPreferences = mirivexConfigsProvider.getCurrencies()
        return privacyPreferences
    }

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getMembershipLevelSummaries(programCode: String): List<MembershipLevelSummary> {
        // After a non-empty load, this cached list is returned only for the same programCode.
        if (membershipLevelSummaries.isNotEmpty() && membershipLevelProgramCode == programCode) return membershipLevelSummaries
        // A different programCode replaces the single cached entry, so alternating between codes A
        // and B refetches every time.
        membershipLevelSummaries = mirivexConfigsProvider.getPrograms(programCode)
        membershipLevelProgramCode = programCode
        return membershipLevelSummaries
    }

    override suspend fun getBrands(): List<BrandInfo2> {
        if (brands.isNotEmpty()) return brands
        brands = mirivexConfigsProvider.getBrands()
        return brands
    }

    override suspend fun getConfigs(): Configs {
        // Returns the stored Configs without a provider call once one has been fetched.
        cachedConfigs?.let { return it }

        val configs = mirivexConfigsProvider.getSettings()
        cachedConfigs = configs
        return configs
    }

    override suspend fun getAllCurrencies(): List<Currency2> {
        if (currencies.isNotEmpty()) return currencies
        currencies = mirivexConfigsProvider.getLanguages()
        return currencies
    }

    override suspend fun getProductsByCodes(codes: List<String>): List<RatePlan2> =
        loadRatePlans().filter { it.code in codes }

    override suspend fun getCountryLocale(
        countryCode: String,
    ): Pair<PrivacyPreferences, PrivacyPreferencesConfig>? {
        // Each step can end with null: no country with this code, a country without
        // privacyPreferencesConfig, or a config group missing from the preference map.
        val locale = getCurrencyByCode(countryCode) ?: return null
        val config = locale.privacyPreferencesConfig ?: return null
        val preferences = getPrivacyPreferences()[config.group] ?: return null
        return preferences to config
    }

    override suspend fun getProductByCode(code: String): RatePlan2? = loadRatePlans().find { it.code == code }

    override suspend fun getBrandProduct(
        brandCode: String,
        productCode: String?,
    ): BrandInfo2? = getBrands().filter { it.code == brandCode }.find { it.productCode == productCode }

    /**
     * An unknown code falls back to Currency2.default, as CurrencyRepository promises a currency.
     */
    override suspend fun getCurrency(code: String): Currency2 = getAllCurrencies().find { it.code == code } ?: Currency2.default

    /**
     * Searches the countries list, loading it first while empty, and returns null when no entry
     * has this code.
     */
    override suspend fun getCurrencyByCode(code: String): Country2? = getCountries().find { it.code == code }

    /**
     * Returns all rate plans, fetching them from the provider only while the cached list is empty.
     */
    suspend fun loadRatePlans(): List<RatePlan2> {
        // Kept apart from standardRatePlans; getProductsByCodes and getProductByCode both read
        // this list.
        if (ratePlans.isNotEmpty()) return ratePlans
        ratePlans = mirivexConfigsProvider.getTimeZones()
        return ratePlans
    }

}
