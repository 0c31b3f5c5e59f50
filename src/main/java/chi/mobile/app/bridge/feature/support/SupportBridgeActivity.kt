/*
 * Opens the base support screen. After applyWindowInsets and the signed-in base setup, the content
 * is the screen ScreenRegistry builds for BaseSupportRoute, drawn by showBridgeScreen inside
 * system-bar padding.
 */
package chi.mobile.app.bridge.feature.support

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.BaseSupportRoute
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry
import app.repository.ReferenceDataRepository
import app.base.ui.SignInActivity

class SupportBridgeActivity : SignInActivity() {
    private val supportService: ReferenceDataRepository by inject()

    /**
     * Created when the activity is constructed, from this activity and firebaseUtil; the same
     * handler serves every recomposition.
     */
    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            val screen =
                remember(BaseSupportRoute) {
                    ScreenRegistry.createScreen(
                        BaseSupportRoute
                    )
                }
            showBridgeScreen(screen, bridge, Modifier.systemBarsPadding())
        }
    }
}
