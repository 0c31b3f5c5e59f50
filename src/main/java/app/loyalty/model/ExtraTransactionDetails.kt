/*
 * Pairs a points amount, defaulting to Decimal.zero, with an optional description.
 */
package app.loyalty.model

import decimal.Decimal

data class ExtraTransactionDetails(val points: Decimal = Decimal.zero,
                                   val description: String? = null)
