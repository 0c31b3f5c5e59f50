/*
 * Immutable category state; defaults are zero points, eligible, and no categories.
 */
package giftcard

import app.loyalty.Category
import decimal.Decimal

data class GiftCardCategoriesModel(
    val availablePoints: Decimal = Decimal.ZERO,
    val isGiftCardEligible: Boolean = true,
    val categories: List<Category> = emptyList(),
)
