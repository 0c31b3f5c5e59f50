/*
 * Fetches app configuration, brand list, privacy preferences, loyalty program summaries, location
 * images and location content from a web API through the injected Ktor HttpClient, then turns the
 * decoded response DTOs into domain models. Each implemented method sends its own GET request and
 * caches nothing, so repeated calls always go back to the server. The HTTP status decides the
 * outcome: 200 decodes the body, 404 and 400 become specific WebApiException subclasses, and every
 * other status becomes ServiceUnavailable. The only state is the client and two strings fixed at
 * construction, so calls need no particular order.
 */
package di

import app.provider.ProviderApi
import chi.mobile.model.Country
import chi.mobile.model.Currency
import chi.mobile.model.RatePlan
import chi.mobile.provider.webapi.configs.model.response.ConfigsResponse
import chi.mobile.provider.webapi.configs.model.response.LocationContentResponse
import chi.mobile.provider.webapi.configs.model.response.LocationImagesResponse
import chi.mobile.provider.webapi.configs.model.response.LoyaltyProgramSummariesResponse
import chi.mobile.provider.webapi.exception.WebApiException
import chi.mobile.provider.webapi.model.Errors
import configs.BrandInfo
import configs.Configs
import configs.LocationContent
import configs.LocationImage
import configs.LoyaltyProgramSummary
import configs.MembershipLevelSummary
import configs.PrivacyPreferences
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import webapi.toLocationContent
import webapi.toLocationImage
import webapi.toLoyaltyProgram

/**
 * consumerType and appVersion are sent unchanged as the consumerType and version query parameters
 * on every configs request.
 */
internal class WebApiConfigsProvider(
    private val httpClient: HttpClient,
    private val consumerType: String,
    private val appVersion: String,
): ProviderApi {

    override suspend fun getConfigs(): Configs {
        // Sends include=configs with deviceType fixed to MOBILE. getBrands and
        // getPrivacyPreferences send exactly the same query and keep only one part of the same
        // payload, so calling all three makes three identical round trips.
        val response = httpClient.get("value") {
            url {
                parameters.append("include", "configs")
                parameters.append("deviceType", "MOBILE")
                parameters.append("consumerType", consumerType)
                parameters.append("version", appVersion)
            }
        }

        // Only an exact 200 is treated as success. A 201, 204, 401 or 500, for example, falls to
        // the else branch and is reported as ServiceUnavailable.
        return when (response.status) {
            HttpStatusCode.OK -> response.body<ConfigsResponse>()
                .configs

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            // The 400 body is decoded as Errors before throwing. If that body cannot be decoded,
            // the decoding failure propagates instead of BadRequest.
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun getBrands(): List<BrandInfo> {
        val response = httpClient.get("value") {
            url {
                parameters.append("include", "configs")
                parameters.append("deviceType", "MOBILE")
                parameters.append("consumerType", consumerType)
                parameters.append("version", appVersion)
            }
        }

        return when (response.status) {
            // Returns the same brands list that getConfigs().brands would return, without the rest
            // of the configs.
            HttpStatusCode.OK -> response.body<ConfigsResponse>()
                .configs.brands

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun getPrograms(programCode: String): List<MembershipLevelSummary> {
        TODO("Not yet implemented")
    }

    override suspend fun getLoyaltyProgramSummaries(): List<LoyaltyProgramSummary> {
        // This request sends only the include parameter, so deviceType, consumerType and version
        // do not affect the loyalty summaries returned.
        val response = httpClient.get("value") {
            url {
                parameters.append("include", "loyalty_program_summaries")
            }
        }

        return when (response.status) {
            // Each summary DTO is converted with toLoyaltyProgram in server order, and an empty
            // list from the server yields an empty result.
            HttpStatusCode.OK -> response.body<LoyaltyProgramSummariesResponse>()
                .loyaltyProgramSummaries.map { it.toLoyaltyProgram() }

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun getPrivacyPreferences(): Map<String, PrivacyPreferences> {
        val response = httpClient.get("value") {
            url {
                parameters.append("include", "configs")
                parameters.append("deviceType", "MOBILE")
                parameters.append("consumerType", consumerType)
                parameters.append("version", appVersion)
            }
        }

        return when (response.status) {
            // Returns the server's map as is, so its keys come directly from the response.
            HttpStatusCode.OK -> response.body<ConfigsResponse>()
                .configs.privacyPreferences

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun getRegions(): List<RatePlan> {
        TODO("Not yet implemented")
    }

    override suspend fun getCountries(): List<Country> {
        TODO("Not yet implemented")
    }

    override suspend fun getLanguages(): List<Currency> {
        TODO("Not yet implemented")
    }

    override suspend fun getLocationImages(
        city: String?,
        subdivision: String?,
        country: String?
    ): List<LocationImage> {
        // A null filter is left out of the query entirely rather than sent empty. For example,
        // city="Austin" with the other two null sends only city=Austin, and all three null sends
        // no filters.
        val response = httpClient.get("value/location-images") {
            url {
                // A non-null empty string is still appended, producing city= with an empty value.
                city?.let { parameters.append("city", it) }
                subdivision?.let { parameters.append("subdivision", it) }
                country?.let { parameters.append("country", it) }
            }
        }

        return when (response.status) {
            HttpStatusCode.OK -> response.body<LocationImagesResponse>()
                .locationImages.map { it.toLocationImage() }

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun getTimeZones(): List<RatePlan> {
        TODO("Not yet implemented")
    }

    /**
     * Lists the three exception types that the status mapping below can throw, so they are visible
     * to non-Kotlin callers such as Java.
     */
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class
    )
    override suspend fun getLocationContent(
        city: String?,
        subdivision: String?,
        country: String?
    ): List<LocationContent> {
        // Uses the same optional city, subdivision and country filters as getLocationImages,
        // against the location-content path.
        val response = httpClient.get("value/location-content") {
            url {
                city?.let { parameters.append("city", it) }
                subdivision?.let { parameters.append("subdivision", it) }
                country?.let { parameters.append("country", it) }
            }
        }

        return when (response.status) {
            // Each content DTO is converted with toLocationContent, keeping the order the server
            // returned.
            HttpStatusCode.OK -> response.body<LocationContentResponse>()
                .locationContents.map { it.toLocationContent() }

            HttpStatusCode.NotFound -> throw WebApiException.NotFound()

            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())

            else -> throw WebApiException.ServiceUnavailable()
        }
    }
}
