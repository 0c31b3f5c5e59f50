/*
 * Holds two composable button contents as object fields, so callers reuse the same lambda
 * instances across recompositions instead of creating new ones.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import displaytext.resourceText
import dev.icerock.moko.resources.compose.painterResource
import resources.IconCatalog
import app.ui.text2.Text

internal object CancelledReservationDetailsSingletons {

    /**
     * Text precedes the icon, so the icon trails; with a null content description the text alone
     * names the button.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = IconCatalog.secondaryActionLabel.resourceText())
        Icon(
            painter = painterResource(ThemeTokens.choiceIcon),
            contentDescription = null,
        )
    }
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = IconCatalog.primaryActionLabel.resourceText())
    }

}
