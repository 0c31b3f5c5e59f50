package chi.mobile.app.bridge.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.PersonalInfo
import screen.dsl.ScreenRegistry
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.BridgeEntryPoint

/**
 * Shows the profile screen registered for [PersonalInfo], the member's personal information;
 * BridgeActionHandler opens it from the profile actions.
 */
class PersonalInfoBridgeActivity : SignInActivity() {
    private val actionHandler = BridgeActionHandler(this, firebaseUtil)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BridgeEntryPoint(
                screen = remember(PersonalInfo) { ScreenRegistry.get(PersonalInfo) },
                actionHandler = actionHandler,
                modifier = Modifier.systemBarsPadding(),
            )
        }
    }
}
