package mfa2

class ChallengeResult(val isFailure: Boolean = false, val isVerified: Boolean = false) {

    constructor(isVerified: Boolean) : this(false, isVerified)

    companion object {
        fun failed(): ChallengeResult {
            return ChallengeResult(isFailure = true, isVerified = false)
        }
    }
}
