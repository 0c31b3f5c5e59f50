/*
 * Draws a secondary button that calls onAdd when pressed, with content taken from
 * OtherPaymentCardItemSingletons.
 */
package payment.profile.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceSecondarySystemButton

@Composable
fun OtherPaymentCardItem(onAdd: () -> Unit, modifier: Modifier = Modifier) {
    ChoiceSecondarySystemButton(
        onAdd,
        modifier,
        content = OtherPaymentCardItemSingletons.contentLambda
    )
}
