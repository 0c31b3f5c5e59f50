/*
 * Shows reservation details found by confirmation id and guest last name. Both values come from
 * intent extras and are passed unchecked into a Find model. ScreenRegistry turns that model into a
 * screen, and showBridgeScreen renders it full size with a BridgeActionHandler handling the
 * screen's actions.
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
import app.model.Find
import screen.dsl.ScreenRegistry

/**
 * Bridge activity for viewing reservation details.
 * 
 * Intent extras:
 * - "ConfirmationId": String - confirmation ID to look up
 * - "GuestLastName": String - guest last name for lookup
 */
class ReservationDetailsBridgeActivity : BaseActivity() {

    /**
     * The handler is created with this activity and the firebaseUtil inherited from BaseActivity.
     */
    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RenderContent() }
    }

    @Composable
    private fun RenderContent() {
        // Either extra may be absent, so both values can be null, and they are forwarded to Find
        // as they are.
        val confirmationId = intent.getStringExtra("ConfirmationId")
        val guestLastName = intent.getStringExtra("GuestLastName")

        val find = Find(
            confirmationId = confirmationId,
            guestLastName = guestLastName,
        )
        // Caching on find keeps the same screen across recompositions until the lookup values
        // change.
        val screen = remember(find) {
            ScreenRegistry.createScreen(find)
        }

        showBridgeScreen(screen, bridge, Modifier.fillMaxSize())
    }

    companion object
}
