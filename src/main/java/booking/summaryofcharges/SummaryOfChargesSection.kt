package booking.summaryofcharges

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.feature.booking.screenmodel.PaymentCardFormState
import chi.mobile.feature.booking.screenmodel.SummaryOfChargesState
import com.drabenix.android.R
import ui.displaytext.DisplayText

/**
 * The checkout's summary of charges as an expanding section: the grand total in the header, the
 * charges below it while expanded. Nothing is shown until the charges have loaded.
 */
@Composable
fun SummaryOfChargesSection(
    model: PaymentCardFormState,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
) {
    val state by model.state.collectAsState()
    val ready = state as? SummaryOfChargesState.Ready ?: return
    ChoiceExpandingSectionDivider(expanded = expanded, onToggle = onExpandedChanged, title = {
        ChoiceSectionDivider(header = {
            displayTextSource(DisplayText.resource(R.string.summary_of_charges_title))
        }, subtitle = {
            displayTextSource(ready.headerGrandTotal)
        }, trailing = {
            ExpandingSectionIndicator(expanded = expanded)
        }, showTopDivider = false, showBottomDivider = false)
    }, content = {
        SummaryOfCharges(ready)
    })
}
