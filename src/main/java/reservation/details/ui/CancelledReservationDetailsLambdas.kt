/*
 * Holds fixed composable slot contents, two text labels and two icons, as values of a singleton
 * object. Each access therefore returns the same lambda instance, so callers do not build a new
 * lambda on every recomposition.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.main.ChargeLabels
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.displayStringResource
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens

internal object CancelledReservationDetailsLambdas {
    /**
     * Plain composable with no receiver, so it fits slots that are not row-scoped.
     */
    val buttonLambda: @Composable () -> Unit = {
        displayStringResource(text = ChargeLabels.cancelButton)
    }

    /**
     * The RowScope receiver lets this be passed where a Row-scoped content slot is expected. The
     * label is drawn inside that row.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(text = ChargeLabels.primaryButton)
    }

    /**
     * Draws the person icon at a fixed 20dp. It has no content description, so it is treated as
     * decorative.
     */
    val listItemLambda: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(
            painter = painterResource(ThemeTokens.PersonIcon),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * Despite its name, this draws only the chevron icon and no text.
     */
    val listItemTextLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.ChevronIcon),
            contentDescription = null
        )
    }
}
