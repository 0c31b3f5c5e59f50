/*
 * Hosts the registry-resolved search results screen through a bridge handler and seeds the
 * injected SearchFilterState from the deep link that opened the activity. On first creation, and
 * on each later intent that carries data, the URI is parsed into a fresh SearchPreferences. Its
 * amenity and brand codes are then copied into the filter state, and the content is set once in
 * onCreate.
 */
@file:OptIn(KoinInternalApi::class)

package chi.mobile.app.bridge.feature.search.results

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.ui.BaseActivity
import app.checkout2.DeepLinkParser.parseReservation
import app.model.SearchResultsScreen
import app.prefs.SearchFilterState
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import chi.mobile.design.platform.constrainWidth
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.android.util.firebase.FirebaseUtil
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import screen.dsl.ScreenRegistry

class SearchResultsBridgeActivity: BaseActivity() {

    /**
     * Built by the property initializer, so FirebaseUtil is fetched from the Koin scope when the
     * activity object is created, before onCreate runs.
     */
    private val bridge =
      BridgeActionHandler(
        activity = this,
        firebase = getKoinScope().get<FirebaseUtil>()
      )
    private val viewModel: SearchFilterState by inject()

    @Composable
    private fun SearchResultsBridgeActivity.renderContent() {
      val screen = SearchResultsScreen()
      // The registry lookup is redone only when screen is no longer equal to the one remembered.
      val screenKey = remember(screen) { ScreenRegistry.get(screen) }
      showBridgeScreen(
        screenKey,
        bridge,
        Modifier.constrainWidth(600.dp)
      )
    }

    /**
     * Maps SearchPreferences (from deep link parsing) into SearchFilterState.
     */
    private fun applySearchPreferences(prefs: SearchPreferences) {
      val current = viewModel.preferences
      // A null amenity list becomes empty, so a link without amenities clears any amenity codes
      // set before.
      val amenityCodes = prefs.filteredAmenities?.map { it.code } ?: emptyList()
      // A brand whose productCode is null is kept, paired with an empty string instead of being
      // dropped.
      val brandCodes = prefs.filteredBrands?.map { brand ->
        brand.code to (brand.productCode ?: "")
      } ?: emptyList()
      // copy keeps every other field of the current preferences; only the amenity and brand codes
      // are replaced.
      viewModel.preferences = current.copy(amenityCodes = amenityCodes, brandCodes = brandCodes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      applyWindowInsets()
      super.onCreate(savedInstanceState)

      // Skipped on recreation from saved state, so the link is not parsed again over the filter
      // state.
      if (savedInstanceState == null) {
        intent.data?.let { uri ->
          val prefs = SearchPreferences(this)
          parseReservation(uri, prefs)
          applySearchPreferences(prefs)
        }
      }
      setContent {
        renderContent()
      }
    }

    /**
     * Each new link replaces the amenity and brand codes; the content set in onCreate is not
     * rebuilt here.
     */
    override fun onNewIntent(intent: Intent) {
      super.onNewIntent(intent)
      intent.data?.let { uri ->
        val prefs = SearchPreferences(this)
        parseReservation(uri, prefs)
        applySearchPreferences(prefs)
      }
    }
}
