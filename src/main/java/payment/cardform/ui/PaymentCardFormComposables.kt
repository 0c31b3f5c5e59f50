package payment.cardform.ui

import androidx.compose.runtime.Composable
import resources.plainStringResource
import app.ui.text2.displayText
import payment.di.StyleTokens

/**
 * Label lambdas used by the payment card form.
 */
object PaymentCardFormComposables {

    /** Renders the first field label. */
    val firstFieldLambda: @Composable () -> Unit = {
        displayText(
            text = plainStringResource(
                resource = StyleTokens.firstFieldLabel(),
            ),
        )
    }

    /** Renders the third field label. */
    val thirdFieldLambda: @Composable () -> Unit = {
        displayText(
            text = plainStringResource(
                resource = StyleTokens.thirdFieldLabel(),
            ),
        )
    }

    /** Renders the second field label. */
    val secondFieldLambda: @Composable () -> Unit = {
        displayText(
            text = plainStringResource(
                resource = StyleTokens.secondFieldLabel(),
            ),
        )
    }
}
