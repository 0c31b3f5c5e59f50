/*
 * Renders the checkout payment choices in Compose from a BookingPaymentViewModel. Direct-pay
 * options come first. After them comes either the signed-in list (banner, tellenix message, saved
 * cards, other cards) or the guest card entries. Every user choice is sent back as an action
 * object through vm.handleAction, and the state's selected option id decides which item is
 * expanded. Below the list, the pending action drives a confirmation dialog and the action state
 * drives a loading dialog. One-shot events from vm.events open an error dialog, a result dialog or
 * a toast; these dialogs are held in remembered local state.
 */
package chi.feature.payment.checkout

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.form.AddressFormContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.analytics2.AnalyticsTracker

import banner.PaymentBanner

import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceSwitch
import chi.feature.base.ui.ChoiceTertiaryButton
import chi.feature.base.ui.LoadingDialogWithMessage
import chi.feature.base.ui.LocalAccessibilityManager
import app.ui.text2.Text

import logging.Logger2

import ui.displaytext.DisplayText

import payment.checkout.forms.DirectPayForm
import payment.checkout.forms.GuestPaymentCardForm
import payment.checkout.forms.OtherPaymentCardForm
import payment.checkout.forms.SavedPaymentCardForm

import checkout.items.BasicA11yItem
import checkout.items.BasicItem
import checkout.items.DirectPayItem
import checkout.items.GuestPaymentCardItem
import checkout.items.OtherPaymentCardItem
import checkout.items.SavedPaymentCardItem

import strings.R

import theme.ChoiceTheme
import theme.BackgroundColor
import theme.ThemeBackground

/**
 * Builds the whole screen from one collected ViewState. An option counts as selected when its id
 * equals state.selectedGuaranteeMethodOptionId, so an option expands only when its id matches that
 * value.
 */
@Composable
fun CheckoutPayment(
    vm: BookingPaymentViewModel,
    modifier: Modifier = Modifier,
) {
    // Until the flow emits, the screen renders from a default ViewState().
    val state by vm.viewState.collectAsState(initial = ViewState())
    // Each list is filtered again only when state.guaranteeMethodOptions changes; recompositions
    // with the same options reuse the result.
    val directPayOptions by remember(state.guaranteeMethodOptions) {
        derivedStateOf { state.guaranteeMethodOptions.filterIsInstance<DirectPayOption>() }
    }
    val savedCards by remember(state.guaranteeMethodOptions) {
        derivedStateOf { state.guaranteeMethodOptions.filterIsInstance<SavedCardOption>() }
    }
    val otherCards by remember(state.guaranteeMethodOptions) {
        derivedStateOf { state.guaranteeMethodOptions.filterIsInstance<OtherCardOption>() }
    }
    // The no-argument collectAsState() needs a StateFlow, so canSubmit always has a current value.
    // When it is true, the banner shows in the signed-in list, and the same value is passed to
    // OtherPaymentCardForm.
    val showBanner by vm.canSubmit.collectAsState()
    // Called in the composition body, so it runs again on every recomposition of this function.
    vm.updateSubmitEnabled()
    // One flag is shared by the billing-address switches of all saved cards and starts true, so
    // the address form starts collapsed. Moving the selection to another card keeps the flag's
    // value; it resets only when this composable leaves composition.
    var useProfileBillingAddress by remember { mutableStateOf(true) }

    ChoiceTheme {
        Column(modifier.background(ThemeBackground)) {
            // A null manager takes the non-accessibility branch for saved cards.
            val accessibilityManager = LocalAccessibilityManager.current

            // Direct-pay options render in both the signed-in and guest layouts, and each form
            // expands only for the selected option.
            directPayOptions.forEach { option ->
                BasicItem(
                    {
                        DirectPayItem(
                            state.selectedGuaranteeMethodOptionId == option.id,
                            { vm.handleAction(SelectPaymentOption(option)) },
                        )
                    },
                    {
                        DirectPayForm(
                            option.formState,
                            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        )
                    },
                    expanded = state.selectedGuaranteeMethodOptionId == option.id,
                )
            }

            if (state.isUserSignedIn) {
                // The count heading is hidden only while loading with no saved cards. For example,
                // loading with 0 cards hides it, loading with 2 cards shows 2, and not loading
                // with 0 cards shows 0.
                if (!(vm.isLoading() && savedCards.isEmpty())) {
                    Text(
                        stringResource(R.string.saved_cards_count, savedCards.size),
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .semantics { heading() },
                        fontSize = 12.sp,
                    )
                }
                Column(
                    Modifier
                        .padding(bottom = 8.dp)
                        .semantics { testTag = "SavedCardList" },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The banner sits between two dividers on a white background, and a click on
                    // it goes to vm.onBannerClick().
                    if (showBanner) {
                        Column(Modifier.background(Color.White)) {
                            Divider()
                            PaymentBanner(Modifier.padding(16.dp), { vm.onBannerClick() })
                            Divider()
                        }
                    }
                    // The tellenix message is part of the signed-in list, and a null message adds
                    // nothing to it.
                    TellenixMessage(state.tellenixMessage)

                    // For each saved card, it can be chosen only if it is accepted and not
                    // expired. hasForm records whether the card has an editable form to expand.
                    savedCards.forEach { option ->
                        val selected = state.selectedGuaranteeMethodOptionId == option.id
                        val hasForm = option.formState != null
                        // With touch exploration on, saved cards use the item variant that offers an explicit close control
                        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled) {
                            // Arguments are the card header, the form body padded with the item's
                            // contentPadding, the close label, the close callback
                            // (AlternatePaymentOption) and hasForm. cancelEnabled is false
                            // whenever a billing address is required.
                            BasicA11yItem(
                                {
                                    // The edit callback records the analytics button link before
                                    // dispatching EditPaymentCard. When that action is pending,
                                    // ConfirmAction below renders its update dialog.
                                    SavedPaymentCardItem(
                                        option.card,
                                        option.securityCodeFormState,
                                        selected,
                                        option.isAccepted && option.card.isNotExpired(),
                                        hasForm,
                                        state.allowSavedPaymentCardEdits,
                                        { vm.handleAction(SelectPaymentOption(option)) },
                                        {
                                            // Set before handleAction, so the link is recorded
                                            // even if the action changes state at once.
                                            AnalyticsTracker.setButtonLink("UpdateCardBtn")
                                            vm.handleAction(EditPaymentCard(option.card))
                                        },
                                        option.caption,
                                    )
                                },
                                { contentPadding ->
                                    option.formState?.let { form ->
                                        SavedPaymentCardForm(
                                            form,
                                            !option.card.preferredCard,
                                            !option.card.preferredCard,
                                            { updatedPaymentCard ->
                                                vm.handleAction(CommitEditPaymentCard(option.card, updatedPaymentCard))
                                            },
                                            { vm.handleAction(AlternatePaymentOption) },
                                            { vm.handleAction(DeletePaymentCard(option.card)) },
                                            Modifier.padding(contentPadding),
                                        )
                                    }
                                },
                                { Text(stringResource(R.string.close)) },
                                { vm.handleAction(AlternatePaymentOption) },
                                hasForm,
                                Modifier.testTag("SavedCardItem"),
                                cancelEnabled = !state.isBillingAddressRequired,
                            )
                            // The billing section appears only under the selected card, and only
                            // when the state requires a billing address. Turning the switch off
                            // expands the address form; a null addressFormState leaves the
                            // expanded body empty.
                            if (state.isBillingAddressRequired && selected) {
                                BasicItem(
                                    {
                                        ChoiceSwitch(
                                            useProfileBillingAddress,
                                            { useProfileBillingAddress = it },
                                            content = { Text(stringResource(R.string.use_profile_billing_address)) },
                                        )
                                    },
                                    {
                                        option.addressFormState?.let { form ->
                                            AddressFormContent(
                                                form,
                                                Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
                                            )
                                        }
                                    },
                                    expanded = !useProfileBillingAddress,
                                    showTopProgress = false,
                                    showBottomProgress = false,
                                )
                            }
                        } else {
                            // Shows the same card content as the accessibility branch, but wrapped
                            // in a Column. It has no close control, and the form uses a fixed 16dp
                            // bottom padding instead of contentPadding.
                            Column {
                                BasicItem(
                                    {
                                        SavedPaymentCardItem(
                                            option.card,
                                            option.securityCodeFormState,
                                            selected,
                                            option.isAccepted && option.card.isNotExpired(),
                                            hasForm,
                                            state.allowSavedPaymentCardEdits,
                                            { vm.handleAction(SelectPaymentOption(option)) },
                                            {
                                                AnalyticsTracker.setButtonLink("UpdateCardBtn")
                                                vm.handleAction(EditPaymentCard(option.card))
                                            },
                                            option.caption,
                                        )
                                    },
                                    {
                                        // Both flag arguments are !preferredCard, so for a
                                        // preferred card both are false. A commit sends the
                                        // original card together with the updated one, so the view
                                        // model gets both.
                                        option.formState?.let { form ->
                                            SavedPaymentCardForm(
                                                form,
                                                !option.card.preferredCard,
                                                !option.card.preferredCard,
                                                { updatedPaymentCard ->
                                                    vm.handleAction(CommitEditPaymentCard(option.card, updatedPaymentCard))
                                                },
                                                { vm.handleAction(AlternatePaymentOption) },
                                                { vm.handleAction(DeletePaymentCard(option.card)) },
                                                Modifier.padding(bottom = 16.dp),
                                            )
                                        }
                                    },
                                    Modifier.testTag("SavedCardItem"),
                                    hasForm,
                                )
                                // Uses the same rule as the accessibility branch: only the
                                // selected card shows the switch, and it reads the shared
                                // useProfileBillingAddress flag.
                                if (state.isBillingAddressRequired && selected) {
                                    BasicItem(
                                        {
                                            ChoiceSwitch(
                                                useProfileBillingAddress,
                                                { useProfileBillingAddress = it },
                                                content = { Text(stringResource(R.string.use_profile_billing_address)) },
                                            )
                                        },
                                        {
                                            option.addressFormState?.let { form ->
                                                AddressFormContent(
                                                    form,
                                                    Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
                                                )
                                            }
                                        },
                                        expanded = !useProfileBillingAddress,
                                        showTopProgress = false,
                                        showBottomProgress = false,
                                    )
                                }
                            }
                        }
                    }

                    // Other-card entries follow the saved cards. The item receives whether the
                    // saved list is empty; with 0 saved cards, savedCards.isEmpty() passes true.
                    otherCards.forEach { option ->
                        val selected = state.selectedGuaranteeMethodOptionId == option.id
                        BasicItem(
                            {
                                OtherPaymentCardItem(
                                    selected,
                                    savedCards.isEmpty(),
                                    { vm.handleAction(SelectPaymentOption(option)) },
                                )
                            },
                            {
                                // savedCards.size == 5 is true only for exactly five saved cards;
                                // four or six give false. The banner flag and the billing-address
                                // requirement are passed through unchanged.
                                OtherPaymentCardForm(
                                    option.formState,
                                    option.addressFormState,
                                    savedCards.size == 5,
                                    state.isBillingAddressRequired,
                                    showBanner,
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedGuaranteeMethodOptionId == option.id,
                        )
                    }
                }
            } else {
                // Guest options are filtered only in the guest branch, keyed on the same option
                // list as the other filters.
                val guestCards by remember(state.guaranteeMethodOptions) {
                    derivedStateOf { state.guaranteeMethodOptions.filterIsInstance<GuestCardOption>() }
                }
                // With any direct-pay option present, guest cards become selectable collapsible
                // items so the user can pick between them. With none, each guest form is drawn
                // directly in a Surface with no selection item. For example, zero direct-pay
                // options and one guest option give an always-visible form.
                if (directPayOptions.isNotEmpty()) {
                    guestCards.forEach { option ->
                        val selected = state.selectedGuaranteeMethodOptionId == option.id
                        BasicItem(
                            {
                                GuestPaymentCardItem(
                                    selected,
                                    { vm.handleAction(SelectPaymentOption(option)) },
                                )
                            },
                            {
                                GuestPaymentCardForm(
                                    option.formState,
                                    option.addressFormState,
                                    state.isBillingAddressRequired,
                                    Modifier.padding(vertical = 8.dp).testTag("GuestCardForm"),
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedGuaranteeMethodOptionId == option.id,
                        )
                    }
                } else {
                    guestCards.forEach { option ->
                        Surface {
                            GuestPaymentCardForm(
                                option.formState,
                                option.addressFormState,
                                state.isBillingAddressRequired,
                                Modifier.padding(vertical = 8.dp).testTag("GuestCardForm"),
                            )
                        }
                    }
                }
            }
        }

        // These overlays are drawn after the Column inside ChoiceTheme. A non-null pending action
        // shows its confirmation dialog until the state clears it.
        state.pendingAction?.let { action ->
            ConfirmAction(vm, action)
        }

        // actionState must be a StateFlow, since collectAsState() is called without an initial
        // value. Its current value picks the loading dialog, if any.
        Working(vm.actionState.collectAsState().value)

        val context = LocalContext.current

        // Holds the latest ShowErrorDialog event, one message line each. It is cleared only by the
        // OK button, because the third ChoiceDialog argument is an empty lambda.
        var infoDialog by remember { mutableStateOf<ShowErrorDialog?>(null) }
        infoDialog?.let { dialog ->
            ChoiceDialog(
                { Text(stringResource(dialog.titleId)) },
                { Column { dialog.errorMessages.forEach { Text(it) } } },
                {},
                {
                    ChoiceTertiaryButton({ infoDialog = null }) {
                        Text(stringResource(R.string.ok))
                    }
                },
            )
        }

        // A new ShowDialog event replaces whatever dialog is shown. Each button clears it before
        // running the dialog's own callback.
        var resultDialog by remember { mutableStateOf<ShowDialog?>(null) }
        resultDialog?.let { dialog ->
            ChoiceDialog(
                { Text(stringResource(dialog.titleResId)) },
                { Text(stringResource(dialog.messageResId)) },
                {
                    // A button is shown only when its label id is set, and each button closes the
                    // dialog and runs the callback carried by it.
                    dialog.confirmButtonResId?.let { labelId ->
                        ChoiceTertiaryButton({
                            resultDialog = null
                            // The dialog is closed first, so the callback runs with the dialog
                            // already gone.
                            dialog.confirmButtonAction()
                        }) {
                            Text(stringResource(labelId))
                        }
                    }
                },
                {
                    dialog.dismissButtonResId?.let { labelId ->
                        ChoiceTertiaryButton({
                            resultDialog = null
                            dialog.dismissButtonAction()
                        }) {
                            Text(stringResource(labelId))
                        }
                    }
                },
            )
        }

        val events = vm.events
        // Writes go into the remembered state holders, so a new event shows its dialog on the next
        // recomposition. ShowMessage shows a long toast built from a string resource id.
        val onEvent: suspend (CheckoutEntry) -> Unit = { event ->
            when (event) {
                is ShowErrorDialog -> infoDialog = event
                is ShowDialog -> resultDialog = event
                is ShowMessage ->
                    Toast.makeText(context, event.messageResId, Toast.LENGTH_LONG).show()
            }
        }
        // Captured when the effect starts; the effect keyed on Unit starts once each time this
        // composable enters composition.
        val lifecycleOwner = LocalLifecycleOwner.current
        val minActiveState = Lifecycle.State.STARTED
        // Events are only collected while the screen is at least started
        LaunchedEffect(Unit) {
            // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
            // starts a fresh collect each time it returns to STARTED.
            lifecycleOwner.repeatOnLifecycle(minActiveState) {
                events.collect { onEvent(it) }
            }
        }
    }
}

/**
 * Shows nothing for a null message. Otherwise the text sits in a rounded surface with a 1dp
 * tellenix-coloured border, padded 16dp inside a themed background box.
 */
@Composable
fun TellenixMessage(
    message: DisplayText?,
) {
    if (message != null) {
        Box(Modifier.background(MaterialTheme.colors.background)) {
            Surface(
                Modifier.padding(16.dp),
                RoundedCornerShape(8.dp),
                BackgroundColor,
                border = BorderStroke(1.dp, colorResource(design.R.color.tellenix_border)),
            ) {
                Text(
                    message,
                    Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Maps a pending action to its confirmation dialog. In both dialogs, confirm sends
 * PlaceholderCardOption and cancel sends DefaultPaymentOption. Any other action type renders
 * nothing and only logs a warning.
 */
@Composable
fun ConfirmAction(
    vm: BookingPaymentViewModel,
    action: PaymentOption,
) {
    when (action) {
        is EditPaymentCard -> {
            ChoiceDialog(
                { Text(stringResource(R.string.update_card_title)) },
                { Text(stringResource(R.string.update_card_message)) },
                {
                    ChoiceTertiaryButton({ vm.handleAction(PlaceholderCardOption) }) {
                        Text(stringResource(R.string.update))
                    }
                },
                {
                    ChoiceTertiaryButton({ vm.handleAction(DefaultPaymentOption) }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
            )
        }
        is DeletePaymentCard -> {
            // takeLast(4) on a shorter number returns the whole string, so "12" shows as "12" and
            // a null number shows as "****".
            val lastFour = action.card.creditCardNumber?.takeLast(4) ?: "****"
            // Unlike the edit dialog, this one passes a fifth callback, which also sends
            // DefaultPaymentOption.
            ChoiceDialog(
                { Text(stringResource(R.string.delete_card_confirm_message, lastFour)) },
                { Text(stringResource(R.string.delete_card_warning)) },
                {
                    ChoiceTertiaryButton({
                        // Recorded before the action is dispatched, like the update button's link.
                        AnalyticsTracker.setButtonLink("DeleteCardBtn")
                        vm.handleAction(PlaceholderCardOption)
                    }) {
                        Text(stringResource(R.string.delete))
                    }
                },
                {
                    ChoiceTertiaryButton({ vm.handleAction(DefaultPaymentOption) }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
                { vm.handleAction(DefaultPaymentOption) },
            )
        }
        else -> {
            // simpleName is null for anonymous classes, and string concatenation then logs "null".
            Logger2.warn("Unhandled action: " + action::class.simpleName)
        }
    }
}

/**
 * Shows a blocking loading dialog while a card is being updated or deleted; every other state
 * shows nothing.
 */
@Composable
internal fun Working(
    workingState: PaymentCardAction,
) {
    when (workingState) {
        is PaymentCardAction.UpdatingPaymentCard -> {
            LoadingDialogWithMessage(stringResource(R.string.working_selecting_card))
        }
        is PaymentCardAction.DeletingPaymentCard -> {
            // With a number such as "123456789", the message names the card ending "6789". A null
            // number falls back to the generic deleting message.
            val lastFour = workingState.paymentCard.creditCardNumber?.takeLast(4)
            val message = lastFour?.let { stringResource(R.string.working_deleting_card_ending, it) }
                ?: stringResource(R.string.working_deleting_card)
            LoadingDialogWithMessage(message)
        }
        else -> {}
    }
}
