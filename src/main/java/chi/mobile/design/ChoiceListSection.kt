/*
 * Lays out a list section as an outer column. An optional header and footer are stacked in a
 * padded inner column first, and the caller's content follows below them. Each slot gets its own
 * section text style.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dimens.AppDimens
import app.design.modifier.horizontalScreenPadding
import ia.ChoiceTheme

/**
 * Column with an optional header and footer block above [content].
 */
@Composable
fun ChoiceListSection(
    modifier: Modifier = Modifier,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padded inner column is skipped entirely when both slots are null. In that case bare
        // content gets no section padding or spacing above it.
        if (header != null || footer != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScreenPadding()
                    .padding(vertical = ChoiceTheme.spacing.sectionVertical),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dp(8f), Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
               if (header != null) {
                   ProvideTextStyle(ChoiceTheme.typography.sectionHeader) { header() }
               }
               if (footer != null) {
                   ProvideTextStyle(ChoiceTheme.typography.sectionFooter) { footer() }
               }
            }
        }
        // Content sits directly in the outer column after the header block. It receives only the
        // caller's modifier, not the screen or section padding.
        content()
    }
}
