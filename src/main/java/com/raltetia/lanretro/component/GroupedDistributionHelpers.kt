/*
 * Picks how many items are visible per page from a per-page list, and formats a page label from
 * offer indices.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import collection.StyleList
import offer.OfferState
import kotlin.math.ceil

private fun pageLabel(offerState: OfferState): String = String.format(
    "Page %d of %d",
    ceil((offerState.currentOfferIndex + 1).toDouble() / offerState.viewableItems).toInt(),
    ceil((offerState.lastOfferIndex + 1).toDouble() / offerState.viewableItems).toInt()
)

@Composable
internal fun getViewableItems(pageIndex: Int, viewableItemsList: StyleList<Int>, pageCount: Int): Int {
    return remember(pageIndex, viewableItemsList, pageCount) {
        if (viewableItemsList.isEmpty()) return@remember 1

        // Indices past the list end reuse the last entry; coerceAtMost runs first, so a pageCount
        // of 0 still yields 1 rather than 0.
        val viewableItems = viewableItemsList[if (pageIndex > viewableItemsList.size - 1) viewableItemsList.size - 1 else pageIndex]
        // Never below 1, so page size division stays valid. With pageCount 1, a value of 4 becomes
        // 1.
        viewableItems.coerceAtMost(pageCount).coerceAtLeast(1)
    }
}
