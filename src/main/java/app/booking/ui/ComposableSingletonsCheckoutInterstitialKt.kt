/*
 * Holds the single content lambda that CheckoutInterstitial passes to its Surface. It stacks the
 * checkout animation above a title and a message in one column. Item spacing and padding come from
 * the theme.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import animation.LottieAnimationPlayer
import app.lottie.LottieResourceProvider
import app.ui.text2.Text
import resources.IconResourceIds
import app.ui.text2.displayText
import theme.AppTheme

object ComposableSingletonsCheckoutInterstitialKt {

    // Centered animation with a title and a message below it.
    val content: @Composable () -> Unit = {
        Box {
            // Centering uses the Box scope's align, so the padded column sits in the middle of
            // whatever size the Box takes.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(AppTheme.spacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LottieAnimationPlayer(LottieResourceProvider.checkoutAnimation)
                Text(
                    displayText(IconResourceIds.checkoutInterstitialTitle),
                    style = AppTheme.typography.title,
                )
                // Only the message sets center text alignment, so wrapped lines stay centered; the
                // title relies on the column's horizontal alignment.
                Text(
                    displayText(IconResourceIds.checkoutInterstitialMessage),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
