package com.drabenix.android.feature.tellenix

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.BaseActivity
import app.model.Application
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import screen.dsl.ScreenRegistry

/**
 * The card application (Tellenix) screen, opened from the banners and the bridge with the link that
 * DeepLinkUrls.buildUrl made: the target page plus its "mobileapps", "pagename" and "fpid" query
 * parameters. The route [Application] is rebuilt from that link and its registered screen shown.
 */
class TellenixApplicationActivity : BaseActivity() {

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        // Started without a link there is no page to apply on: the activity closes at once.
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        val route = Application(
            pageName = uri.getQueryParameter("pagename").orEmpty(),
            targetUrl = targetUrlOf(uri),
            fpid = uri.getQueryParameter("fpid").orEmpty(),
        )

        setContent {
            val screen = remember(route) { ScreenRegistry.createScreen(route) }
            showBridgeScreen(screen, bridge, Modifier.fillMaxSize())
        }
    }

    /** The link without the parameters buildUrl appended; every other query parameter stays. */
    private fun targetUrlOf(uri: Uri): String {
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames
            .filterNot { it in APPENDED_PARAMETERS }
            .forEach { name ->
                uri.getQueryParameters(name).forEach { value -> builder.appendQueryParameter(name, value) }
            }
        return builder.build().toString()
    }

    private companion object {
        val APPENDED_PARAMETERS = setOf("mobileapps", "pagename", "fpid")
    }
}
