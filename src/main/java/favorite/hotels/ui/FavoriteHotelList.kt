/*
 * Renders a horizontally scrolling row of favorite hotel cards, each reporting its list index and
 * id through onItemClick. When hotelsCount is larger than the number of hotels passed in, a
 * trailing centered button asks the action handler to open the ClearSearch screen. The row takes
 * its tallest child's height through IntrinsicSize.Max, and the cards and the trailing box fill
 * that height so they line up. Test tags mark the row, each card and the trailing box.
 */
package favorite.hotels.ui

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.hotel2.HotelSummary
import app.model.ClearSearch
import chi.mobile.design.ChoiceLabeledIconButton
import chi.mobile.feature.home.R
import home.hotels.ui.PropertyCard
import chi.mobile.design.R as BrandR

/**
 * The hotels list may be a subset of hotelsCount; for example, 5 hotels with a count of 12 show 5
 * cards plus the button, while a count of 5 shows only the cards.
 */
@Composable
fun FavoriteHotelList(
    hotels: List<HotelSummary>,
    hotelsCount: Int,
    onItemClick: (position: Int, id: String) -> Unit,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // Only the width is read, turned into 234.dp per card; card height comes from the row instead.
    val hotelCardSize = remember { Size(width = 234f, height = 234f) }

    // Padding comes after horizontalScroll, so the 16.dp inset scrolls with the content; spacedBy
    // also puts 20.dp between the last card and the button box.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .semantics { testTag = "FavoriteHotelList" },
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // The index is the zero-based position within the given hotels list; with an empty list no
        // cards appear, but the button still shows if hotelsCount is above zero.
        hotels.forEachIndexed { index: Int, item: HotelSummary ->
            PropertyCard(
                hotel = item,
                onClick = { onItemClick(index, item.id) },
                modifier = Modifier
                    .width(hotelCardSize.width.dp)
                    .fillMaxHeight()
                    .semantics { testTag = "FavoriteHotelItem" },
            )
        }
        // Offer a link to all favorites when not every hotel is shown
        if (hotelsCount > hotels.size) {
            // This 16.dp padding adds to the 20.dp row spacing before the button.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight()
                    .semantics { testTag = "FavoriteHotelAll" },
                contentAlignment = Alignment.Center,
            ) {
                // The click uses the actionHandler parameter, which defaults to
                // LocalActionHandler.current; the icon has no content description, so only the
                // label describes the button.
                ChoiceLabeledIconButton(
                    onClick = {
                        actionHandler.handleOpenAppScreen(ClearSearch)
                    },
                    labelContent = {
                        Text(text = stringResource(R.string.favorites_hotels_card_button_cta))
                    },
                    iconContent = {
                        Icon(
                            painter = painterResource(BrandR.drawable.ic__forward),
                            contentDescription = null
                        )
                    }
                )
            }
        }
    }
}
