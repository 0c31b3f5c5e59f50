/*
 * Shows the BrimeVexRoute screen, looked up in the screen registry, through BridgeEntryPoint with
 * system-bar padding, and gives it a BridgeActionHandler built for this activity as the fallback
 * action handler.
 */
package chi.mobile.app.bridge.feature.account.signin.help

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.BrimeVexRoute
import screen.dsl.ScreenRegistry
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.BridgeEntryPoint

/**
 * Bridge entry point that shows the shared [BrimeVexRoute] screen.
 */
class AccountBrimeVexBridgeActivity : SignInActivity() {
    private val actionHandler = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BridgeEntryPoint(
                screen = remember(BrimeVexRoute) {
                    // Keying remember on the route object means the registry lookup runs once and
                    // is reused on every recomposition of this content.
                    ScreenRegistry.get(BrimeVexRoute)
                },
                actionHandler = actionHandler,
                modifier = Modifier.systemBarsPadding(),
            )
        }
    }
}
