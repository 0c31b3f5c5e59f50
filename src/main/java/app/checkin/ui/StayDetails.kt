/*
 * Shows the stay details as a vertical column with 16 dp between items: a heading, then three
 * groups, each with a label from a string resource. withLabel builds each group by placing the
 * label above its content and merging the two for accessibility. All shown values come from
 * StayDetailsState: the date range, the room and guest counts, and the list of room types.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import chi.checkin.composables.Heading
import app.checkin.di.IconRegistry
import app.keys.ShapeRegistry
import resources.plainStringResource
import androidx.compose.ui.res.pluralStringResource
import theme.AppTheme
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import checkin.state.StayDetailsState

@Composable
fun StayDetails(
    state: StayDetailsState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Heading(plainStringResource(IconRegistry.iconCapA))
        withLabel(label = plainStringResource(IconRegistry.iconCapB)) {
            displayTextSource(state.stayDateRange, style = AppTheme.typography.bodyLarge)
        }
        withLabel(label = plainStringResource(IconRegistry.iconCapC)) {
            // Each count selects its own plural form and is also passed as the format argument,
            // and the two results are joined with ", ". For example, roomCount 2 and guestCount 3
            // give the room plural string for 2, then ", ", then the guest plural string for 3.
            displayText(
                pluralStringResource(ShapeRegistry.ringShape.resourceId, state.roomCount, state.roomCount) +
                        ", " + pluralStringResource(ShapeRegistry.diamondShape.resourceId, state.guestCount, state.guestCount),
                style = AppTheme.typography.bodyLarge
            )
        }
        withLabel(label = plainStringResource(IconRegistry.iconCapD)) {
            // Each room type gets its own text line below the label. An empty list leaves the
            // group showing only its label.
            state.roomTypes.forEach { roomType ->
                displayText(roomType, style = AppTheme.typography.bodyLarge)
            }
        }
    }
}

/**
 * Shows the label in labelLarge style above the caller's content. Because content() runs inside
 * this Column, its children stack under the label, aligned to the start.
 */
@Composable
private fun withLabel(
    label: String,
    content: @Composable () -> Unit,
) {
    // The label and its content are read as a single accessibility node.
    Column(
        Modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        displayText(
            text = label,
            style = AppTheme.typography.labelLarge
        )
        content()
    }
}
