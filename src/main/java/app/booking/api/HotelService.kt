/*
 * Fetches hotel details and room rates from a web API by posting form-encoded requests through the
 * HotelApi interface, in both blocking and coroutine forms. The blocking methods run a ServiceCall
 * and pass the result to checkResponse from ServiceResponseHelper, turning IOException into an API
 * exception. The suspend methods get the parsed body straight from Retrofit; they read the error
 * body of an HttpException to pick CredentialsException, ProcessingException or
 * ApiUnavailableException, and also reject 2xx bodies whose status is ERROR. Room criteria for
 * rate queries are flattened into numbered form fields by buildRoomParams, and the multi-room
 * variant sends one rate request per room.
 */
package app.booking.api

import servicecall.ServiceCall
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import com.drabenix.androiddata.service.webapi.model.enums.HotelRatesOptionalAttribute
import com.drabenix.androiddata.service.webapi.model.enums.ResponseOptimization
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.response.HotelServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.util.EnumSet
import org.joda.time.LocalDate
import retrofit2.HttpException
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Provides access to the hotel services.
 */
class HotelService internal constructor(private val caller: HotelApi) : ServiceResponseHelper() {

    /**
     * Flattens the room criteria into form fields; the first room uses unnumbered keys.
     */
    private fun buildRoomParams(rooms: List<RoomCriteria>?): Map<String, Any?> {
        // Example: rooms [A(2 adults, 1 minor aged 5), B(1 adult, 0 minors)] gives rooms=2,
        // adults=2, minors=1, ageOfMinors="5", adults2=1, minors2=0. A null list gives rooms=1,
        // adults=1, minors=0.
        return buildMap {
            // The count is the list size, so an empty list gives rooms=0 while the else branch
            // below still adds adults=1 and minors=0.
            this["rooms"] = rooms?.size ?: 1

            if (!rooms.isNullOrEmpty()) {
                this["adults"] = rooms[0].adults
                this["minors"] = rooms[0].minors
                // Ages are joined with commas, e.g. [3, 7] becomes "3,7". The key is left out
                // entirely when the room has no minor ages.
                if (rooms[0].ageOfMinors.isNotEmpty()) { this["ageOfMinors"] = rooms[0].ageOfMinors.joinToString(",") }
                rooms.drop(1).forEachIndexed { index, criteria ->
                    val ri = index + 2 // Further rooms are numbered from 2
                    this["adults$ri"] = criteria.adults
                    this["minors$ri"] = criteria.minors
                    if (criteria.ageOfMinors.isNotEmpty()) { this["ageOfMinors$ri"] = criteria.ageOfMinors.joinToString(",") }
                }
            } else {
                this["adults"] = 1
                this["minors"] = 0
            }
        }
    }

    /**
     * Returns information about a specific hotel.
     * @param hotelId id of hotel to lookup
     */
    fun getHotel(hotelId: String, businessFunction: String?, include: Set<HotelOptionalAttribute>?): HotelServiceResponse {
        // Passing null dates means no checkInDate or checkOutDate field is put in the form.
        return getHotelWithDates(hotelId, null, null, businessFunction, include)
    }

    /**
     * Returns information about a specific hotel.
     * @param hotelId id of hotel to lookup
     */
    fun getHotelWithDates(
        hotelId: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        businessFunction: String?,
        include: Set<HotelOptionalAttribute>?
    ): HotelServiceResponse {
        return try {
            // IMAGE_URL is always sent as the optimizeResponse field; callers cannot change it.
            val optimizations = EnumSet.of(ResponseOptimization.IMAGE_URL)
            // Parameters this path does not expose (room codes, rate plans, loyalty data, adults,
            // rooms) are passed as null, and Retrofit leaves null @Field values out of the form
            // body.
            checkResponse(
                caller.postHotelCall(
                    hotelId,
                    include,
                    null,
                    null,
                    null,
                    checkInDate,
                    checkOutDate,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    businessFunction,
                    optimizations
                ).execute()
            )!!
        } catch (e: IOException) {
            // Only IOException is converted here; any other exception from the call or from
            // checkResponse reaches the caller unchanged.
            throw toApiException(e)
        }
    }

    /**
     * Finds the rates of one or more rooms.
     * @param criteria search criteria for the room rates
     */
    fun getHotelLandeVo(criteria: LandeVoCriteria): LandeVoServiceResponse {
        return try {
            Logger2.debug("HotelService#getHotelLandeVo(LandeVoCriteria)")
            // The same four optional rate attributes are requested on every call, whatever the
            // criteria hold.
            val include = EnumSet.of(
                HotelRatesOptionalAttribute.COMPONENT_ROOM_DESCRIPTIONS,
                HotelRatesOptionalAttribute.FULL_ROOM_DESCRIPTIONS,
                HotelRatesOptionalAttribute.ROOM_MERCHANDISING_INFO,
                HotelRatesOptionalAttribute.TAXES_AND_FEES
            )
            // A null rooms list becomes empty, so buildRoomParams sends rooms=0 with the default
            // single adult.
            val rooms = criteria.rooms ?: listOf()
            // viewType and currencyCode are sent as their enum constant names, and a null enum
            // leaves the field out.
            checkResponse(
                caller.postLandeVoCall(
                    emptyToNull(criteria.hotelId),
                    criteria.ratePlans,
                    criteria.viewType?.name,
                    emptyToNull(criteria.clientId),
                    criteria.currencyCode?.name,
                    emptyToNull(criteria.loyaltyProgramId),
                    emptyToNull(criteria.loyaltyAccountNumber),
                    emptyToNull(criteria.loyaltyAccountLastName),
                    include,
                    criteria.isIncludePackages,
                    criteria.isIncludePromotions,
                    criteria.isIncludePromoLengthOfStay,
                    criteria.isIncludeRoomRateIndexes,
                    criteria.checkInDate,
                    criteria.checkOutDate,
                    buildRoomParams(rooms),
                    criteria.memberVersion
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Retrofit's suspend support returns the parsed body for 2xx replies and throws HttpException
     * for any other status, which the catch blocks below turn into the service's own exceptions.
     */
    suspend fun suspendGetHotel(
        hotelId: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        businessFunction: String?,
        include: Set<HotelOptionalAttribute>?
    ): HotelServiceResponse {
        val result = try {
            val optimizations = EnumSet.of(ResponseOptimization.IMAGE_URL)
            caller.postHotelSuspend(
                hotelId,
                include,
                checkInDate,
                checkOutDate,
                businessFunction,
                optimizations
            )
        } catch (e: HttpException) {
            // The error body carries the API's input and output errors
            val response = try {
                // The error body is read once as JSON into the same response type; use closes the
                // reader. A missing response or error body yields null.
                e.response()?.errorBody()?.byteStream()?.reader()?.use {
                    ServiceLocator.GSON_PROVIDER.get().create().fromJson(it, HotelServiceResponse::class.java)
                }
            } catch (unexpected: Exception) {
                // A body that cannot be read or parsed is treated like a missing one, so the
                // caller gets ApiUnavailableException whatever the status code.
                null
            }
            if (response == null) throw ApiUnavailableException()
            // Example: 401 or 403 gives CredentialsException carrying that code, 404 or 422 gives
            // ProcessingException, and 500 or 503 gives ApiUnavailableException. All three carry
            // the parsed input and output errors only where shown.
            when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN ->
                    throw CredentialsException(e.code(), response.inputErrors, response.outputErrors)
                in HttpURLConnection.HTTP_BAD_REQUEST..499 -> throw ProcessingException(
                    response.inputErrors,
                    response.outputErrors
                )
                else -> throw ApiUnavailableException()
            }
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            // This catch and the next must stay above catch (Exception) so these two exceptions
            // reach the caller unwrapped. Exceptions thrown inside the HttpException handler are
            // not caught by these later clauses.
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: Exception) {
            // Anything else, such as network or conversion failures, is wrapped with its cause
            // kept.
            throw ApiUnavailableException(e)
        }
        // A successful HTTP reply can still report failure in its body; the ERROR status is turned
        // into a ProcessingException with the body's errors.
        if (result.status == ResponseStatus.ERROR) {
            throw ProcessingException(result.inputErrors, result.outputErrors)
        }
        return result
    }

    /**
     * Sends a single rate request. It uses the same field mapping as getHotelLandeVo and the same
     * error handling as suspendGetHotel, but targets LandeVoServiceResponse.
     */
    private suspend fun suspendGetHotelLandeVo(criteria: LandeVoCriteria): LandeVoServiceResponse {
        val result = try {
            Logger2.debug("HotelService#suspendGetHotelLandeVo(LandeVoCriteria)")
            val include = EnumSet.of(
                HotelRatesOptionalAttribute.COMPONENT_ROOM_DESCRIPTIONS,
                HotelRatesOptionalAttribute.FULL_ROOM_DESCRIPTIONS,
                HotelRatesOptionalAttribute.ROOM_MERCHANDISING_INFO,
                HotelRatesOptionalAttribute.TAXES_AND_FEES
            )
            val rooms = criteria.rooms ?: listOf()
            caller.postLandeVoSuspend(
                emptyToNull(criteria.hotelId),
                criteria.ratePlans,
                criteria.viewType?.name,
                emptyToNull(criteria.clientId),
                criteria.currencyCode?.name,
                emptyToNull(criteria.loyaltyProgramId),
                emptyToNull(criteria.loyaltyAccountNumber),
                emptyToNull(criteria.loyaltyAccountLastName),
                include,
                criteria.isIncludePackages,
                criteria.isIncludePromotions,
                criteria.isIncludePromoLengthOfStay,
                criteria.isIncludeRoomRateIndexes,
                criteria.checkInDate,
                criteria.checkOutDate,
                buildRoomParams(rooms),
                criteria.memberVersion
            )
        } catch (e: HttpException) {
            // The error body carries the API's input and output errors
            val response = try {
                e.response()?.errorBody()?.byteStream()?.reader()?.use {
                    ServiceLocator.GSON_PROVIDER.get().create().fromJson(it, LandeVoServiceResponse::class.java)
                }
            } catch (unexpected: Exception) {
                null
            }
            if (response == null) throw ApiUnavailableException()
            when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN ->
                    throw CredentialsException(e.code(), response.inputErrors, response.outputErrors)
                in HttpURLConnection.HTTP_BAD_REQUEST..499 -> throw ProcessingException(
                    response.inputErrors,
                    response.outputErrors
                )
                else -> throw ApiUnavailableException()
            }
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
        if (result.status == ResponseStatus.ERROR) {
            throw ProcessingException(result.inputErrors, result.outputErrors)
        }
        return result
    }

    /**
     * Requests are sent one after another, one per room, and the responses come back in room
     * order. A null or empty rooms list sends nothing and returns an empty list; the first failing
     * room throws, and responses already collected are dropped.
     */
    suspend fun suspendGetHotelLandeVoMulti(criteria: LandeVoCriteria): List<LandeVoServiceResponse> {
        val responses = mutableListOf<LandeVoServiceResponse>()
        criteria.rooms?.forEach {
            // A new criteria object is built from the original for each room and given only that
            // room, so the caller's criteria keeps its own rooms list.
            val newCriteria = LandeVoCriteria(criteria)
            newCriteria.rooms = listOf(it)
            responses.add(suspendGetHotelLandeVo(newCriteria))
        }
        return responses
    }

    /**
     * Keeps the generated Java parameter types free of wildcards, for example Map<String, Any?> is
     * not emitted as Map<String, ? extends Object>, so Retrofit sees plain parameterized types
     * when it reads the method signatures.
     */
    @JvmSuppressWildcards
    internal interface HotelApi {

        /**
         * Blocking variant used by getHotelLandeVo. It takes the same fields as
         * postLandeVoSuspend.
         */
        @FormUrlEncoded
        @POST("webapi/v3/hotel/{id}/rates")
        fun postLandeVoCall(
            @Path("id") hotelId: String?,
            @Field("ratePlans") ratePlans: List<String>?,
            @Field("viewType") viewType: String?,
            @Field("clientId") clientId: String?,
            @Field("currencyCode") currencyCode: String?,
            @Field("loyaltyProgramId") loyaltyProgramId: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Field("loyaltyAccountLastName") loyaltyAccountLastName: String?,
            @Field("include") include: Set<HotelRatesOptionalAttribute>?,
            @Field("includePackages") includePackages: Boolean?,
            @Field("includePromotions") includePromotions: Boolean?,
            @Field("includePromoLengthOfStay") includePromoLengthOfStay: Boolean?,
            @Field("includeRoomRateIndexes") includeRoomRateIndexes: Boolean?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("checkOutDate") checkOutDate: LocalDate?,
            @FieldMap roomParams: Map<String, Any?>?,
            @Field("memberVersion") memberVersion: Boolean?
        ): ServiceCall<LandeVoServiceResponse>

        /**
         * Suspend form of the hotel lookup that takes only the fields suspendGetHotel needs.
         * Set-valued fields such as include are sent as one repeated form key per element.
         */
        @FormUrlEncoded
        @POST("webapi/hotel/{id}")
        suspend fun postHotelSuspend(
            @Path("id") hotelId: String?,
            @Field("include") include: Set<HotelOptionalAttribute>?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("checkOutDate") checkOutDate: LocalDate?,
            @Field("businessFunction") businessFunction: String?,
            @Field("optimizeResponse") optimizeResponse: Set<ResponseOptimization>?
        ): HotelServiceResponse

        /**
         * Same endpoint and fields as postLandeVoCall but suspending. The roomParams map adds its
         * entries as form fields beside the named ones, e.g. adults2 and minors2.
         */
        @FormUrlEncoded
        @POST("webapi/v3/hotel/{id}/rates")
        suspend fun postLandeVoSuspend(
            @Path("id") hotelId: String?,
            @Field("ratePlans") ratePlans: List<String>?,
            @Field("viewType") viewType: String?,
            @Field("clientId") clientId: String?,
            @Field("currencyCode") currencyCode: String?,
            @Field("loyaltyProgramId") loyaltyProgramId: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Field("loyaltyAccountLastName") loyaltyAccountLastName: String?,
            @Field("include") include: Set<HotelRatesOptionalAttribute>?,
            @Field("includePackages") includePackages: Boolean?,
            @Field("includePromotions") includePromotions: Boolean?,
            @Field("includePromoLengthOfStay") includePromoLengthOfStay: Boolean?,
            @Field("includeRoomRateIndexes") includeRoomRateIndexes: Boolean?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("checkOutDate") checkOutDate: LocalDate?,
            @FieldMap roomParams: Map<String, Any?>?,
            @Field("memberVersion") memberVersion: Boolean?
        ): LandeVoServiceResponse

        /**
         * Blocking hotel lookup with the full field set; getHotelWithDates fills only the id,
         * include, dates, businessFunction and optimizeResponse fields.
         */
        @FormUrlEncoded
        @POST("webapi/hotel/{id}")
        fun postHotelCall(
            @Path("id") hotelId: String?,
            @Field("include") include: Set<HotelOptionalAttribute>?,
            @Field("roomCodes") roomCodes: List<String>?,
            @Field("ratePlans") ratePlans: List<String>?,
            @Field("rateType") rateType: String?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("checkOutDate") checkOutDate: LocalDate?,
            @Field("adults") adults: Int?,
            @Field("clientId") clientId: String?,
            @Field("loyaltyProgramId") loyaltyProgramId: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Field("loyaltyAccountLastName") loyaltyAccountLastName: String?,
            @Field("rooms") rooms: Int?,
            @Field("businessFunction") businessFunction: String?,
            @Field("optimizeResponse") optimizeResponse: Set<ResponseOptimization>?
        ): ServiceCall<HotelServiceResponse>
    }
}
