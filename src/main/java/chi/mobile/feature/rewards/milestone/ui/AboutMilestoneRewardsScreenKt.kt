/*
 * Composable that resolves a WebView2 route through Voyager's screen registry and shows it in a
 * nested Navigator centered in a Box.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NavRoute
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun AboutMilestoneRewardsScreen(modifier: Modifier = Modifier) {
    val screenKey = rememberScreen(
      NavRoute.WebView2("milestone-rewards-popup", null)
    )

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      // This Navigator keeps its own back stack, with the resolved screen as its root.
      Navigator(screenKey)
    }
}
