/*
 * Renders the privacy policy screen from the screen model's state: a loading dialog until the
 * state is Ready, then a scaffold with a web view of the current URL. A country dropdown is drawn
 * over the top of that web view. Picking a country updates the local selection at once and sends
 * SelectCountry to the model on a composition-bound scope, and the model then changes the url the
 * web view loads. The public screenContent value adapts the private composable to the
 * nullable-tracker lambda type that PrivacyScreen passes on.
 */
package chi.mobile.feature.about.privacy

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import ui.displaytext.DisplayText
import environment.LocalEnvironment
import kotlinx.coroutines.launch
import about.di.IconSet
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.Text
import webview.ChoiceWebView

@Composable
private fun screenContent(analyticsTracker: AnalyticsTracker) {
    // requireNotNull throws if no navigator or environment is provided by the composition locals.
    val navigator = requireNotNull(LocalNavigator.current)
    val privacyUrlEnvironment = requireNotNull(LocalEnvironment.current)
    val scope = rememberCoroutineScope()
    // Scoped to the navigator, so the model and its loaded map outlive recompositions of this
    // screen.
    val screenModel = navigator.koinNavigatorScreenModel<PrivacyScreenModel>()
    val uiState by screenModel.state.collectAsState()

    // Show loading spinner while fetching data
    when (uiState) {
        is PrivacyUiState.Ready -> {
            val state = uiState as PrivacyUiState.Ready
            val density = LocalDensity.current

            // Starts on "United States" when the list contains it and on an empty string
            // otherwise, which matches the empty url the model falls back to.
            var selectedCountry by remember {
                mutableStateOf(
                    state.countries.firstOrNull {
                        it == "United States"
                    } ?: ""
                )
            }

            ChoiceBasicScaffold(
                title = { DisplayText.of(IconSet.getUomsName()) },
            ) {
                // Measured height of the dropdown, used to push the web view below it
                var dropdownHeightPx by remember { mutableStateOf(0) }
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The top padding equals the measured dropdown height so that the overlaid
                    // dropdown does not cover the page; it is 0 dp until the first onSizeChanged
                    // call.
                    ChoiceWebView(
                        url = privacyUrlEnvironment.buildUrl(state.url),
                        modifier = Modifier
                            .padding(top = with(density) { dropdownHeightPx.toDp() })
                            .fillMaxWidth(),
                    )
                    // Drawn after the web view in the Box, so it sits on top. Because
                    // onSizeChanged comes before padding, the measured height includes the 16 dp
                    // padding.
                    ChoiceOutlinedDropdownMenu(
                        options = state.countries,
                        value = selectedCountry,
                        onValueChange = { country: String ->
                            selectedCountry = country
                            scope.launch {
                                // handleAction is a suspend function, so it must run in a launched
                                // coroutine rather than directly in the click callback.
                                screenModel.handleAction(PrivacyScreenAction.SelectCountry(country))
                            }
                        },
                        label = { Text(DisplayText.of(IconSet.getCountryLabel())) },
                        modifier = Modifier
                            .onSizeChanged { dropdownHeightPx = it.height }
                            .padding(16.dp)
                            .align(Alignment.TopCenter)
                            .testTag("countryDropdown"),
                        type = ChoiceDialogType.HalfBottomSheet,
                    )
                }
            }
        }

        is PrivacyUiState.Loading -> ChoiceLoadingDialog()
    }

    // Keyed on Unit and placed outside the when, so the screen view is logged once on entering
    // composition, whatever the loading state.
    LaunchedEffect(Unit) {
        analyticsTracker.logScreen("Privacy & Security Policy")
    }
}

/**
 * A null tracker fails with requireNotNull, so callers must always supply one.
 */
val screenContent: @Composable (AnalyticsTracker?) -> Unit = { screenContent(requireNotNull(it)) }
