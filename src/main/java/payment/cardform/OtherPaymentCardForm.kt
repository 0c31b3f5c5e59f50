package payment.cardform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceSwitch
import chi.mobile.model.PaymentCard2
import paymentcard.MakePreferredPaymentCardViewModel
import payment.cardform.ui.PaymentCardForm

/**
 * Renders the form for another payment card: the card fields, an optional
 * make-preferred switch, a commit button and a cancel button.
 *
 * @param state Form state holding the card fields and the make-preferred flag.
 * @param onCommit Callback invoked with the resulting [PaymentCard2] when the
 *   form has no errors after the commit button is tapped.
 * @param onCancel Callback invoked when the user taps the cancel button.
 * @param modifier Optional modifier applied to the root layout.
 */
@Composable
fun OtherPaymentCardForm(
    state: MakePreferredPaymentCardViewModel,
    onCommit: (PaymentCard2) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one requester across recompositions, so the modifier stays bound to the same
    // instance.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    Column(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        PaymentCardForm(
            state = state.paymentCardForm,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        // The make-preferred switch is shown only when the state asks for it
        if (state.showMakePreferred) {
            // Reading through the delegate subscribes this scope, so the switch redraws when
            // makePreferred changes. The switch only writes back to that state and keeps no value
            // of its own.
            val checked by state.makePreferred

            ChoiceSwitch(
                checked = checked,
                onCheckedChange = { bool ->
                    state.makePreferred.value = bool
                },
                content = OtherPaymentCardFormSingletons.switchLambda,
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The preferred choice is handled on every tap, before the error check and even when
            // the form then has errors. onCommit fires only when hasErrors() is false afterwards;
            // otherwise the tap does nothing more.
            val commit = {
                state.resetAndValidate()

                if (state.hasErrors().not()) {
                    onCommit(state.toPaymentCard())
                }
            }

            // Labels come from the singleton holder, so the same lambda instance is passed on
            // every recomposition.
            ChoicePrimarySystemButton(
                onClick = commit,
                content = OtherPaymentCardFormSingletons.primarySystemButtonLambda,
            )
            ChoiceSecondarySystemButton(
                onClick = onCancel,
                content = OtherPaymentCardFormSingletons.secondarySystemButtonLambda,
            )
        }
    }
}
