/*
 * Builds the Buy Points address from a URL resolver injected through Koin and logs a button-click
 * event. It then opens the address in a Custom Tab with the theme's toolbar color and a transition
 * animation. A non-empty token selects the SSO URL and adds the token as a query parameter.
 * Otherwise the plain URL is used.
 */
package chi.mobile.app.bridge.feature.base

import android.content.Context
import android.net.Uri
import app.analytics2.AnalyticsTracker
import app.auth.UrlResolver
import app.checkout2.ThemeResources
import app.resid.StringResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.drabenix.androidcommon.util.StringUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resid.themenav.AnimResources
import theme.ColorIds

/**
 * Launcher for the Buy Points flow in the bridge deployable.
 *
 * Opens the Buy Points URL via Chrome Custom Tabs, passing the sign-in token when one is given.
 */
internal object BuyPointsLauncher : KoinComponent {
    private val config: UrlResolver by inject()

    fun openBuyPoints(context: Context, token: String) {
        // With the token abc, the SSO URL gets ?token=abc appended, or &token=abc if it already
        // has a query.
        val buyPointsUrl = if (StringUtils.isNotEmpty(token)) {
            Uri.parse(config.resolveUrl("buy_points_sso", StringResources.buyPointsSsoUrl, false))
                .buildUpon()
                .appendQueryParameter("token", token)
                .build()
        } else {
            Uri.parse(config.resolveUrl("buy_points", StringResources.buyPointsUrl, false))
        }

        AnalyticsTracker.trackButtonClick("Buy Points Link", "BuyPointsLnk", AnalyticsTracker.getPreviousPage())

        val builder = CustomTabsIntent.Builder()
        builder.setBookmarksButtonEnabled(false)
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(ThemeResources.resolveThemeColor(context, ColorIds.toolbarColor)).build())
        val animation = AnimResources.customTabTransition
        // The same animation resource is used as both the enter and the exit animation of the
        // opening transition.
        builder.setStartAnimations(context, animation, animation)
        val intent: CustomTabsIntent = builder.build()
        intent.launchUrl(context, buyPointsUrl)
    }
}
