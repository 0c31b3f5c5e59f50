/*
 * Shows the selected rate's name and description in a themed scaffold, reading them from the view
 * model's flow. The top bar has a close icon that calls dismiss directly. The view model's flag
 * sets the style of both the bar and the icon. The flow is collected as Compose state that starts
 * at null, so the body stays empty until the first value arrives.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.ChoiceTopAppBar
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import chi.feature.checkout.R
import theme.ChoiceTheme

@Composable
fun RateInformationScreen(viewModel: RateInformationScreenViewModel, dismiss: () -> Unit) {
    // Recomposes on every emission; the null initial value keeps the content area blank on the
    // first frames.
    val rateInformation by viewModel.getRateInformation().collectAsState(null)

    ChoiceTheme {
        // The content padding from Scaffold goes onto the Surface so the text sits below the top
        // bar.
        Scaffold(
            topBar = {
                ChoiceTopAppBar(
                    primary = viewModel.isFirebaseEnabled,
                    title = { Text(stringResource(R.string.rate_information)) },
                    navigationIcon = {
                        ChoiceCloseNavigationIcon(onClick = dismiss, primary = viewModel.isFirebaseEnabled)
                    }
                )
            }
        ) { contentPadding ->
            rateInformation?.let { rateInfo ->
                Surface(
                    modifier = Modifier.padding(contentPadding),
                    color = MaterialTheme.colors.background
                ) {
                    // Centers each line horizontally with 4dp between them, inside a 16dp inset.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Copying the properties into local vals lets the null check below
                        // smart-cast them to non-null String.
                        val name = rateInfo.name
                        val description = rateInfo.description
                        // Both parts are needed to show anything
                        if (name != null && description != null) {
                            Text(name, fontWeight = FontWeight.Bold)
                            // trim drops leading and trailing whitespace, such as newlines around
                            // the long description, before display.
                            Text(description.trim(), fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}
