/*
 * Fetches a loyalty exchange token through an HTTP endpoint and reads configuration data such as
 * brands, countries, currencies, rate plans and location content from a ProviderLookupApi. The
 * token call is the only use of ValueApi, and it turns HTTP failures into CredentialsException,
 * ProcessingException or ApiUnavailableException. The other methods call configsService and
 * convert its models into the webapi model classes with the private extension mappers at the end
 * of the class. Several of them use runBlocking, which blocks the calling thread until the lookup
 * finishes. The location lookups swallow any exception and return an empty response, while the
 * other lookups let exceptions propagate.
 */
package app.booking.api

import app.provider.ProviderLookupApi
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import chi.mobile.model.Country2
import chi.mobile.model.Currency2
import chi.mobile.model.RatePlan2
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.webapi.model.BrandInfo
import com.drabenix.androiddata.service.webapi.model.ChoicePrivilegesBenefit
import com.drabenix.androiddata.service.webapi.model.ChoicePrivilegesBenefits
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.County
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.LocationContent
import com.drabenix.androiddata.service.webapi.model.LocationContentItem
import com.drabenix.androiddata.service.webapi.model.LocationImage
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramId
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.State
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.LocationContentServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.LocationImagesServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.LoyaltyExchangeTokenServiceResponse
import configs.BrandInfo2
import configs.ChoicePrivilegesBenefit2
import configs.ChoicePrivilegesBenefits2
import configs.Configs
import configs.LoyaltyProgramSummary2
import java.io.InputStreamReader
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Holds the endpoint interface in caller and the configuration source in configsService, and
 * inherits from ServiceResponseHelper.
 */
class ValueService(
    val caller: ValueApi,
    private val version: String,
    val configsService: ProviderLookupApi
) : ServiceResponseHelper() {

    suspend fun exchangeLoyaltyToken(
        loyaltyAccountNumber: String?,
        loyaltyExchangePartnerCode: String?,
    ): LoyaltyExchangeTokenServiceResponse {
        return try {
            caller.fetchLoyaltyExchangeToken(loyaltyAccountNumber, loyaltyExchangePartnerCode)
        } catch (e: HttpException) {
            // Parse the error body so its input and output errors can be passed on
            val errorResponse: BaseServiceResponse? = try {
                // Reads the error body stream once and parses it with the shared Gson instance,
                // using the loyalty response type. A missing response or body gives null.
                e.response()?.errorBody()?.byteStream()?.let { errorBodyStream ->
                    InputStreamReader(errorBodyStream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().getGson().fromJson(reader, LoyaltyExchangeTokenServiceResponse::class.java)
                    }
                }
            } catch (ex: Exception) {
                // Any parse failure is swallowed here, so the next line reports it as
                // ApiUnavailableException rather than leaking a JSON error.
                null
            }
            // Without a parseable error body, every status, even 401, ends as
            // ApiUnavailableException.
            val errorBody = errorResponse ?: throw ApiUnavailableException()
            // The 401/403 branch must come before the 400..499 range, which also contains those
            // codes. For example, 403 gives CredentialsException carrying 403, 404 gives
            // ProcessingException, and 503 gives ApiUnavailableException.
            when (e.code()) {
                401, 403 -> throw CredentialsException(e.code(), errorBody.inputErrors, errorBody.outputErrors)
                in 400..499 -> throw ProcessingException(errorBody.inputErrors, errorBody.outputErrors)
                else -> throw ApiUnavailableException()
            }
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            // Rethrown unchanged so that the catch-all below does not wrap it; this clause has to
            // stay above the Exception clause.
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: Exception) {
            // Wraps anything else, such as an I/O failure, while keeping the cause. Exceptions
            // thrown inside the HttpException clause do not reach this clause, because sibling
            // catch clauses only handle the try body.
            throw ApiUnavailableException(e)
        }
    }

    interface ValueApi {
        /**
         * The path is relative, so it resolves against the base URL of whatever Retrofit instance
         * creates this interface.
         */
        @GET("webapi/value/loyalty-exchange-token")
        suspend fun fetchLoyaltyExchangeToken(
            @Query("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Query("loyaltyExchangePartnerCode") loyaltyExchangePartnerCode: String?,
        ): LoyaltyExchangeTokenServiceResponse
    }

    /**
     * Returns a list of images for the city, subdivision, and country.
     *
     * @param countryCode    the code of the country to lookup images for
     * @param subdivisionCode the code of the subdivision (ie states, provinces, land)
     * @param cityName       the name of the city
     */
    @Throws(InterruptedException::class)
    fun getLocationImages(countryCode: String?, subdivisionCode: String?, cityName: String?, tag: String?, allowFallback: Boolean): LocationImagesServiceResponse =
        runBlocking {
            try {
                // Null arguments become empty strings before the lookup.
                val locationImages = configsService.getLocations(city = cityName.orEmpty(), subdivision = subdivisionCode.orEmpty(), country = countryCode.orEmpty())
                    .map { LocationImage().apply {
                        city = it.city
                        subdivision = it.subdivision
                        country = it.country
                        url = it.url
                    }}
                LocationImagesServiceResponse(locationImages)
            } catch (e: Exception) {
                // Any failure gives a response built with no arguments instead of an exception.
                LocationImagesServiceResponse()
            }
        }

    /**
     * Blocks the caller until the lookup completes, and lookup exceptions propagate to the caller.
     */
    fun getLoyaltyProgramSummaries(): List<LoyaltyProgramSummary> = runBlocking {
        Logger2.debug("ValueService#getLoyaltyProgramSummaries()")
        configsService.getLoyaltyProgramSummaries().map { it.toLoyaltyProgramSummary() }
    }

    fun getRatePlan(rateCode: String): RatePlan? = runBlocking {
        // Returns null when the lookup has no product for rateCode; otherwise it converts the
        // product.
        configsService.getProductByCode(rateCode)?.toRatePlan()
    }

    /**
     * Fetches the [BrandInfo]s for each brand the application supports.
     */
    fun getBrands(): List<BrandInfo> = runBlocking {
        Logger2.debug("ValueService#getBrands()")
        // Brand conversion also converts each brand's nested benefits.
        configsService.getBrands().map { it.toBrandInfo() }
    }

    /**
     * Fetches the information needed to configure the application.
     *
     * @return a [Configs] object containing the configuration data.
     */
    fun getConfigurations(): Configs = runBlocking {
        Logger2.debug("ValueService#getConfigurations()")
        // Returns the Configs object as the source produced it, with no conversion.
        configsService.getConfigs()
    }

    /**
     * Returns a list of supported countries.
     */
    suspend fun getCountries(): List<Country> = configsService.getCountries().map { it.toCountry() }

    /**
     * Blocking wrapper over getCountries for callers outside a coroutine.
     */
    fun getCountriesSync(): List<Country> = runBlocking {
        getCountries()
    }

    fun getCountry(countryCode: String): Country? = runBlocking {
        configsService.getCurrencyByCode(countryCode)?.toCountry()
    }

    /**
     * Suspends instead of blocking, and lookup exceptions propagate.
     */
    suspend fun getCurrencies(): List<Currency> =
        configsService.getAllCurrencies().map { it.toCurrency() }

    fun getLocationContent(countryCode: String?, subdivisionCode: String?, cityName: String?): LocationContentServiceResponse = runBlocking {
        try {
            // Uses the same orEmpty handling as getLocationImages.
            val locationContent = configsService.getAddresses(city = cityName.orEmpty(), subdivision = subdivisionCode.orEmpty(), country = countryCode.orEmpty())
                .map { LocationContent().apply {
                    city = it.city
                    subdivision = it.subdivision
                    country = it.country
                    // Each content item is copied into its own LocationContentItem, so the nested
                    // list is converted along with its parent.
                    content = it.contents.map { item -> LocationContentItem().apply {
                        image = item.image
                        title = item.title
                        text = item.text
                        url = item.url
                    }}
                }}
            LocationContentServiceResponse(locationContent)
        } catch (e: Exception) {
            // Same fallback as getLocationImages: an argument-less response on any failure.
            LocationContentServiceResponse()
        }
    }

    private fun BrandInfo2.toBrandInfo() = BrandInfo().apply {
        code = this@toBrandInfo.code
        productCode = this@toBrandInfo.productCode
        name = this@toBrandInfo.name
        imageUrl = this@toBrandInfo.imageUrl
        contentUrl = this@toBrandInfo.contentUrl
        searchCtaText = this@toBrandInfo.searchCtaText
        analyticsButtonLink = this@toBrandInfo.analyticsButtonLink
        analyticsPageName = this@toBrandInfo.analyticsPageName
        footerText = this@toBrandInfo.footerText
        defaultLengthOfStay = this@toBrandInfo.defaultLengthOfStay
        // A null benefits block stays null instead of becoming an empty object.
        choicePrivilegesBenefits = this@toBrandInfo.choicePrivilegesBenefits?.toChoicePrivilegesBenefits()
    }

    private fun ChoicePrivilegesBenefit2.toChoicePrivilegesBenefit() =
        ChoicePrivilegesBenefit().apply {
            // The source field icon is stored in resId.
            resId = icon
            text = this@toChoicePrivilegesBenefit.text
        }

    private fun ChoicePrivilegesBenefits2.toChoicePrivilegesBenefits() = ChoicePrivilegesBenefits().apply {
        title = this@toChoicePrivilegesBenefits.title
        choicePrivilegesBenefitList = this@toChoicePrivilegesBenefits.choicePrivilegesBenefitList.map { it.toChoicePrivilegesBenefit() }
    }

    private fun Country2.toCountry() = Country().apply {
        code = this@toCountry.code
        name = this@toCountry.name
        // Subdivisions are stored as states, and alternateCode is kept for each one.
        states = subdivisions.map { subdivision ->
            State().apply {
                code = subdivision.code
                name = subdivision.name
                alternateCode = subdivision.alternateCode
            }
        }
        counties = this@toCountry.counties.map { county ->
            County().apply {
                code = county.code
                name = county.name
            }
        }
        isPostalCoded = this@toCountry.isPostalCoded
        // The eligibility flag is renamed to isCpEligible.
        isCpEligible = this@toCountry.isEligibleForChoicePrivileges
        // The four privacy settings are flattened from the nested privacyPreferencesConfig onto
        // the Country itself.
        privacyPreferenceGroup = this@toCountry.privacyPreferencesConfig.group
        visibleEnrollPreferences = this@toCountry.privacyPreferencesConfig.visibleEnrollPreferences
        privacyPreferenceKeys = this@toCountry.privacyPreferencesConfig.privacyPreferenceKeys
        preferencesEnabledByDefault = this@toCountry.privacyPreferencesConfig.preferencesEnabledByDefault
    }

    private fun Currency2.toCurrency() = Currency().apply {
        code = this@toCurrency.code
        symbol = this@toCurrency.symbol
        description = this@toCurrency.description
        decimalPlaces = this@toCurrency.decimalPlaces
    }

    private fun LoyaltyProgramSummary2.toLoyaltyProgramSummary() = LoyaltyProgramSummary().apply {
        // The plain id is wrapped in a new LoyaltyProgramId.
        id = LoyaltyProgramId().apply { id = this@toLoyaltyProgramSummary.id }
        name = this@toLoyaltyProgramSummary.name
        isInternalProgram = this@toLoyaltyProgramSummary.isInternal
    }

    private fun RatePlan2.toRatePlan() = RatePlan().apply {
        // The source code becomes ratePlanCode and primaryName becomes name, and the short and
        // long descriptions go into the Html fields.
        ratePlanCode = this@toRatePlan.code
        name = this@toRatePlan.primaryName
        secondaryName = this@toRatePlan.secondaryName
        shortDescHtml = this@toRatePlan.shortDescription
        longDescHtml = this@toRatePlan.longDescription
        isRequiresCP = this@toRatePlan.requiresCP
        subTitle1 = this@toRatePlan.subTitle1
        subTitle2 = this@toRatePlan.subTitle2
    }
}
