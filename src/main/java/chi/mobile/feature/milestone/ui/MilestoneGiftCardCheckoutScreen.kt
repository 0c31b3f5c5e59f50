/*
 * Shows the checkout step for redeeming a milestone reward as a gift card, with the merchant
 * image, the address passed in, a redeem button and an info section. The gift card options come
 * from a screen model scoped to the navigator, so screens on the same navigator share that
 * instance. Pressing redeem logs an analytics event and then sends a redeem action with this
 * screen's code to the model. When the model emits a redeemed event, the handler pushes a
 * confirmation screen with the same address. A screen view is tracked when the content enters
 * composition.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator

import chi.mobile.design.PrimaryButton

import app.feature.feedback.ScreenEffectHandler

import app.image.ChoiceImage

import kotlinx.coroutines.launch

import scaffold.ScaffoldWithTitle

import strings.MilestoneStrings

import ui.displaytext.resourceText
import app.ui.text2.Text as PlainText

import theme.AppTheme

import analytics3.AnalyticsScope

class MilestoneGiftCardCheckoutScreen(
    val code: String,
    private val address: String
) : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // requireNotNull throws if this screen is composed outside a Navigator, so the screen
            // must always be pushed through one.
            val navigator = requireNotNull(LocalNavigator.current)
            val screenModel = navigator.koinNavigatorScreenModel<MilestoneGiftCardsScreenModel>()
            val giftCards by screenModel.giftCardOptionsFlow.collectAsState()
            // Null when no gift card matches this screen's code
            val currentItem by remember(giftCards) {
                derivedStateOf {
                    // If several options share the merchant code, the first one in list order is
                    // used.
                    giftCards.firstOrNull { item ->
                        item.merchantCode == code
                    }
                }
            }
            ScaffoldWithTitle(resourceText(MilestoneStrings.title)) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(AppTheme.spacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing)
                ) {
                    // While no option matches, for example before the list has loaded, the image
                    // is left out rather than replaced by anything.
                    currentItem?.let { ChoiceImage(it.merchantImage) }

                    Column(
                        modifier = Modifier.padding(top = AppTheme.spacing.itemSpacing),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing)
                    ) {
                        PlainText(resourceText(MilestoneStrings.addressLabel))
                        PlainText(
                            address,
                            style = AppTheme.typography.bodySecondary
                        )
                    }

                    PrimaryButton(
                        {
                            // Both calls run in the composition's coroutine scope, so the event is
                            // logged before the action is sent, and the launch is cancelled if the
                            // screen leaves composition.
                            scope.launch {
                                analytics.logEvent("RedeemMilestone_Giftcard")
                                // The action carries only the code; the address shown on this
                                // screen is not sent with it.
                                screenModel.handleAction(MilestoneGiftCardsAction.RedeemMilestoneAction(code))
                            }
                        },
                        Modifier.padding(vertical = AppTheme.spacing.itemSpacing)
                    ) {
                        PlainText(resourceText(MilestoneStrings.redeem))
                    }

                    Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textSpacing)) {
                        PlainText(
                            resourceText(MilestoneStrings.infoHeading),
                            style = AppTheme.typography.bodySecondary
                        )

                        PlainText(resourceText(MilestoneStrings.infoBody))
                    }
                }

                ScreenEffectHandler<MilestoneGiftCardEvent>(screenModel.redeemEvents) { effect ->
                    when (effect) {
                        MilestoneGiftCardEvent.GiftCardRedeemed -> {
                            // The address goes on to the confirmation screen, but the code does
                            // not.
                            navigator.push(MilestoneGiftCardConfirmationScreen(address))
                        }
                    }
                }
            }
            // Keyed on analytics, so the view is tracked once per entry into composition and again
            // only if the analytics instance changes.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Redeem Checkout")
            }
        }
    }
}
