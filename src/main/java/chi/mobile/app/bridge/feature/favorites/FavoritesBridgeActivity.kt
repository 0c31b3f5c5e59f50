/*
 * Shows the ClearSearch screen from ScreenRegistry at full size, with BridgeActionHandler handling
 * its actions, and offers createIntent as the way to start it.
 */
package chi.mobile.app.bridge.feature.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.ShowBridgeScreen
import app.model.ClearSearch
import screen.dsl.ScreenRegistry
import app.base.ui.SignInActivity

class FavoritesBridgeActivity :
    SignInActivity() {

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        // applyWindowInsets is called before super.onCreate; keep that order.
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            // Keyed on the constant ClearSearch, so the screen is created once on first
            // composition and reused on every recomposition.
            val key = remember(ClearSearch) { ScreenRegistry.createScreen(ClearSearch) }
            ShowBridgeScreen(key, bridge, modifier = Modifier.fillMaxSize())
        }
    }

    companion object {
        /**
         * Adds no extras, since this activity reads nothing from its intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FavoritesBridgeActivity::class.java)
        }
    }

}
