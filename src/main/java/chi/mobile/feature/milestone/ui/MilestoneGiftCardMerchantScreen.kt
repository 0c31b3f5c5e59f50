/*
 * Shows the details of one gift card merchant, picked by code, and lets the user start redeeming
 * it. The screen reads the gift card options list from a navigator-scoped
 * MilestoneGiftCardsScreenModel and finds the entry whose merchantCode matches. It then draws that
 * entry's image, delivery method, redemption info and terms. The Redeem button logs an event and
 * pushes MilestoneGiftCardCheckoutScreen with the code and a delivery detail chosen by the card's
 * delivery method, while a terms link pushes a web view. Until the list holds a matching card, the
 * screen draws nothing and logs no view event.
 */
package chi.mobile.feature.milestone.ui

import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.LabeledChoiceRadioButton
import displaytext.plainText
import ui.displaytext.resourceText
import app.image.ChoiceImage
import modifiers.headerImage
import app.model.NavRoute
import androidx.compose.ui.res.stringResource
import choice.scaffold.ChoiceBasicScaffold
import strings.MilestoneStrings
import app.ui.text2.HtmlText
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * code is the merchantCode that selects the card from the shared list, and it is passed on
 * unchanged to checkout.
 */
class MilestoneGiftCardMerchantScreen(
    private val code: String
) : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            // Fails fast when no action handler is provided.
            requireNotNull(LocalActionHandler.current)
            // The model is scoped to the navigator, so the screens on this navigator share one
            // instance and its giftCardOptionsFlow.
            val screenModel = navigator.koinNavigatorScreenModel<MilestoneGiftCardsScreenModel>()
            val giftCards by screenModel.giftCardOptionsFlow.collectAsState()
            // Nothing is drawn until a card with this code is in giftCards (the list starts empty).
            if (giftCards.none { it.merchantCode == code }) return@AnalyticsScope
            // first cannot throw here because the guard above has already confirmed a match; if
            // codes are duplicated, the earliest entry wins.
            val giftCard by remember(giftCards) {
                // The lookup reruns whenever the list changes.
                derivedStateOf { giftCards.first { it.merchantCode == code } }
            }
            // Picks the delivery detail that checkout receives: the guest email for Digital cards
            // and the guest physical address for Physical ones. It is recomputed only when
            // giftCard changes.
            val productId by remember(giftCard) {
                derivedStateOf {
                    when (giftCard.deliveryMethod) {
                        GiftCardType.Digital -> giftCard.guestEmailAddress
                        GiftCardType.Physical -> giftCard.guestPhysicalAddress
                    }
                }
            }

            ChoiceBasicScaffold(
                title = resourceText(MilestoneStrings.merchantTitle),
                subtitle = plainText(giftCard.merchantName)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(vertical = ChoiceTheme.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
                ) {
                    ChoiceImage(giftCard.merchantImage, modifier = Modifier.headerImage())

                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)
                    ) {
                        Text(
                            resourceText(MilestoneStrings.giftCardTypeTitle),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = ChoiceTheme.spacing.large),
                            style = ChoiceTheme.typography.heading
                        )
                        // Only the card's own delivery method is offered, so the user sees the
                        // type but cannot switch it.
                        val typeLabel = when (giftCard.deliveryMethod) {
                            GiftCardType.Digital -> stringResource(MilestoneStrings.digitalCard)
                            GiftCardType.Physical -> stringResource(MilestoneStrings.physicalCard)
                        }
                        // Selected, disabled and given a no-op click, the button works as a
                        // read-only indicator.
                        LabeledChoiceRadioButton(
                            label = typeLabel,
                            selected = true,
                            onClick = {},
                            enabled = false
                        )
                    }

                    Column(
                        modifier = Modifier.padding(horizontal = ChoiceTheme.spacing.large),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
                    ) {
                        Text(
                            resourceText(MilestoneStrings.redeemInfoTitle),
                            modifier = Modifier.fillMaxWidth(),
                            style = ChoiceTheme.typography.heading
                        )
                        Text(resourceText(MilestoneStrings.redeemInfoBody))
                    }

                    Column(
                        modifier = Modifier.padding(ChoiceTheme.spacing.large),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large)
                    ) {
                        // The tracked name joins the milestone id, the delivery method name and
                        // the merchant name: for example, milestoneId 7, Physical and merchant
                        // Shop give Redeem_7_Physical_Shop. Tracking happens before checkout is
                        // pushed with the code and productId.
                        ChoicePrimaryButton(
                            onClick = {
                                analytics.trackEvent(
                                    "Redeem_${screenModel.milestoneId}_${giftCard.deliveryMethod.name}_${giftCard.merchantName}"
                                )
                                navigator.push(MilestoneGiftCardCheckoutScreen(code, productId ?: ""))
                            },
                            content = primaryButtonLambda
                        )
                        // termsHtml is formatted with the redemption quantity and timeframe, and
                        // every link in it, whichever one is tapped, opens the same web view
                        // route.
                        HtmlText(
                            html = stringResource(MilestoneStrings.termsHtml, giftCard.redemptionQuantity, giftCard.redemptionTimeframe),
                            linkStyle = SpanStyle(textDecoration = TextDecoration.Underline),
                            onLinkClick = { _, _ ->
                                navigator.push(ScreenRegistry.get(NavRoute.WebView2("cp-gift-cards", "Learn More")))
                            }
                        )
                    }
                }
            }

            // Keyed on analytics, the view event fires once per analytics instance. It fires only
            // after a matching card has passed the guard, because the early return skips this
            // call.
            LaunchedEffect(analytics) {
                analytics.track("Redeem Merchant")
            }
        }
    }
}
