/*
 * Serializes each support request to JSON and posts it under customer-support/v2 through one
 * shared helper. The three gateway methods differ only in request type and path. postRequest sets
 * the JSON content type and maps the response status, so callers learn of failure only through
 * thrown exceptions.
 */
package mirivex.customersupport

import app.customersupport.model.DeleteAccountRequest
import app.customersupport.model.FeedbackRequest
import app.customersupport.model.ReportMissingActivityRequest
import app.gateway.RequestGateway
import chi.mobile.provider.mirivex.exception.MiriVexException
import mirivex.model.Errors
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Sends each support request as a JSON POST and returns nothing on success; every failure surfaces
 * as a MiriVexException.
 */
class MiriVexCustomerSupportProvider(private val httpClient: HttpClient) : RequestGateway {

    private val json = Json { isLenient = true }

    override suspend fun sendDeviceRequest(request: ReportMissingActivityRequest) {
        val body = json.encodeToString(request)
        postRequest("customer-support/v2/report-missing-stay", body)
    }

    /**
     * A null request serializes to the JSON literal null, which is still posted.
     */
    override suspend fun sendPaymentRequest(request: FeedbackRequest?) {
        val body = json.encodeToString(request)
        postRequest("customer-support/v2/submit-feedback", body)
    }

    override suspend fun sendSessionRequest(request: DeleteAccountRequest?) {
        val body = json.encodeToString(request)
        postRequest("customer-support/v2/submit-feedback/delete-account", body)
    }

    private suspend fun postRequest(path: String, body: String) {
        val response = httpClient.post(path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }

        // Only 200 counts as success; a 201 or 204, for example, falls to the else branch and
        // throws ServiceUnavailable.
        when(response.status) {
            HttpStatusCode.OK -> response.body<Unit>()
            HttpStatusCode.NotFound -> throw MiriVexException.NotFound()
            // The error body is decoded as Errors first, so a body that fails to decode raises
            // that decoding error instead of BadRequest.
            HttpStatusCode.BadRequest -> throw MiriVexException.BadRequest(response.body<Errors>())
            // Any other status is reported as the service being unavailable
            else -> throw MiriVexException.ServiceUnavailable()
        }
    }
}
