package app.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.checkout.ui.buildAlertAndPoliciesText
import chi.feature.confirmation.main.vm.PoliciesAndAlertsModel
import app.resid.StringResources
import ui.displaytext.DisplayText
import vu.resolve

object PoliciesAndAlertsSection {
    /**
     * Shows up to three labelled blocks in a fixed order: run of house, guarantee, hotel alerts. A
     * null field shows nothing. If all three are null, the column is still there, with no children.
     */
    @Composable
    operator fun invoke(model: PoliciesAndAlertsModel) = render(model)

    @Composable
    fun render(model: PoliciesAndAlertsModel) {
        // No top padding: the blocks follow the section above directly, 16dp apart.
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PolicyBlock(StringResources.run_of_house_label, model.runOfHouseMessage)
            PolicyBlock(StringResources.guarantee_label, model.guaranteeMessage)
            PolicyBlock(StringResources.hotel_alerts_label, model.hotelAlerts)
        }
    }

    /**
     * The label, then the message on the next line, with an 18sp line height; nothing when the
     * message is null.
     */
    @Composable
    private fun PolicyBlock(label: Int, message: DisplayText?) {
        if (message == null) return
        val labelText = stringResource(label)
        val messageText = "\n" + message.resolve()
        val annotatedString = buildAnnotatedString {
            buildAlertAndPoliciesText(labelText, messageText)
        }
        Text(annotatedString, lineHeight = 18.sp)
    }
}
