package chi.mobile.app.bridge.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.GalteRo
import screen.dsl.ScreenRegistry
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.BridgeEntryPoint

/**
 * Shows the profile screen registered for [GalteRo], the member's auto-club membership details;
 * BridgeActionHandler opens it from the profile actions.
 */
class GalteRoBridgeActivity : SignInActivity() {
    private val actionHandler = BridgeActionHandler(this, firebaseUtil)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BridgeEntryPoint(
                screen = remember(GalteRo) { ScreenRegistry.get(GalteRo) },
                actionHandler = actionHandler,
                modifier = Modifier.systemBarsPadding(),
            )
        }
    }
}
