/*
 * Shows the about-brands screen full size. The screen is fetched from ScreenRegistry for the
 * AboutBrands model, and its actions are routed through a BridgeActionHandler made with this
 * activity and firebaseUtil.
 */
package chi.mobile.app.bridge.feature.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import app.model.AboutBrands
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import screen.dsl.ScreenRegistry

class AboutBrandsBridgeActivity : BaseActivity() {

   private val bridgeHelper = BridgeActionHandler(this, firebaseUtil)

   override fun onCreate(savedInstanceState: Bundle?) {
      applyWindowInsets()
      super.onCreate(savedInstanceState)
      setContent { renderContent(bridgeHelper) }
   }

   @Composable
   private fun renderContent(bridgeHelper: BridgeActionHandler) {
      val model = AboutBrands
      // remember keeps the looked-up screen across recompositions until the model changes.
      val screen = remember(model) { ScreenRegistry.get(model) }
      showBridgeScreen(screen, bridgeHelper, Modifier.fillMaxSize())
   }

}
