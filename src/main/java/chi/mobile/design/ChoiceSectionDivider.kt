/*
 * Lays out section headers for lists of choices: a themed header line, an optional row holding a
 * subtitle and a body beneath it, and an optional trailing slot. All four entry points share that
 * inner layout and differ only in what surrounds it. One is a bare row, one adds optional dividers
 * and a 72dp minimum height, one wraps any content in dividers, and one is a large variant with a
 * bigger heading style and heading semantics.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import app.design.modifier.semantics
import ia.ChoiceTheme

/**
 * Section header row: header text, an optional subtitle/body line below it and an optional trailing slot.
 */
@Composable
fun ChoiceSectionDivider(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    body: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = ChoiceRadioDefaults.contentPadding,
) {
    // The caller's modifier goes on this outer Box, not on the Row, so caller modifiers wrap the
    // padded row and do not replace its fillMaxWidth and padding.
    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the trailing slot and the
            // 12dp gap are measured, which pushes trailing to the end edge.
            Column(modifier = Modifier.weight(1f)) {
                // ProvideTextStyle merges this theme style into the current text style, so a Text
                // inside header picks it up unless it sets its own style.
                ProvideTextStyle(ChoiceTheme.typography.heading, header)
                // spacedBy puts the 8dp gap only between children, so a lone subtitle or body gets
                // no stray gap, and with neither this Row is empty.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When both are set, subtitle and body share one line, with subtitle first.
                    subtitle?.let { ProvideTextStyle(ChoiceTheme.typography.subtitle, it) }
                    body?.let { ProvideTextStyle(ChoiceTheme.typography.body, it) }
                }
            }
            trailing?.invoke()
        }
    }
}

/**
 * Section header row with optional top and bottom dividers; hidden dividers take no space.
 */
@Composable
fun ChoiceSectionDivider(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    body: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = true,
    contentPadding: PaddingValues = ChoiceRadioDefaults.contentPadding,
) {
    Box(
        modifier = modifier,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The dividers sit outside contentPadding, so they span the full width no matter how
            // much horizontal padding the row has.
            if (showTopDivider) {
                ChoiceHorizontalCollapsedDivider(thickness = 2.dp)
            }
            // defaultMinSize comes before padding, so the 72dp minimum includes the padding: with
            // 16dp top and bottom padding, the content area is at least 40dp tall.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 72.dp)
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    ProvideTextStyle(ChoiceTheme.typography.heading, header)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        subtitle?.let { ProvideTextStyle(ChoiceTheme.typography.subtitle, it) }
                        body?.let { ProvideTextStyle(ChoiceTheme.typography.body, it) }
                    }
                }
                trailing?.invoke()
            }
            if (showBottomDivider) {
                ChoiceHorizontalCollapsedDivider(thickness = 2.dp)
            }
        }
    }
}

/**
 * Wraps [content] in a full-width column with optional top and bottom dividers.
 */
@Composable
fun ChoiceSectionDividers(
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Unlike the other variants, this one takes no modifier and always fills the width; content
    // gets no padding or minimum height here.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (showTopDivider) {
            ChoiceHorizontalCollapsedDivider(thickness = 2.dp)
        }
        content()
        if (showBottomDivider) {
            ChoiceHorizontalCollapsedDivider(thickness = 2.dp)
        }
    }
}

/**
 * Large section header marked as a heading for accessibility, with optional dividers (hidden by default).
 */
@Composable
fun ChoiceLargeSectionDivider(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    body: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false,
    contentPadding: PaddingValues = ChoiceRadioDefaults.contentPadding,
) {
    // The minimum height and heading semantics are appended after the caller's modifier. Box does
    // not pass its minimum height on to its child, so a shorter Column sits at the top.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = ChoiceRadioDefaults.largeMinHeight)
            .semantics { heading() },
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (showTopDivider) {
                // This variant uses ChoiceHorizontalDivider rather than the collapsed divider the
                // other functions use; both are drawn 2dp thick.
                ChoiceHorizontalDivider(thickness = 2.dp)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without weight, this column is only as wide as its text, so trailing content
                // sits 12dp after the text instead of being pushed to the end edge.
                Column {
                    // Only the header style changes here; subtitle and body keep the same styles
                    // as in the smaller variants.
                    ProvideTextStyle(ChoiceTheme.typography.headingLarge, header)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        subtitle?.let { ProvideTextStyle(ChoiceTheme.typography.subtitle, it) }
                        body?.let { ProvideTextStyle(ChoiceTheme.typography.body, it) }
                    }
                }
                trailing?.invoke()
            }
            if (showBottomDivider) {
                ChoiceHorizontalDivider(thickness = 2.dp)
            }
        }
    }
}
