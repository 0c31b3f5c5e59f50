/*
 * Ktor client plugin that checks each 400 response for the ERROR_MFA_REQUIRED output error, runs
 * an MFA challenge, and resends the same request once the challenge is resolved. Other responses
 * return unchanged, and an unresolved challenge throws MFAChallengeCancelledException.
 */
package app.mfa

import chi.mobile.feature.authentication.MFAChallengeCancelledException
import io.ktor.client.call.body
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpStatusCode
import mfa2.Challenge
import mfa2.ChallengeResolverFactory
import webapi.model.BasicWebApiResponse
import webapi.model.hasOutputError

val mfaChallengePlugin = createClientPlugin(
    "MfaChallenge"
) {
    // Created once when the plugin is installed and shared by every request sent through this
    // client.
    val challengeResolver = ChallengeResolverFactory.create()

    on(Send) { httpRequest ->
        val originalCall = proceed(httpRequest)

        val response = originalCall.response

        val responseObject =
            if (response.status == HttpStatusCode.BadRequest) {
                // Only 400 bodies are parsed; other statuses return before any body read.
                response.call.body<BasicWebApiResponse>()
            } else {
                return@on originalCall
            }

        when (responseObject.hasOutputError("ERROR_MFA_REQUIRED")) {
            true -> {
                val responseStatus = challengeResolver.resolve(Challenge(emptyList()))

                when (responseStatus.isResolved) {
                    false -> {
                        throw MFAChallengeCancelledException("To proceed two step verification is required, your action has been cancelled.")
                    }

                    // Send the original request again once the challenge has been resolved
                    true -> return@on proceed(httpRequest)
                }
            }

            false -> return@on originalCall
        }
    }
}
