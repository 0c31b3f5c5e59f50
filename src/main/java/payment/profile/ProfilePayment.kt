/*
 * Renders a payment profile screen from a view model's state. ProfilePayment collects that state,
 * splits its payment method options into saved cards and add-card entries, and hands each list to
 * a private section composable. Each section draws rows and forms and reports every user choice as
 * a PaymentCardAction through an onAction callback. ProfilePayment launches each action on a
 * remembered coroutine scope and passes it to the model's handleAction, whose resulting state
 * recomposes the screen. A row shows its form only when its item carries a non-null form, so the
 * model controls which row is open.
 */
package payment.profile

import analytics3.LocalAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.payment.profile.PaymentViewModel
import app.payment.profile.ProfilePaymentScreenState
import app.resources.Texts
import displaytext.resourceText
import app.ui.text2.Text
import chi.mobile.design.ChoiceAlertBox
import ia.ChoiceTheme
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import components.SectionHeader
import chi.mobile.feature.payment.common.CancelEditPaymentCard
import chi.mobile.feature.payment.common.CancelOtherPaymentCard
import chi.mobile.feature.payment.common.CommitEditPaymentCard
import chi.mobile.feature.payment.common.EditPaymentCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.RemoveCard
import chi.mobile.feature.payment.common.RequestAddPaymentCard
import chi.mobile.feature.payment.common.SelectOtherPaymentCard
import item.BasicItem
import item.BasicA11yItem
import kotlinx.coroutines.launch
import modifiers.itemPadding
import payment.cardform.OtherPaymentCardForm
import payment.cardform.SavedPaymentCardForm
import payment.profile.item.OtherPaymentCardItem
import payment.profile.item.SavedPaymentCardItem
import chi.feature.base.ui.LocalAccessibilityManager
import paymentitems.AddCardItem
import paymentitems.PaymentCardItem

/**
 * Draws one row per add-card entry. An entry without a form shows an add row, and tapping it sends
 * RequestAddPaymentCard. An entry with a form shows a header and the expanded form instead.
 * Committing that form sends SelectOtherPaymentCard with the entered card, and cancelling sends
 * CancelOtherPaymentCard.
 */
@Composable
private fun OtherCardsSection(
    otherCards: List<AddCardItem>,
    onAction: (PaymentCardAction) -> Unit,
) {
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (otherCard in otherCards) {
            BasicItem(
                primaryContent = {
                    if (otherCard.form != null) {
                        // While the form is open, the header takes the place of the add row, so
                        // the add button is not shown for that entry.
                        SectionHeader(
                            content = {
                                Text(Texts.other_card.resourceText())
                            },
                            modifier = Modifier.heightIn(min = ChoiceTheme.dimens.sectionHeaderMinHeight),
                        )
                    } else {
                        OtherPaymentCardItem(
                            onAdd = { onAction(RequestAddPaymentCard) },
                            modifier = Modifier.itemPadding(),
                        )
                    }
                },
                expandedContent = {
                    otherCard.form?.let { card ->
                        OtherPaymentCardForm(
                            state = card,
                            onCommit = { paymentCard -> onAction(SelectOtherPaymentCard(paymentCard)) },
                            onCancel = { onAction(CancelOtherPaymentCard) },
                        )
                    }
                },
                modifier = Modifier.testTag("OtherCardItem"),
                showExpanded = otherCard.form != null,
            )
        }

        // Shown only when the options hold no add-card entries at all, for example when every
        // option is a saved card.
        if (otherCards.isEmpty()) {
            ChoiceAlertBox(Modifier.itemPadding()) {
                Text(Texts.no_card_selected.resourceText())
            }
        }
    }
}

@Composable
fun ProfilePayment(
    model: PaymentViewModel,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // Until the state source emits, a default ProfilePaymentScreenState is used, so the first
    // frame renders whatever that default holds.
    val screenState by model.state.collectAsState(ProfilePaymentScreenState())
    // The key makes remember rebuild the derived list whenever a new options list arrives.
    // filterIsInstance keeps the original order and drops items of other types. For example, the
    // options [saved A, add X, saved B] give savedCards [A, B] here and otherCards [X] below.
    val savedCards by remember(screenState.paymentMethodOptions) {
        derivedStateOf {
            screenState.paymentMethodOptions.filterIsInstance<PaymentCardItem>()
        }
    }
    val otherCards by remember(screenState.paymentMethodOptions) {
        derivedStateOf {
            screenState.paymentMethodOptions.filterIsInstance<AddCardItem>()
        }
    }

    Column(modifier) {
        SavedCardsSection(
            savedCards = savedCards,
            onAction = {
                coroutineScope.launch {
                    // Each action runs in its own coroutine on the composition's scope, and that
                    // scope is cancelled when ProfilePayment leaves the composition.
                    model.handleAction(it)
                }
            },
        )

        OtherCardsSection(
            otherCards = otherCards,
            onAction = {
                coroutineScope.launch {
                    model.handleAction(it)
                }
            },
        )
    }
}

/**
 * Draws a header with the saved-card count, then one row and a divider for each card. Touch
 * exploration decides how editing is shown: the form expands inline below the row, or it opens in
 * a dialog.
 */
@Composable
private fun SavedCardsSection(
    savedCards: List<PaymentCardItem>,
    onAction: (PaymentCardAction) -> Unit,
) {
    // The tracker may be null, and then the edit tap is not tracked but still sends its action.
    val analyticsTracker = LocalAnalytics.current
    // A null manager counts as touch exploration being off, so the inline layout is used.
    val itemPresentation = LocalAccessibilityManager.current

    SectionHeader(
        content = {
            Text(Texts.saved_cards.resourceText(savedCards.size))
        },
        modifier = Modifier.heightIn(min = ChoiceTheme.dimens.sectionHeaderMinHeight),
    )

    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .semantics { testTag = "SavedCardList" },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (savedCard in savedCards) {
            // A card is in edit mode exactly when the model gave it a form. The same flag opens
            // the inline form or the dialog.
            val isEditing = savedCard.form != null

            // Edit inline unless the item presentation asks for a sheet.
            if (itemPresentation?.isTouchExplorationEnabled != true) {
                Column {
                    // Committing sends CommitEditPaymentCard with both the original and the
                    // updated card, and deleting sends RemoveCard for the original card. The "make
                    // preferred" choice is offered only when the card is not already preferred.
                    BasicItem(
                        primaryContent = {
                            SavedPaymentCardItem(
                                paymentCard = savedCard.card,
                                isEditing = isEditing,
                                isEnabled = true,
                                onRequestEdit = {
                                    analyticsTracker?.track("UpdateCardBtn")
                                    onAction(EditPaymentCard(savedCard.card))
                                },
                            )
                        },
                        expandedContent = {
                            savedCard.form?.let { preference ->
                                SavedPaymentCardForm(
                                    state = preference,
                                    onCommit = { updatedPaymentCard ->
                                        onAction(CommitEditPaymentCard(savedCard.card, updatedPaymentCard))
                                    },
                                    onCancel = { onAction(CancelEditPaymentCard) },
                                    onDelete = { onAction(RemoveCard(savedCard.card)) },
                                    modifier = Modifier.padding(bottom = 16.dp),
                                    showMakePreferred = !savedCard.card.preferredCard,
                                )
                            }
                        },
                        modifier = Modifier.testTag("SavedCardItem"),
                        showExpanded = isEditing,
                    )
                }
            } else {
                // The form shows in a dialog while isEditing is true. Dismissing the dialog sends
                // the same CancelEditPaymentCard as the cancel button, so the model leaves edit
                // mode either way. The form takes its padding from the BasicA11yItem receiver, not
                // the fixed 16 dp bottom padding used inline.
                BasicA11yItem(
                    primaryContent = {
                        SavedPaymentCardItem(
                            paymentCard = savedCard.card,
                            isEditing = isEditing,
                            isEnabled = true,
                            onRequestEdit = {
                                analyticsTracker?.track("UpdateCardBtn")
                                onAction(EditPaymentCard(savedCard.card))
                            },
                        )
                    },
                    expandedContent = {
                        savedCard.form?.let { preference ->
                            SavedPaymentCardForm(
                                state = preference,
                                showMakePreferred = !savedCard.card.preferredCard,
                                modifier = Modifier.padding(this@BasicA11yItem),
                                onCommit = { updatedPaymentCard ->
                                    onAction(CommitEditPaymentCard(savedCard.card, updatedPaymentCard))
                                },
                                onCancel = { onAction(CancelEditPaymentCard) },
                                onDelete = { onAction(RemoveCard(savedCard.card)) },
                            )
                        }
                    },
                    title = { Texts.update_card.resourceText() },
                    onDismissRequest = { onAction(CancelEditPaymentCard) },
                    modifier = Modifier.testTag("SavedCardItem"),
                    showDialog = isEditing,
                )
            }

            // Follows every card, the last one included, in both layouts.
            ChoiceDivider()
        }
    }
}
