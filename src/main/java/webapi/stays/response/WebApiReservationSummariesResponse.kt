/*
 * Bundles reservation summaries, split into current and past lists, with the error, info, debug
 * and status fields declared by WebApiResponse into one kotlinx-serializable response.
 */
package webapi.stays.response

import app.account.mapping.WebApiReservationSummary as ReservationSummary2
import webapi.model.WebApiResponse
import webapi.model.ResponseStatus
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a bare instance is an OK response with no reservations, and
 * decoding accepts input that leaves out any field.
 */
@Serializable
data class WebApiReservationSummariesResponse(
    val currentReservations: List<ReservationSummary2> = emptyList(),
    val pastReservations: List<ReservationSummary2> = emptyList(),
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : WebApiResponse
