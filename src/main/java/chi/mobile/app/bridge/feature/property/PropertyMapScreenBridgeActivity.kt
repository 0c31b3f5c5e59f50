/*
 * Hosts a property map screen. It takes the hotel id from the intent, wraps it in PropertyMap,
 * resolves the screen through ScreenRegistry and draws it full size with showBridgeScreen, with a
 * BridgeActionHandler handling the screen's actions.
 */
package chi.mobile.app.bridge.feature.property

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import app.model.PropertyMap
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry

/**
 * Bridge activity for PropertyMapScreen.
 */
class PropertyMapScreenBridgeActivity : AppCompatActivity() {

    /**
     * The Koin get call runs as a field initializer when the activity instance is created, ahead
     * of onCreate.
     */
    private val bridge = BridgeActionHandler(this, get<FirebaseUtil>())

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { RenderContent() }
    }

    @Composable
    private fun RenderContent() {
        // Throws NullPointerException if the intent lacks the hotel id extra.
        val hotelId = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID")!!

        val rewardOfferState = PropertyMap(hotelId)
        // remember caches the created screen for the rewardOfferState key, so recomposition does
        // not call createScreen again.
        val screen = remember(rewardOfferState) { ScreenRegistry.createScreen(rewardOfferState) }

        showBridgeScreen(screen, bridge, Modifier.fillMaxSize())
    }

    companion object
}
