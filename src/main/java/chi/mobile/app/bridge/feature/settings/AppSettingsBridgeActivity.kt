/*
 * Sign-in activity that shows the settings screen taken from ScreenRegistry through a bridge
 * handler, padded clear of the system bars.
 */
package chi.mobile.app.bridge.feature.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.AppSettingsScreen
import app.repository.ReferenceDataRepository
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

class AppSettingsBridgeActivity : SignInActivity() {

    private val viewModel: ReferenceDataRepository by inject()

    /**
     * Uses firebaseUtil from SignInActivity, read when this property initializer runs at
     * construction.
     */
    private val bridge = BridgeActionHandler(
        activity = this,
        firebase = firebaseUtil,
    )

    @Composable
    private fun AppSettingsBridgeActivity.renderContent() {
      // AppSettingsScreen is used as a value itself, so the key never changes and the lookup runs
      // once while the content stays composed.
      val screenKey = remember(AppSettingsScreen) { ScreenRegistry.get(AppSettingsScreen) }
      showBridgeScreen(
        screenKey,
        bridge,
        Modifier.systemBarsPadding()
      )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { renderContent() }
    }
}
