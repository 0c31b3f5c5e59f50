/*
 * Shows the screen that ScreenRegistry builds for the NavigateBack route, with system-bar padding
 * and a BridgeActionHandler created for this activity.
 */
package chi.mobile.app.bridge.feature.support

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.NavigateBack
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry
import app.repository.ReferenceDataRepository
import app.base.ui.BaseActivity

class ReportMissingActivityBridgeActivity : BaseActivity() {
    private val supportService: ReferenceDataRepository by inject()

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            // Keying remember on the constant route means the screen is created on first
            // composition and then reused on every recomposition instead of being rebuilt.
            val screen = remember(NavigateBack) { ScreenRegistry.createScreen(NavigateBack) }
            showBridgeScreen(screen, bridge, Modifier.systemBarsPadding())
        }
    }
}
