/*
 * Shows a hybrid screen chosen by the "hybridKey" intent extra. The extra is wrapped in
 * NavRoute.Hybrid and given to ScreenRegistry to build the screen. ShowBridgeScreen then renders
 * it at full size, with BridgeActionHandler handling its actions.
 */
package chi.mobile.app.bridge.feature.hybrid

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.ShowBridgeScreen
import app.model.NavRoute
import screen.dsl.ScreenRegistry
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import app.base.ui.SignInActivity

class HybridScreenBridgeActivity : SignInActivity() {
    private val lazyService: ReferenceDataRepository by inject()
    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            // A missing extra falls back to String() rather than throwing, so a route is always
            // built.
            val key = NavRoute.Hybrid(intent.getStringExtra("hybridKey") ?: String())
            // Keyed on the route, so the screen is created only again when the route changes.
            val screen = remember(key) { ScreenRegistry.createScreen(key) }
            ShowBridgeScreen(screen = screen, actionHandler = bridge, modifier = Modifier.fillMaxSize())
        }
    }

    companion object
}
