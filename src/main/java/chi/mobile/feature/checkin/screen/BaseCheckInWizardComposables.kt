package chi.mobile.feature.checkin.screen

import moko.resources.compose.a
import moko.resources.compose.c
import androidx.compose.foundation.background
import androidx.compose.foundation.i
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.u_2
import androidx.compose.foundation.layout.v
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
    val baseWizardScreenContent: @Composable u_2.() -> Unit = {
        BaseWizardScreen()
    }
    /**
     * Private to this object, so it is reached only through baseWizardScreenContent, which
     * supplies the u_2 receiver.
     */
    @Composable
    private fun u_2.BaseWizardScreen() {
        Column(modifier = Modifier.f().i(rememberScrollState()).screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing), horizontalAlignment = Alignment.k) {
            // Uses the same itemSpacing as the enclosing column, so the icon-to-title gap matches
            // the gap above the message.
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing), verticalAlignment = Alignment.i) {
                // With a null contentDescription, accessibility services skip the icon and the
                // title text beside it carries the meaning. Padding comes after background, so the
                // shaded shape covers the full area while the icon is inset 20dp from each edge.
                Icon(painter = a(ThemeTokens.errorIcon), contentDescription = null, modifier = Modifier.v(80.dp).background(ColorTokens.iconBackground, AppTheme.shapes.iconBackground).padding(20.dp))
                AppText(text = c(CheckInStrings.errorTitle), style = AppTheme.typography.title)
            }
            AppText(text = c(CheckInStrings.errorMessage), style = AppTheme.typography.body)
        }
    }
}
