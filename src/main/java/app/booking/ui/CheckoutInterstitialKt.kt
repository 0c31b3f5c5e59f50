/*
 * Shows the checkout interstitial as a full-width Surface in the theme's primary surface color,
 * filled with the shared content lambda.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

@Composable
public fun CheckoutInterstitial() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.surface.primary,
        content = ComposableSingletonsCheckoutInterstitialKt.content,
    )
}
