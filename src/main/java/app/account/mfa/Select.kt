/*
 * Stack entry carrying the factors to choose from, compared by value.
 */
package app.account.mfa

import mfa.MfaFactor

data class Select(
    private val factors: List<MfaFactor>,
)
