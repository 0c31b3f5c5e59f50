/*
 * Holds one shared composable lambda that, inside a RowScope, shows the choice tag label from
 * StyleTokens as resolved string resource text.
 */
package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayText
import resources.plainStringResource
import payment.di.StyleTokens

// Content of the payment card summary's choice tag
object PaymentCardSummarySingletons {

    val contentLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(StyleTokens.choiceTagLabel()))
    }
}
