/*
 * Immutable merchant list state; defaults are zero points and no merchants.
 */
package giftcard

import app.loyalty.Reward
import decimal.Decimal

data class GiftCardMerchantsModel(
    val availablePoints: Decimal = Decimal.ZERO,
    val merchants: List<Reward> = emptyList(),
)
