/*
 * Renders direct-pay choices from a DirectPayState: a toggle group when several charge options are
 * offered, otherwise a fixed line describing the single option, then a billing code field. User
 * edits go straight into the state's observable properties, which recomposes this form.
 */
package payment.checkout.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import chi.feature.base.ui.ChoiceOutlinedTextField
import chi.feature.base.ui.ChoiceToggleButtonGroup
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption.Type
import app.resid.StringResources

// Toggle button label for each charge option type
private val typeLabelIds = mapOf(
    Type.ROOM_AND_TAX to StringResources.direct_pay_room_and_tax,
    Type.ALL to StringResources.direct_pay_all
)


@Composable
fun DirectPayForm(state: DirectPayState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With one option, only its type picks the message, and a type matching neither branch
        // shows no message.
        if (state.options.size > 1) {
            val labels = state.options.mapNotNull { option -> typeLabelIds[option.type]?.let { stringResource(it) } }
            // selectedIndex is the selected option's position in options, and a tap maps the index
            // back to an option; tapping 1 in [ROOM_AND_TAX, ALL] stores the ALL option.
            ChoiceToggleButtonGroup(
                selectedIndex = state.options.indexOf(state.selectedOption),
                onValueChanged = { state.selectedOption = state.options[it] },
                items = labels,
                modifier = Modifier
                    .sizeIn(maxWidth = 480.dp)
                    .fillMaxWidth(),
            )
        }
        else if (state.options[0].type == Type.ROOM_AND_TAX) {
            Text(
                text = stringResource(StringResources.direct_pay_room_and_tax_only)
            )
        }
        else if (state.options[0].type == Type.ALL) {
            Text(
                text = stringResource(StringResources.direct_pay_all_only)
            )
        }

        // A null code shows as an empty field, and any edit, even clearing the field, stores a
        // string rather than null.
        ChoiceOutlinedTextField(
            value = state.billingCode ?: "",
            onValueChange = { state.billingCode = it },
            label = { Text(text = stringResource(StringResources.billing_code)) }
        )
    }
}
