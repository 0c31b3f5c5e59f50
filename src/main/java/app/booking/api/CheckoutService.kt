/*
 * Wraps a form-encoded checkout web API, declared by the nested CheckoutApi interface, that reads,
 * creates, changes, completes and deletes a booking context addressed by contextId. Most
 * operations come in two forms: blocking methods that execute an ApiCall and return its body, and
 * suspend methods that call Retrofit suspend endpoints directly and map HttpException codes. Both
 * forms turn CheckoutCriteria, RoomStayCriteria and GuestCriteria into form fields through
 * RequestParams and the private buildGuestParams. For guest data, verifyLoyaltyMatch may first ask
 * LoyaltyStatusService to confirm a loyalty account; a failed match returns a locally built ERROR
 * response, and a match writes guestId into the guest object that buildGuestParams reads next.
 */
package app.booking.api

import app.payment.params.CardTokenizer
import app.payment.params.RequestParams
import com.drabenix.androidcommon.util.CollectionUtils
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.HttpException
import servicecall.ServiceCall as ApiCall
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CancellationException

/**
 * Each blocking method adapts only IOException, through toApiException. Each suspend method maps
 * HttpException by status code. It passes the two authentication exceptions and cancellation
 * through and wraps anything else in ApiUnavailableException.
 */
class CheckoutService(
    private val caller: CheckoutApi,
    private val guestService: LoyaltyStatusService,
    private val paymentCardTokenizer: CardTokenizer,
) : ServiceResponseHelper() {

    /**
     * Sends GET /webapi/checkout/{contextId}. The two Boolean flags are non-null here, so both
     * query parameters are always sent, while Retrofit leaves ratePlanCode out of the URL when it
     * is null. suspendGetBookingContext calls the same endpoint with HttpException mapping
     * instead.
     */
    fun getCheckout(
        contextId: String,
        includeExtraBedInventory: Boolean,
        includeReservationQuote: Boolean,
        ratePlanCode: String?
    ): CheckoutServiceResponse {
        Logger2.debug("CheckoutService#getCheckout($contextId)")

        try {
            val response = caller.getBookingContext(contextId, includeExtraBedInventory, includeReservationQuote, ratePlanCode).execute()
            // A null body (Retrofit gives none for non-2xx answers) is raised as an IOException and
            // adapted below; the same holds for every blocking method but one.
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            // The IOException raised for a null body just above also lands here, so callers cannot
            // tell an empty answer from a transport failure by the path it takes; both go through
            // toApiException from ServiceResponseHelper.
            throw toApiException(e)
        }
    }

    /**
     * Sends DELETE /webapi/checkout/{contextId} with an explicit zero Content-Length and returns
     * the body the server gives back for that context.
     */
    fun deleteCheckout(contextId: String): CheckoutServiceResponse {
        Logger2.debug("CheckoutService#deleteCheckout($contextId)")

        try {
            val response = caller.deleteBookingContextCall(contextId).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Sends PUT to the context's rooms path with the room stay as a form field map. The map is
     * built before the try, so anything thrown by RequestParams.roomStayParams is not adapted by
     * toApiException. It passes null as the key prefix, where addRoom passes an empty string; what
     * each prefix produces is up to roomStayParams.
     */
    fun updateRoomStay(contextId: String?, roomStayCriteria: RoomStayCriteria?): CheckoutServiceResponse {
        val params = RequestParams.roomStayParams(null, roomStayCriteria)
        try {
            val response = caller.updateRoomStay(contextId, params).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * A null includeExtraBedInventory leaves that query parameter out; any value, true or false,
     * is sent.
     */
    fun deleteRoom(contextId: String, roomIndex: Int, includeExtraBedInventory: Boolean?): CheckoutServiceResponse {
        // Index starts at 1 on the api; RoomStayCriteria starts at 0
        Logger2.debug("CheckoutService#deleteRoom($contextId)")

        try {
            // Worked example: roomIndex 0 for the first room in RoomStayCriteria requests DELETE
            // /webapi/checkout/{contextId}/rooms/1.
            val response = caller.deleteRoomCall(contextId, roomIndex + 1, includeExtraBedInventory).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Sends PUT to /rooms/{roomIndex} with the occupancy as form fields. adults and minors are
     * non-null Ints, so they are always sent; extraBed and ageOfMinors are dropped from the form
     * when null.
     */
    fun modifyRoom(
        contextId: String,
        roomIndex: Int,
        adults: Int,
        minors: Int,
        extraBed: ExtraBed?,
        ageOfMinors: List<Int>?,
        includeExtraBedInventory: Boolean?
    ): CheckoutServiceResponse {
        // Index starts at 1 on the api; RoomStayCriteria starts at 0
        Logger2.debug("CheckoutService#modifyRoom($contextId)")

        try {
            // extraBed goes out as the enum constant's name. A list in ageOfMinors becomes one
            // repeated form field per element, so [4, 9] is sent as ageOfMinors=4 and
            // ageOfMinors=9, and an empty list sends no such field.
            val response = caller.modifyRoomCall(
                contextId,
                roomIndex + 1,
                includeExtraBedInventory,
                adults,
                minors,
                extraBed?.name,
                ageOfMinors
            ).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Sends POST to the same /rooms path that updateRoomStay sends PUT to, carrying the new room
     * stay as a field map.
     */
    fun addRoom(contextId: String, roomStayCriteria: RoomStayCriteria?): CheckoutServiceResponse {
        Logger2.debug("CheckoutService#addRoom($contextId)")

        // Built before the try, so a failure inside roomStayParams reaches the caller unadapted.
        val params = RequestParams.roomStayParams("", roomStayCriteria)

        try {
            val response = caller.addRoomStay(contextId, params).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Returns a nullable response. The steps run in this order: loyalty check, reading all
     * criteria, building the loyalty-purchase map, the room and guest maps, then one POST to
     * /webapi/checkout/{contextId}.
     */
    fun completeCheckout(checkoutCriteria: CheckoutCriteria): CheckoutServiceResponse? {
        Logger2.debug("CheckoutService#completeCheckout(CheckoutCriteria)")

        // verifyLoyaltyMatch may write guestId into checkoutCriteria.guest.guest, so it runs
        // before buildGuestParams reads that object. It is outside the try, so nothing it throws
        // goes through toApiException. A mismatch is returned as an ERROR response instead of
        // being thrown, and the checkout API is not called.
        if (!verifyLoyaltyMatch(checkoutCriteria.guest)) {
            // The failure is reported under the loyaltyAccountNumber key in outputErrors.
            // updateGuest and suspendCompleteBooking build the same key and text, so a caller can
            // handle all three the same way.
            val message = "No matching records found with the information provided."
            val errors = HashMap<String, String>()
            errors["loyaltyAccountNumber"] = message

            return CheckoutServiceResponse(
                status = ResponseStatus.ERROR,
                outputErrors = errors
            )
        }

        //Required Params
        val contextId = checkoutCriteria.contextId
        val isModifyReservation = checkoutCriteria.modifyReservation
        val cjTracking = checkoutCriteria.cjTrackingJson

        //Discounts
        val singleUseCode = checkoutCriteria.singleUseCode
        val discountToken = checkoutCriteria.discountToken
        val discountGuid = checkoutCriteria.discountGuid

        //Optional
        val specialRequests = ServiceResponseHelper.emptyToNull(checkoutCriteria.specialRequests)
        // Positions 0, 1 and 2 of additionalEmails map to the fields additionalEmail,
        // additionalEmail2 and additionalEmail3. Any entry after the third is not sent. What
        // CollectionUtils.getAt yields for a missing position is what the call receives.
        val additionalEmail1 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 0)
        val additionalEmail2 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 1)
        val additionalEmail3 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 2)
        val enrollInChoicePrivileges = checkoutCriteria.enrollInChoicePrivileges
        val optOutOfMarketingEmail = checkoutCriteria.optOutOfMarketingEmail
        val optOutOfMarketingMail = checkoutCriteria.optOutOfMarketingMail

        //Payment Params
        val groupId: String? = null
        // Nothing is ever added to this list. Retrofit writes no form field for an empty list, so
        // no include field is sent.
        val includeList = ArrayList<String>()

        // Holds only loyalty-asset-purchase fields and is sent through the loyaltyAssetPurchase
        // field map with unprefixed keys. It stays empty, and adds nothing to the form, when there
        // is no purchase.
        val params = HashMap<String, Any>()

        // loyalty asset purchase params
        if (checkoutCriteria.loyaltyAssetPurchase != null) {
            val loyaltyPurchase = checkoutCriteria.loyaltyAssetPurchase

            // billing address
            val billingAddressParams = RequestParams.billingAddressParams(null, loyaltyPurchase.billingAddress)
            // The billing address keys go in first. The two putIfNotEmpty calls below write after
            // them, so a key shared with the address map would end up holding the later value.
            params.putAll(billingAddressParams)

            // optional credit card security code
            putIfNotEmpty(params, "creditCardSecurityCode", loyaltyPurchase.creditCardSecurityCode)

            // optional loyalty account last name
            putIfNotEmpty(params, "loyaltyAccountLastName", loyaltyPurchase.loyaltyAccountLastName)
        }


        val alternatePaymentForm = ServiceResponseHelper.emptyToNull(checkoutCriteria.alternatePaymentForm)
        val alternatePaymentTransactionId = ServiceResponseHelper.emptyToNull(checkoutCriteria.alternatePaymentTransactionId)
        val includeExtrabedInventory = checkoutCriteria.includeExtraBedInventory
        //Make post call
        val roomStayParams = RequestParams.roomStayParams("roomStay", checkoutCriteria.roomStay)
        // Runs after verifyLoyaltyMatch, so a guestId written there is already in
        // checkoutCriteria.guest.guest when the guest map is built.
        val guestParams = buildGuestParams("guest", checkoutCriteria.guest)
        val clientId = ServiceResponseHelper.emptyToNull(checkoutCriteria.clientId)
        val travelAgentIATANumber = ServiceResponseHelper.emptyToNull(checkoutCriteria.travelAgentIATANumber)
        val travelAgentPID = checkoutCriteria.travelAgentPID
        // Sent as the enum name. buildGuestParams chooses between the centrally billed and credit
        // card fields by checkoutCriteria.guest.guaranteeMethod, a separate property from this
        // one.
        val guaranteeMethod = if (checkoutCriteria.guaranteeMethod == null) null else checkoutCriteria.guaranteeMethod.name
        val centrallyBilledChargeType = checkoutCriteria.centrallyDirectBillChargeType
        val centrallyBilledDepartmentCode = ServiceResponseHelper.emptyToNull(checkoutCriteria.centrallyDirectBillDepartmentCode)
        val memberVersion = checkoutCriteria.memberVersion

        try {
            // The four guest SMS flags and the four bookingAgent fields are passed as null.
            // Retrofit omits a null field, so none of those keys comes from these arguments.
            // groupId is always null here as well.
            val response = caller.completeBookingCall(contextId,
                    isModifyReservation,
                    cjTracking,
                    discountToken,
                    discountGuid,
                    singleUseCode,
                    specialRequests,
                    additionalEmail1,
                    additionalEmail2,
                    additionalEmail3,
                    enrollInChoicePrivileges,
                    includeList,
                    params,
                    groupId,
                    alternatePaymentForm,
                    alternatePaymentTransactionId,
                    includeExtrabedInventory,
                    centrallyBilledChargeType,
                    centrallyBilledDepartmentCode,
                    roomStayParams,
                    guestParams,
                    null,
                    null,
                    null,
                    null,
                    clientId,
                    travelAgentIATANumber,
                    travelAgentPID,
                    guaranteeMethod,
                    null,
                    null,
                    null,
                    null,
                    memberVersion,
                    optOutOfMarketingEmail,
                    optOutOfMarketingMail).execute()

            // This is the only blocking method that does not raise a null body. It is returned as null, so
            // callers must handle a null result.
            return response.body()

        } catch (e: IOException) {
            throw toApiException(e)
        }

    }

    /**
     * Sends PUT /webapi/checkout/{contextId}/xrt with no parameters besides the path. Unlike most
     * other methods here, it writes no debug log line.
     */
    fun startXrt(contextId: String): CheckoutServiceResponse {
        try {
            return caller.startXrt(contextId).execute().body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Returns a new map that is empty when guest is null. Otherwise it holds the inner guest's
     * fields, then either the centrally billed fields or the credit card fields, then
     * paymentSessionId. All keys pass through RequestParams with the given prefix:
     * completeCheckout and the suspend create and complete calls pass "guest", and updateGuest
     * passes null.
     */
    private fun buildGuestParams(prefixValue: String?, guest: GuestCriteria?): Map<String, Any> {
        val params = HashMap<String, Any>()

        if (null != guest) {
            // Reads guest.guest, the object whose guestId verifyLoyaltyMatch may have just set.
            val guestParams = RequestParams.guestParams(prefixValue, guest.guest)
            params.putAll(guestParams)
            // Only CENTRALLY_BILLED selects guestCriteriaParams. Every other guarantee method, and
            // a null one, takes the credit card branch. Identity comparison with an enum constant
            // matches the same cases as ==.
            if (guest.guaranteeMethod === GuaranteeMethod.CENTRALLY_BILLED) {
                val centrallyBilledParams = RequestParams.guestCriteriaParams(prefixValue, guest)
                params.putAll(centrallyBilledParams)
            } else {
                // This is the only place the constructor's CardTokenizer is used; it is handed to
                // RequestParams together with the card.
                val ccParams = RequestParams.creditCardParams(prefixValue, guest.creditCard, paymentCardTokenizer)
                params.putAll(ccParams)
            }

            // optional payment session ID
            putIfNotEmpty(params, RequestParams.prefixedKey(prefixValue, "paymentSessionId"), guest.paymentSessionId)
        }

        return params
    }

    /**
     * Returns false only when a lookup was made and reported no match. It returns true without
     * calling guestService when the criteria or the inner guest is null, or when
     * StringUtils.isEmpty2 judges either the program id or the account number empty. For example,
     * a program id with an empty account number passes with no lookup.
     */
    private fun verifyLoyaltyMatch(guestCriteria: GuestCriteria?): Boolean {
        if (null != guestCriteria && null != guestCriteria.guest) {
            if (!StringUtils.isEmpty2(guestCriteria.guest.loyaltyProgramId)
                    && !StringUtils.isEmpty2(guestCriteria.guest.loyaltyAccountNumber)) {
                // lastName is passed as it stands, null or not. An exception from
                // fetchLoyaltyStatus leaves this method unhandled and reaches its caller.
                val loyaltyStatusResponse = guestService.fetchLoyaltyStatus(
                        guestCriteria.guest.loyaltyProgramId,
                        guestCriteria.guest.loyaltyAccountNumber,
                        guestCriteria.guest.lastName)


                if (loyaltyStatusResponse.match) {
                    // Changes the caller's GuestCriteria in place. Each later call repeats the
                    // lookup and overwrites guestId again.
                    guestCriteria.guest.guestId = loyaltyStatusResponse.guestId

                } else {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Sends PUT /webapi/checkout/{contextId}/guest. The loyalty check runs before the map is
     * built, so a matched guestId is included. With null guestCriteria the check passes, the map
     * is empty, and the request is still sent.
     */
    fun updateGuest(contextId: String?, guestCriteria: GuestCriteria?): CheckoutServiceResponse {
        val loyaltyMatched = verifyLoyaltyMatch(guestCriteria)
        // Built even when the match failed; in that case the map is thrown away by the early
        // return below.
        val params = buildGuestParams(null, guestCriteria)

        if (null != guestCriteria) {
            if (!loyaltyMatched) {
                val message = "No matching records found with the information provided."
                val errors = HashMap<String, String>()
                errors["loyaltyAccountNumber"] = message

                return CheckoutServiceResponse(
                        status = ResponseStatus.ERROR,
                        outputErrors = errors
                )
            }

            // Added under the plain guaranteeMethod key, matching the null prefix used for the
            // guest map in this method.
            putIfNotEmpty(params, "guaranteeMethod", guestCriteria.guaranteeMethod)
        }

        try {
            val response = caller.updateGuest(contextId, params).execute()
            return response.body() ?: throw IOException("Empty checkout response")
        } catch (e: IOException) {
            throw toApiException(e)
        }

    }

    @Throws(MFAChallengeCancelledException::class, AuthorizationInterceptor.LoginAndRetryException::class)
    suspend fun suspendGetBookingContext(
        contextId: String?,
        includeExtraBedInventory: Boolean,
        includeReservationQuote: Boolean,
        ratePlanCode: String?
    ): CheckoutServiceResponse {
        // Logs under the getCheckout label, the same one the blocking method uses.
        try {
            Logger2.debug("CheckoutService#getCheckout($contextId)")
            // A Retrofit suspend function throws HttpException for a non-2xx response, and that is
            // where the code-based mapping below starts.
            return caller.getBookingContext3(contextId, includeExtraBedInventory, includeReservationQuote, ratePlanCode)
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                // The error body is read once as a UTF-8 stream and parsed with the shared
                // ServiceClient Gson into CheckoutServiceResponse. An empty body makes Gson return
                // null, and a parse failure is also turned into null.
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            // This check comes before the status code is looked at, so a 401 or 403 without a
            // readable body also ends as ApiUnavailableException, with no cause attached.
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            // Worked example: a 403 with a parsed body becomes CredentialsException(403,
            // inputErrors, outputErrors).
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            // The range covers 400 to 499. 401 and 403 have already been taken above, so a 409,
            // for example, becomes ProcessingException carrying the server's errors.
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            // Reached for any code outside 400 to 499, such as 503, even when the body parsed.
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            // An exception thrown inside the HttpException clause above is not caught by these
            // later clauses, so the mapped exceptions leave the method as thrown.
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this class (kotlinx.coroutines.CancellationException is
            // a typealias of it). Rethrowing it keeps a cancelled call from surfacing as
            // ApiUnavailableException.
            throw e
        } catch (e: Exception) {
            // Catches everything left, including IOException from the transport and errors from
            // body conversion, and keeps the original as the cause.
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Suspend form of deleteCheckout, with the same exception mapping as suspendGetBookingContext.
     * It logs under the deleteCheckout label.
     */
    suspend fun suspendDeleteBookingContext(contextId: String?): CheckoutServiceResponse {
        try {
            Logger2.debug("CheckoutService#deleteCheckout($contextId)")
            return caller.deleteBookingContext(contextId)
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Sends POST /webapi/checkout, with no contextId in the path. The field maps are built inside
     * the try, so a failure while building them becomes ApiUnavailableException. No loyalty check
     * runs here, so this method never sets guestId.
     */
    suspend fun suspendCreateBookingContext(checkoutCriteria: CheckoutCriteria): CheckoutServiceResponse {
        val response = try {
            Logger2.debug("CheckoutService#createCheckout(CheckoutCriteria)")
            val includeExtraBedInventory = checkoutCriteria.includeExtraBedInventory
            val roomStayParams = RequestParams.roomStayParams("roomStay", checkoutCriteria.roomStay)
            val guestParams = buildGuestParams("guest", checkoutCriteria.guest)
            val memberVersion = checkoutCriteria.memberVersion
            val clientId = ServiceResponseHelper.emptyToNull(checkoutCriteria.clientId)
            val travelAgentIATANumber = ServiceResponseHelper.emptyToNull(checkoutCriteria.travelAgentIATANumber)
            val travelAgentPID = checkoutCriteria.travelAgentPID
            val guaranteeMethod = if (checkoutCriteria.guaranteeMethod != null) checkoutCriteria.guaranteeMethod.name else null
            // As in the complete calls, the SMS flags and bookingAgent fields are passed as null
            // and so are left out of the form.
            caller.createBooking(
                includeExtraBedInventory,
                roomStayParams,
                guestParams,
                null,
                null,
                null,
                null,
                clientId,
                travelAgentIATANumber,
                travelAgentPID,
                guaranteeMethod,
                null,
                null,
                null,
                null,
                memberVersion
            )
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }

        // Checked after the try, so this ProcessingException is not wrapped by the catch-all
        // above. This is the only method that turns a successful HTTP answer with ERROR status
        // into an exception; the others return such a body as it is.
        if (response.status == ResponseStatus.ERROR) {
            throw ProcessingException(response.inputErrors, response.outputErrors)
        }
        return response
    }

    /**
     * Unlike completeCheckout, the loyalty check runs inside the try, so a failing lookup ends as
     * ApiUnavailableException, while a mismatch is still returned as an ERROR response. Compared
     * with the blocking call, it also sends partnerizeRequest.clickRef, guest.sendReservationSMS,
     * the insurance fields and referralUrl, and passes null for groupId.
     */
    suspend fun suspendCompleteBooking(checkoutCriteria: CheckoutCriteria): CheckoutServiceResponse {
        try {
            Logger2.debug("CheckoutService#completeCheckout(CheckoutCriteria)")

            if (!verifyLoyaltyMatch(checkoutCriteria.guest)) {
                val message = "No matching records found with the information provided."
                val errors = HashMap<String, String>()
                errors["loyaltyAccountNumber"] = message

                return CheckoutServiceResponse(
                    status = ResponseStatus.ERROR,
                    outputErrors = errors
                )
            }

            //Required Params
            val contextId = checkoutCriteria.contextId
            val isModifyReservation = checkoutCriteria.modifyReservation
            val cjTracking = checkoutCriteria.cjTrackingJson
            val partnerizeClickRef = checkoutCriteria.partnerizeClickRef

            //Discounts
            val singleUseCode = checkoutCriteria.singleUseCode
            val discountToken = checkoutCriteria.discountToken
            val discountGuid = checkoutCriteria.discountGuid

            //Optional
            val specialRequests = ServiceResponseHelper.emptyToNull(checkoutCriteria.specialRequests)
            val additionalEmail1 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 0)
            val additionalEmail2 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 1)
            val additionalEmail3 = CollectionUtils.getAt(checkoutCriteria.additionalEmails, 2)
            val enrollInChoicePrivileges = checkoutCriteria.enrollInChoicePrivileges
            val optOutOfMarketingEmail = checkoutCriteria.optOutOfMarketingEmail
            val optOutOfMarketingMail = checkoutCriteria.optOutOfMarketingMail

            //Payment Params
            val includeList = ArrayList<String>()

            val params = HashMap<String, Any>()

            // loyalty asset purchase params
            if (checkoutCriteria.loyaltyAssetPurchase != null) {
                val loyaltyPurchase = checkoutCriteria.loyaltyAssetPurchase

                // billing address
                val billingAddressParams = RequestParams.billingAddressParams(null, loyaltyPurchase.billingAddress)
                params.putAll(billingAddressParams)

                // optional credit card security code
                putIfNotEmpty(params, "creditCardSecurityCode", loyaltyPurchase.creditCardSecurityCode)

                // optional loyalty account last name
                putIfNotEmpty(params, "loyaltyAccountLastName", loyaltyPurchase.loyaltyAccountLastName)
            }

            val alternatePaymentForm = ServiceResponseHelper.emptyToNull(checkoutCriteria.alternatePaymentForm)
            val alternatePaymentTransactionId = ServiceResponseHelper.emptyToNull(checkoutCriteria.alternatePaymentTransactionId)
            val includeExtrabedInventory = checkoutCriteria.includeExtraBedInventory
            val roomStayParams = RequestParams.roomStayParams("roomStay", checkoutCriteria.roomStay)
            val guestParams = buildGuestParams("guest", checkoutCriteria.guest)
            // This is the only SMS flag that either complete call fills in; the other three stay
            // null and are not sent.
            val sendReservationSMS = checkoutCriteria.guest.sendReservationSMS
            val clientId = ServiceResponseHelper.emptyToNull(checkoutCriteria.clientId)
            val travelAgentIATANumber = ServiceResponseHelper.emptyToNull(checkoutCriteria.travelAgentIATANumber)
            val travelAgentPID = checkoutCriteria.travelAgentPID
            val guaranteeMethod = if (checkoutCriteria.guaranteeMethod != null) checkoutCriteria.guaranteeMethod.name else null
            val centrallyBilledChargeType = checkoutCriteria.centrallyDirectBillChargeType
            val centrallyBilledDepartmentCode = ServiceResponseHelper.emptyToNull(checkoutCriteria.centrallyDirectBillDepartmentCode)
            val memberVersion = checkoutCriteria.memberVersion
            val referralUrl = checkoutCriteria.referralUrl

            // optional travel insurance purchase
            val insuranceParams = buildMap<String, Any?> {
                checkoutCriteria.insurancePurchase?.let { insurancePurchase ->
                    put("insurance.cxid", insurancePurchase.cxid)
                    put("insurance.offerId", insurancePurchase.offerId)
                    put("insurance.productCode", insurancePurchase.productCode)
                    put("insurance.productName", insurancePurchase.productName)
                    put("insurance.quoteId", insurancePurchase.quoteId)
                    put("insurance.totalPrice", insurancePurchase.totalPrice)
                    put("insurance.treatmentId", insurancePurchase.treatmentId)
                }
            }

            // Returned directly. A 2xx body whose status is ERROR reaches the caller as it is,
            // unlike in suspendCreateBookingContext.
            return caller.completeBooking(contextId,
                    isModifyReservation,
                    cjTracking,
                    partnerizeClickRef,
                    discountToken,
                    discountGuid,
                    singleUseCode,
                    specialRequests,
                    additionalEmail1,
                    additionalEmail2,
                    additionalEmail3,
                    enrollInChoicePrivileges,
                    includeList,
                    params,
                    null,
                    alternatePaymentForm,
                    alternatePaymentTransactionId,
                    includeExtrabedInventory,
                    centrallyBilledChargeType,
                    centrallyBilledDepartmentCode,
                    roomStayParams,
                    guestParams,
                    null,
                    null,
                    null,
                    sendReservationSMS,
                    clientId,
                    travelAgentIATANumber,
                    travelAgentPID,
                    guaranteeMethod,
                    null,
                    null,
                    null,
                    null,
                    memberVersion,
                    optOutOfMarketingEmail,
                    optOutOfMarketingMail,
                    insuranceParams,
                    referralUrl)
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Suspend form of addRoom. Its room stay map is built inside the try, so a failure in
     * roomStayParams ends as ApiUnavailableException instead of escaping unchanged.
     */
    suspend fun suspendAddRoom(contextId: String?, roomStayCriteria: RoomStayCriteria?): CheckoutServiceResponse {
        try {
            Logger2.debug("CheckoutService#addRoom($contextId)")
            val params = RequestParams.roomStayParams("", roomStayCriteria)
            return caller.addRoomSuspend(contextId, params)
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Suspend form of modifyRoom, with the same exception mapping as suspendGetBookingContext.
     * extraBed is passed as the enum itself, not its name.
     */
    @Throws(MFAChallengeCancelledException::class, AuthorizationInterceptor.LoginAndRetryException::class)
    suspend fun suspendModifyRoom(
        contextId: String?,
        roomIndex: Int,
        adults: Int,
        minors: Int,
        extraBed: ExtraBed?,
        ageOfMinors: List<Int>?,
        includeExtraBedInventory: Boolean?
    ): CheckoutServiceResponse {
        try {
            // Index starts at 1 on the api; RoomStayCriteria starts at 0
            Logger2.debug("CheckoutService#modifyRoom($contextId)")
            // Worked example: roomIndex 2, the third room in RoomStayCriteria, becomes PUT
            // /webapi/checkout/{contextId}/rooms/3.
            return caller.modifyRoom(
                contextId,
                roomIndex + 1,
                includeExtraBedInventory,
                adults,
                minors,
                extraBed,
                ageOfMinors
            )
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Suspend form of deleteRoom, with the same +1 index shift and the same exception mapping as
     * the other suspend methods.
     */
    suspend fun suspendDeleteRoom(contextId: String?, roomIndex: Int, includeExtraBedInventory: Boolean?): CheckoutServiceResponse {
        try {
            // Index starts at 1 on the api; RoomStayCriteria starts at 0
            Logger2.debug("CheckoutService#deleteRoom($contextId)")
            return caller.deleteRoom(contextId, roomIndex + 1, includeExtraBedInventory)
        } catch (e: HttpException) {
            // Parse the error body to report the API's input/output errors
            val errorResponse: BaseServiceResponse? = try {
                e.response()?.errorBody()?.byteStream()?.let { stream ->
                    InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                        ServiceClient.getInstance().gson.fromJson(reader, CheckoutServiceResponse::class.java)
                    }
                }
            } catch (parseError: Exception) {
                null
            }
            if (errorResponse == null) {
                throw ApiUnavailableException()
            }
            val code = e.code()
            if (code == 401 || code == 403) {
                throw CredentialsException(e.code(), errorResponse.inputErrors, errorResponse.outputErrors)
            }
            if (code in 400 until 500) {
                throw ProcessingException(errorResponse.inputErrors, errorResponse.outputErrors)
            }
            throw ApiUnavailableException()
        } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
            throw e
        } catch (e: MFAChallengeCancelledException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiUnavailableException(e)
        }
    }

    /**
     * Kotlin would compile Map<String, Any> parameters to wildcard types such as Map<String, ?
     * extends Object>, and Retrofit rejects parameter types that contain wildcards. This
     * annotation keeps the plain types on every method of the interface.
     */
    @JvmSuppressWildcards
    interface CheckoutApi {
        /**
         * The PUT counterpart of addRoomStay on the same path; used by updateRoomStay.
         */
        @FormUrlEncoded
        @PUT("/webapi/checkout/{contextId}/rooms")
        fun updateRoomStay(@Path("contextId") contextId: String?,
                           @FieldMap roomStay: Map<String, Any>): ApiCall<CheckoutServiceResponse>

        @FormUrlEncoded
        @POST("/webapi/checkout/{contextId}/rooms")
        fun addRoomStay(@Path("contextId") contextId: String,
                        @FieldMap roomStay: Map<String, Any>): ApiCall<CheckoutServiceResponse>

        /**
         * The suspend counterpart of addRoomStay; it takes nullable contextId and map values.
         */
        @FormUrlEncoded
        @POST("/webapi/checkout/{contextId}/rooms")
        suspend fun addRoomSuspend(@Path("contextId") contextId: String?, @FieldMap roomStay: Map<String, Any?>): CheckoutServiceResponse

        /**
         * The Content-Length header declares an empty request body for this DELETE. The path index
         * is 1-based, and the service methods add 1 before calling.
         */
        @Headers("Content-Length: 0")
        @DELETE("/webapi/checkout/{contextId}/rooms/{roomIndex}")
        fun deleteRoomCall(
            @Path("contextId") contextId: String,
            @Path("roomIndex") roomIndex: Int?,
            @Query("includeExtraBedInventory") includeExtraBedInventory: Boolean?
        ): ApiCall<CheckoutServiceResponse>

        @Headers("Content-Length: 0")
        @DELETE("/webapi/checkout/{contextId}/rooms/{roomIndex}")
        suspend fun deleteRoom(
            @Path("contextId") contextId: String?,
            @Path("roomIndex") roomIndex: Int?,
            @Query("includeExtraBedInventory") includeExtraBedInventory: Boolean?
        ): CheckoutServiceResponse

        /**
         * Removes the whole booking context, in contrast to the /rooms/{roomIndex} DELETE above.
         */
        @Headers("Content-Length: 0")
        @DELETE("/webapi/checkout/{contextId}")
        fun deleteBookingContextCall(@Path("contextId") contextId: String): ApiCall<CheckoutServiceResponse>

        @Headers("Content-Length: 0")
        @DELETE("/webapi/checkout/{contextId}")
        suspend fun deleteBookingContext(@Path("contextId") contextId: String?): CheckoutServiceResponse

        /**
         * adults and minors are declared nullable here, but the service always passes non-null
         * Ints, so both fields are always sent.
         */
        @FormUrlEncoded
        @PUT("/webapi/checkout/{contextId}/rooms/{roomIndex}")
        fun modifyRoomCall(
            @Path("contextId") contextId: String,
            @Path("roomIndex") roomIndex: Int?,
            @Field("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Field("adults") adults: Int?,
            @Field("minors") minors: Int?,
            @Field("extraBed") extraBed: String?,
            @Field("ageOfMinors") ageOfMinors: List<Int>?
        ): ApiCall<CheckoutServiceResponse>

        /**
         * The ExtraBed enum is turned into its form value by Retrofit's string conversion, not by
         * .name as in CheckoutService.modifyRoom.
         */
        @FormUrlEncoded
        @PUT("/webapi/checkout/{contextId}/rooms/{roomIndex}")
        suspend fun modifyRoom(
            @Path("contextId") contextId: String?,
            @Path("roomIndex") roomIndex: Int?,
            @Field("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Field("adults") adults: Int?,
            @Field("minors") minors: Int?,
            @Field("extraBed") extraBed: ExtraBed?,
            @Field("ageOfMinors") ageOfMinors: List<Int>?
        ): CheckoutServiceResponse

        /**
         * The only endpoint that posts to the bare /webapi/checkout path. The room stay and guest
         * maps are spread into the form next to the single fields.
         */
        @FormUrlEncoded
        @POST("/webapi/checkout")
        suspend fun createBooking(
            @Field("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @FieldMap roomStay: Map<String, Any?>?,
            @FieldMap guest: Map<String, Any?>?,
            @Field("guest.sendMarketingSMS") sendMarketingSMS: Boolean?,
            @Field("guest.sendChoicePrivilegesSMS") sendChoicePrivilegesSMS: Boolean?,
            @Field("guest.sendHotelTypeSMS") sendHotelTypeSMS: Boolean?,
            @Field("guest.sendReservationSMS") sendReservationSMS: Boolean?,
            @Field("clientId") clientId: String?,
            @Field("travelAgentIATANumber") travelAgentIATANumber: String?,
            @Field("travelAgentPID") travelAgentPID: Int?,
            @Field("guaranteeMethod") guaranteeMethod: String?,
            @Field("bookingAgent.agentId") bookingAgentId: String?,
            @Field("bookingAgent.password") bookingAgentPassword: String?,
            @Field("bookingAgent.callCenterId") bocCenterId: String?,
            @Field("bookingAgent.dutyCode") bocDutyCode: String?,
            @Field("memberVersion") memberVersion: Boolean?
        ): CheckoutServiceResponse

        /**
         * Takes the whole guest as one field map; updateGuest puts guaranteeMethod into the same
         * map instead of a separate field.
         */
        @FormUrlEncoded
        @PUT("/webapi/checkout/{contextId}/guest")
        fun updateGuest(@Path("contextId") contextId: String?,
                        @FieldMap guest: Map<String, Any>): ApiCall<CheckoutServiceResponse>

        /**
         * POST on the same path that getBookingContext reads with GET. The loyalty purchase, room
         * stay and guest maps, together with every non-null single field, are merged into one form
         * body.
         */
        @FormUrlEncoded
        @POST("/webapi/checkout/{contextId}")
        fun completeBookingCall(
            @Path("contextId") contextId: String,

            //Required
            @Field("isModifyReservation") isModifyReservation: Boolean?,
            @Field("cjTrackingJson") cjTrackingJson: String?,

            //Discounts
            @Field("discountToken") discountToken: String?,
            @Field("discountGuid") discountGuid: String?,
            @Field("singleUseCode") singleUseCode: String?,

            //Optional
            @Field("specialRequests") specialReq: String?,
            @Field("additionalEmail") optionalEmail1: String?,
            @Field("additionalEmail2") optionalEmail2: String?,
            @Field("additionalEmail3") optionalEmail3: String?,
            @Field("enrollInChoicePrivileges") enrollInChoicePrivileges: Boolean?,
            @Field("include") includeParams: List<String>?,

            // loyalty asset purchase params
            @FieldMap loyaltyAssetPurchase: Map<String, Any>?,

            //Payment Params
            @Field("groupId") groupId: String?,
            @Field("alternatePaymentForm") altFormId: String?,
            @Field("alternatePaymentTransactionId") altTransactionId: String?,
            @Field("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Field("centrallyDirectBillChargeType") centrallyBilledChargeType: DirectPayChargeOption.Type?,
            @Field("centrallyDirectBillDepartmentCode") centrallyBilledDepartmentCode: String?,
            @FieldMap roomStay: Map<String, Any>?,
            @FieldMap guest: Map<String, Any>?,
            @Field("guest.sendMarketingSMS") marketingSms: Boolean?,
            @Field("guest.sendChoicePrivilegesSMS") privilegesSms: Boolean?,
            @Field("guest.sendHotelTypeSMS") hotelTypeSms: Boolean?,
            @Field("guest.sendReservationSMS") reservationSms: Boolean?,
            @Field("clientId") clientId: String?,
            @Field("travelAgentIATANumber") travelAgentIATANumber: String?,
            @Field("travelAgentPID") travelAgentPID: Int?,
            @Field("guaranteeMethod") guaranteeMethod: String?,
            @Field("bookingAgent.agentId") bookingAgentId: String?,
            @Field("bookingAgent.password") bookingAgentPassword: String?,
            @Field("bookingAgent.callCenterId") bocCenterId: String?,
            @Field("bookingAgent.dutyCode") bocDutyCode: String?,
            @Field("memberVersion") memberVersion: Boolean?,
            @Field("guest.optOutOfMarketingEmail") optOutOfMarketingEmail: Boolean?,
            @Field("guest.optOutOfMarketingMail") optOutOfMarketingMail: Boolean?

        ): ApiCall<CheckoutServiceResponse>

        /**
         * Extends the blocking field list with partnerizeRequest.clickRef, an insurance field map
         * and referralUrl; every other field has the same name and order.
         */
        @FormUrlEncoded
        @POST("/webapi/checkout/{contextId}")
        suspend fun completeBooking(
            @Path("contextId") contextId: String,

            //Required
            @Field("isModifyReservation") isModifyReservation: Boolean?,
            @Field("cjTrackingJson") cjTrackingJson: String?,
            @Field("partnerizeRequest.clickRef") partnerizeRequest: String?,

            //Discounts
            @Field("discountToken") discountToken: String?,
            @Field("discountGuid") discountGuid: String?,
            @Field("singleUseCode") singleUseCode: String?,

            //Optional
            @Field("specialRequests") specialReq: String?,
            @Field("additionalEmail") optionalEmail1: String?,
            @Field("additionalEmail2") optionalEmail2: String?,
            @Field("additionalEmail3") optionalEmail3: String?,
            @Field("enrollInChoicePrivileges") enrollInChoicePrivileges: Boolean?,
            @Field("include") includeParams: List<String>?,

            // loyalty asset purchase params
            @FieldMap loyaltyAssetPurchase: Map<String, Any?>?,

            //Payment Params
            @Field("groupId") groupId: String?,
            @Field("alternatePaymentForm") altFormId: String?,
            @Field("alternatePaymentTransactionId") altTransactionId: String?,
            @Field("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Field("centrallyDirectBillChargeType") centrallyBilledChargeType: DirectPayChargeOption.Type?,
            @Field("centrallyDirectBillDepartmentCode") centrallyBilledDepartmentCode: String?,
            @FieldMap roomStay: Map<String, Any?>?,
            @FieldMap guest: Map<String, Any?>?,
            @Field("guest.sendMarketingSMS") marketingSms: Boolean?,
            @Field("guest.sendChoicePrivilegesSMS") privilegesSms: Boolean?,
            @Field("guest.sendHotelTypeSMS") hotelTypeSms: Boolean?,
            @Field("guest.sendReservationSMS") reservationSms: Boolean?,
            @Field("clientId") clientId: String?,
            @Field("travelAgentIATANumber") travelAgentIATANumber: String?,
            @Field("travelAgentPID") travelAgentPID: Int?,
            @Field("guaranteeMethod") guaranteeMethod: String?,
            @Field("bookingAgent.agentId") bookingAgentId: String?,
            @Field("bookingAgent.password") bookingAgentPassword: String?,
            @Field("bookingAgent.callCenterId") bocCenterId: String?,
            @Field("bookingAgent.dutyCode") bocDutyCode: String?,
            @Field("memberVersion") memberVersion: Boolean?,
            @Field("guest.optOutOfMarketingEmail") optOutOfMarketingEmail: Boolean?,
            @Field("guest.optOutOfMarketingMail") optOutOfMarketingMail: Boolean?,
            @FieldMap insurancePurchase: Map<String, Any?>?,
            @Field("referralUrl") referralUrl: String?
        ): CheckoutServiceResponse

        /**
         * Start XRT transaction
         */
        @PUT("/webapi/checkout/{contextId}/xrt")
        fun startXrt(@Path("contextId") contextId: String): ApiCall<CheckoutServiceResponse>

        /**
         * Blocking read of the booking context; used by getCheckout.
         */
        @GET("/webapi/checkout/{contextId}")
        fun getBookingContext(
            @Path("contextId") contextId: String,
            @Query("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Query("includeReservationQuote") includeReservationQuote: Boolean?,
            @Query("ratePlanCode") ratePlanCode: String?,
        ): ApiCall<CheckoutServiceResponse>

        /**
         * Suspend read of the same endpoint, used by suspendGetBookingContext. Its contextId is
         * nullable, unlike the blocking form.
         */
        @GET("/webapi/checkout/{contextId}")
        suspend fun getBookingContext3(
            @Path("contextId") contextId: String?,
            @Query("includeExtraBedInventory") includeExtraBedInventory: Boolean?,
            @Query("includeReservationQuote") includeReservationQuote: Boolean?,
            @Query("ratePlanCode") ratePlanCode: String?,
        ): CheckoutServiceResponse
    }

    companion object
}
