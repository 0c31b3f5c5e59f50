/*
 * Shows an activity whose screen renders HTML from a view model in an embedded WebView and sends
 * every link the page tries to open out to a Custom Tab. The activity injects the view model and
 * passes it, together with its own finish, into the screen composable. The screen collects the
 * view model's state: a spinner while loading, an empty body on error or on missing content, and
 * the WebView once Ready content arrives. A WebView client remembered for the composition
 * intercepts each navigation, lets the view model append a token to the URL, and launches a Custom
 * Tab from the screen's coroutine scope.
 */
package com.drabenix.android.feature.preferred

import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.activity.compose.setContent
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.base.ui.BaseActivity
import chi.feature.base.ui.AppTopBar
import colors.ColorIds
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import theme.AppTheme
import util.ResourceUtils

class PreferredPartnershipActivity : BaseActivity() {
    /**
     * Resolved through Koin on first use, so the view model is looked up when onCreate first reads
     * it.
     */
    private val viewModel: PreferredPartnershipViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Passing ::finish as onDismiss makes the close icon end the activity.
                PreferredPartnershipScreen(viewModel, ::finish)
            }
        }
    }

    @Composable
    internal fun PreferredPartnershipScreen(
        viewModel: PreferredPartnershipViewModel,
        onDismiss: () -> Unit
    ) {
        val context = LocalContext.current
        // The first argument insets the content for the navigation bars, while the top bar pads
        // itself for the status bar.
        Scaffold(
            WindowInsets.navigationBars,
            topBar = {
                AppTopBar(
                    title = PreferredPartnershipComposables.title,
                    modifier = Modifier.statusBarsPadding(),
                    navigationIcon = {
                        IconButton(onClick = onDismiss, content = PreferredPartnershipComposables.closeIcon)
                    },
                    elevation = 0.dp
                )
            }
        ) { contentPadding ->
            val viewState by viewModel.viewState.collectAsState()
            if (viewState is PreferredViewState.Loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // This returns from the content lambda only, so the top bar still shows above the
                // spinner.
                return@Scaffold
            }
            // On Error, and on null content below, the content area stays empty with only the top
            // bar visible.
            if (viewState is PreferredViewState.Error) return@Scaffold
            // Loading and Error have returned above, so this cast expects every other state to be
            // Ready.
            val readyState = viewState as PreferredViewState.Ready
            val scope = rememberCoroutineScope()
            if (readyState.content == null) return@Scaffold
            val webViewState = rememberWebViewStateWithHTMLData(readyState.content)
            // Created once with no keys, the client keeps the scope, context and view model
            // captured on first composition.
            val handlePaymentUri = remember {
                // Opens every requested URL in a Custom Tab instead of the WebView
                object : AccompanistWebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: android.webkit.WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        // The screen's coroutine scope is cancelled when the screen leaves
                        // composition, dropping any launch still pending.
                        scope.launch {
                            val urlInChromeTab = CustomTabsIntent.Builder()
                                .setDefaultColorSchemeParams(
                                    CustomTabColorSchemeParams.Builder()
                                        .setToolbarColor(ResourceUtils.getColor(context, ColorIds.custom_tab_toolbar))
                                        .build()
                                )
                                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                                .build()
                            // The tab opens the URL the view model returns for the request, not
                            // the raw URL the page asked for.
                            val url = viewModel.appendLoyaltyExchangeToken(request.url)
                            urlInChromeTab.launchUrl(context, url)
                        }
                        // Returning true stops the WebView from loading the URL itself, so the
                        // page never navigates away from its HTML.
                        return true
                    }
                }
            }
            WebView(
                state = webViewState,
                modifier = Modifier.padding(contentPadding),
                client = handlePaymentUri
            )
        }
    }
}
