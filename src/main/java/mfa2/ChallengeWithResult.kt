/*
 * A Challenge that already holds its result, so resolve returns that result directly and posts
 * nothing.
 */
package mfa2

import chi.mobile.model.MfaFactor

class ChallengeWithResult(private val challengeFactors: List<MfaFactor>, val result: ChallengeResult) : Challenge(challengeFactors) {
    override val factors: List<MfaFactor>
        get() = challengeFactors
}
