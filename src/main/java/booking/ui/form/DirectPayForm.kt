package booking.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.form.ChargeOptionsViewModel
import app.resid.StringResources
import app.ui.text2.Text
import chi.feature.base.ui.ChoiceToggleButtonGroup
import hotel.domain.TaxScope
import themeresources.ChoiceOutlinedTextField

/**
 * The direct-pay details: what direct pay covers, the charge type (picked by toggle when there is
 * more than one, else shown as fixed text) and the billing code.
 */
@Composable
fun DirectPayForm(state: ChargeOptionsViewModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DirectPayFormComposables.directPayFormLambda()
        val options = state.options.getOptions()
        if (options.size > 1) {
            ChoiceToggleButtonGroup(
                selectedIndex = options.indexOf(state.options.value),
                onValueChanged = { state.options.value = options[it] },
                items = options.map { option ->
                    stringResource(
                        if (option.type == TaxScope.ALL) StringResources.direct_pay_all else StringResources.direct_pay_room_and_tax
                    )
                },
                modifier = Modifier
                    .sizeIn(maxWidth = 480.dp)
                    .fillMaxWidth(),
            )
        } else if (options.isNotEmpty()) {
            Text(
                stringResource(
                    if (options[0].type == TaxScope.ALL) StringResources.direct_pay_all_only else StringResources.direct_pay_room_and_tax_only
                )
            )
        }
        ChoiceOutlinedTextField(
            value = state.billingCode,
            label = { Text(stringResource(StringResources.billing_code)) },
        )
    }
}
