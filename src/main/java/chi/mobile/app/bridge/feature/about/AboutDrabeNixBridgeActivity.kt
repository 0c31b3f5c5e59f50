/*
 * Shows the about screen for the AboutDrabeNix model full size. The screen is looked up in
 * ScreenRegistry and rendered with a BridgeActionHandler bound to this activity. A reference-data
 * repository is injected alongside it.
 */
package chi.mobile.app.bridge.feature.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import app.model.AboutDrabeNix
import app.repository.ReferenceDataRepository
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

class AboutDrabeNixBridgeActivity : BaseActivity() {

   /**
    * The by inject() delegate is lazy, so the repository is resolved on first access.
    */
   private val service: ReferenceDataRepository by inject()
   private val bridgeHelper = BridgeActionHandler(this, firebaseUtil)

   override fun onCreate(savedInstanceState: Bundle?) {
      applyWindowInsets()
      super.onCreate(savedInstanceState)
      setContent { renderContent(bridgeHelper) }
   }

   @Composable
   private fun renderContent(bridgeHelper: BridgeActionHandler) {
      val model = AboutDrabeNix
      // remember keeps the looked-up screen across recompositions until the model changes.
      val screen = remember(model) { ScreenRegistry.get(model) }
      showBridgeScreen(screen, bridgeHelper, Modifier.fillMaxSize())
   }

}
