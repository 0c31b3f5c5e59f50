package app.confirmation.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

/**
 * The title of the summary of charges section: only the title string is supplied, every other
 * argument of the text keeps its default.
 */
@Composable
fun SummaryOfChargesTitle() {
    Text(stringResource(StringResources.summary_of_charges_title))
}
