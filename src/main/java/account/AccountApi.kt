/*
 * Declares the suspending account operations: password change and recovery, username recovery,
 * sign-in, and token checks and exchange. Failures surface as MiriVexException or WebApiException
 * subtypes. Every method with @Throws lists BadRequest, NotFound and ServiceUnavailable in both
 * forms. Forbidden and Unauthorized appear in only one form per method, and recoverAccount lists
 * nothing.
 */
package account

import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.LoginResponse
import model.OnlineAccountTokenType2
import chi.mobile.model.OnlineAccountStatus as OnlineAccountStatus2

interface AccountApi {
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
  )
  /**
   * Returns Any, so a caller can count on no particular result type.
   */
  suspend fun changePassword(oldPassword: String, newPassword: String): Any

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.Forbidden::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    MiriVexException.Unauthorized::class,
    WebApiException.BadRequest::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
  )
  /**
   * Unlike changePassword, this may also fail with Forbidden or Unauthorized, but only in the
   * MiriVexException form.
   */
  suspend fun authenticate(email: String, password: String): Any

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
  )
  /**
   * forgotUsername and forgotPassword both take a request model and answer with the same
   * OnlineAccountStatus2, which is chi.mobile.model.OnlineAccountStatus under an import alias.
   */
  suspend fun forgotUsername(request: ForgotUsernameRequest): OnlineAccountStatus2

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
  )
  /**
   * Gives its answer as a plain Boolean rather than a status object.
   */
  suspend fun validateToken(email: String, tokenType: OnlineAccountTokenType2): Boolean

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.Forbidden::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
    WebApiException.Unauthorized::class,
  )
  /**
   * Like signIn, this adds Forbidden and Unauthorized only in the WebApiException form, the mirror
   * image of authenticate.
   */
  suspend fun exchangeToken(token: String): String

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
  )
  suspend fun forgotPassword(request: ForgotPasswordRequest): OnlineAccountStatus2

  suspend fun recoverAccount(email: String, phoneNumber: String): Any

  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.NotFound::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.Forbidden::class,
    WebApiException.NotFound::class,
    WebApiException.ServiceUnavailable::class,
    WebApiException.Unauthorized::class,
  )
  /**
   * Returns a typed LoginResponse, while authenticate, which also takes credentials, returns Any.
   */
  suspend fun signIn(username: String, password: String): LoginResponse
}
