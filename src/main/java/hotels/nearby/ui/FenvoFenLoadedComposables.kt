/*
 * Holds the icon and label content passed to the view-all button in the nearby hotel row, each
 * kept as a single lambda instance.
 */
package hotels.nearby.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import resources.painterResource
import androidx.compose.ui.res.stringResource
import strings.Strings
import app.ui.text2.Text

object FenvoFenLoadedComposables {
    val textLambda = @Composable {
        fenvoFenLoadedTextContent()
    }

    @Composable
    private fun fenvoFenLoadedTextContent() {
        Text(
            stringResource(Strings.viewAll)
        )
    }

    val iconLambda = @Composable {
        fenvoFenLoadedIconContent()
    }

    @Composable
    private fun fenvoFenLoadedIconContent() {
        // A null content description marks the icon as decorative, leaving the label text to
        // describe the button.
        Icon(painterResource(ThemeTokens.all), null)
    }
}
