/*
 * Shows the privacy content and lets its back action close the activity. renderContent creates the
 * screen once for the fixed PrivacyKey. It then combines two handlers through
 * rememberActionHandler, with the activity's own handler as navigating and the BridgeActionHandler
 * as fallback. The screen receives this combined handler rather than the bridge itself. A back
 * action therefore finishes the activity, while how other actions reach the bridge depends on
 * rememberActionHandler.
 */
package chi.mobile.app.bridge.feature.privacy

import actions.Action
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.model.PrivacyKey
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import screen.dsl.ScreenRegistry
import app.base.ui.BaseActivity

/**
 * Bridge screen for the privacy content.
 */
class PrivacyBridgeActivity : BaseActivity() {
    private val lazyService: ReferenceDataRepository by inject()

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    // Finishes the activity when a back action is dispatched; everything else is left to the bridge.
    private val actionHandler = object : ActionHandler {
        // finish() runs before true is returned, so the activity is already finishing when the
        // caller learns the back action was handled.
        override fun handleAction(action: Action): Boolean = when (action) {
            is Action.BackAction -> {
                finish()
                true
            }

            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        setContent {
            renderContent(activity = this)
        }
    }

    @Composable
    private fun renderContent(activity: PrivacyBridgeActivity) {
        val screenModel = remember(PrivacyKey) {
            ScreenRegistry.createScreen(PrivacyKey)
        }

        val core = rememberActionHandler(
            fallback = activity.bridge,
            navigating = activity.actionHandler,
        )
        showBridgeScreen(screenModel, core, Modifier.fillMaxSize())
    }
}
