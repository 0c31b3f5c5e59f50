/*
 * Verifies MFA in two steps: it publishes the factors to challenge in factors, then suspends until
 * challengeResult holds a non-null value. When the caller passes no factors, it builds them from
 * the first guest profile emission. Each stored factor's data becomes its email when the type is
 * EMAIL, or its phone number when the type is SMS.
 */
package app.account.mfa

import app.guestprofile.GuestProfileFlowService
import app.verification.FactorVerifier
import app.verification.VerificationResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import mfa.MfaFactor
import mfa.MfaFactorType

class MfaChallengeController(
    private val guestProfileService: GuestProfileFlowService
) : FactorVerifier {
    val factors = MutableStateFlow<List<MfaFactor>>(emptyList())
    private val challengeResult = MutableStateFlow<VerificationResult?>(null)

    override suspend fun verify(
        factors: List<MfaFactor>
    ): VerificationResult {
        // Without given factors, the ones stored in the guest profile are used.
        val resolvedFactors = if (factors.isEmpty()) {
            // MfaFactorType.valueOf throws IllegalArgumentException for a type string matching no
            // constant, and a null profile or missing mfaData gives an empty list.
            guestProfileService.profileFlow().first()?.mfaData?.factors.orEmpty().map { factor ->
                MfaFactor(
                    type = MfaFactorType.valueOf(factor.type),
                    factorId = factor.id,
                    email = factor.data.takeIf { MfaFactorType.valueOf(factor.type) == MfaFactorType.EMAIL },
                    phoneNumber = factor.data.takeIf { MfaFactorType.valueOf(factor.type) == MfaFactorType.SMS },
                    status = factor.status
                )
            }
        } else {
            factors
        }

        if (resolvedFactors.isEmpty()) {
            return VerificationResult.Unverified
        }

        this.factors.update { resolvedFactors }
        // If challengeResult already holds a non-null value, first returns it at once; otherwise
        // this waits for the first non-null one.
        return challengeResult.filterNotNull().first()
    }
}
