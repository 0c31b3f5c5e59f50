/*
 * Shows a Compose brand list and sends each tapped brand either to a fixed external web page or to
 * the in-app brand screen. onCreate passes handleBrandSelection to the screen as its click
 * callback and routes back taps through the activity's back dispatcher.
 */
package chi.feature.about.brands

import analytics.AnalyticsTracker
import base.BaseActivity
import brand.BrandUtils
import resources.R
import screens.BrandsScreen
import session.Session
import util.StringUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import com.drabenix.android.feature.about.ui.AboutBrandActivity
import com.drabenix.android.model.enums.Brand
import com.drabenix.androiddata.service.webapi.model.BrandInfo

class ExploreBrandsActivity : BaseActivity() {
    private fun handleBrandSelection(brandInfo: BrandInfo) {
        // The link is tracked for every tap, even when neither branch below opens anything.
        AnalyticsTracker.trackLink(brandInfo.analyticsButtonLink)
        // The external check comes first, so an external brand opens the browser even when it also
        // has a content URL.
        if (BrandUtils.isExternalBrand(brandInfo.code)) {
            // Brands without in-app content are opened in the browser
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.external_brand_url))),
            )
        } else if (StringUtils.hasText(brandInfo.contentUrl)) {
            val brandActivityLaunchIntent = Intent(this, AboutBrandActivity::class.java)
            // BrandInfo travels as an intent extra, so the key must match the one
            // AboutBrandActivity reads.
            brandActivityLaunchIntent.putExtra("com.drabenix.android.intent.extra.BRAND", brandInfo)
            ContextCompat.startActivity(this, brandActivityLaunchIntent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BrandsScreen(
                onBrandClick = { brandInfo -> handleBrandSelection(brandInfo) },
                onBack = { onBackPressedDispatcher.onBackPressed() },
            )
        }
        // This runs on every creation, including recreation with a saved state, and always passes
        // the same two codes.
        Session.current().setBrands(Brand.BR.code, Brand.AC.code)
    }
}
