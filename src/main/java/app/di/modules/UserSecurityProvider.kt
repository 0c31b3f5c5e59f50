/*
 * Implements the account-security calls by encoding each call's arguments into a string-keyed map,
 * posting it through the shared send helper, and then branching on the HTTP status of the reply.
 * On success a method returns a constant true or a value parsed from the body with the reified
 * parse helper. On failure it ends in throwFailure, which picks the exception from the status. The
 * only exceptions to this are authenticate, which handles 401 and 403 itself first, and
 * recoverAccount, which never checks the status.
 */
package app.di.modules

import account.AccountApi
import mirivex.model.MiriVexBaseResponse
import mirivex.model.Errors
import mirivex.model.ForgotCredentialsResponse
import mirivex.model.ValidateEmailTokenResponse
import chi.mobile.provider.mirivex.exception.MiriVexException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import chi.mobile.model.OnlineAccountStatus2
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.LoginResponse
import model.OnlineAccountTokenType2

/**
 * Maps AccountApi calls to JSON POSTs under "usersecurity/". A 200 means success; other statuses
 * are turned into MiriVexException subtypes.
 */
public class UserSecurityProvider(private val httpClient: HttpClient) : AccountApi {

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * The old password goes under "oldPassword" and the new one under "password". The method never
     * returns false, because any status other than 200 ends in an exception from throwFailure.
     */
    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Boolean {
        val response = send(
            path = "usersecurity/change-password",
            payload = mapOf(
                "oldPassword" to oldPassword,
                "password" to newPassword,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            return true
        }

        response.throwFailure()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.Forbidden::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
        MiriVexException.Unauthorized::class,
    )
    /**
     * The 401 and 403 checks must stay ahead of throwFailure, which would otherwise report both
     * statuses as ServiceUnavailable.
     */
    override suspend fun authenticate(
        email: String,
        password: String,
    ): Boolean {
        val response = send(
            path = "usersecurity/update-password",
            payload = mapOf(
                "email" to email,
                "password" to password,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            return true
        }

        if (response.status == HttpStatusCode.Unauthorized) {
            // On a 401 the body is read as MiriVexBaseResponse. Only the exact message "Invalid
            // Request" becomes a BadRequest with no error details. Any other message is carried
            // into Unauthorized.
            val base: MiriVexBaseResponse = response.parse()
            // The service reports a malformed request as unauthorized with this message
            if (base.message == "Invalid Request") {
                throw MiriVexException.BadRequest()
            }

            throw MiriVexException.Unauthorized(base.message)
        }

        if (response.status == HttpStatusCode.Forbidden) {
            throw MiriVexException.Forbidden()
        }

        response.throwFailure()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * The four request fields are sent under fixed keys. Because the payload values are typed
     * String?, a null field is encoded as a JSON null rather than being dropped.
     */
    override suspend fun forgotUsername(request: ForgotUsernameRequest): OnlineAccountStatus2 {
        val response = send(
            path = "usersecurity/forgot-username",
            payload = mapOf(
                "email" to request.email,
                "postalCode" to request.postalCode,
                "loyaltyProgramId" to request.loyaltyProgramId,
                "loyaltyAccountNumber" to request.loyaltyAccountNumber,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            // Only the onlineAccountStatus field of the parsed ForgotCredentialsResponse is
            // returned to the caller.
            val result: ForgotCredentialsResponse = response.parse()
            return result.onlineAccountStatus
        }

        response.throwFailure()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * The token type is sent as the enum constant's name, so a constant named FOO goes out as
     * "FOO". The method returns true only on a 200 and never returns false.
     */
    override suspend fun validateToken(
        email: String,
        tokenType: OnlineAccountTokenType2,
    ): Boolean {
        val response = send(
            path = "usersecurity/request-token",
            payload = mapOf(
                "email" to email,
                "tokenType" to tokenType.name,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            return true
        }

        response.throwFailure()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * The token is posted under "emailToken". The email address taken from the parsed
     * ValidateEmailTokenResponse is returned as the result.
     */
    override suspend fun exchangeToken(token: String): String {
        val response = send(
            path = "usersecurity/validate-email-token",
            payload = mapOf("emailToken" to token),
        )

        if (response.status == HttpStatusCode.OK) {
            val result: ValidateEmailTokenResponse = response.parse()
            return result.email
        }

        response.throwFailure()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * Works like forgotUsername, but sends name and username fields and reads the same response
     * type.
     */
    override suspend fun forgotPassword(request: ForgotPasswordRequest): OnlineAccountStatus2 {
        val response = send(
            path = "usersecurity/forgot-password",
            payload = mapOf(
                "email" to request.email,
                "firstName" to request.firstName,
                "lastName" to request.lastName,
                "username" to request.username,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            val result: ForgotCredentialsResponse = response.parse()
            return result.onlineAccountStatus
        }

        response.throwFailure()
    }

    override suspend fun recoverAccount(
        email: String,
        phoneNumber: String,
    ): MiriVexBaseResponse {
        val response = send(
            path = "usersecurity/enroll-mfa",
            payload = mapOf(
                "email" to email,
                "phoneNumber" to phoneNumber,
            ),
        )

        // The status is not checked here: the body is parsed as MiriVexBaseResponse for any status,
        // so this method only fails if parsing fails.
        return response.parse()
    }

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.NotFound::class,
        MiriVexException.ServiceUnavailable::class,
    )
    /**
     * The parsed body's type is inferred from the LoginResponse return type. Any status other than
     * 200 goes to throwFailure.
     */
    override suspend fun signIn(
        username: String,
        password: String,
    ): LoginResponse {
        val response = send(
            path = "usersecurity/login",
            payload = mapOf(
                "username" to username,
                "password" to password,
            ),
        )

        if (response.status == HttpStatusCode.OK) {
            return response.parse()
        }

        response.throwFailure()
    }

    // Posts the payload as a JSON string body to the given endpoint
    private suspend fun send(
        path: String,
        payload: Map<String, String?>,
    ): HttpResponse {
        return httpClient.post(path) {
            contentType(ContentType.Application.Json)
            setBody(Json.encodeToString(payload))
        }
    }

    /**
     * Because T is reified, the type declared at the call site, such as ForgotCredentialsResponse,
     * decides which deserializer body() uses.
     */
    private suspend inline fun <reified T : Any> HttpResponse.parse(): T = body()

    /**
     * The return type Nothing lets every caller end its function with this call and no return. A
     * 404 maps to NotFound. A 400 is read as Errors and attached to BadRequest, and if that read
     * fails, the parse error is thrown instead. Every other status, including 401, 403 and 5xx,
     * becomes ServiceUnavailable.
     */
    private suspend fun HttpResponse.throwFailure(): Nothing = when {
        status == HttpStatusCode.NotFound -> throw MiriVexException.NotFound()
        status == HttpStatusCode.BadRequest -> {
            val errors = parse<Errors>()
            throw MiriVexException.BadRequest(errors)
        }
        else -> throw MiriVexException.ServiceUnavailable()
    }

    companion object
}
