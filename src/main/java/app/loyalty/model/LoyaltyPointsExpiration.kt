/*
 * Pairs a points amount with the date those points expire.
 */
package app.loyalty.model

import decimal.Decimal
import kotlinx.datetime.LocalDate

data class LoyaltyPointsExpiration(val points: Decimal,
                                   val expirationDate: LocalDate)
