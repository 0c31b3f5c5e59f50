/*
 * Carries one hotel and its reservation as a serializable web API response; the error, info and
 * debug fields default to empty and the status defaults to OK.
 */
package webapi.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.model.WebApiResponse
import webapi.model.ResponseStatus

/**
 * The SerialName string is this class's serial name in polymorphic serialization, so changing it
 * changes what decoders expect.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.stays.model.response.WebApiReservationDetailsResponse")
data class WebApiReservationDetailsResponse(
    val hotel: WebApiHotel,
    val reservation: WebApiReservation,
    override val inputErrors: Map<String, String> = emptyMap(),

    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK,

    ) : WebApiResponse
