/*
 * Defines the landing step as a single shared scaffold screen. Its title comes from a resource in
 * RouteRegistry, and its body is handed off to LandingScreenComposables inside an analytics scope.
 * It also offers a small circular icon composable for the leading slot of list rows.
 */
package chi.mobile.feature.account.signup.ui.screen

import analytics3.AnalyticsScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import app.account.modules.RouteRegistry
import app.mvi.ScaffoldScreen
import ui.displaytext.DisplayText
import theme.AppTheme

object LandingScreen : ScaffoldScreen() {
    override fun getTitle(): DisplayText =
        DisplayText.fromResource(RouteRegistry.landingTitle)

    /**
     * Draws a circle in the theme's primary container color, sized to the standard leading-icon
     * size of choice list items.
     */
    @Composable
    internal fun ListLeadingIcon() {
        Box(
            modifier = Modifier
                .background(AppTheme.colors.primary.container, CircleShape)
                .size(ChoiceListItemDefaults.leadingIconSize),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is fixed at 10 by 10 dp, so it sits centered inside the larger circle
            // because of the box's center alignment.
            ChoiceListItemDefaults.LeadingIcon(
                ThemeTokens.listLeadingIcon,
                modifier = Modifier.size(10.dp, 10.dp),
            )
        }
    }

    @Composable
    override fun ScaffoldContent() {
        // The landing body is composed inside AnalyticsScope, which hands it the tracker for its
        // page and continue events.
        AnalyticsScope {
            LandingScreenComposables.landingScreenLambda(it)
        }
    }
}
