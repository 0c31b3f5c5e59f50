/*
 * Derives carousel layout values: a pager page size from a visible-item count, a "Page X of Y"
 * label from offer indices, and equal start and end padding picked per page from a style list.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import collection.StyleList
import model.ChallengeController
import offer.OfferState
import kotlin.math.ceil

@OptIn(ExperimentalFoundationApi::class)
private fun createFixedPageSize(viewableItems: Int): FixedPageSize = FixedPageSize(viewableItems)

/**
 * Both numbers are one-based page positions: with currentOfferIndex 4, lastOfferIndex 9 and
 * viewableItems 2, ceil(5/2) and ceil(10/2) give "Page 3 of 5".
 */
private fun pageLabel(offerState: OfferState): String = String.format(
    "Page %d of %d",
    ceil((offerState.currentOfferIndex + 1).toDouble() / offerState.viewableItems).toInt(),
    ceil((offerState.lastOfferIndex + 1).toDouble() / offerState.viewableItems).toInt()
)


@Composable
private fun getPeekThroughDimension(pageIndex: Int, widgetWidth: Int, styles: StyleList<ChallengeController>, key: Int) =
    remember(pageIndex, widgetWidth, key) {
        if (styles.isEmpty()) {
            PaddingValues(0.dp)
        } else {

            // Pages past the end reuse the last style, so with three styles pageIndex 5 reads
            // styles[2]; styles is not a remember key, so a new list is read only when pageIndex,
            // widgetWidth or key changes.
            when (
                val style = styles[
                    if (pageIndex > styles.size - 1) styles.size - 1 else pageIndex
                ]
            ) {
                is ChallengeController.Fixed -> {
                    val padding = style.value.dp
                    PaddingValues(start = padding, end = padding)
                }

                // The value is a percentage of the widget width
                is ChallengeController.ChallengeCallback -> {
                    val padding = (widgetWidth * (style.value / 100)).dp
                    PaddingValues(start = padding, end = padding)
                }
            }
        }
    }
