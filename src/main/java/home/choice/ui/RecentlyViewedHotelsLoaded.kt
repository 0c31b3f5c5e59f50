/*
 * Lays out the loaded hotels as a horizontally scrolling row of fixed-width property cards, tagged
 * for UI tests. Each card reports its list position and hotel id to onItemClick.
 */
package home.choice.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.hotel2.HotelSummary
import home.hotels.ui.PropertyCard

@Composable
fun RecentlyViewedHotelsLoaded(
    hotels: List<HotelSummary>,
    onItemClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same Size is kept across recompositions. Only its width is used, as 234dp,
    // and its height is ignored.
    val itemSize = remember { Size(234.0f, 234.0f) }
    // IntrinsicSize.Max makes the row as tall as its tallest card, and each card's fillMaxHeight
    // stretches it to that height. The padding comes after horizontalScroll, so the 16dp inset
    // sits inside the scrolling content and moves with it.
    Row(
        modifier =
            modifier
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .semantics { applyListSemantics(this) },
        horizontalArrangement = Arrangement.spacedBy(20.0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index is the position in the given list, so tapping the third hotel sends 2 with its
        // id.
        hotels.forEachIndexed { index, hotel ->
            PropertyCard(
                hotel = hotel,
                onClick = {
                    onItemClick(index, hotel.id)
                },
                modifier =
                    Modifier
                        .width(itemSize.width.dp)
                        .fillMaxHeight()
                        .semantics { applyItemSemantics(this) },
            )
        }
    }
}

/**
 * Fixed tag that tests use to find the scrolling row.
 */
private fun applyListSemantics(semantic: SemanticsPropertyReceiver) {
    semantic.testTag = "RecentlyViewedHotelList"
}

/**
 * Every card gets the same tag, so tests tell cards apart by order.
 */
private fun applyItemSemantics(semantic: SemanticsPropertyReceiver) {
    semantic.testTag = "RecentlyViewedHotelItem"
}
