/*
 * Builds the add-card button content once as a lambda, so every OtherPaymentCardItem passes the
 * same instance.
 */
package payment.profile.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.text2.displayStringResource
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import payment.di.StyleTokens

internal object OtherPaymentCardItemSingletons {
    // Button content: the label followed by the add icon.
    @Composable private fun content(rowScope: RowScope) { displayStringResource(StyleTokens.otherPaymentCard()); Icon(painterResource(ThemeTokens.addIcon()), null) }
    /**
     * The lambda passes its RowScope receiver to content as a plain argument, and content does not
     * use it.
     */
    val contentLambda: @Composable RowScope.() -> Unit = { content(this) }
}
