/*
 * Apollo interceptor that passes each response through unless its errors signal an MFA
 * requirement. In that case it asks the ChallengeResolver to resolve an empty challenge. If that
 * fails, it throws MFAChallengeCancelledException. If it succeeds, it sends the same request down
 * the chain once more and emits those responses in place of the original.
 */
package chi.mobile.feature.authentication.interceptor

import chi.mobile.feature.authentication.MFAChallengeCancelledException
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ApolloRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import mfa2.Challenge
import mfa2.ChallengeResolver
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.interceptor.ApolloInterceptor

class MFAChallengeInterceptor2(private val challengeIssuer: ChallengeResolver): ApolloInterceptor {
  companion object

  private fun isMfaChallengeRequired(errors: List<Error>?): Boolean {
    // True only if some error has the exact message "MFA required" and an UNAUTHORIZED
    // classification extension. A null or empty list returns false.
    return errors != null && errors.isNotEmpty() && errors.any { error ->
      val extensions = error.extensions.orEmpty()
      error.message == "MFA required" &&
          extensions.containsKey("classification") &&
          extensions["classification"] == "UNAUTHORIZED"
    }
  }

  override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {
    return chain.proceed(request)
      .transform { response: ApolloResponse<D> ->
        if (!isMfaChallengeRequired(response.errors)) {
          emit(response)
          return@transform
        }

        // MFA challenge required: we resolve it.
        val result = challengeIssuer.resolve(Challenge(emptyList()))
        // Throwing inside transform ends the returned flow with this exception instead of the
        // error response.
        if (!result.isResolved) {
          throw MFAChallengeCancelledException(message = "To proceed two step verification is " +
              "required, your action has been cancelled.")
        }

        // Repeat the request once the challenge has been resolved.
        chain.proceed(request).collect {
          emit(it)
        }
      }
  }
}
