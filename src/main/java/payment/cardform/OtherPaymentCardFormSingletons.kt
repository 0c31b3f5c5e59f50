package payment.cardform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import resources.plainStringResource
import payment.di.StyleTokens
import app.ui.text2.displayText

/**
 * Singleton composable lambda holder for [OtherPaymentCardForm].
 *
 * Stores composable lambdas as static singletons to avoid recreation during recompositions.
 */
object OtherPaymentCardFormSingletons {
    /**
     * Label of the make-preferred switch.
     */
    val switchLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(StyleTokens.makePreferredSwitchLabel()))
    }

    /**
     * Label of the primary system button.
     */
    val primarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(StyleTokens.otherCardPrimaryButtonLabel()))
    }

    /**
     * Label of the secondary system button.
     */
    val secondarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(PropertyKeys.cancelButtonLabel()))
    }
}
