/*
 * Hosts SearchScreen in a mode read from the intent, defaulting to New. On a fresh start in New
 * mode it resets the shared search context before showing the screen. When the screen asks to open
 * search results, the activity finishes itself. It then reports the action handled only for modes
 * other than New and Rewards.
 */
package chi.mobile.app.bridge.feature.search

import actions.Action
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.base.ui.SignInActivity
import app.model.SearchResultsScreen
import app.model.SearchScreen
import app.search4.SearchContextProvider
import app.util.compat.SerializableExtras
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

/**
 * Hosts [SearchScreen].
 */
class SearchBridgeActivity : SignInActivity() {

    /**
     * Resolves FirebaseUtil eagerly through Koin when the activity is constructed, unlike the
     * search service, which is injected lazily.
     */
    private val bridgeBase = BridgeActionHandler(this, get<FirebaseUtil>())

    /**
     * Only OpenAppScreen with a SearchResultsScreen is acted on. The activity finishes in every
     * mode, and only the returned value depends on mode.
     */
    private val actionHandler = object : ActionHandler {
        override fun handleAction(action: Action): Boolean = when (action) {
            is Action.OpenAppScreen -> when (action.screen) {
                is SearchResultsScreen -> {
                    finish()
                    // New and rewards searches leave the action unhandled
                    mode != SearchScreen.SearchConfiguration.New && mode != SearchScreen.SearchConfiguration.Rewards
                }
                else -> false
            }
            else -> false
        }
    }

    /**
     * Not cached: each read parses the intent extra again, so it follows the current intent.
     */
    private val mode: SearchScreen.SearchConfiguration
        get() = readMode()

    private val searchServiceLazy: SearchContextProvider by inject()

    private val getSearchService: SearchContextProvider
        get() = searchServiceLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        setContent {
            // This runs inside composition, so it repeats if this content recomposes. A recreated
            // activity keeps the search context it had.
            if (savedInstanceState == null && mode == SearchScreen.SearchConfiguration.New) {
                getSearchService.reset()
            }

            val nav = SearchScreen(mode)
            // The screen key is created once for this nav and reused across recompositions.
            val screenKey = remember(nav) { ScreenRegistry.create(nav) }
            val handler = rememberActionHandler(bridgeBase, navigating = actionHandler)
            showBridgeScreen(
                screenKey = screenKey,
                handler = handler,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    /**
     * Falls back to New when the extra is absent or not retrievable. For example, a launch without
     * EXTRA_MODE opens a new search and, on a fresh start, resets the context.
     */
    private fun readMode(): SearchScreen.SearchConfiguration {
        val serializableExtra = SerializableExtras.getSerializableExtra(this.intent, "com.drabenix.android.intent.extra.EXTRA_MODE", SearchScreen.SearchConfiguration::class.java)
        return serializableExtra ?: SearchScreen.SearchConfiguration.New
    }

    companion object
}
