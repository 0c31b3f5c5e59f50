package details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chi.feature.confirmation.main.vm.StayDetailsModel
import resources.R
import ribbon.Ribbon

/**
 * Shows the stay block of the confirmation: a ribbon title, then the room, guest and night counts
 * on one line and the booked room types under their label. Nothing is drawn while details is null.
 */
@Composable
fun StayDetailsSection(details: StayDetailsModel?, modifier: Modifier = Modifier) {
    details ?: return
    Column(modifier = modifier) {
        Ribbon {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.stay_details_header))
            }
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each count picks its plural form and fills its placeholder, e.g. 2 rooms, 3 guests.
            Text(
                listOf(
                    pluralStringResource(R.plurals.roomCount, details.roomCount, details.roomCount),
                    pluralStringResource(R.plurals.guestCount, details.guestCount, details.guestCount),
                    pluralStringResource(R.plurals.nightCount, details.nightCount, details.nightCount),
                ).joinToString(", ")
            )
            // The label is left out with the list when no room has a description.
            if (details.roomTypes.isNotEmpty()) {
                Column {
                    Text(
                        stringResource(R.string.stay_details_room_types),
                        fontWeight = FontWeight.Medium
                    )
                    details.roomTypes.forEach { roomType ->
                        Text(
                            roomType,
                            modifier = Modifier.padding(vertical = 4.dp),
                        )
                    }
                }
            }
        }
    }
}
