/*
 * Holds two composable lambdas for an amenities section, each created once on the object. The
 * first shows the amenities title. The second shows the amenities button label next to an icon, 12
 * dp apart.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.res.main.ChargeLabels
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.ui.text2.Text
import ia.ChoiceTheme

object AmenitiesSectionSingletons {
    val content: @Composable () -> Unit = {
        Text(ChargeLabels.amenitiesTitle)
    }

    /**
     * As a RowScope extension, it can only be called inside a row, yet it still wraps its label
     * and icon in a Row of its own.
     */
    val contentWithScope: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(ChargeLabels.amenitiesButtonLabel),
                style = ChoiceTheme.typography.bodyLarge,
            )
            // A null contentDescription makes accessibility services skip the icon, so only the
            // label beside it is read.
            Icon(
                painter = painterResource(ThemeTokens.buttonIcon),
                contentDescription = null,
            )
        }
    }
}
