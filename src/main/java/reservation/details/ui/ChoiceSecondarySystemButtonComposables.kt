/*
 * Holds a reusable RowScope button body that draws the theme's map icon, with no content
 * description, followed by the map button label text.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.res.main.ChargeLabels
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import ui.text.SystemBody

internal object ChoiceSecondarySystemButtonComposables {
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.mapIcon),
            contentDescription = null,
        )
        SystemBody(ChargeLabels.mapButtonLabel)
    }
}
