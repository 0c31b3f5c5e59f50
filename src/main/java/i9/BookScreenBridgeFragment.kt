/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeView that builds the screen
 * registered for NavRoute.Welcome and shows it through a BridgeActionHandler bound to this
 * fragment.
 */
package i9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.hotelinfo.ui.BaseFragment
import app.model.NavRoute
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry

/**
 * Bridge fragment that hosts the Compose Book screen.
 */
class BookScreenBridgeFragment : BaseFragment() {

    /**
     * Resolved from Koin when the fragment is constructed, so Koin must already be started by
     * then.
     */
    private val bridge = BridgeActionHandler(this, get<FirebaseUtil>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(inflater.context).apply {
        setContent {
            // Keying remember on the route keeps one screen instance across recompositions.
            val screen = remember(NavRoute.Welcome) { ScreenRegistry.createScreen(NavRoute.Welcome) }
            showBridgeScreen(screen, bridge)
        }
    }

    companion object
}
