/*
 * Outcomes a verifier can report: challenged with a reason, or unverified.
 */
package app.verification

public sealed interface VerificationResult {

    public data class Challenged(public val reason: String) : VerificationResult

    public data object Unverified : VerificationResult
}
