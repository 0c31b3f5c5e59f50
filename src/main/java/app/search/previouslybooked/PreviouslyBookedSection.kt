/*
 * Renders the "Previously Booked" group of destination-search suggestions: a header without
 * dividers, then one clickable row per reservation summary showing the hotel name, a short
 * location line and an arrow. A click passes that row's ReservationSummary2 to onItemClick. The
 * composable keeps no state.
 */
package app.search.previouslybooked

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.search.model.ReservationSummary2
import app.ui.text2.Text as AppText
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.search.destination.base.SearchResult

@Composable
internal fun PreviouslyBookedSection(
    suggestion: SearchResult.PreviouslyBooked,
    onItemClick: (ReservationSummary2) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ChoiceSectionDivider(
            header = { AppText("Previously Booked") },
            showTopDivider = false,
            showBottomDivider = false,
        )

        // With an empty reservationSummaries list, only the header appears.
        suggestion.reservationSummaries.forEach {
            // Every row uses the same "PreviouslyBookedItem" tag, so tests find the rows as a
            // group. listOfNotNull drops missing address parts and joins the rest with ", ": city
            // "Austin", subdivision null and country "US" give "Austin, US". A null hotelAddress
            // leaves the supporting line empty.
            ChoiceListItem(
                headlineContent = { AppText(it.hotelName, maxLines = 1) },
                modifier = Modifier.testTag("PreviouslyBookedItem"),
                supportingContent = {
                    // Short address: city, state and country joined
                    it.hotelAddress?.let { address ->
                        AppText(
                            listOfNotNull(address.city, address.subdivision, address.country).joinToString(),
                            maxLines = 1,
                        )
                    }
                },
                trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
                onClick = {
                    onItemClick(it)
                }
            )
        }
    }
}
