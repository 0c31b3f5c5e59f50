/*
 * Returns a new MfaChallengeInterceptor on every call to create.
 */
package mfa2

object ChallengeResolverFactory {
    fun create(): ChallengeResolver = MfaChallengeInterceptor()
}
