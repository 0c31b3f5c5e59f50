/*
 * Displays the summary of charges once the view model's view state is non-null, drawing a ribbon
 * title and handing the body to display. Its two link callbacks navigate through the passed
 * NavController to the "/taxes-fees" and "/rate-info" routes.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import app.booking.SummaryOfChargesViewState
import chi.feature.checkout.summaryofcharges.ui.display
import org.koin.compose.viewmodel.koinViewModel
import ribbon.Ribbon
import checkout.summary.SummaryOfChargesViewModel

@Composable
fun SummaryOfChargesSection(
    viewModel: SummaryOfChargesViewModel = koinViewModel(),
    navController: NavController,
) {
    // Null is the initial value before the first emission, so nothing is drawn until the view
    // model emits a state.
    val viewState: SummaryOfChargesViewState? by viewModel.viewState.collectAsState(null)

    Column {
        viewState?.also {
            Ribbon { SummaryOfChargesTitle() }

            display(
                viewModel = viewModel,
                viewState = it,
                onSeeTaxAndFeesClicked = { navController.navigate("/taxes-fees") },
                onSeeRateInfoClicked = { navController.navigate("/rate-info") },
            )
        }
    }
}
