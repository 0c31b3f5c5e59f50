/*
 * Supplies fixed pieces of UI for the hotel photo gallery as composable lambdas stored in fields,
 * so callers can pass them straight into content slots. Each field only calls one private
 * composable. Four of them take a RowScope receiver and draw an icon next to a label, two draw the
 * same small tinted icon with different images, and one draws a title. The navigation-shaped field
 * reads a "url" argument from the back stack entry and shows it in a full-screen WebView.
 */
package chi.feature.hoteldetails.gallery.ui

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import app.ui.text2.Text
import theme.AppTheme
import ui.displaytext.DisplayText
import app.resid.DrawableResIds
import app.resid.StringResources
import app.richtext.createTextElement
import theme.AccentColor
import app.ui.theme.ColorTokens

@Suppress("unused")
internal object ComposableSingletons {
    /**
     * Each lambda is created once, when the object is first used, so every read returns the same
     * instance. The RowScope receiver lets these lambdas be passed as button-style row content.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = { textButton() }
    val iconButtonContent: @Composable RowScope.() -> Unit = { iconButton() }
    val primaryButtonContent: @Composable RowScope.() -> Unit = { primaryButton() }
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { secondaryButton() }

    val drawIconContent: @Composable () -> Unit = { drawIcon() }
    val drawImageContent: @Composable () -> Unit = { drawImage() }
    val titleTextContent: @Composable () -> Unit = { titleText() }

    /**
     * Its AnimatedContentScope receiver and NavBackStackEntry parameter match the shape of a
     * navigation destination's content, so it can be passed as one directly.
     */
    val webViewScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> webViewScreen(entry) }

    @Composable
    private fun drawIcon() {
        // The size is fixed at 8 by 15 dp, and the onBackground tint makes the icon follow the
        // current theme's colors. drawImage is identical except for the drawable it uses.
        Icon(
            painter = painterResource(DrawableResIds.drawIconRes),
            contentDescription = null,
            modifier = Modifier.size(8.dp, 15.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }

    @Composable
    private fun primaryButton() {
        // Items in the row are 8 dp apart and aligned to the top, but the icon overrides this with
        // CenterVertically so it sits centred against the label's height.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(DrawableResIds.primaryButtonIcon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = ColorTokens.white
            )
            // The label is white to match the icon's white tint.
            Text(DisplayText.createTextElement(StringResources.primaryButtonLabel), color = ColorTokens.white)
        }
    }

    @Composable
    private fun drawImage() {
        Icon(
            painter = painterResource(DrawableResIds.drawImageRes),
            contentDescription = null,
            modifier = Modifier.size(8.dp, 15.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }

    @Composable
    private fun textButton() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The text comes before the icon, so the icon trails the label. Both use the theme's
            // surface color.
            Text(
                DisplayText.createTextElement(StringResources.textButtonLabel),
                color = MaterialTheme.colors.surface,
                style = AppTheme.typography.button
            )
            Icon(
                painter = painterResource(DrawableResIds.textButtonIcon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.surface
            )
        }
    }

    @Composable
    private fun webViewScreen(entry: NavBackStackEntry) {
        // Null when arguments is null or holds no "url" string. In that case loadUrlInto loads
        // nothing.
        val url = entry.arguments?.getString("url")
        // factory builds the WebView, and update then calls loadUrlInto with the url captured
        // above.
        AndroidView(factory = { createWebView(it) }, modifier = Modifier.fillMaxSize(), update = { loadUrlInto(url, it) })
    }

    /**
     * Setting a WebViewClient keeps page navigations inside this WebView instead of handing them
     * to another app. The WebChromeClient handles browser UI events such as JavaScript dialogs.
     */
    private fun createWebView(context: Context) = WebView(context).apply {
        webViewClient = WebViewClient()
        webChromeClient = WebChromeClient()
        settings.javaScriptEnabled = true
    }
    private fun loadUrlInto(url: String?, webView: WebView) {
        // The bound loadUrl reference is called only when url is non-null.
        url?.let(webView::loadUrl)
    }

    @Composable
    private fun secondaryButton() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // This icon uses the label string as its contentDescription, so accessibility services
            // announce it. With no align modifier, it follows the row's top alignment.
            Icon(
                painter = painterResource(DrawableResIds.secondaryButtonIcon),
                contentDescription = stringResource(StringResources.secondaryButtonLabel),
                tint = MaterialTheme.colors.onPrimary
            )
            // No color is passed here, unlike the other labels.
            Text(
                DisplayText.createTextElement(StringResources.secondaryButtonLabel),
                style = AppTheme.typography.button
            )
        }
    }

    @Composable
    private fun iconButton() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon and the text share AccentColor.
            Icon(
                painter = painterResource(DrawableResIds.iconButtonIcon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = AccentColor
            )
            Text(DisplayText.createTextElement(StringResources.iconButtonLabel), color = AccentColor)
        }
    }

    @Composable
    private fun titleText() {
        Text(
            DisplayText.createTextElement(StringResources.titleLabel),
            color = AppTheme.colorScheme.text.primary,
            style = AppTheme.typography.title
        )
    }
}
