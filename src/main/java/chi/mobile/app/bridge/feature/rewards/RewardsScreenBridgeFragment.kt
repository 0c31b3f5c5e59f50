/*
 * Shows the screen that ScreenRegistry maps to RewardsChoice inside a fragment, by returning a
 * ComposeView from onCreateView. Its actions go to a BridgeActionHandler made from the fragment
 * and a FirebaseUtil taken from Koin.
 */
package chi.mobile.app.bridge.feature.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.RenderScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import app.hotelinfo.ui.BaseFragment
import app.model.BaseStyle as RewardsChoice
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry

/**
 * Hosts the Rewards screen in a fragment.
 */
class RewardsScreenBridgeFragment : BaseFragment() {
    /**
     * Koin resolves FirebaseUtil through get when the fragment instance is constructed, not when
     * its view is created.
     */
    private val bridgeHost = BridgeActionHandler(this, get<FirebaseUtil>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is made from the inflater's context on each onCreateView, so a
        // recreated view looks up the screen key again.
        return ComposeView(inflater.context).apply {
            setContent {
                val screenKey = remember(RewardsChoice) { ScreenRegistry.keyFor(RewardsChoice) }
                RenderScreen(screenKey, bridgeHost)
            }
        }
    }
}
