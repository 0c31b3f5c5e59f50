/*
 * Declares the two suspend calls the travel insurance client offers. The @Throws lists name the
 * MiriVexException types an implementation may raise, so callers outside Kotlin see them as
 * checked exceptions.
 */
package app.di

import chi.mobile.provider.mirivex.exception.MiriVexException
import travelinsurance.model.QuoteRequest
import travelinsurance.model.QuoteResponse
import travelinsurance.model.RecordDecisionRequest
import travelinsurance.model.RecordDecisionResponse

interface TravelInsuranceService {
    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    suspend fun recordDecision(request: RecordDecisionRequest): RecordDecisionResponse

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    suspend fun quote(request: QuoteRequest): QuoteResponse
}
