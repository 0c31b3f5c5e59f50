/*
 * Fee labels with a points-rate flag, defaulting to false and empty.
 */
package app.pricing.fee

import app.pricing.offer.Label

data class FeeModel(
        val pointsRate: Boolean = false,
        val feeItems: List<Label> = emptyList()
)
