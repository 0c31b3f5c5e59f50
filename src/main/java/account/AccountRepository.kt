/*
 * Declares the account operations under the same names as AccountApi. The Koin account module
 * binds it to a new ActualUserSecurityService on each injection.
 */
package account

import chi.mobile.service.base.exception.ServiceException
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.LoginResponse
import model.OnlineAccountTokenType2
import chi.mobile.model.OnlineAccountStatus as OnlineAccountStatus2

interface AccountRepository{

    suspend fun changePassword(currentPassword: String, newPassword: String): Any

    /**
     * Unlike AccountApi.authenticate, which returns Any, the result comes wrapped in a Kotlin
     * Result of LoginResponse.
     */
    suspend fun authenticate(email: String, password: String): Result<LoginResponse>

    /**
     * Only this method and exchangeToken declare ServiceException for Java callers.
     */
    @Throws(ServiceException::class)
    suspend fun forgotUsername(request: ForgotUsernameRequest): OnlineAccountStatus2

    suspend fun validateToken(email: String, tokenType: OnlineAccountTokenType2): Boolean

    @Throws(ServiceException::class)
    suspend fun exchangeToken(token: String): String

    suspend fun forgotPassword(request: ForgotPasswordRequest): OnlineAccountStatus2

    suspend fun recoverAccount(email: String, phoneNumber: String): Any

    /**
     * Sets the account's password (AccountApi.authenticate); failures are thrown.
     */
    suspend fun signIn(username: String, password: String): Any

}
