/*
 * Holds the loading card's body as one composable lambda. Because it is kept in an object,
 * FenvoFenLoading passes the same instance on every call. The lambda runs with the card's
 * ColumnScope as receiver and lays out a padded column with a title-styled line above a
 * body-styled subtitle.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resourceids.DestinationSpecs
import resources.plainStringResource
import ia.ChoiceTheme

internal object FenvoFenLoadingSingletons {

    val loadingLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The inner column keeps the title and subtitle 8dp apart, closer than the 16dp outer
            // spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val titleText = plainStringResource(DestinationSpecs.descriptor24)
                Text(
                    text = titleText,
                    style = ChoiceTheme.typography.title
                )

                val subtitleText = plainStringResource(DestinationSpecs.descriptor25)
                Text(
                    text = subtitleText,
                    style = ChoiceTheme.typography.body
                )
            }
        }
    }
}
