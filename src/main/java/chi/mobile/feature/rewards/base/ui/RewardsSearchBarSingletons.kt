/*
 * Draws the rewards search bar's card contents as a single row. The row holds a one-line
 * placeholder text, a spacer and a forward arrow icon, spaced 4.dp apart and centred vertically.
 * The content is stored as one lambda on an object, so each card that uses it gets the same
 * instance.
 */
package chi.mobile.feature.rewards.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import app.keys.PropertyKeys
import resources.stringResource
import app.ui.text2.displayText
import ia.ChoiceTheme

internal object RewardsSearchBarSingletons {
    val choiceCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.dimensions.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) hands the text whatever width is left after the spacer and icon are
            // measured. With maxLines 1 and Ellipsis, a long placeholder is cut short with an
            // ellipsis instead of pushing the icon off the row.
            displayText(
                text = stringResource(PropertyKeys.searchPlaceholder),
                modifier = Modifier
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ChoiceTheme.typography.body,
            )

            // spacedBy also adds its gap on each side of this spacer, so text and icon sit three
            // 4.dp gaps apart.
            Spacer(
                modifier = Modifier.width(
                    4.dp
                )
            )

            // AutoMirrored flips the arrow in right-to-left layouts. The null description marks
            // the icon as decorative.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
            )
        }
    }
}
