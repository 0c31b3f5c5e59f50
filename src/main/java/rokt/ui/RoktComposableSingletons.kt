/*
 * Holds a shared composable lambda that shows a default string token, used as the divider label.
 */
package rokt.ui

import androidx.compose.runtime.Composable
import app.renletix.DefaultTokens
import app.ui.text2.displayStringResource

object RoktComposableSingletons {
    val `roktLambda` : @Composable() () -> Unit = { displayStringResource(DefaultTokens.StringToken1) }
}
