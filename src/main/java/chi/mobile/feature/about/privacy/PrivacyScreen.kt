/*
 * Voyager screen that shows the privacy content by giving screenContent to AnalyticsScope as its
 * content.
 */
package chi.mobile.feature.about.privacy

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class PrivacyScreen : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope(content = screenContent)
    }
}
