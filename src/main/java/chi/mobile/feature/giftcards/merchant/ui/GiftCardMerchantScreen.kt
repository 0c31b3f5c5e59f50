/*
 * Shows one merchant's gift card offer and lets the user pick a card type, an amount and a
 * quantity that their points can cover, then asks the screen model to continue to checkout. A Koin
 * screen model built from the merchant code supplies MerchantContent as a flow, which is collected
 * into state. Saveable local selections feed derived values for the largest affordable quantity,
 * the total cost and whether buying is allowed. Button taps are sent to model.handleAction in
 * coroutines. The model's events flow is collected for as long as the screen is composed, and it
 * opens dialogs or pushes GiftCardCheckoutScreen.
 */
package chi.mobile.feature.giftcards.merchant.ui

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import analytics.EventHandler
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import app.rewards.model2.CardType
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceRadioButtonRow
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.LabeledChoiceRadioButton
import chi.mobile.design.ChoiceNumberPickerListItem
import chi.mobile.design.ChoiceTertiaryButton
import designresources.DesignImages
import chi.mobile.feature.giftcards.checkout.ui.GiftCardCheckoutScreen
import app.giftcards.merchant.GiftCardMerchantScreenModel
import app.giftcards.merchant.MerchantContent
import ui.displaytext.DisplayText
import giftcardres.GiftCardStrings
import app.banner.model.ImageSource
import app.image.ChoiceImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import app.model.NavRoute
import decimal.Decimal
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.HtmlText
import app.ui.text2.Text
import vu.resolve
import ia.ChoiceTheme

/**
 * A Voyager screen for the merchant identified by code, which is passed only to the screen model's
 * construction.
 */
class GiftCardMerchantScreen(private val code: String) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            val scrollState = rememberScrollState()
            val scope = rememberCoroutineScope()

            // parametersOf(code) hands the merchant code to the Koin definition of
            // GiftCardMerchantScreenModel, and koinScreenModel keeps that model for the life of
            // this screen.
            val model = koinScreenModel<GiftCardMerchantScreenModel> { parametersOf(code) }
            // An empty MerchantContent is shown until the flow emits its first value.
            val state by model.merchantContent.collectAsState(MerchantContent())
            // The dialog is kept with remember, not rememberSaveable, so an open dialog is lost
            // when the Activity is recreated.
            var dialog by remember { mutableStateOf<ChoiceDialogState?>(null) }

            // The dialog is drawn whenever it is non-null, whether or not the detail branch below
            // renders, and dismissing it by the system clears it.
            dialog?.let { current ->
                ChoiceAlertContent(
                    current,
                    onDismissRequest = { dialog = null },
                )
            }

            // When this is false, only the dialog and the two effects at the end are composed.
            if (state.hasDetailWithOptions) {
                ChoiceBasicScaffold(
                    title = { state.appBarTitle },
                    subtitle = { state.appBarSubtitle },
                ) {
                    // The initial selection is the cheapest option, so with options worth 500 and
                    // 1000 it starts on 500. minBy throws NoSuchElementException on an empty list.
                    var selectedId by rememberSaveable { mutableStateOf(state.redemptionOptions.minBy { it.value }.id) }
                    // remember with no keys is enough, because derivedStateOf re-reads state and
                    // selectedId as snapshot state and recomputes when either one changes.
                    val maxQuantity by remember {
                        derivedStateOf {
                            // first throws when no option has selectedId, so selectedId must
                            // always be one of the current options' ids.
                            val cost = state.redemptionOptions.first { it.id == selectedId }.value
                            val points = state.points
                            // When the points can't cover even one card, the answer is 0, so the
                            // picker's range becomes 0..0.
                            if (points < cost) {
                                0
                            } else {
                                // Largest count whose cost stays within the available points
                                var count = 0
                                // For example, cost 500 and points 1000 stops at count 2, because
                                // 500 * 3 exceeds 1000.
                                while (cost > 0 && cost * (count + 1) <= points) count++
                                count
                            }
                        }
                    }
                    // Quantity starts at 0, so canPurchase is false until the user picks at least
                    // one card.
                    var quantity by rememberSaveable { mutableStateOf(0) }
                    // Card type starts from the content's initial delivery method, and it is later
                    // kept in step with the selected option by the handlers below.
                    var cardType by rememberSaveable { mutableStateOf(state.initialDeliveryMethod) }
                    val total by remember {
                        // For example, an option worth 500 with quantity 2 gives a total of 1000.
                        derivedStateOf { state.redemptionOptions.first { it.id == selectedId }.value * quantity }
                    }
                    val canPurchase by remember {
                        // Both conditions are needed. Quantity 0 gives a total of 0, which any
                        // balance passes, and a total of 1500 against 1000 points fails the first
                        // check.
                        derivedStateOf { state.points >= total && quantity > 0 }
                    }

                    // If detail is null, the scaffold body stays empty even though options exist.
                    state.detail?.let { merchant ->
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(vertical = 16.dp)
                                    .verticalScroll(scrollState),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // With no image, the merchant name is shown as a centered title in its
                            // place. Otherwise the image fills the width at a 3:1 aspect ratio.
                            if (merchant.image is ImageSource.None) {
                                Text(
                                    text = merchant.name,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    textAlign = TextAlign.Center,
                                    style = ChoiceTheme.typography.title,
                                )
                            } else {
                                ChoiceImage(
                                    merchant.image,
                                    modifier = Modifier.aspectRatio(3f),
                                    contentScale = ContentScale.FillWidth,
                                )
                            }
                            ChoiceSectionDivider(
                                header = { Text(DisplayText.resource(GiftCardStrings.chooseCardType)) },
                                modifier = Modifier.padding(top = 8.dp),
                                showTopDivider = false,
                                showBottomDivider = false,
                            )
                            // Each card-type button appears only if the merchant offers that type.
                            // Choosing one moves the selection to the first option of that type
                            // and resets quantity to 0. first throws if no option of that type
                            // exists.
                            if (merchant.hasDigitalOption) {
                                LabeledChoiceRadioButton(
                                    stringResource(GiftCardStrings.digitalCard),
                                    cardType == CardType.DIGITAL,
                                    onClick = {
                                        cardType = CardType.DIGITAL
                                        selectedId = state.redemptionOptions.first { it.digital }.id
                                        quantity = 0
                                    },
                                )
                            }
                            // This mirrors the digital case and picks the first option whose
                            // digital flag is false.
                            if (merchant.hasPlasticOption) {
                                LabeledChoiceRadioButton(
                                    stringResource(GiftCardStrings.plasticCard),
                                    cardType == CardType.PLASTIC,
                                    onClick = {
                                        cardType = CardType.PLASTIC
                                        selectedId = state.redemptionOptions.first { !it.digital }.id
                                        quantity = 0
                                    },
                                )
                            }
                            ChoiceSectionDivider(
                                header = { Text(DisplayText.resource(GiftCardStrings.chooseAmount)) },
                                showTopDivider = false,
                                showBottomDivider = false,
                            )
                            // Picking an amount also sets cardType from the option's digital flag,
                            // so the card-type buttons follow the amount list. Quantity is not
                            // changed here, and the picker's range follows the new option's
                            // maxQuantity.
                            for (option in state.redemptionOptions) {
                                // A row is enabled only when the points cover one card at that
                                // value. A disabled row can still show as selected, because
                                // selectedId may point at it.
                                ChoiceRadioButtonRow(
                                    selected = selectedId == option.id,
                                    onClick = {
                                        selectedId = option.id
                                        cardType = if (option.digital) CardType.DIGITAL else CardType.PLASTIC
                                    },
                                    enabled = state.points >= option.value,
                                ) {
                                    // The label is dimmed under the same condition that disables
                                    // the row.
                                    val labelColor =
                                        if (state.points >= option.value) {
                                            ChoiceTheme.colors.contentPrimary
                                        } else {
                                            ChoiceTheme.colors.contentDisabled
                                        }
                                    Text(
                                        text = option.desc,
                                        color = labelColor,
                                    )
                                }
                            }
                            ChoiceDivider(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                thickness = 1.dp,
                            )
                            ChoiceSectionDivider(
                                header = { Text(DisplayText.resource(GiftCardStrings.chooseQuantity)) },
                                showTopDivider = false,
                                showBottomDivider = false,
                            )
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                                    // The range upper bound is maxQuantity, so the picker never
                                    // offers more cards than the points allow for the selected
                                    // option.
                                    ChoiceNumberPickerListItem(
                                        DisplayText.resource(GiftCardStrings.quantity),
                                        quantity,
                                        0..maxQuantity,
                                        { quantity = it },
                                    )
                                    // The description is resolved here because
                                    // clearAndSetSemantics replaces the semantics of the children
                                    // with this single description. Screen readers then announce
                                    // the total as one phrase instead of the separate texts.
                                    val totalDescription = stringResource(GiftCardStrings.totalDescription, total)
                                    Row(
                                        modifier =
                                            Modifier
                                                .clearAndSetSemantics { contentDescription = totalDescription }
                                                .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(
                                            text = DisplayText.resource(GiftCardStrings.total),
                                            style = ChoiceTheme.typography.label,
                                        )
                                        Text(
                                            buildAnnotatedString {
                                                withStyle(ChoiceTheme.typography.label.toSpanStyle()) {
                                                    // Only the number takes the label style. The cost
                                                    // unit that follows uses the default Text style.
                                                    append(Decimal(total).format("#,###"))
                                                }
                                                append(" ")
                                                append(stringResource(GiftCardStrings.costUnit))
                                            },
                                        )
                                    }
                                }
                                // The button does not navigate by itself. Checkout is opened only
                                // when the events collector below receives
                                // GiftCardCriteriaValidated, and what that action returns or emits
                                // is decided by the model.
                                ChoicePrimaryButton(
                                    onClick = {
                                        scope.launch {
                                            model.handleAction(
                                                GiftCardAction.OnContinueToCheckoutClicked(selectedId, quantity, cardType),
                                            )
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    enabled = canPurchase,
                                ) {
                                    Text(DisplayText.resource(GiftCardStrings.buyGiftCard))
                                }
                                // Any link in the terms text opens the same web view route, since
                                // both lambda arguments are ignored. The terms are formatted with
                                // the maximum redeem quantity and the reset time from state.
                                HtmlText(
                                    stringResource(GiftCardStrings.terms, state.maxRedeemQuantity, state.resetTime),
                                    linkStyle = SpanStyle(textDecoration = TextDecoration.Underline),
                                    onLinkClick = { _, _ ->
                                        navigator.push(ScreenRegistry.get(NavRoute.WebView2("cp-gift-cards", "Learn More")))
                                    },
                                )
                                // The about button is shown unless the merchant description is the
                                // NoneDisplayText case.
                                if (state.detail?.description !is DisplayText.NoneDisplayText) {
                                    ChoiceTertiaryButton(
                                        onClick = {
                                            scope.launch { model.handleAction(GiftCardAction.OnAboutMerchantClicked) }
                                        },
                                        modifier = Modifier.offset(x = -12.dp),
                                    ) {
                                        Icon(
                                            painter = painterResource(DesignImages.balance),
                                            contentDescription = null,
                                            tint = ChoiceTheme.colors.icon.base,
                                        )
                                        // The button label takes the resolved app bar title as its
                                        // format argument.
                                        Text(DisplayText.resource(GiftCardStrings.balance, resolve(state.appBarTitle)))
                                    }
                                }
                            }
                        }
                    }
                }
                // The handler is injected only inside this branch, so screen-state events are
                // forwarded only while merchant detail with options is shown.
                val brazeLogger = koinInject<EventHandler>()
                // The effect is keyed on the current screenState value, so it restarts and logs
                // each time that value changes. A null value is skipped.
                LaunchedEffect(model.screenState) {
                    model.screenState?.let { event ->
                        Logger.d("GiftCards - Braze", "Logging event: $event")
                        brazeLogger.onEvent(event)
                    }
                }
            }

            // Keyed on model, the collector starts once and runs while this screen is composed.
            // collectLatest cancels a handler that is still running when the next event arrives.
            LaunchedEffect(model) {
                model.events.collectLatest { event ->
                    when (event) {
                        is GiftCardEffect.ShowDialog ->
                            dialog =
                                ChoiceDialogState(
                                    { Text(event.title) },
                                    { Text(event.message) },
                                    {
                                        // The confirm button only clears the dialog and sends no
                                        // action to the model.
                                        ChoiceTertiaryButton(onClick = { dialog = null }) {
                                            Text(event.confirmButtonState.text)
                                        }
                                    },
                                )
                        is GiftCardEffect.GiftCardCriteriaValidated ->
                            navigator.push(
                                GiftCardCheckoutScreen(event.awardId, event.awardQuantity, event.merchantCode, event.deliveryMethod),
                            )
                        else -> Unit
                    }
                }
            }
            // The screen view is tracked once for each analytics instance, and again only if the
            // instance changes.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Digital Gift Card Merchant")
            }
        }
    }
}
