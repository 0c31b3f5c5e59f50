/*
 * Provides the content lambdas for the reservation info section: the section title text and a
 * primary button made of an icon and a label.
 */
package app.reservation.details2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.reservation.details.ReservationStyleTokens
import app.ui.text2.displayStringResource
import chi.mobile.design.ThemeTokens
import resources.painterResource

internal object ReservationInfoSectionComposables {
    val infoTextLambda = @Composable { infoTextContent() }
    val infoPrimaryButtonLambda = @Composable { infoScope: RowScope -> primaryButtonContent(infoScope) }

@Composable
    private fun infoTextContent() {
        displayStringResource(ReservationStyleTokens.infoSectionTitle())
    }

@Composable
    private fun primaryButtonContent(infoScope: RowScope) {
        // The icon is emitted before the text, so it leads the label, the opposite order to the
        // destructive button in the manage section.
        Icon(painter = painterResource(ThemeTokens.infoPrimaryButtonIcon()), contentDescription = null)
        displayStringResource(ReservationStyleTokens.infoPrimaryButtonText())
    }
}
