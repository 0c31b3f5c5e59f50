/*
 * Reads a confirmation id and a guest last name from the launching intent, wraps them in a CheckIn
 * model and turns that model into a renderable screen through ScreenRegistry. The result is drawn
 * with showBridgeScreen, and actions from that screen go to baseBridge. The dependencies come from
 * Koin through lazy inject delegates.
 */
package chi.mobile.app.bridge.feature.checkin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.CheckIn
import app.repository.ReferenceDataRepository
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

// Hosts the check-in screen for the reservation given by the confirmation id and guest last name extras.
class CheckInScreenBridgeActivity : AppCompatActivity() {

    private val referenceDataRepository by inject<ReferenceDataRepository>()

    private val firebaseUtil by inject<FirebaseUtil>()

    /**
     * Built once, when the activity is constructed, and reused on every recomposition of content.
     */
    private val baseBridge = BridgeActionHandler(this, firebaseUtil)

    companion object {
        internal const val EXTRA_CONFIRMATION_ID = "chi.mobile.app.intent.extra.EXTRA_CONFIRMATION_ID"
        internal const val EXTRA_GUEST_LAST_NAME = "chi.mobile.app.intent.extra.EXTRA_GUEST_LAST_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { content() }
    }

    @Composable
    private fun content() {
        // Both extras are read with !! during composition, so a launch without either one throws a
        // NullPointerException when content first runs.
        val screen = CheckIn(
            confirmationId = intent.getStringExtra(EXTRA_CONFIRMATION_ID)!!,
            guestLastName = intent.getStringExtra(EXTRA_GUEST_LAST_NAME)!!,
        )

        // Keyed by the CheckIn value, so the registry screen is rebuilt only when the key compares
        // unequal to the last one.
        val bridgeScreen = remember(screen) { ScreenRegistry.createScreen(screen) }

        showBridgeScreen(bridgeScreen, baseBridge)
    }
}
