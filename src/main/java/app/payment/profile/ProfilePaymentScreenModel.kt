/*
 * Drives the profile screen's list of stored payment cards. It turns the manager's card flow into
 * list items, tracks whether an add or edit form is open, and runs add, update and delete through
 * the manager. Incoming PaymentCardAction values go through handleAction, which changes the
 * Compose-held screenState, calls the manager, or emits one-off UiAction events on summaryFlow for
 * dialogs, loading, closing and snackbars. Because screenState is not a flow, every path that
 * changes it must bump the refresh counter so that state is recomputed with the current form
 * attached.
 */
package app.payment.profile

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.feature.payment.common.AddPaymentCard
import chi.mobile.feature.payment.common.CancelAddPaymentCard
import chi.mobile.feature.payment.common.CancelDeletePaymentCard
import chi.mobile.feature.payment.common.CancelEditPaymentCard
import chi.mobile.feature.payment.common.CommitDeletePaymentCard
import chi.mobile.feature.payment.common.CommitEditPaymentCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.feature.payment.common.RequestAddPaymentCard
import chi.mobile.feature.payment.common.RequestDeletePaymentCard
import chi.mobile.feature.payment.common.RequestEditPaymentCard
import chi.mobile.feature.payment.common.SelectPaymentCard
import chi.mobile.feature.payment.common.SetPreferredPaymentCard
import chi.mobile.model.PaymentCard2
import chi.mobile.model.PaymentForm2
import chi.mobile.service.base.exception.ServiceException
import actions.Action
import kotlinx.atomicfu.atomic
import payment.di.StyleTokens
import paymentcard.MakePreferredPaymentCardViewModel
import paymentcard.PaymentCardPreferenceViewModel
import payment.cardform2.CardFormModel
import paymentitems.AddCardItem
import paymentitems.PaymentCardItem
import ui.action.UiAction
import ui.action.showDialog
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import displaytext.resourceText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds one mode at a time in screenState: View with no form, Add with a new-card form, or Edit
 * with the card being edited and its form.
 */
class ActualProfilePaymentScreenModel(
    private val paymentCardManager: PaymentCardManager,
    private val acceptedCardTypes: List<PaymentForm2> = cardTypes,
) : PaymentViewModel {

    /**
     * With no replay, an event emitted while nothing collects summaryFlow is dropped. With a
     * subscribed but slow collector, an emit beyond the one extra buffer slot suspends the caller
     * until the earlier event is taken.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)

    override val summaryFlow: Flow<UiAction> = mutableEvents.asSharedFlow()

    /**
     * Eager sharing starts collecting at creation, so cards.value can be read synchronously in
     * handleAction. It is an empty list until the manager's first emission.
     */
    private val cards = paymentCardManager.cards.stateIn(screenModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * A StateFlow ignores a value equal to its current one, so the atomic counter supplies a new
     * number for every bump and combine reruns each time.
     */
    private val refreshCounter = atomic(0)
    private val refreshCount = MutableStateFlow(refreshCounter.value)
    /**
     * Compose snapshot state read by isEnabled and by the state builder. Changing it does not by
     * itself make the state flow emit.
     */
    private var screenState: FormAction by mutableStateOf(FormAction.View)

    /**
     * Recomputed only when screenState changes, so Compose readers react to mode switches without
     * going through the flow.
     */
    override val isEnabled: Boolean by derivedStateOf {
        screenState.isEditable
    }

    /**
     * Rebuilds the whole list whenever the manager emits cards or the refresh count moves; the
     * count's value itself is unused. Example: with three stored cards while the second is being
     * edited, the items are three PaymentCardItem entries, only the second carrying the edit form,
     * followed by an AddCardItem with a null form.
     */
    override val state: Flow<ProfilePaymentScreenState> = cards.combine(refreshCount) { cards, _ ->
        val items = cards.map { card ->
            val form = (screenState as? FormAction.Edit)?.takeIf { it.card == card }?.form
            // A card whose type code matches none of the accepted forms is still listed, only
            // marked unsupported.
            val isSupported = acceptedCardTypes.any { it.code == card.cardType }
            PaymentCardItem(
                card = card,
                isSupported = isSupported,
                form = form,
            )
        }.toMutableList<Any>()
        // Adding a card is offered only while fewer than five cards are stored.
        if (cards.size < 5) {
            // With no stored cards, the new card will be the only one, so the make-preferred
            // checkbox is hidden. With one or more cards it is shown.
            val showMakePreferredAsCheckbox = cards.isNotEmpty()
            val addCardPaymentForm = (screenState as? FormAction.Add)?.form
            // Mutates the open add form in place on every rebuild; nothing happens when no add
            // form is open.
            addCardPaymentForm?.showMakePreferred = showMakePreferredAsCheckbox
            // The add item is present in View mode too, carrying a null form.
            items.add(AddCardItem(addCardPaymentForm))
        }

        // Return the current state.
        ProfilePaymentScreenState(paymentMethodOptions = items.toList())
    }

    /**
     * Pushes a new value into the refresh trigger so that [state] is recomputed.
     */
    private fun bumpRefreshCount() {
        // incrementAndGet yields 1, 2, 3 and so on across calls, each differing from the last.
        refreshCount.update { refreshCounter.incrementAndGet() }
    }

    /**
     * Every branch, including the no-op ones, falls through to the refresh bump at the end, so
     * even cancel and select rebuild the list.
     */
    override suspend fun handleAction(action: PaymentCardAction) {
        when (action) {
            is RequestAddPaymentCard -> confirmAndRun { showCardSelection() }
            is AddPaymentCard -> addCard(action.paymentCard)
            is CancelAddPaymentCard -> {
                screenState = FormAction.View
            }
            is RequestEditPaymentCard -> confirmAndRun { showLoadedCard(action) }
            is CommitEditPaymentCard -> updateCard(
                originalPaymentCard = action.originalPaymentCard,
                updatedPaymentCard = action.updatedPaymentCard
            )
            is CancelEditPaymentCard -> {
                screenState = FormAction.View
            }
            is RequestDeletePaymentCard -> {
                // Only a preferred card among two or more gets the custom confirmation event for
                // the screen to handle. A preferred card that is the only card, or any
                // non-preferred card, gets the generic dialog below.
                val isDefault = action.paymentCard.preferredCard
                val hasMoreThanOneCard = cards.value.size > 1

                if (isDefault && hasMoreThanOneCard) {
                    // Ask for confirmation before deleting the default card
                    mutableEvents.emit(UiAction.Custom(CardAction.ConfirmDeleteDefaultCard))
                } else {
                    // Inline dialog for non-default or single-card case
                    val shortMessage = buildCardDescription(action.paymentCard)
                    val longMessage = buildCardHeading(action.paymentCard)

                    val confirmDeleteButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Default,
                        label = resourceText(StyleTokens.removeCardConfirmLabel()),
                        action = Action.runBlock {
                            // Button blocks are not suspending, so the suspend handleAction is
                            // launched in the screen model scope.
                            launchCardDeletion(action = action)
                        }
                    )

                    val cancelDeleteButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Default,
                        label = resourceText(StyleTokens.removeCardCancelLabel()),
                        action = Action.runBlock {
                            launchDismiss()
                        }
                    )

                    // This emit can suspend when the event buffer is full, which delays the
                    // trailing refresh bump.
                    mutableEvents.emit(
                        UiAction.ShowDialog(
                            title = shortMessage,
                            message = longMessage,
                            confirmButton = confirmDeleteButton,
                            dismissButton = cancelDeleteButton
                        )
                    )
                }
            }
            is CommitDeletePaymentCard -> removeCard(action.paymentCard, action.newDefaultCard)
            is CancelDeletePaymentCard -> Unit
            // The profile list has no selection; making a card preferred saves it as preferred.
            is SelectPaymentCard -> Unit
            is SetPreferredPaymentCard -> updateCard(
                originalPaymentCard = action.paymentCard,
                updatedPaymentCard = action.paymentCard.copy(preferredCard = true)
            )
        }
        bumpRefreshCount()
    }

    /**
     * A card without a stored number prefix gets the wording without digits. Otherwise the prefix
     * is passed as the format argument.
     */
    private fun buildCardDescription(paymentCard: PaymentCard2): DisplayText = paymentCard.creditCardNumberPrefix.let { digits ->
        if (digits == null) {
            resourceText(StyleTokens.cardDescriptionWithoutNumber())
        } else {
            resourceText(StyleTokens.cardDescriptionWithNumber(), digits)
        }
    }

    private fun buildCardHeading(paymentCard: PaymentCard2): DisplayText = resourceText(StyleTokens.cardHeadingText())

    /**
     * Helper to conditionally confirm before running an action.
     * Emits a confirmation dialog if in editable state, only executing block if user confirms.
     * Otherwise executes the block directly.
     */
    private suspend fun confirmAndRun(block: () -> Unit) {
        // With a form already open, starting another add or edit would replace it, so the user is
        // asked first. The block then runs from the confirm button after handleAction has returned
        // and bumped, which is why showCardSelection and showLoadedCard bump on their own.
        if (screenState.isEditable) {
            val title = resourceText(StyleTokens.defaultCardTitle())
            val message = resourceText(StyleTokens.defaultCardMessage())

            emitEvent(
                UiAction.ShowDialog(
                    title = title,
                    message = message,
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Default,
                        label = resourceText(StyleTokens.defaultCardConfirmLabel()),
                        action = Action.runBlock { block() }
                    ),
                    dismissButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Default,
                        label = resourceText(StyleTokens.defaultCardDismissLabel()),
                        action = Action.NoneAction
                    ),
                )
            )
        } else {
            // In View mode the form opens at once, inside handleAction.
            block()
        }
    }

    /**
     * Builds the loading indicator shown during removal, naming the card by its number prefix when
     * one exists.
     */
    private fun buildCardLabel(paymentCard: PaymentCard2): UiAction.ShowLoading {
        val labelText = paymentCard.creditCardNumberPrefix?.let { digits ->
            resourceText(StyleTokens.cardLabelWithNumber(), digits)
        } ?: resourceText(StyleTokens.cardLabelWithoutNumber())

        return UiAction.ShowLoading(labelText)
    }

    /**
     * Goes back through handleAction, where CancelDeletePaymentCard amounts to a refresh bump.
     */
    private fun launchDismiss() {
        screenModelScope.launch {
            handleAction(CancelDeletePaymentCard)
        }
    }

    /**
     * Only the card is passed, so newDefaultCard takes the default value CommitDeletePaymentCard
     * declares for it.
     */
    private fun launchCardDeletion(action: RequestDeletePaymentCard) {
        screenModelScope.launch {
            handleAction(
                CommitDeletePaymentCard(
                    paymentCard = action.paymentCard,
                )
            )
        }
    }

    private fun showCardSelection() {
        // A new form model is built on each call, so reopening add does not reuse an earlier form.
        screenState = FormAction.Add(
            form = MakePreferredPaymentCardViewModel(
                paymentCardForm = CardFormModel(acceptedCardTypes = acceptedCardTypes),
            )
        )
        bumpRefreshCount()
    }

    private fun showLoadedCard(action: RequestEditPaymentCard) {
        // Edit keeps the original card so that the list builder can tell which item gets the form;
        // the form is seeded from that card.
        screenState = FormAction.Edit(
            card = action.paymentCard,
            form = PaymentCardPreferenceViewModel(
                paymentCardForm = CardFormModel(
                    action.paymentCard,
                    acceptedCardTypes,
                    false,
                ),
            )
        )
        bumpRefreshCount()
    }

    /**
     * Loading is shown first, and Close is emitted before the outcome is reported, whether the
     * call succeeded or failed.
     */
    private suspend fun addCard(paymentCard: PaymentCard2) {
        emitEvent(UiAction.ShowLoading(resourceText(StyleTokens.addCardLoading())))
        val result = runCatching {
            paymentCardManager.addCard(paymentCard)
        }
        emitEvent(UiAction.Close)
        // Only success leaves the form. On failure screenState is kept, so the user's input stays
        // open for correction.
        if (result.isSuccess) {
            emitEvent(
                UiAction.ShowSnackbar(
                    message = resourceText(StyleTokens.cardSavedMessage())
                )
            )

            screenState = FormAction.View
        } else {
            // Field-level errors come only from a Business exception with non-empty inputErrors. A
            // Business exception without input errors, or any other failure, goes to the generic
            // dialog.
            val isBusinessError = result.exceptionOrNull() is ServiceException.Business && (result.exceptionOrNull() as ServiceException.Business).errors.inputErrors.isNotEmpty()

            if (isBusinessError) {

                val error = (result.exceptionOrNull() as ServiceException.Business)
                // Binding a local val lets the smart cast to Add or Edit work, which the delegated
                // property does not allow. If the form was closed in the meantime, the errors have
                // nowhere to go and the generic dialog is shown.
                when (val screenState = this.screenState) {
                    is FormAction.Add -> screenState.form.paymentCardForm.applyErrors(error.errors.inputErrors)
                    is FormAction.Edit -> screenState.form.paymentCardForm.applyErrors(error.errors.inputErrors)
                    else -> emitEvent(UiAction.ShowDialog.showDialog())
                }
            } else {
                emitEvent(UiAction.ShowDialog.showDialog())
            }
        }
        // Rebuilds the list with the form's applied errors, or without the closed form;
        // handleAction bumps again afterwards.
        bumpRefreshCount()
    }

    /**
     * Serves both committing an edit and setting a card as preferred, which saves a copy with
     * preferredCard set to true.
     */
    private suspend fun updateCard(
        originalPaymentCard: PaymentCard2,
        updatedPaymentCard: PaymentCard2,
    ) {
        emitEvent(UiAction.ShowLoading(resourceText(StyleTokens.updateCardLoading())))
        val result = runCatching {
            paymentCardManager.updateCard(originalPaymentCard, updatedPaymentCard)
        }
        emitEvent(UiAction.Close)
        if (result.isSuccess) {
            emitEvent(
                UiAction.ShowSnackbar(
                    message = resourceText(StyleTokens.cardSavedMessage())
                )
            )

            // On success any open form is closed; setting a preferred card from View also ends in
            // View.
            screenState = FormAction.View
        } else {
            // Unlike addCard, every failure here, Business input errors included, shows only the
            // generic dialog and leaves the form as it is.
            emitEvent(UiAction.ShowDialog.showDialog())
        }
        bumpRefreshCount()
    }

    /**
     * newDefaultCard is handed straight to the manager, including when it is null.
     */
    private suspend fun removeCard(paymentCard: PaymentCard2, newDefaultCard: PaymentCard2?) {
        emitEvent(buildCardLabel(paymentCard))
        val result = runCatching {
            paymentCardManager.removeCard(paymentCard, newDefaultCard)
        }
        emitEvent(UiAction.Close)
        if (result.isSuccess) {
            emitEvent(
                UiAction.ShowSnackbar(
                    message = resourceText(StyleTokens.cardRemovedMessage())
                )
            )

            screenState = FormAction.View
        } else {
            emitEvent(UiAction.ShowDialog.showDialog())
        }
        bumpRefreshCount()
    }

    /**
     * Single path for events in the helpers; it suspends like mutableEvents.emit when the buffer
     * is full.
     */
    private suspend fun emitEvent(event: UiAction) {
        mutableEvents.emit(event)
    }
}
