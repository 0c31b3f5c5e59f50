/*
 * Shows a stay's check-in and check-out as two equal-width columns with a thin vertical divider
 * between them. Each column formats its own date and optional time with Joda patterns and takes
 * its labels from the app's string resources. Nothing is remembered between compositions, so what
 * appears depends only on the parameters passed in.
 */
package feature.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.joda.time.LocalDate
import org.joda.time.LocalTime

import app.resid.StringResources

/**
 * Displays the check-in and check-out dates side by side, each with its day of week,
 * full date and either the time or the flexible label.
 */
@Composable
fun SelectedDatesView(
    checkInDate: LocalDate,
    checkOutDate: LocalDate,
    checkInTime: LocalTime? = null,
    checkOutTime: LocalTime? = null,
    checkInFlexible: Boolean = false,
    checkOutFlexible: Boolean = false,
) {
    // IntrinsicSize.Min sets the row's height to the smallest height its tallest column needs.
    // This gives the divider's fillMaxHeight a fixed limit to fill. Without it, the divider could
    // stretch to the full height of the parent.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(vertical = 20.dp)
    ) {
        // Check-in section
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {
                    // Merging descendants turns the texts in this column into one semantics node,
                    // so a test can find the whole check-in block by this tag.
                    testTag = "CheckInDateTime"
                },
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            // Day of week (pattern "EEE")
            Text(
                text = stringResource(StringResources.checkInDayOfWeek, checkInDate.toString("EEE")),
                fontSize = 14.sp,
            )
            
            // Full date
            Text(
                text = checkInDate.toString("MMM d, yyyy"),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            
            // Time, or the flexible label; nothing when neither applies
            if (checkInFlexible) {
                // The flexible flag takes precedence over a time. When both are set, only the
                // flexible label appears.
                Text(
                    text = stringResource(StringResources.flexibleTime),
                )
            } else if (checkInTime != null) {
                // Twelve-hour clock with an AM/PM marker, so 14:05 shows as 2:05 PM in an English
                // locale.
                Text(
                    text = checkInTime.toString("h:mm a"),
                    fontSize = 14.sp,
                )
            }
        }
        
        // Divider
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight()
                .width(1.dp)
                .background(
                    color = Color.Black.copy(alpha = 0.12f)
                )
        )
        
        // Check-out section
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {
                    // Uses the same merged-node setup as check-in, with its own tag so tests can
                    // tell the two columns apart.
                    testTag = "CheckOutDateTime"
                },
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            // Day of week (pattern "EEE")
            Text(
                text = stringResource(StringResources.checkOutDayOfWeek, checkOutDate.toString("EEE")),
                fontSize = 14.sp,
            )
            
            // Full date
            Text(
                text = checkOutDate.toString("MMM d, yyyy"),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            
            // Time, or the flexible label; nothing when neither applies
            if (checkOutFlexible) {
                // Follows the same rule as check-in: the flexible label hides any check-out time
                // that was passed in.
                Text(
                    text = stringResource(StringResources.flexibleTime),
                )
            } else if (checkOutTime != null) {
                // Uses the same pattern as check-in, but this column never reads the check-in
                // values.
                Text(
                    text = checkOutTime.toString("h:mm a"),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
