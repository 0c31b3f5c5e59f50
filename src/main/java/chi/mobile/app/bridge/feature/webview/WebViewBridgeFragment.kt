/*
 * Fragment counterpart of the web view activity. newInstance stores a screen key and a title in
 * the arguments bundle. onCreateView returns a ComposeView that reads them back, builds the
 * NavRoute.WebView2 screen and shows it through this fragment's BridgeActionHandler. When the key
 * is absent, the fragment pops the back stack instead.
 */
package chi.mobile.app.bridge.feature.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import app.model.NavRoute
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry

class WebViewBridgeFragment : Fragment() {
    /**
     * Resolved from Koin when the fragment instance is constructed, not when its view is created.
     */
    private val bridge = BridgeActionHandler(this, get<FirebaseUtil>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            val key = arguments?.getString("key")
            val title = arguments?.getString("title")
            // Without a screen key there is nothing to show
            key?.let {
                // Unlike in the activity, a missing title stays null here.
                val route = NavRoute.WebView2(it, title)
                val screen =
                    remember(route) {
                        ScreenRegistry.createScreen(route)
                    }
                showBridgeScreen(screen, bridge)
            } ?: parentFragmentManager.popBackStack()
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(screenKey: String?, screenTitle: String?) =
            WebViewBridgeFragment().apply {
                // Inside this block, this is the Bundle, so arguments = this attaches it to the
                // new fragment. The keys must match those read in onCreateView, and a null
                // screenKey leads to the pop-back path.
                Bundle().apply {
                    putString("key", screenKey)
                    putString("title", screenTitle)
                    arguments = this
                }
            }
    }
}
