/*
 * Lays out one row of a reservation-edit list: a thin divider on top, then a row of at least 72dp
 * whose text column fills the width that the trailing content leaves, with the optional leading
 * content drawn under that row in the same column.
 */
package reservation.modify.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import chi.mobile.design.horizontalCollapsedDivider

@Composable
fun ModifyReservationSection(
    headlineContent: @Composable () -> Unit,
    supportingContent: @Composable() (() -> Unit)? = null,
    leadingContent: @Composable() (() -> Unit)? = null,
    trailingContent: @Composable () -> Unit,
) {
    Box(contentAlignment = Alignment.CenterStart) {
        Column(modifier = Modifier.fillMaxWidth()) {
            horizontalCollapsedDivider(indent = 2.dp)
            // The 72dp minimum height keeps rows with only a headline as tall as rows with
            // supporting text, and spacedBy puts 12dp between the text column and the trailing
            // content.
            Row(
                modifier = Modifier.defaultMinSize(minHeight = 72.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column whatever width remains after trailingContent is
                // measured, so long text wraps here instead of pushing the trailing content off
                // screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = AppTheme.spacing.medium)
                ) {
                    // titleMedium becomes the default style for any text the headline lambda
                    // emits, unless that text sets its own style.
                    ProvideTextStyle(AppTheme.typography.titleMedium, headlineContent)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When supportingContent is null the inner Row is still emitted but has no
                        // children and takes no height.
                        if (supportingContent != null) {
                            ProvideTextStyle(AppTheme.typography.bodyMedium, supportingContent)
                        }
                    }
                }
                trailingContent()
            }
            // Rendered below the row, inside the same column
            leadingContent?.invoke()
        }
    }
}
