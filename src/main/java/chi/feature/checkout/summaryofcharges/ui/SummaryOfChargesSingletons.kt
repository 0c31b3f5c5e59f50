/*
 * Holds composable lambdas for a summary of charges section: its heading, button label, header
 * icon and an alert box. Each one is created once when the object initializes, so callers pass the
 * same instances on every recomposition. The private icon and label are composed only through
 * sectionContentLambda, which wraps them in a ChoiceAlert.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceAlert
import app.resid.DrawableResIds
import app.resid.StringResources
import theme.AlertTextColor

internal object SummaryOfChargesSingletons {
    /**
     * Typed with a RowScope receiver so it can fill a row-based slot; it shows only the heading
     * text.
     */
    val expandingSectionLambda: @Composable() RowScope.() -> Unit = {
        Text(stringResource(StringResources.summary_of_charges_heading))
    }
    val primaryButtonLambda: @Composable() RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.summary_of_charges_button_label))
    }
    /**
     * This icon is decorative: contentDescription is null, so accessibility services skip it.
     */
    private val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResIds.alert_icon),
            contentDescription = null,
        )
    }
    /**
     * Tinted with the theme's surface color and given a localized description.
     */
    val iconPainterLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResIds.summary_of_charges_icon),
            contentDescription = stringResource(StringResources.summary_of_charges_icon_description),
            tint = MaterialTheme.colors.surface,
        )
    }
    private val labelLambda: @Composable () -> Unit = {
        Text(
            stringResource(StringResources.summary_of_charges_alert_label),
            color = AlertTextColor,
            fontWeight = FontWeight.Medium,
        )
    }
    /**
     * The BoxScope argument is ignored, and the padding is fixed at 16 dp.
     */
    val sectionContentLambda: @Composable (BoxScope) -> Unit = {
        ChoiceAlert(
            icon = iconLambda,
            text = labelLambda,
            modifier = Modifier.padding(16.dp)
        )
    }
}
