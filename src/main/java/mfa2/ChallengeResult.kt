package mfa2

class ChallengeResult(val isFailure: Boolean = false, val isVerified: Boolean = false) {

    constructor(isVerified: Boolean) : this(false, isVerified)

    /**
     * True when the challenge was answered and verified, so the request may be sent again.
     */
    val isResolved: Boolean
        get() = !isFailure && isVerified

    companion object {
        fun failed(): ChallengeResult {
            return ChallengeResult(isFailure = true, isVerified = false)
        }
    }
}
