/*
 * Keeps a list of viewed promotions and drops them once their end day has passed.
 */
package com.drabenix.android.model

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class CachedPromotions(
        val cachedPromotions: MutableList<CachedPromotion> = mutableListOf()) {
    /**
     * Returns true if any entry was removed; a promotion ending today is kept until tomorrow.
     */
    fun cleanup(): Boolean = cachedPromotions.removeIf { LocalDate.now().isAfter(LocalDate(it.endDate)) }

    fun promotionViewed(promotionId: String?, promotionEndDate: DateTime?) {
        cachedPromotions.add(CachedPromotion(promotionId, promotionEndDate))
    }
}
