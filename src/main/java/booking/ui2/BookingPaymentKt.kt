/*
 * Renders the booking payment step as one column built from the view model's state flow.
 * Direct-pay options come first. A signed-in user then sees saved cards, other cards and a
 * billing-address toggle, while a guest sees guest card forms. Taps go back to the model as
 * actions through model.dispatch or model.performPendingAction, each launched on this
 * composition's coroutine scope, and the new state redraws the list. A pending card action in
 * state is drawn by ConfirmAction, the model's card-operation flow drives Working, and one-off
 * events from model.events fill two locally remembered dialog slots.
 */
package booking.ui2

import chi.feature.base.ui.LocalAccessibilityManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import booking.payment.BookingPaymentScreenState
import booking.payment.BookingPaymentViewModel
import booking.payment.BillingAddressToggleUpdated
import booking.payment.ConfirmBookingAction
import booking.payment.DiscardChanges
import booking.payment.SelectPaymentOption
import booking.ui.form.DirectPayForm
import booking.ui.form.GuestPaymentCardForm
import booking.ui.form.OtherPaymentCardForm
import booking.ui.form.SavedPaymentCardForm
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.address.ui.form.AddressForm
import chi.mobile.feature.payment.common.CancelDeletePaymentCard
import chi.mobile.feature.payment.common.CancelEditPaymentCard
import chi.mobile.feature.payment.common.CommitDeletePaymentCard
import chi.mobile.feature.payment.common.CommitEditPaymentCard
import chi.mobile.feature.payment.common.DeletePaymentCard
import chi.mobile.feature.payment.common.EditPaymentCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.ShowDialog
import chi.mobile.feature.payment.common.ShowErrorDialog
import chi.mobile.feature.payment.common.PaymentCardOperation
import chi.mobile.ui.user.LocalUserSession
import ui.displaytext.DisplayText
import displaytext.displayTextOrDefault
import kotlinx.coroutines.launch
import item.BasicItem
import checkout.items.BasicA11yItem
import payment.booking.item.DirectPayItem
import payment.booking.item.GuestPaymentCardItem
import payment.booking.item.OtherPaymentCardItem
import payment.booking.item.SavedPaymentCardItem
import app.payment.option.DirectPayOption
import app.resid.StringResources
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.SavedCardOption
import paymentresources.PaymentPlurals
import paymentresources.PaymentStrings
import app.design.modifier.horizontalScreenPadding
import app.ui.text2.Text
import theme.AppTheme
import analytics3.LocalAnalytics

/**
 * Draws the whole payment list plus its dialogs from model alone; the modifier is applied only to
 * the outer Column, not to any row.
 */
@Composable
fun BookingPayment(
    model: BookingPaymentViewModel,
    modifier: Modifier = Modifier,
) {
    val tracker = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    // Until the flow emits, a fresh BookingPaymentScreenState() is drawn, so the first frame shows
    // whatever options and selection that default holds.
    val state by model.state.collectAsState(BookingPaymentScreenState())
    // Options are split by runtime type, and an option of any other class lands in none of these
    // lists. Keying remember on the options list rebuilds the derived state whenever that list
    // changes, so the three lists follow the latest state.
    val directPayOptions by remember(state.paymentMethodOptions) {
        derivedStateOf { state.paymentMethodOptions.filterIsInstance<DirectPayOption>() }
    }
    val savedCards by remember(state.paymentMethodOptions) {
        derivedStateOf { state.paymentMethodOptions.filterIsInstance<SavedCardOption>() }
    }
    val otherCards by remember(state.paymentMethodOptions) {
        derivedStateOf { state.paymentMethodOptions.filterIsInstance<OtherCardOption>() }
    }
    // Held only in this composable, starting true on every entry into composition, and shared by
    // the billing toggle of every saved card; the model learns of changes only through
    // BillingAddressToggleUpdated.
    var sameBillingAddress by remember { mutableStateOf(true) }

    Column(modifier) {
        // May be null; the check below compares with != true, so a missing manager is treated like
        // touch exploration being off and the inline layout is used.
        val layoutPolicy = LocalAccessibilityManager.current
        // One row per direct-pay option; the last argument is true only when this option's id
        // equals the selected id, and it drives whether BasicItem opens the DirectPayForm slot.
        directPayOptions.forEach { option ->
            BasicItem(
                {
                    // Selection is not set locally: the click dispatches SelectPaymentOption and
                    // the highlighted row changes only once the model emits a new
                    // selectedPaymentMethodOptionId.
                    DirectPayItem(
                        state.selectedPaymentMethodOptionId == option.id,
                        { scope.launch { model.dispatch(SelectPaymentOption(option)) } },
                    )
                },
                {
                    DirectPayForm(
                        option.formState,
                        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    )
                },
                Modifier,
                state.selectedPaymentMethodOptionId == option.id,
            )
        }

        // The session's login flag picks between the saved/other card path and the guest path; the
        // two paths share only the direct-pay rows above and the dialogs below.
        if (LocalUserSession.current.isLoggedIn) {
            // With a DirectPayOption selected, the header shows whenever any direct-pay option
            // exists; otherwise it needs at least one saved card. For example, a direct-pay
            // selection with zero saved cards still shows the section, and the plural text then
            // gets quantity 0.
            if (if (state.selectedPaymentMethodOption is DirectPayOption) directPayOptions.isNotEmpty() else savedCards.isNotEmpty()) {
                ChoiceListSection(
                    header = { Text(stringResource(PaymentStrings.paymentMethodsHeader)) },
                    content = {
                        Text(pluralStringResource(PaymentPlurals.savedCards, savedCards.size, savedCards.size))
                    },
                    footer = { Text(stringResource(PaymentStrings.paymentMethodsFooter)) },
                )
            }
            // Wraps the message, every saved card and every other card in one column; the
            // "SavedCardList" test tag is set through semantics so UI tests can find the whole
            // list.
            Column(
                Modifier
                    .padding(bottom = 8.dp)
                    .semantics { testTag = "SavedCardList" },
            ) {
                // Draws nothing when the state's message is null.
                TellenixMessage(state.tellenixMessage)
                savedCards.forEach { option ->
                    val isSelected = state.selectedPaymentMethodOptionId == option.id
                    // A non-null formState marks this card as being edited; the same flag opens
                    // the inline form in one branch and the sheet in the other.
                    val hasEditForm = option.formState != null
                    // Saved cards are edited inline unless the layout prefers sheets.
                    if (layoutPolicy?.isTouchExplorationEnabled != true) {
                        // Inline branch: the card row and, when needed, its billing-address row
                        // are stacked in their own column under each card.
                        Column {
                            BasicItem(
                                {
                                    // The card is shown as usable only when the option is accepted
                                    // and card.isValidOn() returns true; edits are allowed or not
                                    // through state.allowSavedPaymentCardEdits for every card
                                    // alike.
                                    SavedPaymentCardItem(
                                        option.card,
                                        option.securityCodeFormState,
                                        isSelected,
                                        option.isAccepted && option.card.isValidOn(),
                                        hasEditForm,
                                        state.allowSavedPaymentCardEdits,
                                        { scope.launch { model.dispatch(SelectPaymentOption(option)) } },
                                        {
                                            // The tracker may be null, in which case nothing is
                                            // tracked; the event is recorded before the edit
                                            // request is launched.
                                            tracker?.track("UpdateCardBtn")
                                            scope.launch { model.performPendingAction(EditPaymentCard(option.card)) }
                                        },
                                        option.caption,
                                    )
                                },
                                {
                                    // The form slot is empty when formState is null. Both boolean
                                    // flags are false for the preferred card. Commit, cancel and
                                    // delete all go through performPendingAction, and a
                                    // DeletePaymentCard held in state.pendingAction is shown by
                                    // ConfirmAction as a confirmation dialog.
                                    option.formState?.let { editState ->
                                        SavedPaymentCardForm(
                                            editState,
                                            !option.card.preferredCard,
                                            !option.card.preferredCard,
                                            { updatedPaymentCard ->
                                                scope.launch { model.performPendingAction(CommitEditPaymentCard(option.card, updatedPaymentCard)) }
                                            },
                                            { scope.launch { model.performPendingAction(CancelEditPaymentCard) } },
                                            { scope.launch { model.performPendingAction(DeletePaymentCard(option.card)) } },
                                            Modifier.padding(bottom = 16.dp),
                                        )
                                    }
                                },
                                Modifier.testTag("SavedCardItem"),
                                hasEditForm,
                            )
                            // The billing row appears only under the selected saved card and only
                            // when state requires a billing address; its expanded flag is
                            // !sameBillingAddress, so the address form opens when the switch is
                            // turned off.
                            if (state.isBillingAddressRequired && isSelected) {
                                BasicItem(
                                    {
                                        ChoiceSwitch(sameBillingAddress, { checked ->
                                            sameBillingAddress = checked
                                            // The local flag is updated first so the switch
                                            // redraws at once; the model is told asynchronously
                                            // and its answer does not feed back into the switch.
                                            scope.launch { model.dispatch(BillingAddressToggleUpdated(checked)) }
                                        }) {
                                            Text(stringResource(PaymentStrings.sameBillingAddress))
                                        }
                                    },
                                    {
                                        // Nothing is drawn in the expanded slot if the option has
                                        // no address form state, even with the switch off.
                                        option.addressFormState?.let { addressState ->
                                            AddressForm(
                                                addressState,
                                                Modifier
                                                    .padding(horizontal = 16.dp)
                                                    .padding(bottom = 8.dp),
                                            )
                                        }
                                    },
                                    Modifier,
                                    !sameBillingAddress,
                                    false,
                                    false,
                                )
                            }
                        }
                    } else {
                        // Touch-exploration branch: the same card row, but the edit form lives in
                        // BasicA11yItem's expanded content, shown while hasEditForm is true.
                        // Dismissing sends CancelEditPaymentCard, and cancelEnabled is false
                        // whenever a billing address is required.
                        BasicA11yItem(
                            primaryContent = {
                                SavedPaymentCardItem(
                                    option.card,
                                    option.securityCodeFormState,
                                    isSelected,
                                    option.isAccepted && option.card.isValidOn(),
                                    hasEditForm,
                                    state.allowSavedPaymentCardEdits,
                                    { scope.launch { model.dispatch(SelectPaymentOption(option)) } },
                                    {
                                        tracker?.track("UpdateCardBtn")
                                        scope.launch { model.performPendingAction(EditPaymentCard(option.card)) }
                                    },
                                    option.caption,
                                )
                            },
                            expandedContent = { contentPadding ->
                                option.formState?.let { editState ->
                                    SavedPaymentCardForm(
                                        editState,
                                        !option.card.preferredCard,
                                        !option.card.preferredCard,
                                        { updatedPaymentCard ->
                                            scope.launch { model.performPendingAction(CommitEditPaymentCard(option.card, updatedPaymentCard)) }
                                        },
                                        { scope.launch { model.performPendingAction(CancelEditPaymentCard) } },
                                        { scope.launch { model.performPendingAction(DeletePaymentCard(option.card)) } },
                                        Modifier.padding(contentPadding),
                                    )
                                }
                            },
                            title = { Text(stringResource(PaymentStrings.savedCardSheetTitle)) },
                            onDismissRequest = { scope.launch { model.performPendingAction(CancelEditPaymentCard) } },
                            modifier = Modifier.testTag("SavedCardItem"),
                            showDialog = hasEditForm,
                            cancelEnabled = !state.isBillingAddressRequired,
                        )
                        // Same billing toggle as the inline branch, driven by the same shared
                        // sameBillingAddress flag.
                        if (state.isBillingAddressRequired && isSelected) {
                            BasicItem(
                                {
                                    ChoiceSwitch(sameBillingAddress, { checked ->
                                        sameBillingAddress = checked
                                        scope.launch { model.dispatch(BillingAddressToggleUpdated(checked)) }
                                    }) {
                                        Text(stringResource(PaymentStrings.sameBillingAddress))
                                    }
                                },
                                {
                                    option.addressFormState?.let { addressState ->
                                        AddressForm(
                                            addressState,
                                            Modifier
                                                .padding(horizontal = 16.dp)
                                                .padding(bottom = 8.dp),
                                        )
                                    }
                                },
                                Modifier,
                                !sameBillingAddress,
                                false,
                                false,
                            )
                        }
                    }
                }
                // With no direct-pay options and no saved cards, each other-card form is drawn
                // bare, with no selectable row; otherwise it sits inside a row that opens when
                // that option is selected.
                otherCards.forEach { option ->
                    if (directPayOptions.isEmpty() && savedCards.isEmpty()) {
                        OtherPaymentCardForm(
                            option.formState,
                            option.addressFormState,
                            savedCards.size == 5,
                            state.isBillingAddressRequired,
                            model.isLoading,
                        )
                    } else {
                        val isSelected = state.selectedPaymentMethodOptionId == option.id
                        // OtherPaymentCardItem is told whether the saved-card list is empty, and
                        // its click selects the option through the model like the other rows.
                        BasicItem(
                            {
                                OtherPaymentCardItem(
                                    isSelected,
                                    savedCards.isEmpty(),
                                    { scope.launch { model.dispatch(SelectPaymentOption(option)) } },
                                )
                            },
                            {
                                // The third argument is true only at exactly five saved cards;
                                // four or six both give false. model.isLoading is passed straight
                                // through to the form.
                                OtherPaymentCardForm(
                                    option.formState,
                                    option.addressFormState,
                                    savedCards.size == 5,
                                    state.isBillingAddressRequired,
                                    model.isLoading,
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedPaymentMethodOptionId == option.id,
                        )
                    }
                }
            }
        } else {
            // Guest options are derived only on this path; because this remember sits inside the
            // branch, its cached list is dropped when the user switches to the signed-in path and
            // rebuilt on return.
            val guestCards by remember(state.paymentMethodOptions) {
                derivedStateOf { state.paymentMethodOptions.filterIsInstance<GuestCardOption>() }
            }
            // When any direct-pay option exists, guest cards become selectable rows that compete
            // with it; otherwise each guest form is drawn directly on a primary-surface background
            // with no row or selection.
            if (directPayOptions.isNotEmpty()) {
                guestCards.forEach { option ->
                    val isSelected = state.selectedPaymentMethodOptionId == option.id
                    BasicItem(
                        {
                            GuestPaymentCardItem(isSelected, { scope.launch { model.dispatch(SelectPaymentOption(option)) } })
                        },
                        {
                            GuestPaymentCardForm(
                                option.formState,
                                option.addressFormState,
                                state.isBillingAddressRequired,
                                Modifier
                                    .padding(vertical = 8.dp)
                                    .testTag("GuestCardForm"),
                            )
                        },
                        Modifier.testTag("OtherCardItem"),
                        state.selectedPaymentMethodOptionId == option.id,
                    )
                }
            } else {
                guestCards.forEach { option ->
                    Surface(modifier = Modifier, color = AppTheme.colors.surface.primary) {
                        GuestPaymentCardForm(
                            option.formState,
                            option.addressFormState,
                            state.isBillingAddressRequired,
                            Modifier
                                .padding(vertical = 8.dp)
                                .testTag("GuestCardForm"),
                        )
                    }
                }
            }
        }

        // ConfirmAction draws a dialog only for EditPaymentCard and DeletePaymentCard; any other
        // pending action draws nothing here.
        state.pendingAction?.let { action ->
            ConfirmAction(model, action)
        }

        // Starts at Idle until model.rewards emits; Working turns the current operation into a
        // blocking progress dialog or nothing.
        val workingState by model.rewards.collectAsState(PaymentCardOperation.Idle)
        Working(workingState)

        // Filled only by the event collector below and cleared only by the tertiary button;
        // onDismissRequest does nothing, so back presses and outside taps leave it open.
        var errorDialog by remember { mutableStateOf<ShowErrorDialog?>(null) }
        // The error messages are joined with line breaks, and the generic error message is passed
        // to displayTextOrDefault as the default text.
        errorDialog?.let { shown ->
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = { Text(stringResource(PaymentStrings.errorDialogHeader)) },
                title = { Text(shown.title) },
                text = { Text(displayTextOrDefault(DisplayText.joinList(shown.errorMessages, DisplayText.newLine()), DisplayText.resource(StringResources.genericErrorMessage))) },
                dismissButton = {
                    TertiaryButton({ errorDialog = null }) {
                        Text(stringResource(PaymentStrings.ok))
                    }
                },
            )
        }

        // The buttons run the callbacks carried by the event itself. Either button also clears
        // the local value.
        var dialog by remember { mutableStateOf<ShowDialog?>(null) }
        // Each button is drawn only when its label differs from DisplayText.empty(); a label equal
        // to that value removes that button entirely.
        dialog?.let { shown ->
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    if (shown.dismissButton != DisplayText.empty()) {
                        TertiaryButton({
                            // The slot is cleared before the event's callback runs, so it is
                            // already empty before anything the callback triggers.
                            dialog = null
                            shown.dismissButtonAction()
                        }) {
                            Text(shown.dismissButton)
                        }
                    }
                },
                title = { Text(shown.title) },
                text = { Text(shown.message) },
                dismissButton = {
                    if (shown.confirmButton != DisplayText.empty()) {
                        TertiaryButton({
                            dialog = null
                            shown.confirmButtonAction()
                        }) {
                            Text(shown.confirmButton)
                        }
                    }
                },
            )
        }

        // Keyed on Unit, the collector starts once when BookingPayment enters composition and
        // stops when it leaves. A new event of either dialog kind replaces the one showing, and
        // every other event type is ignored.
        LaunchedEffect(Unit) {
            model.events.collect { event ->
                when (event) {
                    is ShowErrorDialog -> errorDialog = event
                    is ShowDialog -> dialog = event
                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws nothing for a null message; otherwise a full-width alert box with screen padding holds the
 * message text.
 */
@Composable
fun TellenixMessage(message: DisplayText?) {
    if (message != null) {
        ChoiceAlertBox(Modifier.fillMaxWidth().horizontalScreenPadding(), ChoiceAlertBoxDefaults.defaultColors()) {
            ChoiceAlert(
                content = { Text(message) },
                modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
            )
        }
    }
}

/**
 * Turns a pending card action into its confirmation dialog. Its own scope and tracker are used, so
 * launched actions are cancelled when this dialog leaves composition.
 */
@Composable
fun ConfirmAction(
    model: BookingPaymentViewModel,
    action: PaymentCardAction,
) {
    val tracker = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    // For an edit, the tertiary button dispatches DiscardChanges and the primary one dispatches
    // ConfirmBookingAction; onDismissRequest is empty, so one of them must be pressed.
    when (action) {
        is EditPaymentCard -> {
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TertiaryButton({ scope.launch { model.dispatch(DiscardChanges) } }) {
                        Text(stringResource(PaymentStrings.cancel))
                    }
                },
                title = { Text(stringResource(PaymentStrings.confirmPaymentTitle)) },
                text = { Text(stringResource(PaymentStrings.confirmPaymentMessage)) },
                dismissButton = {
                    PrimaryButton({ scope.launch { model.dispatch(ConfirmBookingAction) } }) {
                        Text(stringResource(PaymentStrings.confirm))
                    }
                },
            )
        }
        is DeletePaymentCard -> {
            // takeLast returns the whole string when it is shorter than four characters, so
            // "4111111111111111" gives "1111", "12" gives "12", and a null number gives "****".
            val lastDigits = action.paymentCard.creditCardNumber?.takeLast(4) ?: "****"
            // Back presses and outside taps cancel the deletion the same way the Cancel button
            // does.
            ChoiceAlertDialog(
                onDismissRequest = { scope.launch { model.performPendingAction(CancelDeletePaymentCard) } },
                confirmButton = {
                    PrimaryButton({
                        // The event is recorded before the commit is launched, whatever the
                        // commit's outcome.
                        tracker?.track("DeleteCardBtn")
                        scope.launch { model.performPendingAction(CommitDeletePaymentCard(action.paymentCard)) }
                    }) {
                        Text(stringResource(PaymentStrings.delete))
                    }
                },
                title = { Text(stringResource(PaymentStrings.deleteCardTitle, lastDigits)) },
                text = { Text(stringResource(PaymentStrings.deleteCardMessage)) },
                dismissButton = {
                    TertiaryButton({ scope.launch { model.performPendingAction(CancelDeletePaymentCard) } }) {
                        Text(stringResource(PaymentStrings.cancel))
                    }
                },
            )
        }
        else -> {}
    }
}

/**
 * Shows a blocking progress dialog while a card is being updated or deleted; Idle and every other
 * state draw nothing.
 */
@Composable
fun Working(workingState: PaymentCardOperation) {
    when (workingState) {
        is PaymentCardOperation.UpdatingPaymentCard -> {
            val message = DisplayText.resource(PaymentStrings.workingMessage)
            // The empty dismiss callback means the user cannot close this; it goes away only when
            // workingState leaves this case. Turning off the platform default width lets the
            // loading content size itself.
            Dialog({}, DialogProperties(usePlatformDefaultWidth = false)) {
                ChoiceLoadingDialog(message)
            }
        }
        is PaymentCardOperation.DeletingPaymentCard -> {
            // Uses the last four digits when the number is known, so "4111111111111111" gives
            // "1111"; a null number falls back to the message without digits.
            val message = workingState.paymentCard.creditCardNumber?.takeLast(4)
                ?.let { lastDigits -> DisplayText.resource(PaymentStrings.cardWorkingMessage, lastDigits) }
                ?: DisplayText.resource(PaymentStrings.cardWorkingFallbackMessage)
            Dialog({}, DialogProperties(usePlatformDefaultWidth = false)) {
                ChoiceLoadingDialog(message)
            }
        }
        else -> {}
    }
}
