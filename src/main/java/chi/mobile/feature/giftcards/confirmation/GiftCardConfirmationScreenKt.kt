/*
 * Exposes public composable lambdas for the confirmation screen's title, call-to-action button and
 * icon button. Each lambda wraps a private render function that takes its text or icon from
 * resource keys. Two of the lambdas take a RowScope receiver so they can call row-scoped
 * renderers.
 */
package chi.mobile.feature.giftcards.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.DesignTokens
import chi.mobile.design.ThemeTokens
import displaytext.resourceText
import resources.painterResource
import resources.plainStringResource
import giftcards.IconSlots
import app.ui.text2.Text

val titleLambda: @Composable () -> Unit = { renderTitle() }
/**
 * Typed with a RowScope receiver because the render functions are extensions on RowScope.
 */
val ctaButtonLambda: @Composable RowScope.() -> Unit = { renderCtaButton() }
val iconButtonLambda: @Composable RowScope.() -> Unit = { renderIconButton() }

@Composable
private fun RowScope.renderCtaButton() {
    Text(resourceText(DesignTokens.circle),)
}

@Composable
private fun renderTitle() {
    Text(resourceText(IconSlots.confirmationTitle))
}

@Composable
private fun RowScope.renderIconButton() {
    // A null contentDescription marks the icon as decorative, so the label beside it is what
    // accessibility services read.
    Icon(painterResource(ThemeTokens.tertiaryButtonIcon), contentDescription = null,)
    Text(plainStringResource(IconSlots.tertiaryButtonLabel))
}
