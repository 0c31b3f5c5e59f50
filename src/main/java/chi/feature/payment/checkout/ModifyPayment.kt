/*
 * Draws a payment-editing screen: a top bar with a title, a back button and a save button above
 * the CheckoutPayment content. The composable collects the view model's viewState flow, and every
 * read goes through getUiState, so changes in state redraw the bar. The title switches to the
 * direct-pay text whenever any guarantee method option is a DirectPayOption. Both icons take their
 * tint from isBlueNavigationActive. Back and save only call the lambdas passed in, so what saving
 * does is set by the caller.
 */
package chi.feature.payment.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import palette.ColorResources
import app.resid.StringResources
import theme.ChoiceTheme
import theme.disabledColor
import theme.enabledColor
import theme.topBarContentColor

/**
 * The modifier goes only to the content, after the Scaffold's padding is added, and not to the
 * Scaffold or the top bar.
 */
@Composable
fun ModifyPayment(
    vm: BookingPaymentViewModel,
    modifier: Modifier = Modifier,
    navigateBack: () -> Unit,
    onActionSave: () -> Unit,
) {
    // The default ViewState is shown until the flow first emits, so the first frame has the
    // generic title and its tint comes from the default flag.
    val viewState = vm.viewState.collectAsState(initial = ViewState())
    ChoiceTheme {
        Scaffold(
            topBar = {
                val showAlert = remember { mutableStateOf(false) }
                TopAppBar(
                    title = {
                        val directPayMethodOption =
                            viewState.getUiState().guaranteeMethodOptions.find { it is DirectPayOption }

                        if (directPayMethodOption != null) {
                            // find returns the first DirectPayOption or null, so a single match
                            // anywhere in the list is enough to pick this title.
                            Text(
                                text = stringResource(StringResources.direct_pay_title),
                            )
                        } else {
                            Text(
                                text = stringResource(StringResources.payment_title),
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { navigateBack() },
                            modifier = Modifier.semantics { testTag = "back" },
                        ) {
                            // Only the tint depends on this flag; the back button stays clickable
                            // either way.
                            val color = if (viewState.getUiState().isBlueNavigationActive) {
                                enabledColor
                            } else {
                                disabledColor
                            }
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = stringResource(StringResources.back),
                                tint = color,
                            )
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = { onActionSave() },
                            modifier = Modifier.semantics { testTag = "check" },
                            enabled = true,
                        ) {
                            // The tint rule is the same as for back; enabled is fixed to true, so
                            // save responds to taps whatever colour it shows.
                            val color = if (viewState.getUiState().isBlueNavigationActive) {
                                enabledColor
                            } else {
                                disabledColor
                            }
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "Check",
                                tint = color,
                            )
                        }
                    },
                    backgroundColor = colorResource(ColorResources.top_bar_background),
                    contentColor = topBarContentColor,
                )
            },
        ) { contentPadding ->
            CheckoutPayment(vm, modifier = modifier.padding(contentPadding))
        }
    }
}

/**
 * Reading value inside a composable records the read, so the calling scope recomposes when
 * viewState changes.
 */
private fun State<ViewState>.getUiState(): ViewState = this.value
