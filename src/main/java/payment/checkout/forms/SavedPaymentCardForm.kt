/*
 * Shows an editor for a saved payment card: the shared card form, an optional preferred-card
 * switch, a warning box, and save, cancel and delete buttons. All editing state lives in the
 * passed SavedPaymentCardFormState. The composable reads that state and writes only the switch
 * value back into it. Save validates the state and calls onCommit only when hasErrors reports
 * nothing. The card it sends is built from the card form, with preferredCard taken from the
 * switch. Cancel and delete go straight to the caller's callbacks.
 */
package payment.checkout.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payment3.PaymentCardForm
import app.resid.DrawableResIds
import app.resid.StringResources
import chi.feature.base.ui.ChoiceAlertBox
import chi.feature.base.ui.ChoicePrimarySystemButton
import chi.feature.base.ui.ChoiceSecondarySystemButton
import chi.feature.base.ui.ChoiceSwitch
import chi.feature.base.ui.ChoiceTertiaryDestructiveButton
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import app.ui.theme.yellow50
import app.ui.theme.yellow600

@Composable
fun SavedPaymentCardForm(
    state: SavedPaymentCardFormState,
    showDelete: Boolean,
    showMakePreferred: Boolean,
    onCommit: (PaymentCard) -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one requester across recompositions, so the LaunchedEffect below works on the
    // same requester that is attached to the outer column.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The requester is attached to this whole column, so bringIntoView asks the enclosing scroll
    // container to show the bounds of the entire form.
    Column(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        PaymentCardForm(
            state = state.cardFormState,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // Toggling writes directly into state.makePreferred, and Save later reads that same field
        // when it builds the committed card.
        if (showMakePreferred) {
            // Make Preferred
            ChoiceSwitch(
                checked = state.makePreferred.value,
                onCheckedChange = {
                    state.makePreferred.value = it
                }
            ) {
                Text(
                    stringResource(StringResources.makePreferred),
                    fontSize = 14.sp
                )
            }
        }

        // The flag lives in a mutableStateOf inside the state object, so calling setWarningVisible
        // there recomposes this block.
        if (state.isWarningVisible()) {
            // show the warning and scroll it into view
            ChoiceAlertBox(
                backgroundColor = yellow50,
                borderColor = yellow600,
                iconRes = DrawableResIds.warningIcon,
                iconTint = yellow600,
                iconDescription = "Warning Icon",
                label = stringResource(StringResources.warningMessage),
                textColor = yellow600,
                modifier = Modifier.padding(16.dp)
            )
            // Keyed on Unit, the effect runs once each time the warning enters composition. It
            // does not repeat while the warning stays visible, and hiding then showing the warning
            // starts it again.
            LaunchedEffect(Unit) {
                bringIntoViewRequester.bringIntoView()
            }
        }

        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The Boolean returned by resetAndValidate is not used here; hasErrors alone decides
            // whether onCommit runs.
            ChoicePrimarySystemButton(
                onClick = {
                    state.resetAndValidate()
                    if (!state.hasErrors()) {
                        // The switch value overrides whatever preferredCard the card form produced.
                        val newCard = state.cardFormState.toPaymentCard().copy(
                            preferredCard = state.makePreferred.value
                        )
                        // Only the new card is handed over; the form state is left as it is, and
                        // the caller decides what happens next.
                        onCommit(newCard)
                    }
                },
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp)
            ) {
                Text(stringResource(StringResources.save))
            }

            // cancel button
            ChoiceSecondarySystemButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp)
            ) {
                Text(stringResource(StringResources.cancel))
            }

            // delete button
            if (showDelete) {
                // Unlike Save and Cancel, this button is not full width and is centred in the
                // column.
                ChoiceTertiaryDestructiveButton(
                    onClick = onDelete,
                    modifier = Modifier.defaultMinSize(minHeight = 48.dp).align(Alignment.CenterHorizontally)
                ) {
                    // contentDescription is null because the Text beside it already labels the
                    // button.
                    Icon(
                        painter = painterResource(DrawableResIds.deleteIcon),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(StringResources.delete))
                }
            }
        }
    }
}
