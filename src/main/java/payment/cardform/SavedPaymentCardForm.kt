/*
 * Renders a saved payment card's form with an optional make-preferred switch and save, cancel and
 * delete buttons, all bound to one PaymentCardPreferenceViewModel. The card fields and the
 * preferred flag live on that view model, so the composable keeps no form state of its own apart
 * from a remembered bring-into-view requester. Saving validates through the view model and passes
 * the built PaymentCard to onCommit. Cancel and delete forward straight to their callbacks without
 * touching the state.
 */
package payment.cardform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import payment.cardform.ui.PaymentCardForm
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.feature.payment.profile.R
import chi.mobile.model.PaymentCard
import paymentcard.PaymentCardPreferenceViewModel

@Composable
fun SavedPaymentCardForm(
    state: PaymentCardPreferenceViewModel,
    onCommit: (PaymentCard) -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    showMakePreferred: Boolean = true
) {
    // remember keeps one requester across recompositions, so the outer Column's modifier stays
    // bound to the same instance.
    val iar = remember { BringIntoViewRequester() }
    Column(
        modifier
            .bringIntoViewRequester(iar),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PaymentCardForm(state.paymentCardForm, Modifier.padding(horizontal = 16.dp))
        // When showMakePreferred is false the switch is not composed, and makePreferred keeps
        // whatever value the view model already holds.
        if (showMakePreferred) {
            // Property delegation reads and writes the view model's makePreferred state directly,
            // so the toggle survives recomposition without local state.
            var saveEnabled by state.makePreferred
            ChoiceSwitch(
                saveEnabled,
                { saveEnabled = it }
            ) {
                Text(stringResource(R.string.make_preferred))
            }
        }
        // The buttons sit in their own Column with 16.dp padding and spacing, apart from the 8.dp
        // spacing of the form and switch above.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top  = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // resetAndValidate() must run before hasErrors() so the check sees fresh results; with errors,
            // onCommit is never called and the form stays open.
            PrimarySystemButton (
                onClick = {
                    state.resetAndValidate()
                    if (!state.hasErrors()) {
                        // Reached only when validation leaves no errors, so the card is built from
                        // freshly checked fields.
                        val card = state.toPaymentCard()
                        onCommit(card)
                    }
                }
            ) {
                Text(stringResource(R.string.save))
            }
            SecondarySystemButton(
                onClick  = onCancel
            ) {
                Text(stringResource(R.string.cancel))
            }
            // heightIn caps the delete button at 48.dp, and align centres it horizontally within
            // the inner Column.
            ChoiceTertiaryDestructiveButton(
                onClick = onDelete,
                modifier = Modifier.heightIn( max = 48.dp )
                    .align( Alignment.CenterHorizontally)
            ) {
                Text(stringResource(R.string.delete))
            }
        }
    }
}
