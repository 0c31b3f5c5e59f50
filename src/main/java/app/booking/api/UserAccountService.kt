/*
 * Wraps the user-account web API: a Retrofit interface declares each endpoint, and the service
 * methods build its arguments, run the call and turn failures into ApiUnavailableException,
 * CredentialsException or ProcessingException. Most methods execute a blocking ServiceCall, hand
 * the result to checkResponse and send IOException through toApiException. The suspend login and
 * account fetch instead read HTTP error bodies themselves. Login and the missing-stay report
 * choose between two endpoint versions from feature flags read on every call. One Mutex orders the
 * suspend logins and the account fetch, and payment card data goes through the tokenizer before
 * profile or card updates are sent.
 */
package app.booking.api

import app.account.LoginCriteriaSource
import app.payment.params.CardTokenizer
import servicecall.ServiceCall
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import chi.mobile.service.base.exception.ServiceException
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.webapi.model.CreditCard
import com.drabenix.androiddata.service.webapi.model.Factor
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute
import com.drabenix.androiddata.service.webapi.model.enums.ZenteLioTopic
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.FolioPdfCriteria
import com.drabenix.androiddata.service.webapi.model.request.GuestProfileCriteria
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import com.drabenix.androiddata.service.webapi.model.request.PromotionRegistrationCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReportZenteLioCriteria
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.BasicServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.FolioPdfServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.PaymentCardTokenizationServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.PushActivityTrackingServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import okhttp3.ResponseBody
import org.joda.time.LocalDate
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal

/**
 * caller runs every request, paymentCardTokenizer swaps raw card numbers for tokens before the
 * update calls, and firebaseUtil supplies the flags that pick the login and missing-stay endpoint
 * versions.
 */
class UserAccountService(
    private val caller: UserAccountApi,
    private val paymentCardTokenizer: CardTokenizer,
    private val credentialsProvider: LoginCriteriaSource,
    private val firebaseUtil: FirebaseUtil
) : ServiceResponseHelper() {
    /**
     * Stops Kotlin from emitting wildcard types for generic parameters such as the Set and Map
     * ones below, which Retrofit rejects when it reads the method signatures.
     */
    @JvmSuppressWildcards
    interface UserAccountApi {
        /**
         * Retrofit leaves out any form field whose value is null, so oldPassword can be left out
         * entirely.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/update-password")
        fun updatePassword(
            @Field("oldPassword") oldPassword: String?,
            @Field("password") password: String?,
            @Field("isChangePassword") isChangePassword: Boolean?
        ): ServiceCall<GuestProfileServiceResponse>

        /**
         * Every value goes out as its own form field, and null ones are left out of the form;
         * reportZenteLio below passes the criteria values straight through.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/missing-stay-report")
        fun reportZenteLio(
            @Field("hotelId") hotelId: String?,
            @Field("hotelName") hotelName: String?,
            @Field("hotelBrandCode") hotelBrandCode: String?,
            @Field("hotelCity") hotelCity: String?,
            @Field("hotelSubdivision") hotelSubdivision: String?,
            @Field("hotelCountry") hotelCountry: String?,
            @Field("homePhone") homePhone: String?,
            @Field("businessPhone") businessPhone: String?,
            @Field("checkInDate") checkInDate: LocalDate?,
            @Field("checkOutDate") checkOutDate: LocalDate?,
            @Field("confirmationId") confirmationId: String?,
            @Field("numberOfRooms") numberOfRooms: Int?,
            @Field("ratePlan") ratePlan: String?,
            @Field("nightlyRate") nightlyRate: BigDecimal?,
            @Field("guestComments") guestComments: String?,
            @Field("partnerLoyaltyProgramId") partnerLoyaltyProgramId: String?,
            @Field("partnerLoyaltyAccountNumber") partnerLoyaltyAccountNumber: String?,
            @Field("zenteLioTopic") zenteLioTopic: ZenteLioTopic?
        ): ServiceCall<BasicServiceResponse>

        /**
         * Posts to a path outside webapi/user-account; the service passes each name and id through
         * emptyToNull first.
         */
        @FormUrlEncoded
        @POST("mirivex/guestpromotion/register-promotion")
        fun registerPromotion(
            @Field("firstName") firstName: String?,
            @Field("lastName") lastName: String?,
            @Field("email") email: String?,
            @Field("loyaltyProgramId") loyaltyProgramId: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Field("offerId") offerId: String?
        ): ServiceCall<BasicServiceResponse>

        /**
         * The Void body means the reply carries nothing to read, so reportZenteLioV2 below builds
         * its own BasicServiceResponse.
         */
        @POST("mirivex/customer-support/v2/report-missing-stay")
        fun reportZenteLioV2(@Body criteria: ReportZenteLioCriteria?): ServiceCall<Void>

        @GET("webapi/user-account/foliopdf")
        @Headers("Accept: application/pdf")
        @Streaming
        fun downloadFolioPdf(
            @Query("hotelId") hotelId: String?,
            @Query("brandCode") brandCode: String?,
            @Query("confirmationId") confirmationId: String?,
            @Query("checkInDate") checkInDate: LocalDate?
        ): ServiceCall<ResponseBody>

        /**
         * Suspend form returning the body directly, so any non-2xx reply arrives as a Retrofit
         * HttpException. A null login-type header is left out, and each element of the include Set
         * becomes its own repeated include field.
         */
        @Suppress("UseUntil")
        @FormUrlEncoded
        @POST("webapi/user-account/login")
        suspend fun loginV1(
            @Header("login-type") loginType: String?,
            @Field("username") username: String?,
            @Field("password") password: String?,
            @Field("authenticationToken") authenticationToken: String?,
            @Field("deviceToken") deviceToken: String?,
            @Field("include") includeValues: Set<GuestProfileAttribute>?
        ): GuestProfileServiceResponse

        // same call as v1, but blocking.
        @Suppress("UseUntil")
        @FormUrlEncoded
        @POST("webapi/user-account/login")
        fun loginV1Call(
            @Header("login-type") loginType: String?,
            @Field("username") username: String?,
            @Field("password") password: String?,
            @Field("authenticationToken") authenticationToken: String?,
            @Field("deviceToken") deviceToken: String?,
            @Field("include") includeValues: Set<GuestProfileAttribute>?
        ): ServiceCall<GuestProfileServiceResponse>

        /**
         * Sends the given string as the whole request body; logout below always passes an empty
         * string.
         */
        @POST("webapi/user-account/logout")
        fun logout(@Body body: String?): ServiceCall<BasicServiceResponse>

        /**
         * Reports activity for a single message id, which may be null and is then left out of the
         * form.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/push-activity-tracking")
        fun pushActivityTracking(@Field("messageId") messageId: String?): ServiceCall<PushActivityTrackingServiceResponse>


        /**
         * phoneNumber is nullable, and when it is null the form carries only email and factorType.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/enroll-mfa")
        fun enrollMfa(
            @Field("email") email: String?,
            @Field("phoneNumber") phoneNumber: String?,
            @Field("factorType") factorType: Factor.Type?
        ): ServiceCall<BasicServiceResponse>

        /**
         * Carries nothing but the factor type.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/challenge-mfa")
        fun challengeMfa(@Field("factorType") factorType: Factor.Type?): ServiceCall<BasicServiceResponse>

        /**
         * The factor type goes with the code so the request names which enrolled factor is being
         * verified.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/verify-mfa")
        fun verifyMfa(
            @Field("verificationCode") verificationCode: String?,
            @Field("factorType") factorType: Factor.Type?
        ): ServiceCall<BasicServiceResponse>

        /**
         * Takes the email together with its activation code.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/activate-mfa")
        fun activateMfa(
            @Field("email") email: String?,
            @Field("activationCode") activationCode: String?
        ): ServiceCall<BasicServiceResponse>

        /**
         * Returns the account state type, not a guest profile, unlike the create and update
         * profile calls.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/create-online-profile")
        fun createOnlineProfile(
            @Field("email") email: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?
        ): ServiceCall<UserAccountStateServiceResponse>

        @FormUrlEncoded
        @POST("webapi/user-account")
        fun createGuestProfile(
            @Field("title") title: String?, @Field("firstName") firstName: String?, @Field("middleName") middleName: String?, @Field("lastName") lastName: String?, @Field("address1") address1: String?, @Field(
                "address2"
            ) address2: String?, @Field("address3") address3: String?, @Field("city") city: String?, @Field("subdivision") subdivision: String?, @Field("postalCode") postalCode: String?, @Field("country") country: String?, @Field("county") county: String?, @Field(
                "addressType"
            ) addressType: String?, @Field("email") email: String?, @Field("homePhone") homePhone: String?, @Field("mobilePhone") mobilePhone: String?, @Field("businessPhone") businessPhone: String?, @Field("username") username: String?, @Field(
                "password"
            ) password: String?, @FieldMap communicationPreferences: Map<String?, Boolean?>?
        ): ServiceCall<GuestProfileServiceResponse>

        /**
         * The whole card list travels as one JSON text field; updatePaymentCards builds it after
         * tokenizing the cards.
         */
        @FormUrlEncoded
        @PUT("webapi/user-account/paymentcards-info")
        fun updatePaymentCards(@Field("paymentCardsString") paymentCardsJsonString: String?): ServiceCall<UserAccountStateServiceResponse>

        /**
         * Both arguments and form names are positional here as well; updateGuestProfile must keep
         * its argument order in step with this list, and loyaltyAccounts expects the JSON text
         * built by loyaltyAccountsJson.
         */
        @FormUrlEncoded
        @PUT("webapi/user-account")
        fun updateGuestProfile(
            @Field("guestId") guestId: String?,
            @Field("title") title: String?,
            @Field("address1") address1: String?,
            @Field("address2") address2: String?,
            @Field("address3") address3: String?,
            @Field("city") city: String?,
            @Field("subdivision") subdivision: String?,
            @Field("postalCode") postalCode: String?,
            @Field("country") country: String?,
            @Field("county") county: String?,
            @Field("addressType") addressType: String?,
            @Field("email") email: String?,
            @Field("homePhone") homePhone: String?,
            @Field("mobilePhone") mobilePhone: String?,
            @Field("businessPhone") businessPhone: String?,
            @Field("birthdayMonth") birthdayMonth: Int?,
            @Field("birthdayDay") birthdayDay: Int?,
            @Field("password") password: String?,
            @Field("creditCardName") creditCardName: String?,
            @Field("creditCardNumber") creditCardNumber: String?,
            @Field("creditCardType") creditCardType: String?,
            @Field("expirationMonth") expirationMonth: Int?,
            @Field("expirationYear") expirationYear: Int?,
            @Field("tokenKeyAlias") tokenKeyAlias: String?,
            @Field("tokenResponseSignature") tokenResponseSignature: String?,
            @Field("tokenResponseTimeStamp") tokenResponseTimeStamp: String?,
            @Field("creditCardUseForReservations") creditCardUseForReservations: Boolean?,
            @Field("smokingPreference") smokingPreference: Boolean?,
            @Field("bedPreference") bedPreference: String?,
            @Field("numberOfBedsPreference") numberOfBedsPreference: Int?,
            @Field("loyaltyAccounts") loyaltyAccounts: String?,
            @Field("preferredLoyaltyAccountNumber") preferredLoyaltyAccountNumber: String?,
            @Field("preferredLoyaltyProgramId") preferredLoyaltyProgramId: String?,
            @Field("companyName") companyName: String?,
            @Field("clientId") clientId: String?,
            @Field("aaaNumber") aaaNumber: String?,
            @FieldMap communicationPreferences: Map<String?, Boolean?>?
        ): ServiceCall<GuestProfileServiceResponse>

        /**
         * Same form fields as loginV1 but on the v2 path; login picks this one when the v2 flag is
         * on.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/v2/login")
        suspend fun loginV2(
            @Header("login-type") loginType: String?,
            @Field("username") username: String?,
            @Field("password") password: String?,
            @Field("authenticationToken") authenticationToken: String?,
            @Field("deviceToken") deviceToken: String?,
            @Field("include") includeValues: Set<GuestProfileAttribute>?
        ): GuestProfileServiceResponse

        /**
         * Blocking twin of loginV2, used by loginBlockingV2.
         */
        @FormUrlEncoded
        @POST("webapi/user-account/v2/login")
        fun loginV2Call(
            @Header("login-type") loginType: String?,
            @Field("username") username: String?,
            @Field("password") password: String?,
            @Field("authenticationToken") authenticationToken: String?,
            @Field("deviceToken") deviceToken: String?,
            @Field("include") includeValues: Set<GuestProfileAttribute>?
        ): ServiceCall<GuestProfileServiceResponse>

        /**
         * Suspend fetch of the signed-in account; as with the suspend logins, a non-2xx reply
         * throws HttpException.
         */
        @GET("webapi/user-account")
        suspend fun getUserAccount(@Query("include") includeValues: Set<GuestProfileAttribute>?): GuestProfileServiceResponse
    }

    /**
     * kotlinx Mutex is not reentrant, so code already holding it must not call login or
     * getUserAccount, or it suspends on itself.
     */
    private val mutex = Mutex()

    /**
     * Groups accounts by program id into JSON text for the loyaltyAccounts form field. For example
     * (P1,A), (P2,B), (P1,C) becomes {"P1":["A","C"],"P2":["B"]}.
     */
    private fun loyaltyAccountsJson(loyaltyAccounts: List<LoyaltyAccount>?): String? {
        val loyaltyAccountsMap: MutableMap<String?, MutableList<String?>>?
        if (loyaltyAccounts != null) {
            // LinkedHashMap keeps programs in the order they first appear in the list, so the JSON
            // keys follow the input order.
            loyaltyAccountsMap = LinkedHashMap()
            for (loyaltyAccount in loyaltyAccounts) {
                val programId: String? = loyaltyAccount.getLoyaltyProgramId()
                // A program seen before reuses its list, so its account numbers stay together in
                // input order.
                var accounts = loyaltyAccountsMap[programId]
                if (accounts == null) {
                    accounts = ArrayList()
                    loyaltyAccountsMap[programId] = accounts
                }
                // Duplicates are not removed; the same account listed twice shows up twice in its
                // program's array.
                accounts.add(loyaltyAccount.getLoyaltyAccountNumber())
            }
        } else {
            loyaltyAccountsMap = null
        }
        // A null list leaves the map null, and it is still handed to Gson and then to emptyToNull;
        // an empty list gives an empty JSON object.
        return emptyToNull(Gson().toJson(loyaltyAccountsMap))
    }

    @Suppress("RedundantSuspendModifier")
    private suspend fun loginV1(
        loginCriteria: LoginCriteria,
        optionalAttributes: Set<GuestProfileAttribute>
    ): GuestProfileServiceResponse {
        // Login and getUserAccount share this one mutex, so a suspend login and an account fetch
        // never run at the same time. The lock is taken without an owner, so overlapping logins
        // wait in turn, and the unlock in the finally block passes no owner either.
        mutex.lock()

        return try {
            val loginResponse: GuestProfileServiceResponse = try {
                Logger2.debug("HMM", "Start1")
                // Arguments follow the interface order exactly; applicationInstanceId fills the
                // deviceToken field.
                val response = caller.loginV1(
                    loginCriteria.type,
                    loginCriteria.username,
                    loginCriteria.password,
                    loginCriteria.authenticationToken,
                    loginCriteria.applicationInstanceId,
                    optionalAttributes
                )
                Logger2.debug("HMM", "Done1")
                response
            } catch (e: HttpException) {
                // The error body is read as a GuestProfileServiceResponse to get its input and
                // output errors. Any read or parse failure makes errorEntity null instead of
                // throwing.
                val errorEntity = try {
                    e.response()?.errorBody()?.byteStream()?.reader()
                        ?.use {
                            ServiceLocator.GSON_PROVIDER.get().create()
                                .fromJson(it, GuestProfileServiceResponse::class.java)
                        }
                } catch (parseError: Exception) {
                    null
                }

                when {
                    // This check comes first, so a 401 whose body cannot be parsed still ends as
                    // ApiUnavailableException, not CredentialsException.
                    errorEntity == null -> throw ApiUnavailableException()
                    // Only 401 and 403 keep their status code in the exception. Exceptions thrown
                    // inside this catch leave the try directly, so the generic Exception clause
                    // below does not wrap them again.
                    e.code() == 401 || e.code() == 403 -> {
                        throw CredentialsException(
                            e.code(),
                            errorEntity.inputErrors,
                            errorEntity.outputErrors
                        )
                    }

                    // Any other 4xx, for example a 404 or 422 with a readable body, becomes
                    // ProcessingException; 5xx and other codes fall to ApiUnavailableException.
                    e.code() in 400..499 -> {
                        throw ProcessingException(errorEntity.inputErrors, errorEntity.outputErrors)
                    }

                    else -> throw ApiUnavailableException()
                }
            } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
                // These two are rethrown unchanged before the generic clause can wrap them, so
                // callers can still tell a re-login request or a cancelled MFA challenge from an
                // outage.
                throw e
            } catch (e: MFAChallengeCancelledException) {
                throw e
            } catch (e: Exception) {
                throw ApiUnavailableException(e)
            }


            // A 2xx reply can still report failure in its status field, and that case also becomes
            // ProcessingException.
            return when {
                loginResponse.status == ResponseStatus.ERROR ->
                    throw ProcessingException(
                        loginResponse.inputErrors,
                        loginResponse.outputErrors
                    )

                else -> loginResponse
            }
        } finally {
            // Runs on every path, including the thrown ones, so a failed login never leaves the
            // account fetch waiting.
            mutex.unlock()
        }
    }

    /**
     * Same flow as loginV1 with the v2 endpoint. The two bodies must be changed together to keep
     * their error mapping the same.
     */
    @Suppress("RedundantSuspendModifier")
    private suspend fun loginV2(
        loginCriteria: LoginCriteria,
        optionalAttributes: Set<GuestProfileAttribute>,
    ): GuestProfileServiceResponse {
        mutex.lock()
        return try {
            val loginResponse: GuestProfileServiceResponse = try {
                Logger2.debug("HMM", "Start2")
                // The response is the value of the try itself; unlike loginV1 there is no closing
                // debug log.
                caller.loginV2(
                    loginCriteria.type,
                    loginCriteria.username,
                    loginCriteria.password,
                    loginCriteria.authenticationToken,
                    loginCriteria.applicationInstanceId,
                    optionalAttributes
                )
            } catch (e: HttpException) {
                // Same error-body parsing as loginV1: a missing or unreadable body gives null.
                val errorEntity = try {
                    e.response()?.errorBody()?.byteStream()?.reader()
                        ?.use {
                            ServiceLocator.GSON_PROVIDER.get().create()
                                .fromJson(it, GuestProfileServiceResponse::class.java)
                        }
                } catch (parseError: Exception) {
                    null
                }

                when {
                    // Same order as loginV1: an unparseable body wins over the status code.
                    errorEntity == null -> throw ApiUnavailableException()
                    e.code() == 401 || e.code() == 403 -> {
                        throw CredentialsException(
                            e.code(),
                            errorEntity.inputErrors,
                            errorEntity.outputErrors
                        )
                    }

                    e.code() in 400..499 -> {
                        throw ProcessingException(errorEntity.inputErrors, errorEntity.outputErrors)
                    }

                    else -> throw ApiUnavailableException()
                }
            } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
                // Rethrown unchanged so the generic Exception clause does not wrap it.
                throw e
            } catch (e: MFAChallengeCancelledException) {
                throw e
            } catch (e: Exception) {
                throw ApiUnavailableException(e)
            }

            // A status of ERROR in a 2xx reply becomes ProcessingException.
            return when {
                loginResponse.status == ResponseStatus.ERROR ->
                    throw ProcessingException(
                        loginResponse.inputErrors,
                        loginResponse.outputErrors
                    )

                else -> loginResponse
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The failure mapping comes from the catch clauses: business errors keep their input and
     * output errors in a ProcessingException, unexpected ones become ApiUnavailableException, and
     * IOException goes through toApiException.
     */
    private fun reportZenteLioV2(criteria: ReportZenteLioCriteria): BaseServiceResponse {
        return try {
            // The reply has no body, so only completing without an exception counts as success.
            caller.reportZenteLioV2(criteria).execute()
            // A fresh, empty response is returned so callers get the same BaseServiceResponse type
            // as the v1 path.
            BasicServiceResponse()
        } catch (e: ServiceException.Business) {
            throw ProcessingException(e, e.errors.inputErrors, e.errors.outputErrors)
        } catch (e: ServiceException.Unexpected) {
            throw ApiUnavailableException(e)
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    // Takes the lock only when it is free, so the call never waits on a running suspend login.
    private fun loginBlockingV1(
        loginCriteria: LoginCriteria,
        optionalAttributes: Set<GuestProfileAttribute>,
    ): GuestProfileServiceResponse {
        // When tryLock returns false, the call goes ahead without the lock. The finally block then
        // leaves the mutex alone, so it cannot release a lock held by a suspend login or fetch.
        val lock = mutex.tryLock()
        return try {
            // !! turns a null result into NullPointerException, which is not an IOException and so
            // is not mapped by toApiException.
            checkResponse(
                caller.loginV1Call(
                    loginCriteria.type,
                    loginCriteria.username,
                    loginCriteria.password,
                    loginCriteria.authenticationToken,
                    loginCriteria.applicationInstanceId,
                    optionalAttributes
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        } finally {
            // Unlocks only what this call itself acquired.
            if (lock)
                mutex.unlock()
        }
    }

    // Takes the lock only when it is free, so the call never waits on a running suspend login.
    private fun loginBlockingV2(
        loginCriteria: LoginCriteria,
        optionalAttributes: Set<GuestProfileAttribute>
    ): GuestProfileServiceResponse {
        // Same tryLock contract as loginBlockingV1: it goes ahead without waiting and unlocks only
        // when the lock was taken.
        val lock = mutex.tryLock()
        return try {
            checkResponse(
                caller.loginV2Call(
                    loginCriteria.type,
                    loginCriteria.username,
                    loginCriteria.password,
                    loginCriteria.authenticationToken,
                    loginCriteria.applicationInstanceId,
                    optionalAttributes
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        } finally {
            if (lock)
                mutex.unlock()
        }
    }

    /**
     * I/O failures go through toApiException. Response-level failures are left to checkResponse.
     */
    fun updatePassword(
        oldPassword: String?,
        password: String,
        isChangePassword: Boolean
    ): GuestProfileServiceResponse {
        // The !! means a null from checkResponse reaches the caller as NullPointerException rather
        // than an API exception.
        try {
            return checkResponse(
                caller.updatePassword(oldPassword, password, isChangePassword).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Tokenizes each card, then sends the whole list as one JSON field. The PaymentCard objects in
     * the caller's list are changed in place.
     */
    fun updatePaymentCards(paymentCards: List<PaymentCard>): UserAccountStateServiceResponse {
        for (paymentCard: PaymentCard in paymentCards) {
            // Tokenizing happens outside the try below, so whatever the tokenizer throws is not
            // mapped by toApiException.
            val tokenizeCard: PaymentCardTokenizationServiceResponse? = paymentCardTokenizer.tokenize(
                paymentCard.cardType,
                paymentCard.creditCardNumber,
                paymentCard.expirationMonth,
                paymentCard.expirationYear
            )
            // When the tokenizer returns nothing or no data, that card is sent with the fields it
            // came with.
            val tokenData = tokenizeCard?.data
            if (tokenData != null) {
                paymentCard.token = tokenData.token
                // The token overwrites creditCardNumber, so the JSON built below carries the token
                // in the number field.
                paymentCard.creditCardNumber = tokenData.token
                paymentCard.tokenKeyAlias = tokenData.keyAlias
                paymentCard.tokenResponseSignature = tokenData.responseSignature
                paymentCard.tokenResponseTimeStamp = tokenData.responseTimeStamp
            }
        }

        try {
            // Serialized after the loop, so the JSON holds the token fields written above.
            return checkResponse(
                caller.updatePaymentCards(emptyToNull(Gson().toJson(paymentCards))).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * The factor type is passed through as given, and a null result from checkResponse fails at
     * the !!.
     */
    fun verifyMfa(verificationCode: String, factorType: Factor.Type): BaseServiceResponse {
        try {
            return checkResponse(caller.verifyMfa(verificationCode, factorType).execute())!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Both values are sent as given, without emptyToNull.
     */
    fun activateMfa(email: String, activationCode: String): BaseServiceResponse {
        try {
            return checkResponse(caller.activateMfa(email, activationCode).execute())!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    fun createOnlineProfile(
        email: String,
        cpNumber: String?
    ): UserAccountStateServiceResponse {
        try {
            // Unlike most methods here, the result is returned without !!, and both values pass
            // through emptyToNull first.
            return checkResponse(
                caller.createOnlineProfile(
                    emptyToNull(email),
                    emptyToNull(cpNumber)
                ).execute()
            )
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    fun createGuestProfile(guestProfile: GuestProfile): GuestProfileServiceResponse {
        try {
            // Argument order must match createGuestProfile in the interface. The businessPhone
            // slot gets otherPhones joined with ", ", so ["a","b"] is sent as "a, b".
            return checkResponse(
                caller.createGuestProfile(
                    emptyToNull(guestProfile.title),
                    emptyToNull(guestProfile.firstName),
                    emptyToNull(guestProfile.middleName),
                    emptyToNull(guestProfile.lastName),
                    emptyToNull(guestProfile.address?.line1),
                    emptyToNull(guestProfile.address?.line2),
                    emptyToNull(guestProfile.address?.line3),
                    emptyToNull(guestProfile.address?.city),
                    emptyToNull(guestProfile.address?.subdivision),
                    emptyToNull(guestProfile.address?.postalCode),
                    emptyToNull(guestProfile.address?.country),
                    emptyToNull(guestProfile.address?.county),
                    emptyToNull(guestProfile.address?.addressType?.name),
                    emptyToNull(guestProfile.email),
                    emptyToNull(guestProfile.homePhone),
                    emptyToNull(guestProfile.mobilePhone),
                    emptyToNull(guestProfile.otherPhones?.joinToString()),
                    emptyToNull(guestProfile.username),
                    emptyToNull(guestProfile.password),
                    guestProfile.privacyPreferences
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Same execute, checkResponse and toApiException pattern; phoneNumber is sent as given and may
     * be null.
     */
    fun enrollMfa(
        email: String,
        phoneNumber: String?,
        factorType: Factor.Type
    ): BaseServiceResponse {
        try {
            return checkResponse(caller.enrollMfa(email, phoneNumber, factorType).execute())!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }


    /**
     * Any failure, including I/O, a missing body or a failed directory creation, becomes one
     * ProcessingException with a fixed message.
     */
    fun downloadFolioPdf(criteria: FolioPdfCriteria): FolioPdfServiceResponse {
        try {
            // The HTTP status is not checked here; on a non-2xx reply body() is null, and the !!
            // below then fails into the catch.
            val response =
                caller.downloadFolioPdf(
                    criteria.hotelId,
                    criteria.brandCode,
                    criteria.confirmationId,
                    criteria.checkInDate
                ).execute()
            // Names the file after the confirmation id, so "123" gives invoice-123.pdf and a null
            // id gives invoice-null.pdf. A later download for the same id overwrites the earlier
            // file.
            val invoiceFile =
                File(
                    criteria.destinationDir,
                    String.format("invoice-%1\$s.pdf", criteria.confirmationId)
                )
            // Creates the destination directory only when it is missing; a File with no parent
            // cannot be created, so it fails.
            if ((invoiceFile.getParentFile() == null) || !invoiceFile.getParentFile()!!.exists()) {
                // mkdirs returning false, for example when permission is denied, ends the download
                // through the catch below.
                if ((invoiceFile.getParentFile() == null) || !invoiceFile.getParentFile()!!.mkdirs()) {
                    throw IOException()
                }
            }

            // Both streams close through use, the output first, even when the copy fails partway
            // through.
            BufferedInputStream(response.body()!!.byteStream()).use { `in` ->
                BufferedOutputStream(FileOutputStream(invoiceFile)).use { out ->
                    val buffer = ByteArray(4096)
                    var length: Int
                    // read returns the number of bytes filled, up to 4096, and -1 at the end, so
                    // only the first length bytes of each chunk are written.
                    while (`in`.read(buffer).also { length = it } != -1) {
                        out.write(buffer, 0, length)
                    }
                }
            }

            // Returns the absolute path of the saved file for the caller to open.
            return FolioPdfServiceResponse(invoiceFile.getAbsolutePath())
        } catch (e: Exception) {
            // The original exception is kept as the cause, and both error lists are null.
            throw ProcessingException(
                "Unable to download invoice. Please try again later.",
                e,
                null,
                null
            )
        }
    }

    @Suppress("RedundantSuspendModifier")
    suspend fun getUserAccount(optionalAttributes: Set<GuestProfileAttribute>): GuestProfileServiceResponse {
        // This lock has no owner, like the ones in loginV1 and loginV2. It is the same mutex,
        // so this fetch waits for a running suspend login and the reverse.
        mutex.lock()

        return try {
            val accountResponse: GuestProfileServiceResponse = try {
                // Non-2xx replies surface as HttpException and go through the same mapping as the
                // suspend logins.
                caller.getUserAccount(optionalAttributes)
            } catch (e: HttpException) {
                val errorEntity = try {
                    e.response()?.errorBody()?.byteStream()?.reader()
                        ?.use {
                            ServiceLocator.GSON_PROVIDER.get().create()
                                .fromJson(it, GuestProfileServiceResponse::class.java)
                        }
                } catch (parseError: Exception) {
                    null
                }

                when {
                    // As in the logins, an unreadable error body gives ApiUnavailableException
                    // whatever the status code.
                    errorEntity == null -> throw ApiUnavailableException()
                    e.code() == 401 || e.code() == 403 -> {
                        throw CredentialsException(
                            e.code(),
                            errorEntity.inputErrors,
                            errorEntity.outputErrors
                        )
                    }
                    e.code() in 400..499 -> {
                        throw ProcessingException(errorEntity.inputErrors, errorEntity.outputErrors)
                    }
                    else -> throw ApiUnavailableException()
                }
            } catch (e: AuthorizationInterceptor.LoginAndRetryException) {
                // Rethrown as is so the caller can start a re-login and retry.
                throw e
            } catch (e: MFAChallengeCancelledException) {
                throw e
            } catch (e: Exception) {
                throw ApiUnavailableException(e)
            }

            // A 2xx reply whose status is ERROR becomes ProcessingException.
            return when {
                accountResponse.status == ResponseStatus.ERROR ->
                    throw ProcessingException(
                        accountResponse.inputErrors,
                        accountResponse.outputErrors
                    )
                else -> accountResponse
            }
        } finally {
            // Releases the lock on every path, so the next suspend login or fetch can go ahead.
            mutex.unlock()
        }
    }

    /**
     * The flag is read on every call, so a flag change takes effect on the next login. Both paths
     * wait on the same mutex.
     */
    suspend fun login(loginCriteria: LoginCriteria, optionalAttributes: Set<GuestProfileAttribute>) =
        if (firebaseUtil.isLoginV2Active()) loginV2(loginCriteria, optionalAttributes)
        else loginV1(loginCriteria, optionalAttributes)

    /**
     * Returns nothing and never throws: any failure, including the response check, is logged and
     * dropped, so callers cannot tell whether the server logged out.
     */
    fun logout() {
        try {
            // The result of checkResponse is discarded; it is called only for the failures it may
            // raise.
            checkResponse(caller.logout("").execute())
        } catch (e: Exception) {
            Logger2.error("UserAccountService", "Logout failed.", e)
        }
    }

    /**
     * Every value passes through emptyToNull before it is sent.
     */
    fun registerPromotion(criteria: PromotionRegistrationCriteria): BaseServiceResponse {
        try {
            return checkResponse(
                caller.registerPromotion(
                    emptyToNull(criteria.firstName),
                    emptyToNull(criteria.lastName),
                    emptyToNull(criteria.email),
                    emptyToNull(criteria.loyaltyProgramId),
                    emptyToNull(criteria.loyaltyAccountNumber),
                    emptyToNull(criteria.offerId)
                ).execute()

            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    fun reportZenteLio(criteria: ReportZenteLioCriteria): BaseServiceResponse {
        // With the flag on, the JSON v2 endpoint and its ServiceException mapping are used instead
        // of the v1 form call.
        if (firebaseUtil.isMiriVexCustomerSupportServiceActive()) {
            return reportZenteLioV2(criteria)
        } else {
            try {
                // The v1 form takes the criteria values without emptyToNull, and guestHomePhone
                // and guestBusinessPhone fill the homePhone and businessPhone fields.
                return checkResponse(
                    caller.reportZenteLio(
                        criteria.hotelId,
                        criteria.hotelName,
                        criteria.hotelBrandCode,
                        criteria.hotelCity,
                        criteria.hotelSubdivision,
                        criteria.hotelCountry,
                        criteria.guestHomePhone,
                        criteria.guestBusinessPhone,
                        criteria.stayCheckInDate,
                        criteria.stayCheckOutDate,
                        criteria.stayConfirmationId,
                        criteria.stayNumberOfRooms,
                        criteria.stayRatePlan,
                        criteria.stayNightlyRate,
                        criteria.guestComments,
                        criteria.partnerLoyaltyProgramId,
                        criteria.partnerLoyaltyAccountNumber,
                        criteria.zenteLioTopic
                    ).execute()
                )!!
            } catch (e: IOException) {
                throw toApiException(e)
            }
        }
    }

    /**
     * The single factor type is the whole request.
     */
    fun challengeMfa(factor: Factor.Type): BaseServiceResponse {
        try {
            return checkResponse(caller.challengeMfa(factor).execute())!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Blocking counterpart of login. It reads the same flag on each call, but the lock is only
     * tried, not awaited.
     */
    fun loginBlocking(
        loginCriteria: LoginCriteria,
        optionalAttributes: Set<GuestProfileAttribute>
    ): GuestProfileServiceResponse {
        // The debug lines around each call mark which version ran.
        return if (firebaseUtil.isLoginV2Active()) {
            Logger2.debug("HMM", "Start2")
            val response = loginBlockingV2(loginCriteria, optionalAttributes)
            Logger2.debug("HMM", "Done2")
            response
        } else {
            Logger2.debug("HMM", "Start1")
            val response = loginBlockingV1(loginCriteria, optionalAttributes)
            Logger2.debug("HMM", "Done1")
            response
        }
    }

    fun pushActivityTracking(messageId: String?): PushActivityTrackingServiceResponse {
        try {
            // Returned without !!, like createOnlineProfile.
            return checkResponse(caller.pushActivityTracking(messageId).execute())
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    /**
     * Builds a CreditCard from the profile's card fields, tokenizes it, then sends the profile,
     * card and loyalty data in one form update.
     */
    fun updateGuestProfile(guestProfileCriteria: GuestProfileCriteria): GuestProfileServiceResponse {
        // A fresh CreditCard is used, so the tokenizer's results are written here and the
        // GuestProfile is left unchanged.
        val paymentCard = CreditCard()
        val profile = guestProfileCriteria.guestProfile
        paymentCard.cardName = profile?.creditCardName
        paymentCard.cardNumber = profile?.creditCardNumber
        paymentCard.cardType = profile?.creditCardType
        paymentCard.expirationMonth = profile?.expirationMonth
        paymentCard.expirationYear = profile?.expirationYear
        // Tokenizes only when the card's isPresent check passes; otherwise the card fields copied
        // above are sent untokenized.
        if (paymentCard.isPresent) {
            // This runs outside the try below, so an exception from the tokenizer is not mapped by
            // toApiException.
            val tokenizeCard = paymentCardTokenizer.tokenize(
                paymentCard.cardType,
                paymentCard.cardNumber,
                paymentCard.expirationMonth,
                paymentCard.expirationYear
            )
            val tokenData = tokenizeCard?.data
            if (tokenData != null) {
                paymentCard.token = tokenData.token
                // The token replaces the card number, so the creditCardNumber field carries the
                // token.
                paymentCard.cardNumber = tokenData.token
                paymentCard.tokenKeyAlias = tokenData.keyAlias
                paymentCard.tokenResponseSignature = tokenData.responseSignature
                paymentCard.tokenResponseTimeStamp = tokenData.responseTimeStamp
            }
        }

        try {
            // A null profile makes every profile-derived argument null, and the loyalty data and
            // preferred ids still come from guestProfileCriteria. As in createGuestProfile,
            // businessPhone carries otherPhones joined with ", ".
            return checkResponse(
                caller.updateGuestProfile(
                    emptyToNull(profile?.guestId),
                    emptyToNull(profile?.title),
                    emptyToNull(profile?.address?.line1),
                    emptyToNull(profile?.address?.line2),
                    emptyToNull(profile?.address?.line3),
                    emptyToNull(profile?.address?.city),
                    emptyToNull(profile?.address?.subdivision),
                    emptyToNull(profile?.address?.postalCode),
                    emptyToNull(profile?.address?.country),
                    emptyToNull(profile?.address?.county),
                    emptyToNull(profile?.address?.addressType?.name),
                    emptyToNull(profile?.email),
                    emptyToNull(profile?.homePhone),
                    emptyToNull(profile?.mobilePhone),
                    emptyToNull(profile?.otherPhones?.joinToString()),
                    profile?.birthdayMonth,
                    profile?.birthdayDay,
                    emptyToNull(profile?.password),
                    emptyToNull(paymentCard.cardName),
                    emptyToNull(paymentCard.cardNumber),
                    emptyToNull(paymentCard.cardType),
                    paymentCard.expirationMonth,
                    paymentCard.expirationYear,
                    emptyToNull(paymentCard.tokenKeyAlias),
                    emptyToNull(paymentCard.tokenResponseSignature),
                    emptyToNull(paymentCard.tokenResponseTimeStamp),
                    profile?.isCreditCardUseForReservations,
                    profile?.isSmokingPreference,
                    emptyToNull(profile?.bedPreference),
                    profile?.numberOfBedsPreference,
                    loyaltyAccountsJson(guestProfileCriteria.loyaltyAccounts),
                    emptyToNull(guestProfileCriteria.preferredLoyaltyAccountNumber),
                    emptyToNull(guestProfileCriteria.preferredLoyaltyProgramId),
                    emptyToNull(profile?.companyName),
                    emptyToNull(profile?.clientId),
                    emptyToNull(profile?.aaaNumber),
                    profile?.privacyPreferences
                ).execute()
            )!!
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    companion object
}
