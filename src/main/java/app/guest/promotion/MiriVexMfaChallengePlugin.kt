package app.guest.promotion

import chi.mobile.feature.authentication.MFAChallengeCancelledException
import mirivex.model.MiriVexBaseResponse
import mirivex.model.hasOutputError
import io.ktor.client.call.body
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpStatusCode
import mfa2.Challenge
import mfa2.ChallengeResolverFactory

/**
 * Client plugin that detects two-step-verification (MFA) challenges in
 * responses. Two response forms are recognised:
 *
 * - Status [HttpStatusCode.Unauthorized]: the body is read as a [MiriVexBaseResponse] and
 *   the challenge is detected by `message == "MFA required"`.
 * - Status [HttpStatusCode.BadRequest]: the body is read as a [MiriVexBaseResponse] and
 *   the challenge is detected by an output error with the code
 *   `ERROR_MFA_REQUIRED`.
 *
 * On detection the resolver is asked to resolve the challenge. If it was
 * resolved, the original request is sent again through `proceed(request)`;
 * otherwise [MFAChallengeCancelledException] is thrown. Any other response
 * is passed on unchanged.
 */
val MiriVexMfaChallengePlugin = createClientPlugin("MfaChallenge") {
    // One resolver is created per plugin install and shared by every request sent through this
    // client.
    val resolver = ChallengeResolverFactory.create()

    on(Send) { request ->
        val originalCall = proceed(request)
        val status = originalCall.response.status

        // Only these two statuses may carry an MFA challenge in the body.
        if (status != HttpStatusCode.Unauthorized && status != HttpStatusCode.BadRequest) originalCall
        else {
            val base: MiriVexBaseResponse = originalCall.response.body()
            // For Unauthorized the message must match exactly, including case; any other text passes the
            // response through.
            val isMfaChallenge = when (status) {
                HttpStatusCode.Unauthorized -> base.message == "MFA required"
                else             -> base.hasOutputError("ERROR_MFA_REQUIRED")
            }

            if (!isMfaChallenge) originalCall
            else {
                // The challenge carries an empty list, so the resolver gets no details from the
                // response.
                val resolution = resolver.resolve(Challenge(emptyList()))
                // The retried call is returned unchecked, even if it is itself another challenge.
                when {
                    // Challenge completed - send the original request again.
                    resolution.isResolved -> proceed(request)
                    else                  -> throw MFAChallengeCancelledException(
                        "To proceed two step verification is required, your action has been cancelled.",
                    )
                }
            }
        }
    }
}
