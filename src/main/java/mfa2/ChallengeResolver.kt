/*
 * Contract for resolving a Challenge into a ChallengeResult.
 */
package mfa2

interface ChallengeResolver {
    fun resolve(challenge: Challenge): ChallengeResult
}
