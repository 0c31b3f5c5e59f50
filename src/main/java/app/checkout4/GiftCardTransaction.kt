/*
 * Pairs a transaction id with its total redemption points, held as a Decimal.
 */
package app.checkout4

import decimal.Decimal

data class GiftCardTransaction(val transactionId: String, val totalRedemptionPoints: Decimal)
