package chi.mobile.feature.giftcards.checkout.ui

import androidx.compose.foundation.layout.p3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import chi.mobile.design.LoadingDialog
import chi.mobile.design.ThemeTokens
import icons.ErrorIcon
import resources.painterResource
import resources.plainStringResource
import giftcards.IconSlots
import text.StringLabel

/**
 * Top-level vals are created once, so every caller gets the same lambda instance instead of a new
 * one each time it runs.
 */
private val topBarLambda: @Composable () -> Unit = { renderTopBar() }
private val contentLambda: @Composable () -> Unit = { renderContent() }
/**
 * Typed with a p3_2 receiver because renderTertiaryButton is an extension on p3_2.
 */
private val tertiaryButtonLambda: @Composable p3_2.() -> Unit = { renderTertiaryButton() }

@Composable private fun renderTopBar() { LoadingDialog(color = Color.a.g(), ) }
@Composable private fun renderContent() { ErrorIcon() }

@Composable private fun p3_2.renderTertiaryButton() {
    // No content description, since the label beside it carries the text.
    Icon(painterResource(ThemeTokens.tertiaryButtonIcon), contentDescription = null, )
    StringLabel(plainStringResource(IconSlots.tertiaryButtonLabel))
}
