/*
 * Shows a scrollable list of gift card cards read from the screen model. When a card's button is
 * tapped, the screen logs an analytics event named after the merchant and pushes the merchant
 * screen for that card's code. The screen model's redeemEvents flow is handed to
 * ScreenEffectHandler, and a screen view is tracked when the screen is entered.
 */
package chi.mobile.feature.milestone.ui

import app.design.modifier.semantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import cafe.adriel.voyager.navigator.LocalNavigator
import scaffold.ScaffoldWithOptionalTitle
import ui.style.IconStyle
import app.ui.text2.displayText
import ia.ChoiceTheme
import analytics3.AnalyticsScope

/**
 * Hands only merchantCode to onRedeem, so the caller has to find the full option again to reach
 * its other fields.
 */
@Composable
private fun GiftCardOption(option: GiftCardOption, modifier: Modifier = Modifier, onRedeem: (String) -> Unit) {
    ChoiceCard(modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.standard),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.compact),
            horizontalAlignment = Alignment.Start,
        ) {
            displayText(option.merchantName, style = ChoiceTheme.typography.title)
            displayText(option.rewardDescription)
            TertiaryButton(
                { onRedeem(option.merchantCode) },
                Modifier.offset(x = -16.dp)
            ) {
                MilestoneGiftCardsComposables.tertiaryButtonContent(this)
            }
        }
    }
}

@Composable
fun MilestoneGiftCardsScreen(screenModel: MilestoneGiftCardsScreenModel) {
    AnalyticsScope { analytics ->
        ScreenEffectHandler(screenModel.redeemEvents)
        // Throws IllegalArgumentException when no navigator is provided above this screen.
        val navigator = requireNotNull(LocalNavigator.current)
        val state = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Starts from an empty list, so no cards render until the collected value arrives; each
        // new emission recomposes the list.
        val giftCardOptions by screenModel.giftCardOptionsFlow.collectAsState(emptyList())
        ScaffoldWithOptionalTitle(IconStyle.brushKey) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(ChoiceTheme.spacing.standard),
                state = state,
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.standard),
            ) {
                // Each option is one lazy item with no key, so items are identified by their
                // position in the list.
                items(giftCardOptions) { option ->
                    GiftCardOption(
                        option = option,
                        modifier = Modifier
                            .padding(horizontal = ChoiceTheme.spacing.standard)
                            .semantics(true) { },
                        onRedeem = { optionCode ->
                            val redeemedOption = giftCardOptions.first { it.merchantCode == optionCode }
                            analytics.trackEvent("Redeem_${redeemedOption.merchantName}")
                            coroutineScope.launch {
                                // Runs in the composition's coroutine scope, which is cancelled
                                // when the screen leaves composition.
                                navigator.push(MilestoneGiftCardMerchantScreen(optionCode))
                            }
                        }
                    )
                }
            }
        }
        // Keyed on analytics, so the screen view is tracked once on entry and again only if a
        // different analytics instance is supplied.
        LaunchedEffect(analytics) { analytics.trackScreen("Redeem List") }
    }
}
