/*
 * Draws a clickable card holding a search icon with a hint string at the start and a forward arrow
 * at the end. The whole card passes taps to onClick. The caller's modifier goes on the card, not
 * on the inner row.
 */
package chi.mobile.feature.rewards.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chi.mobile.design.AppIcon
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIcons
import androidx.compose.ui.res.stringResource
import resources.Strings
import app.ui.text2.Text as AppText
import theme.AppTheme

@Composable
fun RewardsSearchBar(onClick: () -> Unit, modifier: Modifier = Modifier) {
    ChoiceCard(
            onClick = onClick,
            modifier = modifier,
        ) {
            // fillMaxWidth lets the row span the card, so SpaceBetween can push the icon-and-hint
            // group to the start and the arrow to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.xs),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The nested row keeps the search icon and hint together as one item, so the outer
                // arrangement spaces that group against the arrow.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppIcon(imageData = ChoiceIcons.search)
                    AppText(
                        modifier = Modifier.padding(
                            start = AppTheme.spacing.m,
                        ),
                        text = stringResource(Strings.searchHint),
                        style = AppTheme.typography.body1,
                        color = AppTheme.colorScheme.secondary.color,
                    )
                }
                AppIcon(
                    imageData = ChoiceIcons.arrowForward,
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.m,
                    ),
                )
            }
        }
}
