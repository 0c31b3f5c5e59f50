/*
 * Shows a run-of-house section as a column, with a localized title in section-title style above
 * the given narrative text and 4 dp between them. The narrative is shown as passed, even when it
 * is empty.
 */
package chi.mobile.feature.info.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.displaytext.DisplayText
import strings.AppStrings
import app.ui.text2.Text
import ia.ChoiceTheme

@Composable
internal fun RunOfHouseSection(
    narrativeDescription: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            DisplayText.fromResource(AppStrings.runOfHouseTitle),
            style = ChoiceTheme.typography.sectionTitle
        )

        Text(narrativeDescription)
    }
}
