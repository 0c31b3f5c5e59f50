/*
 * Works out a brand code from the launching intent and shows that brand's about screen, finishing
 * at once when no code can be found. The screen comes from ScreenRegistry, keyed by an AboutBrand
 * model built from the brand and optional product code. It is rendered through the shared bridge
 * handler.
 */
package chi.mobile.app.bridge.feature.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import app.hotel.Brand2
import app.model.AboutBrand
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import screen.dsl.ScreenRegistry

class AboutBrandBridgeActivity : BaseActivity() {

   private var brandCode: String? = null
   private val bridgeHelper = BridgeActionHandler(this, firebaseUtil)

   override fun onCreate(savedInstanceState: Bundle?) {
      applyWindowInsets()
      super.onCreate(savedInstanceState)

      val uri = intent.data
      // The brand code comes from the link when the intent carries data, otherwise from the extra.
      // For a shared link, a brand whose host is "h" matches the path "h/info" by the prefix rule
      // but not "hx".
      brandCode = if (uri != null) {
         if (uri.scheme == DEEP_LINK_SCHEME) {
            // For the app's own scheme the link's path must equal a brand's path exactly; the
            // first brand in Brand2.all() order that matches wins.
            Brand2.all().firstOrNull { it.urls.path == uri.path }?.brandCode
         } else {
            // Shared links: the path may be the brand's host, its alias, or start with the host.
            uri.path?.let { incomingPath ->
               Brand2.all().firstOrNull { brand ->
                  brand.urls.host == incomingPath ||
                  brand.urls.alias == incomingPath ||
                  incomingPath.startsWith(brand.urls.host + "/")
               }
            }?.brandCode
         }
      } else {
         intent.getStringExtra(EXTRA_BRAND_CODE)
      }

      val productCode = intent.getStringExtra(EXTRA_PRODUCT_CODE)

      // With no brand code from any source the activity finishes without setting content; the
      // product code may be null.
      brandCode?.let {
         setContent { renderContent(brandCode = it, productCode = productCode) }
      } ?: finish()
   }

   @Composable
   private fun renderContent(brandCode: String, productCode: String?) {
      val model = AboutBrand(brandCode, productCode)
      val screen = remember(model) { ScreenRegistry.get(model) }
      showBridgeScreen(screen, bridgeHelper, Modifier.fillMaxSize())
   }

   companion object {
      private const val DEEP_LINK_SCHEME = "exampleapp"
      private const val EXTRA_BRAND_CODE = "brandCode"
      private const val EXTRA_PRODUCT_CODE = "productCode"
   }
}
