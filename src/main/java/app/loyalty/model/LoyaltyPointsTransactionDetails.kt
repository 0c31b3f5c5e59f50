/*
 * Both fields have defaults, so this can be built with no arguments.
 */
package app.loyalty.model

import decimal.Decimal

data class LoyaltyPointsTransactionDetails(
        val points: Decimal = Decimal.zero,
        val description: String? = null
)
