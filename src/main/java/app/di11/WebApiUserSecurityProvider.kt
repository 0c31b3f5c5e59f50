/*
 * Implements AccountApi as form-encoded POSTs to user-account endpoints, sent through the injected
 * Ktor HttpClient, with one request per method. Each method builds a FormDataContent body, sends
 * it, then maps the response status either to a return value or to a WebApiException. OK yields
 * the result, NotFound and BadRequest map to their matching exceptions, with BadRequest first
 * decoding an Errors body, and any unlisted status becomes ServiceUnavailable. The only state is
 * the client, so the methods do not depend on one another and may be called in any order.
 */
package app.di11

import account.AccountApi
import chi.mobile.model.OnlineAccountStatus2
import chi.mobile.provider.webapi.exception.WebApiException
import webapi.model.BasicWebApiResponse
import webapi.model.Errors
import webapi.model.WebApiResponse
import usersecurity.model.ForgotCredentialsResponse
import usersecurity.model.ValidateEmailTokenResponse
import usersecurity.model.WebApiLoginResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.LoginResponse
import model.OnlineAccountTokenType2

/**
 * Keeps no fields besides the client, so every outcome comes from the single HTTP response a
 * method receives.
 */
internal class WebApiUserSecurityProvider(
    private val httpClient: HttpClient
) : AccountApi {
    /**
     * Declares the exceptions in the JVM signature so Java callers see them; Kotlin callers are
     * not forced to catch them.
     */
    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Boolean {
        // Posts to the same endpoint as authenticate; the isChangePassword flag and the field set
        // (oldPassword plus password here, email plus password there) tell the two operations
        // apart.
        val response = httpClient.post("user-account/update-password") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("isChangePassword", "true")
                        append("oldPassword", oldPassword)
                        append("password", newPassword)
                    }
                )
            )
        }
        // Success is reported only as true; every failure leaves by an exception, so this method
        // never returns false.
        when (response.status) {
            HttpStatusCode.OK -> return true
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            // A forbidden response carries validation errors just like a bad request
            HttpStatusCode.BadRequest,
            HttpStatusCode.Forbidden -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }

    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    /**
     * Checks an email and password against the update-password endpoint with isChangePassword set
     * to false. Unlike changePassword, a Forbidden status is not decoded as validation errors and
     * falls through to ServiceUnavailable.
     */
    override suspend fun authenticate(email: String, password: String): Boolean {
        val response = httpClient.post("user-account/update-password") {
            setBody(
                FormDataContent(
                    Parameters.build {

                        append("isChangePassword", "false")
                        append("email", email)
                        append("password", password)
                    }
                )
            )
        }
        when (response.status) {
            HttpStatusCode.OK -> return true
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            // The Errors body is read only on BadRequest; any other non-OK status is mapped
            // without reading the body.
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    /**
     * Sends email always and adds each optional identifier only when it is non-null. On OK it
     * returns just the onlineAccountStatus from ForgotCredentialsResponse.
     */
    override suspend fun forgotUsername(request: ForgotUsernameRequest): OnlineAccountStatus2 {
        val response = httpClient.post("user-account/forgot-username") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("email", request.email)
                        // A null value leaves the key out of the form entirely rather than sending
                        // an empty value.
                        request.postalCode?.let { append("postalCode", it) }
                        request.loyaltyProgramId?.let { append("loyaltyProgramId", it) }
                        request.loyaltyAccountNumber?.let { append("loyaltyAccountNumber", it) }
                    }
                )
            )
        }

        // NotFound is thrown without a body, so a caller cannot tell a missing account from a
        // missing route by this exception alone.
        when (response.status) {
            HttpStatusCode.OK -> return response.body<ForgotCredentialsResponse>().onlineAccountStatus
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    /**
     * Posts to request-token and returns true only on OK, so the Boolean carries no information
     * beyond the absence of an exception.
     */
    override suspend fun validateToken(email: String, tokenType: OnlineAccountTokenType2): Boolean {
        val response = httpClient.post("user-account/request-token") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("email", email)
                        // Sends the enum constant's name, so renaming a constant of
                        // OnlineAccountTokenType2 changes the value the server receives.
                        append("tokenType", tokenType.name)
                    }
                )
            )
        }
        when (response.status) {
            HttpStatusCode.OK -> return true
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.Forbidden::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
        WebApiException.Unauthorized::class,
    )
    /**
     * Uses the same login endpoint as signIn but sends authenticationToken instead of credentials.
     * It returns the guest profile's email.
     */
    override suspend fun exchangeToken(token: String): String {
        val response = httpClient.post("user-account/login") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("authenticationToken", token)

                    }
                )
            )
        }
        when (response.status) {
            HttpStatusCode.OK -> {
                val resp = response.body<ValidateEmailTokenResponse>()
                // A 200 response can still throw. If guestProfile is null, or its email is null,
                // the result is Unauthorized, the same as a 401.
                return resp.guestProfile?.email ?: throw WebApiException.Unauthorized()
            }
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            HttpStatusCode.Unauthorized -> throw WebApiException.Unauthorized()
            HttpStatusCode.Forbidden -> throw WebApiException.Forbidden()
            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
    )
    /**
     * Requires email, firstName and lastName, and adds username only when present. The status
     * mapping is the same as in forgotUsername.
     */
    override suspend fun forgotPassword(request: ForgotPasswordRequest): OnlineAccountStatus2 {
        val response = httpClient.post("user-account/forgot-password") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("email", request.email)
                        append("firstName", request.firstName)
                        append("lastName", request.lastName)
                        request.username?.let { append("username", it) }
                    }
                )
            )
        }
        when (response.status) {
            HttpStatusCode.OK -> return response.body<ForgotCredentialsResponse>().onlineAccountStatus
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }
    }

    /**
     * Posts email and phoneNumber to enroll-mfa with the factor type fixed to SMS. It throws the
     * same three exception kinds as the methods above.
     */
    override suspend fun recoverAccount(
        email: String,
        phoneNumber: String,
    ): WebApiResponse {
        val response = httpClient.post("user-account/enroll-mfa") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("email", email)
                        append("phoneNumber", phoneNumber)
                        append("factorType", "SMS")
                    }
                )
            )
        }

        when (response.status) {
            // Decodes the concrete BasicWebApiResponse and returns it through the WebApiResponse
            // type.
            HttpStatusCode.OK -> return response.body<BasicWebApiResponse>()
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            else -> throw WebApiException.ServiceUnavailable()
        }

    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.Forbidden::class,
        WebApiException.NotFound::class,
        WebApiException.ServiceUnavailable::class,
        WebApiException.Unauthorized::class,
    )
    /**
     * Posts username and password to login. On OK it copies factors and
     * guestProfileAuthenticationToken from WebApiLoginResponse into a LoginResponse and drops any
     * other fields.
     */
    override suspend fun signIn(username: String, password: String): LoginResponse {
        val response = httpClient.post("user-account/login") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("username", username)
                        append("password", password)

                    }
                )
            )
        }
        when (response.status) {
            HttpStatusCode.OK -> {
                val resp = response.body<WebApiLoginResponse>()
                return LoginResponse(resp.factors, resp.guestProfileAuthenticationToken)
            }
            HttpStatusCode.NotFound -> throw WebApiException.NotFound()
            HttpStatusCode.BadRequest -> throw WebApiException.BadRequest(response.body<Errors>())
            // Unauthorized and Forbidden get separate exceptions here and in exchangeToken only;
            // the other methods fold these statuses into ServiceUnavailable, except
            // changePassword, which treats Forbidden as BadRequest.
            HttpStatusCode.Unauthorized -> throw WebApiException.Unauthorized()
            HttpStatusCode.Forbidden -> throw WebApiException.Forbidden()
            else -> {
                // Covers every other status, including other 2xx and 5xx codes, so a 201 or 204
                // also surfaces as ServiceUnavailable.
                throw WebApiException.ServiceUnavailable()
            }
        }
    }
}
