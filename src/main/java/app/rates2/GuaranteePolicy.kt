/*
 * Guarantee policy for a rate, carried as a single nullable code.
 */
package app.rates2

data class GuaranteePolicy(
    val code: String?,
)
