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
import chi.mobile.design.ChoiceRadioButtonRow
import displaytext.plainText
import displaytext.resourceText
import image.NetworkImage
import modifiers.headerImage
import app.model.NavRoute
import org.jetbrains.compose.resources.stringResource
import choice.scaffold.ChoiceBasicScaffold
import strings.MilestoneStrings
import app.ui.text2.HtmlText
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * code selects which entry of the screen model's gift card list this screen shows, and it is
 * passed on to the redeem screen.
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
            // Voyager scopes this model to the navigator, so screens on the same navigator get the
            // same instance and its gift card list.
            val screenModel = navigator.koinNavigatorScreenModel<MilestoneGiftCardsScreenModel>()
            val giftCards by screenModel.giftCards.collectAsState()
            val giftCard by remember(giftCards) {
                // first throws if no card has this code, so the card must already be in giftCards
                // when the screen opens. The lookup reruns whenever the list changes.
                derivedStateOf { giftCards.first { it.code == code } }
            }
            val productId by remember(giftCard) {
                derivedStateOf {
                    // Exhaustive over GiftCardType: adding a constant means adding a branch here
                    // and in typeLabel. The chosen product id may be null.
                    when (giftCard.type) {
                        GiftCardType.Digital -> giftCard.digitalProductId
                        GiftCardType.Physical -> giftCard.physicalProductId
                    }
                }
            }

            ChoiceBasicScaffold(
                title = resourceText(MilestoneStrings.merchantTitle),
                subtitle = plainText(giftCard.name)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(vertical = ChoiceTheme.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
                ) {
                    NetworkImage(giftCard.imageUrl, Modifier.headerImage())

                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)
                    ) {
                        Text(
                            MilestoneStrings.giftCardTypeTitle,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = ChoiceTheme.spacing.large),
                            style = ChoiceTheme.typography.heading
                        )
                        val typeLabel = when (giftCard.type) {
                            GiftCardType.Digital -> stringResource(MilestoneStrings.digitalCard)
                            GiftCardType.Physical -> stringResource(MilestoneStrings.physicalCard)
                        }
                        // Display only. The row is fixed as selected and disabled, so the card
                        // type cannot be changed here.
                        ChoiceRadioButtonRow(
                            text = typeLabel,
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
                            MilestoneStrings.redeemInfoTitle,
                            modifier = Modifier.fillMaxWidth(),
                            style = ChoiceTheme.typography.heading
                        )
                        Text(MilestoneStrings.redeemInfoBody)
                    }

                    Column(
                        modifier = Modifier.padding(ChoiceTheme.spacing.large),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large)
                    ) {
                        // The event name joins milestone, enum constant name and card name, e.g.
                        // "Gold", Physical, "Coffee" gives "Redeem_Gold_Physical_Coffee".
                        ChoicePrimaryButton(
                            onClick = {
                                analytics.trackEvent(
                                    "Redeem_${screenModel.milestoneName}_${giftCard.type.name}_${giftCard.name}"
                                )
                                navigator.push(GiftCardRedeemScreen(code, productId ?: ""))
                            },
                            content = MilestoneGiftCardMerchantComposables.redeemButtonContent
                        )
                        // termsHtml receives details and then terms, in that order. Every link in
                        // it opens the same web page, whichever link was tapped.
                        HtmlText(
                            text = stringResource(MilestoneStrings.termsHtml, giftCard.details, giftCard.terms),
                            linkStyle = SpanStyle(textDecoration = TextDecoration.Underline),
                            onLinkClick = { _, _ ->
                                navigator.push(ScreenRegistry.get(NavRoute.WebPage("cp-gift-cards", "Learn More")))
                            }
                        )
                    }
                }
            }

            // Keyed on analytics, so the view event fires once when the screen enters composition
            // and again only if the analytics instance changes.
            LaunchedEffect(analytics) {
                analytics.track("Redeem Merchant")
            }
        }
    }
}
