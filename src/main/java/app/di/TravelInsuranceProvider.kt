/*
 * Calls the travel insurance endpoints over Ktor and turns each HTTP status into either a decoded
 * model or a MiriVexException. Both methods POST the request as a JSON body and then branch on the
 * same status table, so a change to the error mapping has to be made in both.
 */
package app.di

import chi.mobile.provider.mirivex.exception.MiriVexException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import mirivex.model.Errors
import travelinsurance.model.QuoteRequest
import travelinsurance.model.QuoteResponse
import travelinsurance.model.RecordDecisionRequest
import travelinsurance.model.RecordDecisionResponse

class TravelInsuranceProvider(private val httpClient: HttpClient) :
    TravelInsuranceService {
    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * Exceptions thrown by the post call itself, such as network failures, are not caught here and
     * reach the caller unchanged.
     */
    override suspend fun recordDecision(request: RecordDecisionRequest): RecordDecisionResponse {
        val httpResponse = httpClient.post("travelinsurance/record-decision") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<HttpResponse>()
        // Only 200 yields a result; 404 and 400 get their own exceptions, and any other code, for
        // example 201 or 500, becomes ServiceUnavailable.
        return when (httpResponse.status) {
            HttpStatusCode.OK -> {
                httpResponse.body<RecordDecisionResponse>()
            }
            HttpStatusCode.NotFound -> {
                throw MiriVexException.NotFound()
            }
            // A 400 body is decoded as Errors so the caller gets the server's error payload inside
            // the exception.
            HttpStatusCode.BadRequest -> {
                throw MiriVexException.BadRequest(
                    httpResponse.body<Errors>()
                )
            }
            else -> {
                throw MiriVexException.ServiceUnavailable()
            }
        }
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    override suspend fun quote(request: QuoteRequest): QuoteResponse {
        val httpResponse = httpClient.post("travelinsurance/quote") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // Same table as recordDecision, with QuoteResponse decoded on 200.
        return when (httpResponse.status) {
            HttpStatusCode.OK -> {
                httpResponse.body<QuoteResponse>()
            }
            HttpStatusCode.NotFound -> {
                throw MiriVexException.NotFound()
            }
            HttpStatusCode.BadRequest -> {
                throw MiriVexException.BadRequest(
                    httpResponse.body<Errors>()
                )
            }
            else -> {
                throw MiriVexException.ServiceUnavailable()
            }
        }
    }
}
