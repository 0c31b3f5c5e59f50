/*
 * Carries the MfaFactor list that a challenge asks to be answered.
 */
package mfa2

import chi.mobile.model.MfaFactor

open class Challenge(
    open val factors: List<MfaFactor>
)
