/*
 * Implements ReservationService over a web API by building Ktor requests against relative paths
 * such as "reservation" and "reservation/summaries", leaving the host to however the injected
 * HttpClient is configured. Every implemented call follows the same steps: fill an
 * HttpRequestBuilder, wrap it in an HttpStatement with the client, execute it, then branch on the
 * status code. A 200 is decoded into the result type, a 400 becomes WebApiException.BadRequest
 * carrying the decoded error payload, and unlisted statuses become ServiceUnavailable. The two
 * POST calls send form-encoded bodies and also map 404 to NotFound, while the two summary lookups
 * send GET query parameters.
 */
package app.koin

import app.hotel.booking.ReservationData
import chi.mobile.provider.webapi.exception.WebApiException
import webapi.model.BasicWebApiResponse
import webapi.model.Errors
import webapi.model.toSummary
import webapi.stays.response.WebApiReservationDetailsResponse
import webapi.stays.response.WebApiReservationSummariesResponse
import webapi.stays.response.convertWrapper
import app.provider.ProviderLookupApi
import chi.mobile.model.ZonedDateTime
import kotlinx.datetime.LocalDate
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.ParametersBuilder
import app.account.mapping.toAccount
import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationDetails
import app.search.model.ReservationSummary2
import app.reservation2.ReservationService

/**
 * Holds no mutable state, so calls share nothing but the two constructor dependencies, and
 * configsService is read only while converting reservation details.
 */
class WebApiStaysProvider(
    private val httpClient: HttpClient,
    private val configsService: ProviderLookupApi,
) : ReservationService {
    override suspend fun getReservation(
        confirmationId: String,
        guestLastName: String
    ): CheckInInfo {
        TODO("Not yet implemented")
    }

    override suspend fun sendReservationEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String
    ): CancelReservationResponse {
        TODO("Not yet implemented")
    }

    override suspend fun updateReservation(
        confirmationId: String,
        guestLastName: String,
        propertyCode: String,
        arrivalTime: ZonedDateTime,
        useGuaranteeMethodForPayment: Boolean
    ): BasicWebApiResponse {
        // Fields are posted as a URL-encoded form, so every value is turned into text: arrivalTime
        // through its own toString, and the Boolean as "true" or "false".
        val httpRequest = HttpRequestBuilder().also {
            it.method = HttpMethod.Post
            it.url("reservation/requestcheckin")

            val fb = ParametersBuilder()
            fb.append("confirmationCode", confirmationId)
            fb.append("guestLastName", guestLastName)
            fb.append("propertyCode", propertyCode)
            fb.append("arrivalTime", arrivalTime.toString())
            fb.append("useGuaranteeMethodForPayment", useGuaranteeMethodForPayment.toString())

            it.setBody(FormDataContent(fb.build()))
            it.method = HttpMethod.Post
        }

        // The response body is read after execute returns, and decoding into BasicWebApiResponse
        // or Errors relies on whatever body serialization the client has installed.
        val request = HttpStatement(httpRequest, httpClient)
        val response = request.execute()

        // Only 200, 404 and 400 are told apart; any other status, including other 2xx or 5xx
        // codes, is reported as ServiceUnavailable without reading the body.
        when (response.status) {
            HttpStatusCode.OK -> {
                return response.body<BasicWebApiResponse>()
            }
            HttpStatusCode.NotFound -> {
                throw WebApiException.NotFound()
            }
            HttpStatusCode.BadRequest -> {
                // This call decodes its 400 body straight into Errors, whereas the summary lookups
                // decode a BasicWebApiResponse and convert it with toSummary before throwing.
                val errors  = response.body<Errors>()
                throw WebApiException.BadRequest(
                    errors = errors
                )
            }
            else -> {
                throw WebApiException.ServiceUnavailable()
            }
        }
    }

    override suspend fun getReservationDetails(
        confirmationId: String,
        guestLastName: String
    ): ReservationDetails {
        val httpRequest = HttpRequestBuilder().also {
            it.method = HttpMethod.Post
            it.url("reservation")

            // searchType, guestDataSource and include are fixed, so only the confirmation id and
            // last name vary between calls; the id goes under "confirmOrCancelId" here but under
            // "confirmationCode" in updateReservation.
            val fb = ParametersBuilder()
            fb.append("searchType", "CONFIRMATION")
            fb.append("guestDataSource", "RESERVATION")
            fb.append("confirmOrCancelId", confirmationId)
            fb.append("lastName", guestLastName)
            fb.append(
                "include",
                "RELATIVE_MEDIA"
            )

            it.setBody(FormDataContent(fb.build()))
            it.method = HttpMethod.Post
        }

        val request = HttpStatement(httpRequest, httpClient)
        val response = request.execute()

        when (response.status) {
            HttpStatusCode.OK -> {
                val wrapper =
                    response.body<WebApiReservationDetailsResponse>()
                // The wrapper is not returned as decoded; convertWrapper turns it into
                // ReservationDetails with the help of configsService.
                return wrapper.convertWrapper(configsService)
            }
            HttpStatusCode.NotFound -> {
                throw WebApiException.NotFound()
            }
            HttpStatusCode.BadRequest -> {
                val errors  = response.body<Errors>()
                throw WebApiException.BadRequest(
                    errors = errors
                )
            }
            else -> {
                throw WebApiException.ServiceUnavailable()
            }
        }

    }

    override suspend fun exportReservations(criteria: FolioCriteria): ByteArray {
        TODO("Not yet implemented")
    }

    override suspend fun getStayHistory(
        guestId: String,
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): List<ReservationSummary2> {
        // Sent as a GET, so every value travels as a query parameter; kotlinx LocalDate.toString
        // yields ISO-8601 year-month-day text, and the include list is one comma-joined value
        // rather than repeated parameters.
        val httpRequest = HttpRequestBuilder().also {
            it.url("reservation/summaries")
            it.parameter("guestId", guestId)
            it.parameter(
                "loyaltyProgramId",
                loyaltyProgramId
            )
            it.parameter(
                "loyaltyAccountNumber",
                loyaltyAccountNumber
            )
            it.parameter(
                "startDate",
                startDate.toString()
            )
            it.parameter(
                "endDate",
                endDate.toString()
            )
            it.parameter(
                "include",
                "past_stays,hotel_time"
            )
            it.method = HttpMethod.Get
        }

        val request = HttpStatement(httpRequest, httpClient)
        val response = request.execute()

        when (response.status) {
            HttpStatusCode.OK -> {
                val repsponseBody =
                    response.body<WebApiReservationSummariesResponse>()
                // Only pastReservations is used, even though the same response type also carries
                // currentReservations; an empty list in the payload yields an empty result, and
                // each entry is converted with toAccount.
                return repsponseBody.pastReservations.map {
                    it.toAccount()
                }
            }
            // No NotFound branch exists here, so a 404 falls to the else branch and surfaces as
            // ServiceUnavailable.
            HttpStatusCode.BadRequest -> {
                throw WebApiException.BadRequest(
                    errors = response.body<BasicWebApiResponse>().toSummary()
                )
            }
            else -> {
                throw WebApiException.ServiceUnavailable()
            }
        }

    }

    override suspend fun getLoyaltyReservations(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String
    ): List<ReservationSummary2> {
        // Same endpoint as getStayHistory but with no guestId or date range, and the include value
        // asks for current rather than past reservations.
        val httpRequest = HttpRequestBuilder().also {
            it.url("reservation/summaries")
            it.parameter(
                "loyaltyProgramId",
                loyaltyProgramId
            )
            it.parameter(
                "loyaltyAccountNumber",
                loyaltyAccountNumber
            )
            it.parameter(
                "include",
                "current_reservations,hotel_time"
            )
            it.method = HttpMethod.Get
        }

        val request = HttpStatement(httpRequest, httpClient)
        val response = request.execute()

        when (response.status) {
            HttpStatusCode.OK -> {
                val repsponseBody =
                    response.body<WebApiReservationSummariesResponse>()
                // Mirrors getStayHistory but reads currentReservations, so which list comes back
                // depends only on which property is mapped here.
                return repsponseBody.currentReservations.map {
                    it.toAccount()
                }
            }
            // A 400 body is decoded as BasicWebApiResponse and summarised with toSummary; a 404
            // again lands in the else branch as ServiceUnavailable.
            HttpStatusCode.BadRequest -> {
                throw WebApiException.BadRequest(
                    errors = response.body<BasicWebApiResponse>().toSummary()
                )
            }
            else -> {
                throw WebApiException.ServiceUnavailable()
            }
        }
    }

    override suspend fun getStayStatus(confirmationId: String, guestLastName: String): ReservationData {
        TODO("Not yet implemented")
    }
}
