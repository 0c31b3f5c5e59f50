/*
 * Suspend calls that fetch reference data as config and model types; each returns its list, map or
 * Configs directly, with no nullable results. Only two members declare exceptions, and those come
 * from different providers.
 */
package app.provider

import chi.mobile.model.Country2
import chi.mobile.model.Currency2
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

/**
 * Bound by name with MiriVexQualifier (appInfoProviderModule); providerModule wraps it in ActualConfigsService to
 * serve ProviderLookupApi.
 */
interface ProviderApi  {
    suspend fun getCountries(): List<Country2>

    /**
     * Takes the same city, subdivision, country triple as getPostalCodes.
     */
    suspend fun getCities(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationImage2>

    suspend fun getStates(): List<LoyaltyProgramSummary2>

    /**
     * Same element type, RatePlan2, as getTimeZones.
     */
    suspend fun getRegions(): List<RatePlan2>

    /**
     * Kotlin has no checked exceptions, so this annotation informs Java callers and readers but
     * does not force Kotlin callers to catch.
     */
    @Throws(
        exceptionClasses = [
            WebApiException.BadRequest::class,
            WebApiException.NotFound::class,
            WebApiException.ServiceUnavailable::class,
        ],
    )
    suspend fun getPostalCodes(
        city: String,
        subdivision: String,
        country: String,
    ): List<LocationContent2>

    /**
     * Returns a map keyed by string to PrivacyPreferences, not a list.
     */
    suspend fun getCurrencies(): Map<String, PrivacyPreferences>

    /**
     * This call declares MiriVex failures, unlike the WebApi ones on getPostalCodes.
     */
    @Throws(exceptionClasses = [MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class])
    suspend fun getPrograms(programCode: String): List<MembershipLevelSummary>

    suspend fun getBrands(): List<BrandInfo2>

    suspend fun getSettings(): Configs

    suspend fun getLanguages(): List<Currency2>

    suspend fun getTimeZones(): List<RatePlan2>
}
