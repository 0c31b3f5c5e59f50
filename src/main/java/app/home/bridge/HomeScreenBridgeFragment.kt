/*
 * Hosts a Compose bridge screen inside a fragment. onCreateView returns a ComposeView whose
 * content resolves the screen registered for NavRoute.Onboarding and passes it, together with a
 * BridgeActionHandler, to showBridgeScreen. The file-level opt-in is needed because getKoinScope
 * is marked as internal Koin API.
 */
@file:OptIn(KoinInternalApi::class)

package app.home.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import cafe.adriel.voyager.core.registry.rememberScreen
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import app.model.NavRoute
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.hotelinfo.ui.BaseFragment

/** Bridge host fragment showing the home screen in a [ComposeView]. */
class HomeScreenBridgeFragment : BaseFragment() {

    /**
     * Built once, when the fragment is constructed, so every composition shares this one handler.
     */
    private val bridgeHelper = BridgeActionHandler(this, firebase = getKoinScope().get<FirebaseUtil>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // rememberScreen keeps the resolved screen across recompositions instead of
                // looking it up again.
                val screen = rememberScreen(NavRoute.Onboarding)
                showBridgeScreen(screen, bridgeHelper)
            }
        }
}
