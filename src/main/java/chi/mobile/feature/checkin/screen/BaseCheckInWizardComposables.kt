/*
 * Shows a fixed error view for the check-in wizard, exposed as a composable lambda with a BoxScope
 * receiver so a hosting Box can pass it as content. The lambda only calls the private composable,
 * which lays out a scrolling column with an icon beside a title and a body message below. All text
 * comes from string resources, and the only state is the remembered scroll position.
 */
package chi.mobile.feature.checkin.screen

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ThemeTokens
import app.design.modifier.screenPaddingAll
import strings.CheckInStrings
import app.ui.text2.Text as AppText
import theme.AppTheme
import app.ui.theme.ColorTokens

internal object BaseCheckInWizardComposables {
    // Error content shown inside the check-in wizard screen: icon and title in a row, message below.
    val baseWizardScreenContent: @Composable BoxScope.() -> Unit = {
        BaseWizardScreen()
    }
    /**
     * Private to this object, so it is reached only through baseWizardScreenContent, which
     * supplies the BoxScope receiver.
     */
    @Composable
    private fun BoxScope.BaseWizardScreen() {
        // The scroll modifier comes before screenPaddingAll, so the padding sits inside the
        // scrolled content and moves with it.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing), horizontalAlignment = Alignment.Start) {
            // The title is centred against the 80dp icon height.
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                // The background fills the full 80dp shape, and the 20dp padding then shrinks the
                // drawn icon to 40dp (80 minus 2×20).
                Icon(painter = painterResource(ThemeTokens.errorIcon), contentDescription = null, modifier = Modifier.size(80.dp).background(ColorTokens.iconBackground, AppTheme.shapes.iconBackground).padding(20.dp))
                AppText(text = stringResource(CheckInStrings.errorTitle), style = AppTheme.typography.title)
            }
            AppText(text = stringResource(CheckInStrings.errorMessage), style = AppTheme.typography.body)
        }
    }
}
