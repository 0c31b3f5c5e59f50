/*
 * Shows the stays bridge Compose screen inside a fragment and picks the first destination from the
 * fragment's arguments. newInstance stores the confirmation id and guest last name in the
 * arguments bundle. onCreateView reads them back during composition. It builds a lookup
 * destination when a confirmation id is present and the main destination otherwise. That
 * destination becomes screen state, which is passed with the action handler to the shared bridge
 * display.
 */
@file:OptIn(KoinInternalApi::class)

package app.stays.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.hotelinfo.ui.BaseFragment
import app.model.Find
import app.model.Main as MainScreen
import app.model.NavRoute as Destination
import screen.dsl.ScreenRegistry as DestinationHost
import cafe.adriel.voyager.core.screen.Screen as DestinationState
import chi.common.utility.isNotEmpty
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Hosts the stays bridge screen, starting from the reservation lookup when a confirmation id is given.
class StaysBridgeFragment : BaseFragment() {
    /**
     * Built once per fragment instance, with FirebaseUtil resolved from the Koin scope when the
     * property is initialized.
     */
    private val bridgeHost = BridgeActionHandler(this, getKoinScope().get<FirebaseUtil>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                val confirmationId = arguments?.getString("confirmationId")
                val guestLastName = arguments?.getString("guestLastName")
                val hasConf = confirmationId.isNotEmpty
                val initialScreen: Destination =
                    if (hasConf) Find(confirmationId = confirmationId, guestLastName = guestLastName)
                    else MainScreen()
                val mainKey = MainScreen()
                // Remembered state for the main screen; not used further.
                remember(mainKey) { DestinationHost.create(mainKey) }
                // Screen state is created again only when initialScreen differs from the key used
                // in the previous composition.
                val rootKey: DestinationState = remember(initialScreen) { DestinationHost.create(initialScreen) }
                showBridgeScreen(rootKey, bridgeHost)
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(confirmationId: String?, guestLastName: String?): StaysBridgeFragment {
            // These keys must match the ones onCreateView reads, and null values are stored as
            // they are.
            val args = Bundle().apply {
                putString("confirmationId", confirmationId)
                putString("guestLastName", guestLastName)
            }
            return StaysBridgeFragment().apply {
                arguments = args
            }
        }
    }
}
