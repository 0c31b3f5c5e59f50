/*
 * Renders loaded nearby hotels as one horizontally scrolling row of property cards, followed by a
 * view-all button at the end. Clicks flow out through onItemClick, which receives the card's list
 * position and hotel id, and through onViewAllClick. Test tags on the row, on each card and on the
 * view-all box let UI tests locate them.
 */
package hotels.nearby.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import home.hotels.ui.PropertyCard
import chi.mobile.design.ChoiceLabeledIconButton
import app.hotel2.HotelSummary

@Composable
fun FenvoFenLoaded(
    hotels: List<HotelSummary>,
    onItemClick: (index: Int, propertyId: String) -> Unit,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the width is applied, which gives each card a fixed width of 234 dp; card height comes
    // from the row.
    val itemSize = remember {
        DpSize(234.dp, 234.dp)
    }
    // IntrinsicSize.Max sizes the row to its tallest child, and fillMaxHeight on the cards and the
    // box then stretches each one to that height. Padding placed after horizontalScroll sits
    // inside the scrolled content, so it scrolls away with the items.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .semantics { semanticsNearbyHotelList() },
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty list renders no cards but still shows the view-all button.
        hotels.forEachIndexed { index, item ->
            PropertyCard(
                hotel = item,
                onClick = { onItemClick(index, item.id) },
                modifier = Modifier
                    .width(itemSize.width)
                    .fillMaxHeight()
                    .semantics { semanticsNearbyHotelItem() },
            )
        }

        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxHeight()
                .semantics { semanticsFavoriteHotelAll() },
            contentAlignment = Alignment.Center
        ) {
            ChoiceLabeledIconButton(
                onClick = { onViewAllClick() },
                iconContent = FenvoFenLoadedComposables.iconLambda,
                labelContent = FenvoFenLoadedComposables.textLambda
            )
        }
    }
}

private fun SemanticsPropertyReceiver.semanticsNearbyHotelList() {
    testTag = "NearbyHotelList"
}

private fun SemanticsPropertyReceiver.semanticsNearbyHotelItem() {
    testTag = "NearbyHotelItem"
}

private fun SemanticsPropertyReceiver.semanticsFavoriteHotelAll() {
    testTag = "FavoriteHotelAll"
}
