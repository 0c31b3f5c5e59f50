/*
 * Hosts the feedback screen in a Compose content view. The screen is built from the AppFeedback
 * route and drawn by showBridgeScreen with this activity's BridgeActionHandler. While the activity
 * lives, the injected BridgeController is attached to its supportFragmentManager, and onDestroy
 * detaches it again.
 */
package chi.mobile.app.bridge.feature.support

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import controller.BridgeController
import app.model.AppFeedback
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry
import app.repository.ReferenceDataRepository
import app.base.ui.SignInActivity

class FeedbackBridgeActivity : SignInActivity() {
    private val supportService: ReferenceDataRepository by inject()

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    private val bridgeController: BridgeController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        // Paired with attach(null) in onDestroy, so the controller holds this activity's fragment
        // manager only between creation and destruction.
        bridgeController.attach(supportFragmentManager)
        setContent {
            val screen = remember(AppFeedback) { ScreenRegistry.createScreen(AppFeedback) }
            showBridgeScreen(screen, bridge, Modifier.systemBarsPadding())
        }
    }

    override fun onDestroy() {
        bridgeController.attach(null)
        super.onDestroy()
    }
}
