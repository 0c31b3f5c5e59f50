/*
 * Shows the about-choice-privileges screen full size. The screen is looked up in ScreenRegistry
 * for the AboutChoicePrivileges model and rendered with a BridgeActionHandler bound to this
 * activity. The repository field is injected by Koin.
 */
package chi.mobile.app.bridge.feature.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import app.model.AboutChoicePrivileges
import app.repository.ReferenceDataRepository
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

class AboutChoicePrivilegesBridgeActivity : BaseActivity() {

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
      val model = AboutChoicePrivileges
      // remember keeps the looked-up screen across recompositions until the model changes.
      val screen = remember(model) { ScreenRegistry.get(model) }
      showBridgeScreen(screen, bridgeHelper, Modifier.fillMaxSize())
   }

}
