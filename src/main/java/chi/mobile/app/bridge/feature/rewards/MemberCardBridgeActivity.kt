/*
 * Shows the screen that ScreenRegistry maps to MemberCardChoice inside a SignInActivity, with its
 * actions going to a BridgeActionHandler built from this activity and the inherited firebaseUtil.
 * Window insets are applied before super.onCreate, and the content is then set in Compose.
 */
package chi.mobile.app.bridge.feature.rewards

import app.base.ui.SignInActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.RenderScreen
import app.model.CardStyle as MemberCardChoice
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import screen.dsl.ScreenRegistry

class MemberCardBridgeActivity : SignInActivity() {
    private val cardServiceLazy: Lazy<ReferenceDataRepository> = inject(qualifier = null, parameters = null)
    private val bridgeHost = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            // Because the remember key is the constant MemberCardChoice, keyFor runs once and the
            // result is reused on later recompositions.
            val screenKey = remember(MemberCardChoice) { ScreenRegistry.keyFor(MemberCardChoice) }
            RenderScreen(screenKey, bridgeHost)
        }
    }
}
