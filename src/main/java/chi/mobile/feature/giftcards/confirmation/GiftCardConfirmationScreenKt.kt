package chi.mobile.feature.giftcards.confirmation

import androidx.compose.foundation.layout.p3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.DesignTokens
import chi.mobile.design.ThemeTokens
import displaytext.resourceText
import resources.painterResource
import resources.plainStringResource
import giftcards.IconSlots
import text.DisplayLabel
import text.StringLabel

/**
 * Public top-level vals give every caller the same lambda instance.
 */
val titleLambda: @Composable () -> Unit = { renderTitle() }
/**
 * Typed with a p3_2 receiver because the render functions are extensions on p3_2.
 */
val ctaButtonLambda: @Composable p3_2.() -> Unit = { renderCtaButton() }
val iconButtonLambda: @Composable p3_2.() -> Unit = { renderIconButton() }

@Composable
private fun p3_2.renderCtaButton() {
    DisplayLabel(resourceText(DesignTokens.circle),)
}

@Composable
private fun renderTitle() {
    DisplayLabel(resourceText(IconSlots.confirmationTitle))
}

@Composable
private fun p3_2.renderIconButton() {
    // The icon has no content description, since the label beside it carries the text.
    Icon(painterResource(ThemeTokens.tertiaryButtonIcon), contentDescription = null,)
    StringLabel(plainStringResource(IconSlots.tertiaryButtonLabel))
}
