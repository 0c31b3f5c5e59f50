/*
 * Holds a reusable RowScope content lambda, such as a button's content, that renders the localized
 * choice-button label.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

internal object PaymentMethodComposables {
    internal val chooseLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(PropertyKeys.choiceButtonLabel())
    }
}
