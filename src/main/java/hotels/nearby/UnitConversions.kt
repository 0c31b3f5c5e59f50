/*
 * Shared conversion factors, where kmToMiles is the reciprocal of milesToKm.
 */
package hotels.nearby

import decimal.Decimal

val milesToKm = Decimal("1.60934400002")
val kmToMiles = Decimal(1) / milesToKm
