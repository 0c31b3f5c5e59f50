/*
 * Fragment that shows the settings screen from ScreenRegistry through a bridge handler inside a
 * ComposeView, with a full-size snackbar host composed after it. Snackbars shown on the fragment's
 * host state render as a choice snackbar with a success icon before the message.
 */
@file:OptIn(KoinInternalApi::class)

package chi.mobile.app.bridge.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.design.modifier.screenPaddingAll
import app.hotelinfo.ui.BaseFragment
import app.model.SettingsScreen
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import chi.mobile.design.ChoiceSnackbar
import chi.mobile.design.ChoiceSnackbarDefaults
import com.drabenix.android.util.firebase.FirebaseUtil
import icons.SuccessIcon
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import screen.dsl.ScreenRegistry

internal class SettingsScreenBridgeFragment : BaseFragment() {

    /**
     * Built by the property initializer, so FirebaseUtil comes from the Koin scope when the
     * fragment object is created.
     */
    private val bridge = BridgeActionHandler(
        fragment = this,
        firebase = getKoinScope().get<FirebaseUtil>(),
    )

    /**
     * Held by the fragment instance rather than remembered, so the same host state outlives
     * recompositions and each new view of this fragment.
     */
    private val snackbarHostState = SnackbarHostState()

    @Composable
    fun SettingsScreenBridgeFragment.renderContent() {
        val screenKey = remember(SettingsScreen) { ScreenRegistry.get(SettingsScreen) }
        showBridgeScreen(screenKey, bridge)
      // Composed after the bridge screen, so the snackbar box is drawn above it.
      Box(modifier =  Modifier.fillMaxSize()) {
        SnackbarHost(
          hostState = snackbarHostState,
          modifier = Modifier.screenPaddingAll(),
          snackbar = { snackbarData ->
            ChoiceSnackbar {
              // Every snackbar gets the success icon, whatever its message says.
              ChoiceSnackbarDefaults.LeadingContent(snackbarData.visuals.message) {
                SuccessIcon()
              }
            }
          }
        )
      }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is created from the inflater's context, and its content is this fragment's
        // renderContent.
        return ComposeView(inflater.context).apply {
            setContent(
              content = { renderContent() }
            )
        }
    }
}
