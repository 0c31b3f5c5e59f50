/*
 * Defines three private composable lambdas that wrap small render functions: a loading dialog as
 * the top bar, an error icon as the content and an icon-and-label row as the tertiary button.
 * Holding them as file-level values lets them be passed as slot parameters.
 */
package chi.mobile.feature.giftcards.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ThemeTokens
import icons.ErrorIcon
import resources.painterResource
import resources.plainStringResource
import giftcards.IconSlots
import app.ui.text2.Text

private val topBarLambda: @Composable () -> Unit = { renderTopBar() }
private val contentLambda: @Composable () -> Unit = { renderContent() }
/**
 * Typed with a RowScope receiver because renderTertiaryButton is an extension on RowScope.
 */
private val tertiaryButtonLambda: @Composable RowScope.() -> Unit = { renderTertiaryButton() }

@Composable private fun renderTopBar() { ChoiceLoadingDialog() }
@Composable private fun renderContent() { ErrorIcon() }

@Composable private fun RowScope.renderTertiaryButton() {
    // contentDescription is null, so accessibility services treat the icon as decorative and the
    // text label beside it carries the meaning.
    Icon(painterResource(ThemeTokens.tertiaryButtonIcon), contentDescription = null, )
    Text(plainStringResource(IconSlots.tertiaryButtonLabel))
}
