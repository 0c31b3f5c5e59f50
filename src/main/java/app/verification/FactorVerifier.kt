package app.verification

import mfa.MfaFactor

/**
 * Verifies a list of [MfaFactor] candidates and reports the outcome
 * as a [VerificationResult].
 */
public interface FactorVerifier {

    /**
     * Suspends until every candidate has been checked, then reports a single outcome.
     */
    public suspend fun verify(factors: List<MfaFactor>): VerificationResult
}
