/*
 * Wraps the reservation web API in methods that turn transport and server failures into the app's
 * own exceptions. Lookup and summary search run blocking ServiceCall requests, pass their results
 * through the inherited checkResponse and map any IOException with toApiException. Modification
 * uses a suspending Retrofit call and decodes HTTP error bodies itself to choose an exception.
 * Cancellation goes to the injected ReservationFlowService instead of the Retrofit interface.
 */
package app.booking.api

import app.reservation2.ReservationFlowService
import servicecall.ServiceCall
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import chi.mobile.service.base.exception.ServiceException
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.webapi.model.enums.GuestDataSource
import com.drabenix.androiddata.service.webapi.model.enums.ReservationIncludeType
import com.drabenix.androiddata.service.webapi.model.enums.ReservationOptionalAttribute
import com.drabenix.androiddata.service.webapi.model.enums.ReservationSearchType
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationSummaryCriteria
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.CancelReservationServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.ReservationLookupServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.ReservationSummarySearchServiceResponse
import java.io.IOException
import org.joda.time.LocalDate
import retrofit2.HttpException
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class ReservationService(
    private val api: ReservationApi,
    private val staysService: ReservationFlowService,
) : ServiceResponseHelper() {
    /**
     * Without this annotation, the Set parameters would reach Retrofit's reflection as wildcard
     * types such as Set<? extends ReservationOptionalAttribute>.
     */
    @JvmSuppressWildcards
    interface ReservationApi {
        /**
         * As a suspend function this returns the body directly and throws HttpException for a
         * non-2xx reply, which modifyReservation catches and decodes.
         */
        @FormUrlEncoded
        @PUT("webapi/reservation/{confirmationId}")
        suspend fun modifyReservationRequest(
            @Path(value = "confirmationId") confirmationId: String?,
            @Field("lastName") lastName: String?,
        ): CheckoutServiceResponse

        /**
         * Retrofit leaves out any field passed as null and sends one include field for each
         * element of the set.
         */
        @FormUrlEncoded
        @POST("webapi/reservation")
        fun lookupReservationRequest(
            @Field("searchType") searchType: ReservationSearchType,
            @Field("confirmOrCancelId") confirmOrCancelId: String?,
            @Field("hotelId") hotelId: String?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("lastName") lastName: String?,
            @Field("creditCardNumber") creditCardNumber: String?,
            @Field("memberVersion") memberVersion: Boolean?,
            @Field("guestDataSource") guestDataSource: GuestDataSource,
            @Field("include") include: Set<ReservationOptionalAttribute>,
        ): ServiceCall<ReservationLookupServiceResponse>

        /**
         * Retrofit drops a null guestId, startDate or endDate from the query string, and include
         * repeats once per set element.
         */
        @GET("webapi/reservation/summaries")
        fun summariesRequest(
            @Query("loyaltyProgramId") loyaltyProgramId: String,
            @Query("loyaltyAccountNumber") loyaltyAccountNumber: String,
            @Query("guestId") guestId: String?,
            @Query("include") include: Set<ReservationIncludeType>,
            @Query("startDate") startDate: LocalDate?,
            @Query("endDate") endDate: LocalDate?,
        ): ServiceCall<ReservationSummarySearchServiceResponse>
    }

    /**
     * Null arguments become empty strings before the call, and only the cancellationId of the flow
     * service's result is carried into the returned response.
     */
    suspend fun cancelReservation(
        confirmationId: String?,
        lastName: String?,
        email: String?,
    ): CancelReservationServiceResponse =
        try {
            val response =
                staysService.sendReservationEmail(
                    confirmationId.orEmpty(),
                    lastName.orEmpty(),
                    email.orEmpty()
                )
            CancelReservationServiceResponse(
                cancellationId = response.cancellationId
            )
        } catch (e: ServiceException) {
            // A Business error keeps its input and output errors in a ProcessingException, while
            // Credentials and Unexpected errors both surface as ApiUnavailableException wrapping
            // the cause.
            throw when (e) {
                is ServiceException.Business ->
                    ProcessingException(
                        e,
                        e.errors.inputErrors,
                        e.errors.outputErrors
                    )
                is ServiceException.Credentials ->
                    ApiUnavailableException(e)
                is ServiceException.Unexpected ->
                    ApiUnavailableException(e)
            }
        }

    suspend fun modifyReservation(
        confirmationId: String?,
        lastName: String?,
    ): CheckoutServiceResponse {
        val response: CheckoutServiceResponse =
            try {
                api.modifyReservationRequest(confirmationId, lastName)
            } catch (e: HttpException) {
                // The error body carries the service's input and output errors; an unreadable body yields null
                val response: BaseServiceResponse? =
                    try {
                        // The error body stream is decoded as a CheckoutServiceResponse with the
                        // shared ServiceClient gson; use closes the reader, and a response without
                        // an error body also gives null.
                        e.response()?.errorBody()?.byteStream()?.let {
                            it.reader().use { input ->
                                ServiceClient.getInstance().gson.fromJson(
                                    input,
                                    CheckoutServiceResponse::class.java
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        null
                    }
                // When a body was decoded, the status code decides the type: 401 or 403 gives
                // CredentialsException, another 4xx such as 404 or 409 gives ProcessingException,
                // and 5xx or any other code gives ApiUnavailableException. When no body was
                // decoded, every code gives ApiUnavailableException.
                throw when {
                    response == null -> ApiUnavailableException()
                    e.code() == 401 || e.code() == 403 -> CredentialsException(e.code(), response.inputErrors, response.outputErrors)
                    e.code() in 400..499 -> ProcessingException(response.inputErrors, response.outputErrors)
                    else -> ApiUnavailableException()
                }
            } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
                // Login-retry and MFA-cancel exceptions pass through unchanged; these catches must
                // stay above the Exception catch, which would otherwise wrap them in
                // ApiUnavailableException.
                throw e
            } catch (e: MFAChallengeCancelledException) {
                throw e
            } catch (e: Exception) {
                throw ApiUnavailableException(e)
            }
        // A 2xx reply can still carry ERROR status, which is raised with the same error lists as a
        // 4xx reply.
        if (response.status == ResponseStatus.ERROR) {
            throw ProcessingException(response.inputErrors, response.outputErrors)
        }
        return response
    }

    fun searchReservationSummaries(criteria: ReservationSummaryCriteria): ReservationSummarySearchServiceResponse {
        try {
            // Runs on the calling thread; the !! turns a null from checkResponse into a
            // NullPointerException, which the IOException catch does not handle.
            return checkResponse(
                api.summariesRequest(
                    criteria.loyaltyProgramId,
                    criteria.loyaltyAccountNumber,
                    criteria.guestId,
                    criteria.include,
                    criteria.startDate,
                    criteria.endDate
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    fun lookupReservation(criteria: ReservationLookupCriteria) =
        try {
            // Confirmation ID, hotel ID, last name and card number pass through emptyToNull before
            // sending, and the other criteria go as given.
            checkResponse(
                api.lookupReservationRequest(
                    criteria.searchType,
                    emptyToNull(criteria.confirmationId),
                    emptyToNull(criteria.hotelId),
                    criteria.checkInDate,
                    emptyToNull(criteria.lastName),
                    emptyToNull(criteria.creditCardNumber),
                    criteria.memberVersion,
                    criteria.guestDataSource,
                    criteria.include
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
}
