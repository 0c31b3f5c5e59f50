/*
 * Opens a web view screen described by the launching intent, where the "key" extra selects the
 * page and "title" labels it. Both extras are read inside setContent and turned into a
 * NavRoute.WebView2 route. The screen ScreenRegistry builds for that route is shown with
 * system-bar padding and this activity's BridgeActionHandler.
 */
package chi.mobile.app.bridge.feature.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.NavRoute
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry
import app.repository.ReferenceDataRepository
import app.base.ui.BaseActivity

class WebViewBridgeActivity : BaseActivity() {
    private val supportService: ReferenceDataRepository by inject()

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            val key = intent.getStringExtra("key")
            val title = intent.getStringExtra("title")
            // Without a screen key there is nothing to show, so the activity closes
            key?.let {
                val route =
                    NavRoute.WebView2(
                        it,
                        title.orEmpty(),
                    )
                val screen =
                    remember(route) {
                        ScreenRegistry.createScreen(route)
                    }
                showBridgeScreen(screen, bridge, Modifier.systemBarsPadding())
            } ?: finish()
        }
    }

    companion object
}
