package payment.cardform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import app.keys.PropertyKeys
import resources.painterResource
import resources.plainStringResource
import payment.di.StyleTokens
import app.ui.text2.displayText

/**
 * Singleton composable lambda holder for [SavedPaymentCardForm].
 *
 * Stores composable lambdas as static singletons to avoid recreation during recompositions.
 */
object SavedPaymentCardFormSingletons {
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
        displayText(plainStringResource(StyleTokens.savedCardPrimaryButtonLabel()))
    }

    /**
     * Label of the secondary system button.
     */
    val secondarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(PropertyKeys.cancelButtonLabel()))
    }

    /**
     * Label of the tertiary destructive button, with icon.
     */
    val tertiaryDestructiveButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.destructiveButtonIcon()),
            contentDescription = null,
        )
        displayText(plainStringResource(StyleTokens.destructiveButtonLabel()))
    }
}
