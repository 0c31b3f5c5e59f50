/*
 * Shows a screen for deleting the default payment card, where the user must first pick a
 * replacement default card. The Voyager Screen gets a PaymentViewModel through Koin and passes it
 * to the composable. The composable collects the model state, keeps only card items, finds the
 * preferred card and lists the remaining cards as radio choices. Confirming sends
 * CommitDeletePaymentCard with the chosen card, then navigates back. Cancelling navigates back
 * without sending anything.
 */
package chi.mobile.feature.payment.profile.ui.view

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.action.ActionHandler
import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.payment.common.CommitDeletePaymentCard
import displaytext.resourceText
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import app.design.modifier.bottomScreenPadding
import app.design.modifier.screenPaddingAll
import paymentitems.PaymentCardItem
import app.payment.profile.PaymentViewModel
import app.payment.profile.ProfilePaymentScreenState
import app.payment.ui.PaymentCardSummary
import chi.mobile.design.ChoiceRadioButtonListItem
import scaffold.ScaffoldWithTitle
import payment.di.StyleTokens
import theme.AppTheme
import app.ui.text2.displayTextSource

object DeleteDefaultCardScreen : Screen {

    @Composable
    override fun Content() {
        // koinScreenModel ties this model's lifetime to this Voyager screen, so recompositions
        // reuse one instance.
        val deleteDefaultCardViewModel: PaymentViewModel = koinScreenModel<PaymentViewModel>()

        DeleteDefaultCardScreen(
            model = deleteDefaultCardViewModel,
        )
    }
}

/**
 * actionHandler defaults to the handler from LocalActionHandler in the composition, and callers
 * may pass another. Both buttons send navigation through it.
 */
@Composable
fun DeleteDefaultCardScreen(
    model: PaymentViewModel,
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    // Until the model's flow emits, a fresh ProfilePaymentScreenState() is rendered.
    val screenState by model.state.collectAsState(ProfilePaymentScreenState())

    // Keyed on the options list, so the filter reruns only when the model emits a different list.
    // Options that are not PaymentCardItem are dropped.
    val paymentMethodOptions by remember(screenState.paymentMethodOptions) {
        derivedStateOf {
            screenState.paymentMethodOptions.filterIsInstance<PaymentCardItem>()
        }
    }

    // This guard keeps first{} below from throwing NoSuchElementException when no card is marked
    // preferred. In that case the screen renders nothing at all.
    if (paymentMethodOptions.none { it.card.preferredCard })
        return // Nothing to show without a default card

    // If several cards are flagged preferred, only the first in list order is treated as the
    // default.
    val defaultCard by remember(paymentMethodOptions) {
        derivedStateOf { paymentMethodOptions.first { it.card.preferredCard } }
    }
    // Removes one occurrence of the default card, so the list [A(default), B, C] yields the
    // choices [B, C].
    val cards by
        remember(defaultCard) { derivedStateOf { paymentMethodOptions - defaultCard } }
    // The selection starts as null and is only set by tapping a row. It is remembered without
    // keys, so it persists across recompositions.
    var selectedCard by remember { mutableStateOf<PaymentCardItem?>(null) }
    val scope = rememberCoroutineScope()

    ScaffoldWithTitle(title = resourceText(StyleTokens.deleteDefaultCardTitle)) {
        Column(modifier = Modifier.bottomScreenPadding()) {
            Box(
                modifier = Modifier.screenPaddingAll(),
                contentAlignment = Alignment.Center,
            ) {
                // A null cardType is swapped for a non-null string so the message format always
                // gets an argument.
                val text = defaultCard.card.cardType ?: ""
                resourceText(StyleTokens.deleteDefaultCardMessage, text).displayTextSource()
            }

            PaymentCardSummary(
                defaultCard.card,
            )

            ChoiceSectionDivider(
                header = {
                    resourceText(StyleTokens.selectNewCardHeader).displayTextSource()
                },
                modifier = Modifier.defaultMinSize(minWidth = AppTheme.dimens.sectionMinWidth),
                subtitle = {
                    resourceText(StyleTokens.selectNewCardLabel).displayTextSource()
                }
            )

            // A row shows as selected when its item equals selectedCard by ==.
            cards.forEach { item ->
                ChoiceRadioButtonListItem(
                    enabled = true,
                    selected = item == selectedCard,
                    onClick = { selectedCard = item },
                    headlineContent = {
                        PaymentCardSummary(
                            item.card,
                            contentPadding = ChoiceListItemDefaults.contentPadding(
                                top = 0.dp
                            ),
                        )
                    },
                )

                choiceHorizontalDivider()
            }

            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.buttonSpacing),
            ) {
                // The button stays disabled until a replacement is picked, so newDefaultCard is
                // non-null whenever onClick runs.
                ChoicePrimaryButton(
                    enabled = selectedCard != null,
                    onClick = {
                        scope.launch {
                            // Navigation back happens only after this call returns in the same
                            // coroutine. The scope comes from rememberCoroutineScope and is
                            // cancelled if the screen leaves the composition.
                            model.handleAction(
                                CommitDeletePaymentCard(
                                    paymentCard = defaultCard.card,
                                    newDefaultCard = selectedCard?.card,
                                ),
                            )

                            actionHandler.handleAction(Action.BackAction)
                        }
                    },
                    content = {
                        resourceText(StyleTokens.deleteCardButtonText).displayTextSource()
                    }
                )

                // Cancel leaves without changing any card.
                ChoiceSecondaryBookingButton(
                    onClick = { actionHandler.handleAction(Action.BackAction) },
                    content = {
                        resourceText(StyleTokens.cancelTitle).displayTextSource()
                    }
                )
            }

            // Passes the model's summaryFlow to ScreenEffectHandler while this screen is composed.
            ScreenEffectHandler(model.summaryFlow)
        }
    }
}
