/*
 * Gives each pager page an equal share of the available main-axis space and ignores page spacing;
 * for example, 1000 px for 3 items gives 333 px, with the remainder dropped.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

@OptIn(ExperimentalFoundationApi::class)
internal class FixedPageSize(
    private val viewableItems: Int,
) : PageSize {
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
        return availableSpace / viewableItems
    }
}
