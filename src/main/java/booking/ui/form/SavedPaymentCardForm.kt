/*
 * Shows a saved payment card for editing: the card fields, an optional preferred-card switch, an
 * error alert and the Done, Cancel and optional Delete buttons. Done calls resetAndValidate and,
 * only when hasErrors is false, builds a PaymentCard2 from the form, sets preferredCard from
 * originalMakePreferred and passes it to onCommit. All the data lives in the shared state holder:
 * the switch writes originalMakePreferred, and state.visible decides whether the alert appears.
 * When the alert enters composition, a LaunchedEffect keyed on Unit runs once and scrolls the form
 * into view; it runs again only after the alert has left composition and returned.
 */
package booking.ui.form

import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.design.ThemeTokens
import icons.ErrorIcon
import app.design.modifier.horizontalScreenPadding
import chi.mobile.model.PaymentCard2
import payment.di.StyleTokens
import app.payment.form.PaymentCardStateHolder
import app.keys.PropertyKeys
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import displaytext.resourceText
import payment.cardform.ui.PaymentCardForm

/**
 * showDelete and showPreferredToggle only decide what is drawn, and onCancel and onDelete go
 * straight to their buttons without touching the state.
 */
@Composable
fun SavedPaymentCardForm(
    state: PaymentCardStateHolder,
    showDelete: Boolean,
    showPreferredToggle: Boolean,
    onCommit: (PaymentCard2) -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {

    /** Bring error into view on appearance  */
    val scrollTo = remember { BringIntoViewRequester() }

    // The requester is attached to this outer Column, so bringIntoView asks scrollable parents to
    // show the whole form, not just the alert.
    Column(
        modifier = modifier.bringIntoViewRequester(scrollTo),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        /** Card fields */
        PaymentCardForm(state.paymentCardForm, Modifier.padding(horizontal = 16.dp))

        /** Preferred card switch */
        if (showPreferredToggle) {
            // The switch is controlled: its checked value comes only from originalMakePreferred,
            // so a toggle shows on screen only through that value changing.
            val checked = state.originalMakePreferred.value
            val setChecked: (Boolean)->Unit = {
                state.originalMakePreferred.value = it
            }
            ChoiceSwitch(checked = checked, onCheckedChange = setChecked) {
                displayText(plainStringResource(StyleTokens.makePreferredPaymentMethod()))
            }
        }

        /** Error */
        if (state.visible) {

            /** Show error  */
            ChoiceAlertBox(
                modifier = Modifier
                    .horizontalScreenPadding()
                    .padding(top = 8.dp),
                colors = ChoiceAlertBoxDefaults.errorColors(),
            ) {
                // The message is one fixed resource, whatever the field errors are.
                ChoiceAlert(
                    modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                    icon = {
                        ErrorIcon()
                    },
                    content = {
                        displayTextSource(resourceText(StyleTokens.cardFormError()))
                    }
                )
            }

            /** Bring error into view as it's added   */
            LaunchedEffect(Unit) { scrollTo.bringIntoView() }
        }

        /** Action buttons */
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            /** Accept  */
            ChoicePrimarySystemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 48.dp),
                onClick = {
                    state.apply {

                        /** Validate */
                        resetAndValidate()

                        /** Return card */
                        if (!hasErrors()) {
                            // copy overrides preferredCard with the switch value, so the committed
                            // card carries originalMakePreferred even when the switch is hidden.
                            paymentCardForm.toPaymentCard().copy(
                                preferredCard = originalMakePreferred.value
                            ).let {
                                // This is reached only when validation passes; when there are
                                // errors the click ends without calling any callback.
                                onCommit(it)
                            }
                        }
                    }
                }
            ) {
                displayText(plainStringResource(StyleTokens.done()))
            }

            /** Cancel  */
            ChoiceSecondarySystemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 48.dp),
                onClick = onCancel,
            ) {
                displayText(plainStringResource(PropertyKeys.cancel()))
            }


            /** Delete  */
            if (showDelete) {
                // Unlike Done and Cancel, Delete does not fill the width and is centred in the
                // column.
                ChoiceTertiaryDestructiveButton(
                    modifier = Modifier
                        .heightIn(max = 48.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = onDelete,
                ) {
                    // The content description is null because the text beside the icon already
                    // names the action.
                    Icon(
                        painterResource(ThemeTokens.trash),
                        null
                    )
                    displayText(plainStringResource(StyleTokens.deletePaymentMethod()))
                }
            }

        }
    }
}
