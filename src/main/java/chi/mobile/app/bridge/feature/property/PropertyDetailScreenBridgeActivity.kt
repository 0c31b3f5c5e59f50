/*
 * Hosts a property-details screen in a Compose activity. It reads a hotel id and an optional
 * target section from the launch intent, wraps them in PropertyDetails, asks ScreenRegistry for
 * the matching screen and renders it through showBridgeScreen. BridgeActionHandler handles the
 * screen's actions.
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
import app.util.compat.SerializableExtras
import app.model.PropertyDetails
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry

/**
 * Bridge activity for PropertyDetailScreen.
 */
class PropertyDetailScreenBridgeActivity : AppCompatActivity() {

    /**
     * Built while the activity object is constructed, so the FirebaseUtil lookup through Koin's
     * get runs before onCreate.
     */
    private val bridge = BridgeActionHandler(this, get<FirebaseUtil>())

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { RenderContent() }
    }

    @Composable
    private fun RenderContent() {
        // The double-bang means a launch without the hotel id extra throws NullPointerException
        // during composition, ending the activity.
        val hotelId = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID")!!
        val targetSection = SerializableExtras.getSerializableExtra(
            intent,
            "chi.mobile.app.intent.extra.EXTRA_TARGET_SECTION",
            PropertyDetails.TargetSection::class.java,
        )

        val details = PropertyDetails(hotelId, targetSection)
        // Keyed on details, so the same screen instance is reused across recompositions and
        // rebuilt only when a new details key differs from the last one.
        val screen = remember(details) { ScreenRegistry.createScreen(details) }

        showBridgeScreen(screen, bridge, Modifier.fillMaxSize())
    }

    companion object
}
