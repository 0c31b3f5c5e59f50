/*
 * Shows the SignUpRoute screen, looked up in the screen registry, through BridgeEntryPoint with
 * system-bar padding, and gives it this activity's BridgeActionHandler as the fallback handler.
 */
package chi.mobile.app.bridge.feature.account.signup

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.SignUpRoute
import screen.dsl.ScreenRegistry
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.BridgeEntryPoint

class AccountSignUpScreenBridgeActivity : SignInActivity() {
    private val actionHandler = BridgeActionHandler(this, firebaseUtil)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Because the lookup is remembered, recompositions reuse the same screen instead of
            // asking the registry again.
            BridgeEntryPoint(
                screen = remember(SignUpRoute) { ScreenRegistry.get(SignUpRoute) },
                actionHandler = actionHandler,
                modifier = Modifier.systemBarsPadding(),
            )
        }
    }
}
