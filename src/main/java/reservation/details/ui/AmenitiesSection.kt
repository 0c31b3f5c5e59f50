/*
 * Renders the reservation's amenities block: a section header, then up to six amenity rows that
 * each pair a description with a looked-up icon, then a full-width button that calls
 * viewHotelDetails. The header and the button are emitted as siblings of the Column, so the
 * caller's layout places all three pieces. The supplied modifier styles only the list.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.hotel.model2.AmenityGroup
import dev.icerock.moko.resources.compose.painterResource
import app.screens.AmenityLookup
import app.ui.text2.displayStringResource
import app.ui.text2.displayText
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceSecondarySystemButton
import strings.ReservationDetailsStrings
import ia.ChoiceTheme

@Composable
fun AmenitiesSection(
    amenityGroups: List<AmenityGroup>,
    modifier: Modifier = Modifier,
    viewHotelDetails: () -> Unit,
) {
    // This is emitted outside the Column, so the caller's modifier never reaches the header. Only
    // a top divider is drawn.
    ChoiceSectionDivider(
        header = { displayStringResource(ReservationDetailsStrings.amenities) },
        showTopDivider = true,
        showBottomDivider = false,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first six groups in list order are shown; for example, with nine groups the
        // last three are dropped. An empty list leaves just the header and the button. A null
        // description renders as empty text.
        amenityGroups.take(6).forEach { amenity ->
            ChoiceListItem(
                headlineContent = {
                    displayText(text = amenity.description ?: "",
                        style = ChoiceTheme.typography.bodyMedium,
                    )
                },
                leadingContent = {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = ChoiceTheme.colorScheme.surface.containerColor,
                    ) {
                        // A null code is passed to AmenityLookup.findIcon as an empty string, so
                        // every row still requests an icon. The icon has no content description,
                        // since the headline beside it carries the text. It is at least 50dp
                        // square, with 12dp inner padding.
                        Icon(
                            painter = painterResource(AmenityLookup.findIcon(amenity.code.orEmpty())),
                            contentDescription = null,
                            modifier = Modifier
                                .sizeIn(minWidth = 50.dp, minHeight = 50.dp)
                                .padding(12.dp)
                        )
                    }
                }
            )
        }
    }
    // Like the header, this button sits outside the Column and uses its own fixed modifier rather
    // than the caller's. It only forwards the click.
    ChoiceSecondarySystemButton(
        onClick = { viewHotelDetails() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        displayStringResource(ReservationDetailsStrings.viewHotelDetails)
    }
}
