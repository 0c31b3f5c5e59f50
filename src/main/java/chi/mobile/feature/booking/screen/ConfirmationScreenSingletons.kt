/*
 * Keeps fixed composable slot contents as properties of one object, so every caller gets the same
 * lambda instance rather than building a new one on each composition. Two are button bodies with a
 * RowScope receiver, and one composes nothing.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import chi.mobile.design.ThemeTokens
import commonres.CommonStrings
import confirmationres.ConfirmationStrings
import ui.displaytext.DisplayText
import app.resources4.FormattedText
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.Text

object ConfirmationScreenSingletons {
    val emptyContentLambda: @Composable () -> Unit = {}

    val tertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(DisplayText.resource(FormattedText(CommonStrings.tertiaryButtonLabel)))
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(DisplayText.resource(FormattedText(ConfirmationStrings.secondaryButtonLabel)))
            // The null contentDescription marks the icon as decorative, so accessibility services
            // read only the label.
            Icon(painter = painterResource(ThemeTokens.secondaryButtonIcon), contentDescription = null)
        }
    }
}
