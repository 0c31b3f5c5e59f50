/*
 * Renders a taxes and fees screen from a view model's state inside the app theme.
 * TaxesAndFeesScreen collects the state, then TaxesAndFeesContent builds a Scaffold. The
 * Scaffold's top bar shows the title and a close icon that calls dismiss. Its body lists each rate
 * between a heading and a footnote. The State object, not its value, is handed down, so the value
 * is read only where the title and rows are drawn. The view model's isTaxInclusiveEnabled result
 * sets the primary flag of both the bar and the close icon.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import app.ui.text2.Text
import chi.feature.base.ui.ChoiceTopAppBar
import vu.resolve
import ui.displaytext.DisplayText
import app.resid.StringResources
import theme.AppTheme

@Composable
fun TaxesAndFeesScreen(
    viewModel: TaxesAndFeesViewModel,
    dismiss: () -> Unit
) {
    // collectAsState without an initial value needs a StateFlow, and each new emission recomposes
    // the readers.
    val state = viewModel.viewState.collectAsState()
    AppTheme {
        TaxesAndFeesContent(viewModel, state, dismiss)
    }
}

/**
 * Shorthand for reading the current value, which registers the calling composable as a reader of
 * this State.
 */
private fun State<TaxesAndFeesViewState>.viewStateOf(): TaxesAndFeesViewState = this.value

@Composable
private fun TaxesAndFeesContent(
    viewModel: TaxesAndFeesViewModel,
    state: State<TaxesAndFeesViewState>,
    dismiss: () -> Unit
) {
    // The Scaffold passes its inner padding to the body, so the list is not drawn under the top
    // bar.
    Scaffold(
        topBar = { TaxesAndFeesScaffold(viewModel, state, dismiss) },
        content = { TaxesAndFeesBody(state, it) }
    )
}

@Composable
private fun TaxesAndFeesScaffold(
    viewModel: TaxesAndFeesViewModel,
    state: State<TaxesAndFeesViewState>,
    dismiss: () -> Unit
) {
    ChoiceTopAppBar(
        title = { TaxesAndFeesTitle(state) },
        navigationIcon = { TaxesAndFeesNavigation(dismiss, viewModel) },
        primary = viewModel.isTaxInclusiveEnabled()
    )
}

@Composable
private fun TaxesAndFeesTitle(state: State<TaxesAndFeesViewState>) {
    Text(state.viewStateOf().title)
}

@Composable
private fun TaxesAndFeesNavigation(dismiss: () -> Unit, viewModel: TaxesAndFeesViewModel) {
    ChoiceCloseNavigationIcon(
        onClick = dismiss,
        primary = viewModel.isTaxInclusiveEnabled()
    )
}

@Composable
private fun TaxesAndFeesBody(state: State<TaxesAndFeesViewState>, contentPadding: PaddingValues) =
    androidx.compose.material.Surface(
        modifier = Modifier.padding(contentPadding),
        color = MaterialTheme.colors.background,
    ) {
        TaxesAndFeesList(state, Modifier.padding(16.dp))
    }

@Composable
private fun TaxesAndFeesList(
    state: State<TaxesAndFeesViewState>,
    modifier: Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
) {
    Text(stringResource(StringResources.taxes_and_fees_heading), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    // Each entry is destructured into a name and a value. An empty detail leaves only the heading
    // and the footnote.
    state.viewStateOf().detail.forEach { (rateName, rateValue) ->
        // Rates without a name or a value are not listed
        if (rateName != DisplayText.NoneDisplayText && rateValue != DisplayText.NoneDisplayText) {
            val displayString = buildAnnotatedString {
                append(rateName.resolve())

                // The name is in regular weight and the value follows in bold, built as one
                // annotated string so both sit in a single Text.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(rateValue.resolve())
                }
            }

            Text(text = displayString)
        }
    }
    Text(text = stringResource(StringResources.taxes_and_fees_footnote), fontSize = 12.sp)
}
