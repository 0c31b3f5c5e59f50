/*
 * Renders the gift card checkout step. The screen's four values resolve a checkout view model from
 * Koin, and the screen collects that model's content and error flows into a scrollable summary:
 * the merchant, the point cost, the delivery destination and a redeem button. Tapping redeem sends
 * OnRedeem to the view model. The view model answers through its events flow, which toggles a
 * blocking spinner, shows or clears an alert dialog, or pushes the confirmation screen. A non-null
 * error disables redeem and shows an alert box. Screen tracking and forwarding of the view model's
 * navigator value run as keyed side effects.
 */
package chi.mobile.feature.giftcards.checkout.ui

import app.design.modifier.semantics
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import actions.Action
import app.model.NavRoute
import analytics.EventHandler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import app.rewards.model2.CardType
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceLink
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.giftcards.checkout.GiftCardCheckoutContent
import chi.mobile.feature.giftcards.checkout.GiftCardCheckoutViewModel
import chi.mobile.feature.giftcards.confirmation.GiftCardConfirmationScreen
import app.ui.text2.Text
import ui.displaytext.DisplayText
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import app.image.ChoiceImage
import app.banner.model.ImageSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import decimal.Decimal
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.res.stringResource
import choice.scaffold.ChoiceBasicScaffold
import strings.AppStrings
import resolver.asString
import ia.ChoiceTheme
import analytics3.AnalyticsScope
import web.WebScreen

/**
 * The four constructor values go in this same order both to the view model's Koin parameters and
 * to the confirmation screen. Reordering them here means changing both call sites.
 */
class GiftCardCheckoutScreen(
    val awardId: Int,
    val awardQuantity: Int,
    val merchantCode: String,
    val deliveryMethod: CardType
) : Screen {

    @Composable
    override fun Content() {
        // All UI and effects live inside AnalyticsScope, whose analytics object is used only for
        // the screen-tracking effect near the end.
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            // requireNotNull throws if no navigator or action handler is provided in the
            // composition, so this screen must be hosted where both locals are set.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            // The scope is tied to this composition, so a redeem call launched from it is
            // cancelled if the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Koin receives the four values positionally, so their order must match what the view
            // model's definition expects.
            val viewModel = koinScreenModel<GiftCardCheckoutViewModel> {
                parametersOf(awardId, awardQuantity, merchantCode, deliveryMethod)
            }

            // Until the flow emits, the layout draws a default GiftCardCheckoutContent, so every
            // field read below needs a usable default.
            val content by viewModel.contentState.collectAsState(initial = GiftCardCheckoutContent())
            // Null means no error. One value drives the alert box, the redeem button's enabled
            // flag, the spacing above the card rows and the delivery value's color.
            val error by viewModel.errorState.collectAsState()
            // Only the events handler below changes this flag. Because it is remembered, it resets
            // to false if Content leaves composition and comes back.
            var isLoading by remember { mutableStateOf(false) }
            // Null means no alert dialog. The dialog's dismiss callback, its confirm button and
            // the HideDialog event all set it back to null.
            var dialogState by remember { mutableStateOf<ChoiceDialogState?>(null) }
            // Follows the current error value
            val isDeliveryInfoInvalid = error?.recoverable
            // Whatever viewModel.navigator holds is passed to this EventHandler by the last
            // effect.
            val brazeEventLogger = koinInject<EventHandler>()

            // The dialog's dismiss callback is empty, so back presses and outside taps do nothing.
            // Only a HideLoading or ShowDialog event clears the spinner.
            if (isLoading) {
                // Turning off the platform default width lets the dialog size itself to the
                // progress indicator.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    CircularProgressIndicator()
                }
            }

            dialogState?.let { state ->
                ChoiceAlertContent(
                    state = state,
                    onDismissRequest = { dialogState = null }
                )
            }

            // Title and subtitle are lambdas that read content, so they pick up new values when
            // the content flow emits.
            ChoiceBasicScaffold(
                title = { content.appBarTitle },
                subtitle = { content.appBarSubtitle }
            ) {
                // The formatted total, with its grouping pattern and suffix, appears in three
                // places: the points-required line, the card row and the redeem button label.
                val points = Decimal(content.totalAwardPoints).format("#,### pts")
                // This resource-based points string feeds the spoken descriptions and the card
                // row's combined description, not the visible text.
                val pointsValue = stringResource(AppStrings.points, content.totalAwardPoints)
                val pointsContentDescription = stringResource(AppStrings.pointsContentDescription, pointsValue)
                val redeemContentDescription = stringResource(AppStrings.redeemContentDescription, pointsValue)

                // Scrolling keeps the button and terms link reachable when the error alert or a
                // long address makes the page taller than the screen.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Merchant name is shown when there is no card image
                    if (content.merchantImage is ImageSource.None) {
                        Text(
                            content.merchantName,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            textAlign = TextAlign.Center,
                            style = ChoiceTheme.typography.headline
                        )
                    } else {
                        // aspectRatio(3f) ties height to width, so a 360dp-wide image slot is
                        // 120dp tall. ContentScale.Fit keeps the whole image inside that slot.
                        ChoiceImage(
                            content.merchantImage,
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .aspectRatio(3f),
                            contentScale = ContentScale.Fit
                        )
                    }

                    ChoiceDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 2.dp
                    )

                    // Everything below the divider shares this 16dp inset.
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The alert box brings its own spacing
                        val alertSpacing by derivedStateOf { (if (error == null) 16 else 0).dp }

                        Column(
                            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large),
                            modifier = Modifier.padding(bottom = ChoiceTheme.spacing.large)
                        ) {
                            Column {
                                Text(
                                    DisplayText.resource(AppStrings.checkoutHeader),
                                    style = ChoiceTheme.typography.title
                                )
                                // This sets the line's content description to the points
                                // description, so screen readers announce that instead of the
                                // visible text.
                                Text(
                                    DisplayText.resource(AppStrings.pointsRequired, points),
                                    modifier = Modifier.semantics {
                                        contentDescription = pointsContentDescription
                                    }
                                )
                            }

                            // The alert appears for any non-null error. mergeDescendants makes its
                            // icon, title, message and link read as one unit.
                            error?.let { currentError ->
                                ChoiceAlertBox(
                                    modifier = Modifier.semantics(mergeDescendants = true),
                                    colors = ChoiceAlertBoxDefaults.defaultColors()
                                ) {
                                    ChoiceAlert(
                                        icon = { Icon(Icons.Filled.Info, contentDescription = null) },
                                        title = { Text(currentError.title) },
                                        content = { Text(currentError.message) },
                                        actions = {
                                            if (currentError.recovery !is DisplayText.NoneDisplayText) {
                                                ChoiceLink.Text(
                                                    text = currentError.recovery.asString(),
                                                    onClick = { actionHandler.handleAction(Action.openAppScreen(NavRoute.Profile)) },
                                                    style = LocalTextStyle.current.copy(
                                                        fontWeight = FontWeight.Bold,
                                                        textDecoration = TextDecoration.Underline
                                                    )
                                                )
                                            }
                                        },
                                        modifier = Modifier.padding(16.dp)
                                    )
                                }
                            }
                        }

                        Column(
                            verticalArrangement = Arrangement.spacedBy(32.dp),
                            modifier = Modifier.padding(top = alertSpacing)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Card name and price row
                                val cardDescription = content.awardLabel.asString() + " " + pointsValue
                                // clearAndSetSemantics drops the two children's own semantics, so
                                // the row is read as one phrase: the award label followed by the
                                // points value.
                                Row(
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    modifier = Modifier
                                        .clearAndSetSemantics {
                                            contentDescription = cardDescription
                                        }
                                        .fillMaxWidth()
                                ) {
                                    // Weights 0.7 and 0.3 split the row's width. In a 328dp row
                                    // the label gets about 229.6dp and the points about 98.4dp.
                                    Text(
                                        content.awardLabel,
                                        modifier = Modifier
                                            .weight(0.7f)
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Start
                                    )
                                    Text(
                                        DisplayText.string(points),
                                        modifier = Modifier
                                            .weight(0.3f)
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.End
                                    )
                                }

                                // Points row
                                Row(
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    modifier = Modifier
                                        .clearAndSetSemantics {
                                            contentDescription = pointsContentDescription
                                        }
                                        .fillMaxWidth()
                                ) {
                                    // Equal 0.5 weights give the label and the total half the row
                                    // each, with the total aligned to the end.
                                    Text(
                                        DisplayText.resource(AppStrings.pointsLabel),
                                        modifier = Modifier.weight(0.5f),
                                        style = ChoiceTheme.typography.labelEmphasized
                                    )
                                    Text(
                                        buildAnnotatedString {
                                            // Only the number takes the emphasized label style; "
                                            // pts" is appended afterwards in the default style.
                                            withStyle(ChoiceTheme.typography.labelEmphasized.toSpanStyle()) {
                                                append(Decimal(content.totalAwardPoints).format("#,###"))
                                            }
                                            append(" pts")
                                        },
                                        modifier = Modifier.weight(0.5f),
                                        textAlign = TextAlign.End
                                    )
                                }

                                // The when must cover every CardType, so adding a value fails
                                // compilation here and at the info text below. DIGITAL pairs the
                                // email label with content.email, and PLASTIC pairs the address
                                // label with content.mailingAddress.
                                val (deliveryLabel, deliveryValue) = when (deliveryMethod) {
                                    CardType.DIGITAL -> DisplayText.resource(AppStrings.emailLabel) to content.email
                                    CardType.PLASTIC -> DisplayText.resource(AppStrings.addressLabel) to content.mailingAddress
                                }
                                // Both parts are resolved to plain strings so the whole block can
                                // carry one spoken description.
                                val deliveryDescription = deliveryLabel.asString() + " " + deliveryValue.asString()
                                // Clearing child semantics makes screen readers announce the label
                                // and the value together once.
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    modifier = Modifier
                                        .clearAndSetSemantics {
                                            contentDescription = deliveryDescription
                                        }
                                        .fillMaxHeight()
                                ) {
                                    Text(deliveryLabel)
                                    // The color follows the current error value. A null there
                                    // counts as valid.
                                    Text(
                                        deliveryValue,
                                        style = ChoiceTheme.typography.body,
                                        color = if (isDeliveryInfoInvalid == true) {
                                            ChoiceTheme.colors.error.base
                                        } else {
                                            ChoiceTheme.colors.neutral.base
                                        }
                                    )
                                }
                            }

                            // Any error, recoverable or not, disables redeem. It stays disabled
                            // until errorState emits null again.
                            ChoicePrimarySystemButton(
                                enabled = error == null,
                                modifier = Modifier.clearAndSetSemantics {
                                    contentDescription = redeemContentDescription
                                },
                                onClick = {
                                    coroutineScope.launch {
                                        // The action runs in the composition scope rather than
                                        // directly in the click callback. Its outcome arrives
                                        // later as events, not as a return value.
                                        viewModel.handleAction(GiftCardAction.OnRedeem)
                                    }
                                }
                            ) {
                                // The button label embeds the same formatted total shown above.
                                Text(
                                    DisplayText.resource(AppStrings.redeemButton, points),
                                    textAlign = TextAlign.Center
                                )
                            }

                            Column {
                                Text(
                                    DisplayText.resource(AppStrings.deliveryInfoHeader),
                                    style = ChoiceTheme.typography.body
                                )
                                // This is the second exhaustive when over the delivery method.
                                Text(
                                    when (deliveryMethod) {
                                        CardType.DIGITAL -> DisplayText.resource(AppStrings.digitalDeliveryInfo)
                                        CardType.PLASTIC -> DisplayText.resource(AppStrings.plasticDeliveryInfo)
                                    }
                                )
                                // The link is shown only for a non-empty terms string, and that
                                // same string is what WebScreen is pushed with.
                                if (content.termsConditions.isNotEmpty()) {
                                    // The negative offset shifts the button 12dp toward the start
                                    // without changing the space it takes in the column.
                                    ChoiceTertiaryButton(
                                        onClick = { navigator.push(WebScreen(content.termsConditions)) },
                                        modifier = Modifier.offset(x = -12.dp)
                                    ) {
                                        Text(DisplayText.resource(AppStrings.termsAndConditions))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Event handling
            LaunchedEffect(viewModel) {
                // Keyed on the view model, collection starts once and restarts only if a different
                // instance is returned. With collectLatest, a newer event cancels a handler that
                // is still running, and each branch here finishes without suspending.
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is GiftCardEffect.ShowLoading -> {
                            // Nothing else sets the spinner on; it stays up until HideLoading or
                            // ShowDialog arrives.
                            isLoading = true
                        }
                        is GiftCardEffect.HideLoading -> {
                            isLoading = false
                        }
                        is GiftCardEffect.HideDialog -> {
                            dialogState = null
                        }
                        is GiftCardEffect.ShowDialog -> {
                            // The spinner is cleared first so the alert is not left underneath a
                            // blocking progress dialog.
                            isLoading = false
                            // Title, message and confirm text all come from the event. The confirm
                            // button and outside dismissal both clear the state.
                            dialogState = ChoiceDialogState(
                                title = { Text(event.title) },
                                message = { Text(event.message) },
                                confirmButton = {
                                    ChoiceTertiaryButton(
                                        onClick = { dialogState = null }
                                    ) {
                                        Text(event.confirmButtonState.text)
                                    }
                                }
                            )
                        }
                        is GiftCardEffect.GiftCardRedeemed -> {
                            // push keeps checkout on the back stack under the confirmation screen,
                            // which receives the same four values.
                            navigator.push(
                                GiftCardConfirmationScreen(awardId, awardQuantity, merchantCode, deliveryMethod)
                            )
                        }
                        else -> {}
                    }
                }
            }

            // The screen is tracked once each time this composition starts with a given analytics
            // instance.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Digital Gift Card Checkout")
            }

            // The key is the navigator value read during composition, so the effect reruns only
            // when a recomposition sees a different value. A null value logs nothing.
            LaunchedEffect(viewModel.navigator) {
                viewModel.navigator?.let { event ->
                    Logger.debug("GiftCards - Braze", "Logging event: $event")
                    // The same value is first written to the debug log and then handed to the
                    // injected EventHandler.
                    brazeEventLogger.onEvent(event)
                }
            }
        }
    }
}
