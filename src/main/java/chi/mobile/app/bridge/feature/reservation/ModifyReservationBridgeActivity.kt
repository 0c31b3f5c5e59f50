/*
 * Shows the modify-reservation screen for a shopping cart. It reads the cart id from the intent,
 * builds a Modify model, obtains the screen from ScreenRegistry and renders it full size, with a
 * BridgeActionHandler handling the screen's actions.
 */
package chi.mobile.app.bridge.feature.reservation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.Modify
import screen.dsl.ScreenRegistry

/**
 * Bridge activity for modifying a reservation.
 * 
 * Intent extras:
 * - "ShoppingCartId": String - shopping cart ID for the reservation to modify
 */
class ModifyReservationBridgeActivity : BaseActivity() {

    /**
     * Uses the firebaseUtil inherited from BaseActivity.
     */
    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RenderContent() }
    }

    @Composable
    private fun RenderContent() {
        // A missing "ShoppingCartId" extra becomes an empty string, so Modify always receives a
        // non-null id.
        val shoppingCartId = intent.getStringExtra("ShoppingCartId") ?: ""
        val modify = Modify(shoppingCartId = shoppingCartId)
        // The screen is created once per distinct Modify key and kept across recompositions.
        val screen = remember(modify) { ScreenRegistry.createScreen(modify) }

        showBridgeScreen(screen, bridge, Modifier.fillMaxSize())
    }

    companion object
}
