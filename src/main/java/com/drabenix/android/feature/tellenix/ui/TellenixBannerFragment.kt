/*
 * Shows a Compose banner inside a fragment and opens a credit application when the banner is
 * tapped. newInstance stores the page id and fallback flag in the arguments, and the Koin-provided
 * view model reads them back into TellenixBannerParams. onCreateView renders TellenixBanner from
 * that view model and passes its tap callback to openCreditApplication. That method launches
 * TellenixApplicationActivity with a deep-link URI built from the banner and page, and the result
 * returns through applicationLauncher, where any payment card is only logged.
 */
package com.drabenix.android.feature.tellenix.ui

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.booking.model.Banner
import app.hotelinfo.ui.BaseFragment
import com.drabenix.android.feature.tellenix.TellenixApplicationActivity
import com.drabenix.android.feature.tellenix.TellenixBannerParams
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import app.deeplink.DeepLinkUrls
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import chi.mobile.feature.tellenix.TellenixPage as Page
import app.checkout2.DeviceUtils

class TellenixBannerFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(pageName: Page, allowFallback: Boolean): TellenixBannerFragment =
            TellenixBannerFragment().apply {
                arguments = Bundle().apply {
                    putString("pageName", pageName.id)
                    putBoolean("allowFallback", allowFallback)
                }
            }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; the callback only logs the result code and the card.
     */
    private val applicationLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        Logger2.debug("TellenixBannerFragment", "Application Result: ${result.resultCode}")
        // A card is extracted only on RESULT_OK; a cancelled or other result leaves paymentCard
        // null.
        val paymentCard = if (result.resultCode == Activity.RESULT_OK) {
            DeviceUtils.getParcelableExtraCompat(
                result.data,
                "com.drabenix.android.intent.extra.PAYMENT_CARD",
                PaymentCard::class.java
            )
        } else null
        Logger2.debug("TellenixBannerFragment", "paymentCard: $paymentCard")
    }

    /**
     * Created lazily on first access, so arguments must already be set. getBoolean returns false
     * for a missing allowFallback key, so the true default applies only when arguments is null;
     * grandTotal and currencyCode are null unless those keys were put in the bundle.
     */
    private val viewModel: TellenixBannerViewModel by viewModel {
        parametersOf(
            TellenixBannerParams(
                arguments?.getString("pageName") ?: Page.DEFAULT.id,
                arguments?.getSerializable("grandTotal") as? BigDecimal,
                arguments?.getString("currencyCode"),
                arguments?.getBoolean("allowFallback") ?: true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so it lives
        // exactly as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            TellenixBanner(viewModel) { openCreditApplication(it) }
        }
    }

    // Tracks the credit application screen and opens the application for banners with a target URL.
    private fun openCreditApplication(banner: Banner) {
        // Banners without a target URL do nothing: nothing is tracked and nothing is launched.
        if (banner.targetUrl == null) return

        AnalyticsTracker.trackScreen("Credit Application")
        val uri = DeepLinkUrls.buildBannerUrl(banner, viewModel.pageName)
        applicationLauncher.launch(
            Intent(context, TellenixApplicationActivity::class.java).setData(uri)
        )
    }
}
