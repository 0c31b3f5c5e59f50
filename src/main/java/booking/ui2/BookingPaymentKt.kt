package booking.ui2

import adaptive.LocalLayoutPolicy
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import booking.payment.BookingPaymentScreenState
import booking.payment.BookingPaymentViewModel
import cardform.DirectPayDetails
import cardform.GuestCardForm
import cardform.OtherCardForm
import cardform.SavedCardEditForm
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.LabeledSwitch
import chi.mobile.design.ListSection
import chi.mobile.design.LoadingDialog
import chi.mobile.design.MessageBox
import chi.mobile.design.MessageBoxContent
import chi.mobile.design.MessageBoxDefaults
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.address.ui.form.AddressForm
import chi.mobile.feature.payment.common.ConfirmPayment
import chi.mobile.feature.payment.common.DeleteCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.ShowDialog
import chi.mobile.feature.payment.common.ShowErrorDialog
import chi.mobile.feature.payment.common.WorkingState
import chi.mobile.ui.user.LocalUserSession
import ui.displaytext.DisplayText
import displaytext.displayText
import displaytext.displayTextOrDefault
import kotlinx.coroutines.launch
import item.BasicItem
import listitem.SheetItem
import payment.booking.item.DirectPayItem
import optionitem.GuestCardItem
import optionitem.OtherCardItem
import optionitem.SavedCardItem
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.SavedCardOption
import paymentresources.PaymentPlurals
import paymentresources.PaymentStrings
import spacing.contentInset
import texts.BodyDisplayText
import texts.BodyText
import theme.AppTheme
import tracking.LocalClickTracker

@Composable
fun BookingPayment(
    model: BookingPaymentViewModel,
    modifier: Modifier = Modifier,
) {
    val tracker = LocalClickTracker.current
    val scope = rememberCoroutineScope()
    val state by model.state.collectAsState(BookingPaymentScreenState())
    // Keying on state.options drops the derived list when a new options list arrives. The filter
    // keeps the options' original order.
    val directPayOptions by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<DirectPayOption>() }
    }
    val savedCards by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<SavedCardOption>() }
    }
    val otherCards by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<OtherCardOption>() }
    }
    // One switch value is shared by every saved card row and starts as true. The model only hears
    // of it when the user toggles it, so the model's own default must agree with this starting
    // value.
    var sameBillingAddress by remember { mutableStateOf(true) }

    Column(modifier) {
        val layoutPolicy = LocalLayoutPolicy.current
        // Direct-pay rows are rendered the same way for logged-in users and guests, before any
        // card options.
        directPayOptions.forEach { option ->
            BasicItem(
                {
                    DirectPayItem(
                        state.selectedOptionId == option.id,
                        { scope.launch { model.selectOption(option) } },
                    )
                },
                {
                    DirectPayDetails(
                        option.details,
                        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    )
                },
                Modifier,
                state.selectedOptionId == option.id,
            )
        }

        // The login flag comes from the composition-local session, not from the screen state.
        if (LocalUserSession.current.isLoggedIn) {
            // The header is shown only when the preferred kind of option exists: direct-pay
            // options if the state prefers direct pay, otherwise saved cards. Its body still
            // counts saved cards in both cases.
            if (if (state.prefersDirectPay) directPayOptions.isNotEmpty() else savedCards.isNotEmpty()) {
                ListSection(
                    header = { BodyText(stringResource(PaymentStrings.paymentMethodsHeader)) },
                    content = {
                        BodyText(pluralStringResource(PaymentPlurals.savedCards, savedCards.size, savedCards.size))
                    },
                    footer = { BodyText(stringResource(PaymentStrings.paymentMethodsFooter)) },
                )
            }
            Column(
                Modifier
                    .padding(bottom = 8.dp)
                    .semantics { testTag = "SavedCardList" },
            ) {
                TellenixMessage(state.tellenixMessage)
                savedCards.forEach { option ->
                    val isSelected = state.selectedOptionId == option.id
                    val hasEditForm = option.editState != null
                    // Saved cards are edited inline unless the layout prefers sheets.
                    if (layoutPolicy?.prefersSheets() != true) {
                        Column {
                            BasicItem(
                                {
                                    SavedCardItem(
                                        option.card,
                                        option.status,
                                        isSelected,
                                        option.checkExpiry && option.card.isExpired(),
                                        hasEditForm,
                                        state.isProcessing,
                                        { scope.launch { model.selectOption(option) } },
                                        {
                                            // The click is tracked before the update starts, so it
                                            // is recorded even if the update fails.
                                            tracker?.track("UpdateCardBtn")
                                            scope.launch { model.updateCard(option) }
                                        },
                                        option.badge,
                                    )
                                },
                                {
                                    // The edit form is composed only while the option carries an
                                    // edit state. The same flag is what expands the row.
                                    option.editState?.let { editState ->
                                        SavedCardEditForm(
                                            editState,
                                            !option.card.isReadOnly,
                                            !option.card.isReadOnly,
                                            { updatedPaymentCard ->
                                                scope.launch { model.onCardUpdated(option, updatedPaymentCard) }
                                            },
                                            { scope.launch { model.cancelEdit() } },
                                            { scope.launch { model.removeCard(option) } },
                                            Modifier.padding(bottom = 16.dp),
                                        )
                                    }
                                },
                                Modifier.testTag("SavedCardItem"),
                                hasEditForm,
                            )
                            // The billing-address switch appears only under the selected card and
                            // only when the state requires a billing address. The address form
                            // below it expands when the switch is off.
                            if (state.requiresBillingAddress && isSelected) {
                                BasicItem(
                                    {
                                        LabeledSwitch(sameBillingAddress, { checked ->
                                            sameBillingAddress = checked
                                            scope.launch { model.setSameBillingAddress(checked) }
                                        }) {
                                            BodyText(stringResource(PaymentStrings.sameBillingAddress))
                                        }
                                    },
                                    {
                                        option.addressState?.let { addressState ->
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
                        // Sheet layout uses the same card row and edit form as the inline branch,
                        // except the form takes the sheet's content padding instead of a fixed
                        // bottom inset.
                        SheetItem(
                            title = {
                                SavedCardItem(
                                    option.card,
                                    option.status,
                                    isSelected,
                                    option.checkExpiry && option.card.isExpired(),
                                    hasEditForm,
                                    state.isProcessing,
                                    { scope.launch { model.selectOption(option) } },
                                    {
                                        tracker?.track("UpdateCardBtn")
                                        scope.launch { model.updateCard(option) }
                                    },
                                    option.badge,
                                )
                            },
                            content = { contentPadding ->
                                option.editState?.let { editState ->
                                    SavedCardEditForm(
                                        editState,
                                        !option.card.isReadOnly,
                                        !option.card.isReadOnly,
                                        { updatedPaymentCard ->
                                            scope.launch { model.onCardUpdated(option, updatedPaymentCard) }
                                        },
                                        { scope.launch { model.cancelEdit() } },
                                        { scope.launch { model.removeCard(option) } },
                                        Modifier.padding(contentPadding),
                                    )
                                }
                            },
                            sheetTitle = { displayText(PaymentStrings.savedCardSheetTitle) },
                            onDismiss = { scope.launch { model.dismissSheet() } },
                            modifier = Modifier.testTag("SavedCardItem"),
                            expanded = hasEditForm,
                            dismissible = !state.requiresBillingAddress,
                        )
                        // This is kept identical to the inline billing block, so both layouts
                        // offer the same address choice.
                        if (state.requiresBillingAddress && isSelected) {
                            BasicItem(
                                {
                                    LabeledSwitch(sameBillingAddress, { checked ->
                                        sameBillingAddress = checked
                                        scope.launch { model.setSameBillingAddress(checked) }
                                    }) {
                                        BodyText(stringResource(PaymentStrings.sameBillingAddress))
                                    }
                                },
                                {
                                    option.addressState?.let { addressState ->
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
                otherCards.forEach { option ->
                    if (directPayOptions.isEmpty() && savedCards.isEmpty()) {
                        OtherCardForm(
                            option.cardState,
                            option.addressState,
                            savedCards.size == 5,
                            state.requiresBillingAddress,
                            model.cardFormOptions,
                        )
                    } else {
                        // Outside that case the form sits inside a row that expands only while
                        // this option is selected.
                        val isSelected = state.selectedOptionId == option.id
                        BasicItem(
                            {
                                OtherCardItem(
                                    isSelected,
                                    savedCards.isEmpty(),
                                    { scope.launch { model.selectOption(option) } },
                                )
                            },
                            {
                                OtherCardForm(
                                    option.cardState,
                                    option.addressState,
                                    savedCards.size == 5,
                                    state.requiresBillingAddress,
                                    model.cardFormOptions,
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedOptionId == option.id,
                        )
                    }
                }
            }
        } else {
            // Guest cards are filtered only on the logged-out path. The remembered value is
            // dropped if the session flips to logged in.
            val guestCards by remember(state.options) {
                derivedStateOf { state.options.filterIsInstance<GuestCardOption>() }
            }
            // Guest cards become selectable rows only when direct-pay options compete with them.
            // Otherwise each guest form is shown directly on a surface.
            if (directPayOptions.isNotEmpty()) {
                guestCards.forEach { option ->
                    val isSelected = state.selectedOptionId == option.id
                    BasicItem(
                        {
                            GuestCardItem(isSelected, { scope.launch { model.selectOption(option) } })
                        },
                        {
                            GuestCardForm(
                                option.cardState,
                                option.addressState,
                                state.requiresBillingAddress,
                                Modifier
                                    .padding(vertical = 8.dp)
                                    .testTag("GuestCardForm"),
                            )
                        },
                        Modifier.testTag("OtherCardItem"),
                        state.selectedOptionId == option.id,
                    )
                }
            } else {
                guestCards.forEach { option ->
                    Surface(modifier = modifier, color = AppTheme.colors.surface.primary) {
                        GuestCardForm(
                            option.cardState,
                            option.addressState,
                            state.requiresBillingAddress,
                            Modifier
                                .padding(vertical = 8.dp)
                                .testTag("GuestCardForm"),
                        )
                    }
                }
            }
        }

        // The confirmation dialog stays up for as long as the state carries a pending action.
        // Closing it depends on the model clearing that action.
        state.pendingAction?.let { action ->
            ConfirmAction(model, action)
        }

        // Idle is the initial value, so no loading dialog appears before the flow emits.
        val workingState by model.workingState.collectAsState(WorkingState.Idle)
        Working(workingState)

        // This is held in local UI state, not in the model's state, so a shown error survives
        // until the user presses OK. Outside taps and back presses do nothing because the dismiss
        // request is empty.
        var errorDialog by remember { mutableStateOf<ShowErrorDialog?>(null) }
        errorDialog?.let { shown ->
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = { BodyText(stringResource(PaymentStrings.errorDialogHeader)) },
                title = { BodyDisplayText(shown.title) },
                text = { BodyDisplayText(displayTextOrDefault(shown.message, DisplayText.defaultError)) },
                dismissButton = {
                    TertiaryButton({ errorDialog = null }) {
                        BodyText(stringResource(PaymentStrings.ok))
                    }
                },
            )
        }

        // The buttons run the callbacks carried by the event itself. The local value is not
        // cleared by this code.
        var dialog by remember { mutableStateOf<ShowDialog?>(null) }
        dialog?.let { shown ->
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    if (shown.dismissLabel != DisplayText.empty) {
                        TertiaryButton(shown.onDismiss) {
                            BodyDisplayText(shown.dismissLabel)
                        }
                    }
                },
                title = { BodyDisplayText(shown.title) },
                text = { BodyDisplayText(shown.message) },
                dismissButton = {
                    if (shown.confirmLabel != DisplayText.empty) {
                        TertiaryButton(shown.onConfirm) {
                            BodyDisplayText(shown.confirmLabel)
                        }
                    }
                },
            )
        }

        // Keyed on Unit, so one collector runs for as long as this composable stays in composition
        // and is not restarted on recomposition. Event types other than the two dialogs are
        // ignored here.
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

@Composable
fun TellenixMessage(message: DisplayText?) {
    // A null message renders nothing, not an empty box.
    if (message != null) {
        MessageBox(Modifier.fillMaxWidth().contentInset(), MessageBoxDefaults.colors()) {
            MessageBoxContent(
                text = { BodyDisplayText(message) },
                modifier = Modifier.padding(MessageBoxDefaults.contentPadding()),
            )
        }
    }
}

@Composable
fun ConfirmAction(
    model: BookingPaymentViewModel,
    action: PaymentCardAction,
) {
    val tracker = LocalClickTracker.current
    val scope = rememberCoroutineScope()
    when (action) {
        is ConfirmPayment -> {
            // Here the dismiss request is empty, so the payment confirmation closes only through
            // Cancel or Confirm.
            ChoiceAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TertiaryButton({ scope.launch { model.dismissAction() } }) {
                        BodyText(stringResource(PaymentStrings.cancel))
                    }
                },
                title = { BodyText(stringResource(PaymentStrings.confirmPaymentTitle)) },
                text = { BodyText(stringResource(PaymentStrings.confirmPaymentMessage)) },
                dismissButton = {
                    PrimaryButton({ scope.launch { model.confirmPayment() } }) {
                        BodyText(stringResource(PaymentStrings.confirm))
                    }
                },
            )
        }
        is DeleteCard -> {
            // takeLast(4) returns the whole string when it is shorter than four characters, so
            // "12" stays "12". A null number shows "****". For example, "4111111111111111" gives
            // "1111".
            val lastDigits = action.card.number?.takeLast(4) ?: "****"
            ChoiceAlertDialog(
                onDismissRequest = { scope.launch { model.dismissAction() } },
                confirmButton = {
                    PrimaryButton({
                        // Tracking runs before the confirmation is launched, so it is recorded
                        // even if the delete then fails.
                        tracker?.track("DeleteCardBtn")
                        scope.launch { model.confirmAction(action) }
                    }) {
                        BodyText(stringResource(PaymentStrings.delete))
                    }
                },
                title = { BodyText(stringResource(PaymentStrings.deleteCardTitle, lastDigits)) },
                text = { BodyText(stringResource(PaymentStrings.deleteCardMessage)) },
                dismissButton = {
                    TertiaryButton({ scope.launch { model.dismissAction() } }) {
                        BodyText(stringResource(PaymentStrings.cancel))
                    }
                },
            )
        }
        else -> {}
    }
}

@Composable
fun Working(workingState: WorkingState) {
    when (workingState) {
        is WorkingState.Processing -> {
            val message = displayText(PaymentStrings.workingMessage)
            // The empty dismiss callback keeps back presses and outside taps from closing the
            // loading dialog while work runs. Disabling the platform width lets the loading
            // content size itself.
            Dialog({}, DialogProperties(usePlatformDefaultWidth = false)) {
                LoadingDialog(message)
            }
        }
        is WorkingState.CardWorking -> {
            // A null card number falls back to the generic message. Otherwise the last four
            // characters are shown, as in the delete dialog.
            val message = workingState.card.number?.takeLast(4)
                ?.let { lastDigits -> displayText(PaymentStrings.cardWorkingMessage, lastDigits) }
                ?: displayText(PaymentStrings.cardWorkingFallbackMessage)
            Dialog({}, DialogProperties(usePlatformDefaultWidth = false)) {
                LoadingDialog(message)
            }
        }
        else -> {}
    }
}
