/*
 * Sends account operations to one of two AccountApi backends and turns their failures into
 * ServiceException. Five calls read the feature flag each time they run, so a flag change applies
 * from the next call: if Mirivex is enabled they use that provider, otherwise the web API one.
 * changePassword, recoverAccount and authenticate always use the web API provider. authenticate
 * also stores the credentials and a token in the CredentialsRepository, and runs the factor
 * verifier when the sign-in response has no access token.
 */
package app.usersecurity.actual

import account.AccountApi
import account.AccountRepository
import auth.CredentialsRepository
import chi.mobile.model.usersecurity.mfa.exception.MfaChallengeCancelledException
import chi.mobile.service.base.exception.ServiceException
import config.FeatureFlags
import app.verification.FactorVerifier
import app.verification.VerificationResult
import model.ForgotPasswordRequest
import model.ForgotUsernameRequest
import model.LoginResponse
import model.OnlineAccountTokenType2 as OnlineAccountTokenType
import chi.mobile.model.OnlineAccountStatus
import credentials.Credentials

class ActualUserSecurityService(
    private val mfaChallengeHandler: FactorVerifier,
    private val mirivexUserSecurityProvider: AccountApi,
    private val webapiUserSecurityProvider: AccountApi,
    private val authorizationProvider: CredentialsRepository,
    private val firebase: FeatureFlags
): AccountRepository {

    override suspend fun changePassword(oldPassword: String, newPassword: String): Any {
        try {
            return webapiUserSecurityProvider.changePassword(oldPassword, newPassword)
        } catch (exception: Exception) {
            // Any exception the provider throws is rethrown as a ServiceException, so callers only
            // have to handle one exception type.
            throw ServiceException.fromCause(exception)
        }
    }

    override suspend fun signIn(email: String, password: String): Any {
        try {
            // The flag is checked inside the try block, so an exception thrown while reading it is
            // also wrapped as a ServiceException.
            return if (firebase.isMirivexEnabled()) mirivexUserSecurityProvider.authenticate(email, password)
            else webapiUserSecurityProvider.authenticate(email, password)
        } catch (exception: Exception) {
            throw ServiceException.fromCause(exception)
        }
    }

    @Throws(ServiceException::class)
    override suspend fun forgotUsername(request: ForgotUsernameRequest): OnlineAccountStatus {
        try {
            return if (firebase.isMirivexEnabled()) mirivexUserSecurityProvider.forgotUsername(request)
            else webapiUserSecurityProvider.forgotUsername(request)
        } catch (exception: Exception) {
            throw ServiceException.fromCause(exception)
        }
    }

    override suspend fun validateToken(email: String, tokenType: OnlineAccountTokenType): Boolean {
        try {
            return if (firebase.isMirivexEnabled()) mirivexUserSecurityProvider.validateToken(email, tokenType)
            else webapiUserSecurityProvider.validateToken(email, tokenType)
        } catch (exception: Exception) {
            throw ServiceException.fromCause(exception)
        }
    }

    @Throws(ServiceException::class)
    override suspend fun exchangeToken(token: String): String {
        try {
            return if (firebase.isMirivexEnabled()) mirivexUserSecurityProvider.exchangeToken(token)
            else webapiUserSecurityProvider.exchangeToken(token)
        } catch (exception: Exception) {
            throw ServiceException.fromCause(exception)
        }
    }

    override suspend fun forgotPassword(request: ForgotPasswordRequest): OnlineAccountStatus {
        try {
            return if (firebase.isMirivexEnabled()) mirivexUserSecurityProvider.forgotPassword(request)
            else webapiUserSecurityProvider.forgotPassword(request)
        } catch (exception: Exception) {
            throw ServiceException.fromCause(exception)
        }
    }

    /**
     * There is no try/catch here, so exceptions from the provider reach the caller as they are,
     * not as ServiceException.
     */
    override suspend fun recoverAccount(email: String, phoneNumber: String): Any =
        webapiUserSecurityProvider.recoverAccount(email, phoneNumber)

    override suspend fun authenticate(username: String, password: String): Result<LoginResponse> {
        // runCatching turns an exception thrown by signIn into a failed Result instead of letting
        // it escape.
        val response = runCatching { webapiUserSecurityProvider.signIn(username, password) }

        // A failed sign-in returns here, before anything is written, so no credentials or token
        // are stored for it.
        response.onFailure { return response }
        // Signed in, the session keeps the credentials it signed in with, as the sign-in dialog's does.
        authorizationProvider.setCredentials(Credentials(username, password))

        // getOrThrow cannot throw at this point, because failures have already been returned
        // above.
        response.getOrThrow().let { success ->
            success.accessToken?.run { authorizationProvider.setToken(this); return response }

            // Without an access token the login has to pass the MFA challenge first
            when (val result = mfaChallengeHandler.verify(success.factors)) {
                is VerificationResult.Challenged -> authorizationProvider.setToken(result.reason)

                is VerificationResult.Unverified -> throw MfaChallengeCancelledException()
            }
        }

        // This returns the original sign-in response even after the challenge; the token from
        // result.reason has already been stored. If the verifier returns Unverified, the method
        // throws instead of returning a Result, and the credentials saved above stay stored.
        return response
    }
}
