/*
 * Shows the gift card merchants for one category as a scrollable list of cards, using Voyager for
 * navigation and Koin to build the screen model from the category name and merchant codes. The
 * model's merchants flow drives the list, and its one-off events switch a blocking loading overlay
 * and an alert dialog held in local Compose state. Tapping a card pushes the single-merchant
 * screen for that merchant's code. The screen view is tracked once per entry into composition, and
 * a non-null balance from the model is forwarded to the injected EventHandler.
 */
package chi.mobile.feature.giftcards.merchants.ui

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.giftcards.merchant.ui.GiftCardMerchantScreen
import giftcard.GiftCardEffect
import analytics.EventHandler
import app.action.LocalActionHandler
import kotlinx.coroutines.launch
import logging.Logger
import giftcards.merchants.GiftCardMerchantsModel
import giftcards.merchants.model.MerchantRow
import app.design.modifier.screenPadding
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import resources.painterResource
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.Text
import chi.mobile.design.ThemeTokens
import analytics3.AnalyticsScope

class GiftCardMerchantsScreen(
    private val categoryName: String,
    private val merchantCodes: List<String>,
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val appNavigator = requireNotNull(LocalNavigator.current)
            val actionHandler = requireNotNull(LocalActionHandler.current)

            val coroutineScope = rememberCoroutineScope()
            // Koin receives the parameters in the order categoryName, merchantCodes, and Voyager
            // keeps the same model instance for this screen across recompositions.
            val viewModel = koinScreenModel<GiftCardMerchantsModel> {
                parametersOf(categoryName, merchantCodes)
            }
            val brazeEventViewModel = koinInject<EventHandler>()
            // Starting from null means nothing is drawn until the flow's first emission; the
            // isLoading overlay is separate and is not shown during this wait.
            val merchantsUiState = viewModel.merchantsFlow.collectAsState(null).value

            // Only the ShowLoading and HideLoading events change this flag, so the overlay stays
            // up until the model sends HideLoading.
            var isLoading by remember { mutableStateOf(false) }
            if (isLoading) {
                // Blocking loading overlay; the user cannot dismiss it.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(usePlatformDefaultWidth = false),
                ) {
                    CircularProgressIndicator()
                }
            }

            // Set by a ShowDialog event and reset to null only through ChoiceAlertContent's
            // dismiss callback.
            var dialogState by remember { mutableStateOf<ChoiceDialogState?>(null) }
            dialogState?.let { state ->
                ChoiceAlertContent(state) { dialogState = null }
            }

            // The scaffold and list are composed only once the first state has arrived.
            if (merchantsUiState != null) {
                ChoiceBasicScaffold(
                    title = { merchantsUiState.title },
                    subtitle = { merchantsUiState.availablePointsText },
                ) {
                    LazyColumn(
                        modifier = Modifier.screenPadding().fillMaxWidth(),
                        contentPadding = PaddingValues(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each MerchantRow becomes one card, in the order the model supplies them.
                        items(merchantsUiState.merchants) { merchant ->
                            MerchantCard(
                                merchant = merchant,
                                onClick = { code ->
                                    coroutineScope.launch {
                                        // Pushes the merchant detail screen for the tapped code
                                        // from a coroutine in the remembered composition scope.
                                        appNavigator.push(GiftCardMerchantScreen(code))
                                    }
                                },
                            )
                        }
                    }
                }
            }

            // Keyed on the model, so collection starts once and restarts only if the model
            // instance changes; it is cancelled when the screen leaves composition.
            LaunchedEffect(viewModel) {
                viewModel.events.collect { effect ->
                    when (effect) {
                        is GiftCardEffect.ShowLoading -> isLoading = true
                        is GiftCardEffect.HideLoading -> isLoading = false
                        is GiftCardEffect.ShowDialog -> {
                            // Replacing dialogState shows the new dialog in place of any dialog
                            // already open.
                            dialogState = ChoiceDialogState(
                                title = { Text(effect.title) },
                                message = { Text(effect.message) },
                                confirmButton = {
                                    ChoiceTertiaryButton(
                                        onClick = {
                                            actionHandler.handleAction(Action.BackAction)
                                        },
                                    ) {
                                        Text(effect.confirmButtonState.text)
                                    }
                                },
                            )
                        }
                        else -> {}
                    }
                }
            }

            // Keyed on analytics, so the screen name is sent once per entry into composition, not
            // on each recomposition.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Digital Gift Card Merchant List")
            }

            // The key is the balance value read during composition; the block runs again whenever
            // a recomposition sees a different value, and null is skipped.
            LaunchedEffect(viewModel.balance) {
                val data = viewModel.balance
                if (data != null) {
                    Logger.info(tag = "GiftCards - Braze", message = "Logging event: $data")
                    brazeEventViewModel.onEvent(data)
                }
            }
        }
    }

    /**
     * The card and its trailing button both call onClick with the same merchant code, so tapping
     * either one opens the same merchant screen.
     */
    @Composable
    private fun MerchantCard(
        merchant: MerchantRow,
        onClick: (String) -> Unit,
    ) {
        ChoiceCard(
            onClick = { onClick(merchant.code) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
            ) {
                Text(
                    merchant.merchantName,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = ThemeTokens.typography.title,
                )
                Text(merchant.minimumPointsText)
                ChoiceTertiaryButton(
                    onClick = { onClick(merchant.code) },
                    modifier = Modifier.offset(x = -12.dp),
                ) {
                    Text(merchant.availablePointsText)
                    // contentDescription is null, so accessibility services read only the points
                    // text inside the button.
                    Icon(
                        painter = painterResource(ChoiceIcons.arrowForward),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
