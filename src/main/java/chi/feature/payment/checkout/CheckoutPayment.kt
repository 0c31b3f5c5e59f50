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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.analytics2.AnalyticsTracker

import banner.PaymentBanner

import billing.BillingAddressForm

import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceSwitch
import chi.feature.base.ui.ChoiceTertiaryButton
import chi.feature.base.ui.LoadingDialogWithMessage
import chi.feature.base.ui.LocalSystemAccessibilityManager
import chi.feature.base.ui.StyledText
import chi.feature.base.ui.annotatedStringOf

import com.drabenix.androidcommon.util.Logger2

import formatting.FormattedText
import formatting.formattedTextOf

import payment.checkout.forms.DirectPayForm
import payment.checkout.forms.GuestPaymentCardForm
import payment.checkout.forms.OtherPaymentCardForm
import payment.checkout.forms.SavedPaymentCardForm

import items.AccessibleBasicItem
import checkout.items.BasicItem
import checkout.items.DirectPayItem
import checkout.items.GuestPaymentCardItem
import checkout.items.OtherPaymentCardItem
import checkout.items.SavedPaymentCardItem

import strings.R

import theme.ChoiceTheme
import theme.TellenixBackground
import theme.ScreenBackground

@Composable
fun CheckoutPayment(
    vm: BookingPaymentViewModel,
    modifier: Modifier = Modifier,
) {
    // The default view state is shown until the view model's flow first emits.
    val state by vm.viewState.collectAsState(initial = CheckoutViewState())
    // Each list is filtered again only when state.options changes; recompositions with the same
    // options reuse the result.
    val directPayOptions by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<DirectPayOption>() }
    }
    val savedCards by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<SavedCardOption>() }
    }
    val otherCards by remember(state.options) {
        derivedStateOf { state.options.filterIsInstance<OtherCardOption>() }
    }
    val showBanner by vm.showBanner.collectAsState()
    vm.loadPaymentOptions()
    // One switch value is shared by every saved card and starts as true, so moving the selection
    // to another card keeps the last choice.
    var useProfileBillingAddress by remember { mutableStateOf(true) }

    ChoiceTheme {
        Column(modifier.background(ScreenBackground)) {
            val accessibilityManager = LocalSystemAccessibilityManager.current

            // Direct-pay options always come first, for signed-in users and guests alike.
            directPayOptions.forEach { option ->
                BasicItem(
                    {
                        DirectPayItem(
                            state.selectedId == option.id,
                            { vm.handleAction(SelectPaymentOption(option)) },
                        )
                    },
                    {
                        DirectPayForm(
                            option.state,
                            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        )
                    },
                    expanded = state.selectedId == option.id,
                )
            }

            if (state.isSignedIn) {
                // The count header is hidden only while saved cards are loading and none have
                // arrived yet. Once loading ends it shows even for zero cards, and cards already
                // present keep it visible during a reload.
                if (!(state.isLoadingSavedCards && savedCards.isEmpty())) {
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
                    // The banner sits at the top of the saved-card list, so it shows only for
                    // signed-in users.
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

                    savedCards.forEach { option ->
                        val selected = state.selectedId == option.id
                        val hasForm = option.form != null
                        // With touch exploration on, saved cards use the item variant that offers an explicit close control
                        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled) {
                            // This variant places the form using the item's own content padding
                            // and offers a close label that sends AlternatePaymentOption.
                            AccessibleBasicItem(
                                {
                                    SavedPaymentCardItem(
                                        option.paymentCard,
                                        option.securityCode,
                                        selected,
                                        option.requiresSecurityCode && option.paymentCard.isNotExpired(),
                                        hasForm,
                                        state.isWorking,
                                        { vm.handleAction(SelectPaymentOption(option)) },
                                        {
                                            // The button tag is set before the edit action is
                                            // dispatched.
                                            AnalyticsTracker.setButtonLink("UpdateCardBtn")
                                            vm.handleAction(EditCardOption(option.paymentCard))
                                        },
                                        option.cardBrand,
                                    )
                                },
                                { contentPadding ->
                                    option.form?.let { form ->
                                        SavedPaymentCardForm(
                                            form,
                                            !option.paymentCard.preferredCard,
                                            !option.paymentCard.preferredCard,
                                            { updatedPaymentCard ->
                                                vm.handleAction(UpdateCardOption(option.paymentCard, updatedPaymentCard))
                                            },
                                            { vm.handleAction(AlternatePaymentOption) },
                                            { vm.handleAction(DeleteCardOption(option.paymentCard)) },
                                            Modifier.padding(contentPadding),
                                        )
                                    }
                                },
                                { Text(stringResource(R.string.close)) },
                                { vm.handleAction(AlternatePaymentOption) },
                                hasForm,
                                Modifier.testTag("SavedCardItem"),
                                collapsible = !state.showBillingAddress,
                                focusContent = state.focusSelectedCard,
                            )
                            // The billing section appears only under the selected card, and only
                            // when the state asks for a billing address. The address form opens
                            // when the switch is turned off.
                            if (state.showBillingAddress && selected) {
                                BasicItem(
                                    {
                                        ChoiceSwitch(
                                            useProfileBillingAddress,
                                            { useProfileBillingAddress = it },
                                            label = { Text(stringResource(R.string.use_profile_billing_address)) },
                                        )
                                    },
                                    {
                                        // A card without a billing address form shows only the
                                        // switch.
                                        option.billingAddressForm?.let { form ->
                                            BillingAddressForm(
                                                form,
                                                Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
                                            )
                                        }
                                    },
                                    expanded = !useProfileBillingAddress,
                                    bordered = false,
                                    collapsible = false,
                                )
                            }
                        } else {
                            Column {
                                BasicItem(
                                    {
                                        SavedPaymentCardItem(
                                            option.paymentCard,
                                            option.securityCode,
                                            selected,
                                            option.requiresSecurityCode && option.paymentCard.isNotExpired(),
                                            hasForm,
                                            state.isWorking,
                                            { vm.handleAction(SelectPaymentOption(option)) },
                                            {
                                                // The button tag is set before the edit action is
                                                // dispatched, the same as in the accessible branch.
                                                AnalyticsTracker.setButtonLink("UpdateCardBtn")
                                                vm.handleAction(EditCardOption(option.paymentCard))
                                            },
                                            option.cardBrand,
                                        )
                                    },
                                    {
                                        option.form?.let { form ->
                                            SavedPaymentCardForm(
                                                form,
                                                !option.paymentCard.preferredCard,
                                                !option.paymentCard.preferredCard,
                                                { updatedPaymentCard ->
                                                    vm.handleAction(UpdateCardOption(option.paymentCard, updatedPaymentCard))
                                                },
                                                { vm.handleAction(AlternatePaymentOption) },
                                                { vm.handleAction(DeleteCardOption(option.paymentCard)) },
                                                Modifier.padding(bottom = 16.dp),
                                            )
                                        }
                                    },
                                    Modifier.testTag("SavedCardItem"),
                                    hasForm,
                                    collapsible = !state.showBillingAddress,
                                )
                                // This matches the accessible branch above. Any change to the
                                // billing section has to be made in both places.
                                if (state.showBillingAddress && selected) {
                                    BasicItem(
                                        {
                                            ChoiceSwitch(
                                                useProfileBillingAddress,
                                                { useProfileBillingAddress = it },
                                                label = { Text(stringResource(R.string.use_profile_billing_address)) },
                                            )
                                        },
                                        {
                                            option.billingAddressForm?.let { form ->
                                                BillingAddressForm(
                                                    form,
                                                    Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
                                                )
                                            }
                                        },
                                        expanded = !useProfileBillingAddress,
                                        bordered = false,
                                        collapsible = false,
                                    )
                                }
                            }
                        }
                    }

                    otherCards.forEach { option ->
                        val selected = state.selectedId == option.id
                        BasicItem(
                            {
                                // Selecting this item goes through the same action as the saved
                                // and direct-pay options, so a single selectedId covers all of
                                // them.
                                OtherPaymentCardItem(
                                    selected,
                                    savedCards.isEmpty(),
                                    { vm.handleAction(SelectPaymentOption(option)) },
                                )
                            },
                            {
                                OtherPaymentCardForm(
                                    option.formState,
                                    option.config,
                                    savedCards.size == 5,
                                    state.showBillingAddress,
                                    vm.acceptedCardTypes,
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedId == option.id,
                        )
                    }
                }
            } else {
                val guestCards by remember(state.options) {
                    derivedStateOf { state.options.filterIsInstance<GuestCardOption>() }
                }
                // When direct-pay options exist, each guest card becomes a selectable, expandable
                // item. Otherwise the guest form is shown directly, with no selection row.
                if (directPayOptions.isNotEmpty()) {
                    guestCards.forEach { option ->
                        val selected = state.selectedId == option.id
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
                                    option.config,
                                    state.showBillingAddress,
                                    Modifier.padding(vertical = 8.dp).testTag("GuestCardForm"),
                                )
                            },
                            Modifier.testTag("OtherCardItem"),
                            state.selectedId == option.id,
                        )
                    }
                } else {
                    guestCards.forEach { option ->
                        Surface {
                            GuestPaymentCardForm(
                                option.formState,
                                option.config,
                                state.showBillingAddress,
                                Modifier.padding(vertical = 8.dp).testTag("GuestCardForm"),
                            )
                        }
                    }
                }
            }
        }

        // The confirmation dialog stays on screen while a pending action is set. The view model
        // clears it through the confirm and cancel actions.
        state.pendingAction?.let { action ->
            ConfirmAction(vm, action)
        }

        // The working dialog is drawn after the list, so it appears over the payment content.
        Working(vm.workingState.collectAsState().value)

        val context = LocalContext.current

        var infoDialog by remember { mutableStateOf<InfoDialog?>(null) }
        // The info dialog closes only through its OK button, which clears the remembered dialog.
        infoDialog?.let { dialog ->
            val message = formattedTextOf(dialog.message, FormattedText.defaultStyle)
            ChoiceDialog(
                { Text(stringResource(dialog.titleId)) },
                { StyledText(message) },
                {},
                {
                    ChoiceTertiaryButton({ infoDialog = null }) {
                        Text(stringResource(R.string.ok))
                    }
                },
            )
        }

        var resultDialog by remember { mutableStateOf<ResultDialog?>(null) }
        resultDialog?.let { dialog ->
            ChoiceDialog(
                { Text(stringResource(dialog.titleId)) },
                { Text(stringResource(dialog.messageId)) },
                {
                    // A button is shown only when its label id is set, and each button runs the
                    // callback carried by the dialog.
                    dialog.primaryLabelId?.let { labelId ->
                        ChoiceTertiaryButton(dialog.onPrimaryClick) {
                            Text(stringResource(labelId))
                        }
                    }
                },
                {
                    dialog.secondaryLabelId?.let { labelId ->
                        ChoiceTertiaryButton(dialog.onSecondaryClick) {
                            Text(stringResource(labelId))
                        }
                    }
                },
            )
        }

        val events = vm.events
        // Dialog events only set remembered state, so a dialog stays up until that state is
        // cleared. Message events show a long Toast.
        val onEvent: suspend (CheckoutPaymentEvent) -> Unit = { event ->
            when (event) {
                is CheckoutPaymentEvent.ShowInfo -> infoDialog = event.dialog
                is CheckoutPaymentEvent.ShowResult -> resultDialog = event.dialog
                is CheckoutPaymentEvent.ShowMessage ->
                    Toast.makeText(context, event.messageId, Toast.LENGTH_LONG).show()
            }
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        val minActiveState = Lifecycle.State.STARTED
        // Events are only collected while the screen is at least started
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(minActiveState) {
                events.collect { onEvent(it) }
            }
        }
    }
}

@Composable
fun TellenixMessage(
    message: FormattedText?,
) {
    // A null message renders nothing, not even the background box.
    if (message != null) {
        Box(Modifier.background(MaterialTheme.colors.background)) {
            Surface(
                Modifier.padding(16.dp),
                RoundedCornerShape(8.dp),
                TellenixBackground,
                border = BorderStroke(1.dp, colorResource(design.R.color.tellenix_border)),
            ) {
                Text(
                    annotatedStringOf(message),
                    Modifier.padding(16.dp),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
fun ConfirmAction(
    vm: BookingPaymentViewModel,
    action: CheckoutPaymentAction,
) {
    when (action) {
        is EditCardOption -> {
            ChoiceDialog(
                { Text(stringResource(R.string.update_card_title)) },
                { Text(stringResource(R.string.update_card_message)) },
                {
                    ChoiceTertiaryButton({ vm.handleAction(ConfirmEditCard) }) {
                        Text(stringResource(R.string.update))
                    }
                },
                {
                    ChoiceTertiaryButton({ vm.handleAction(CancelEditCard) }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
            )
        }
        is DeleteCardOption -> {
            // Without a card number the dialog shows "****". A number shorter than four characters
            // is shown whole, because takeLast never pads.
            val lastFour = action.paymentCard.creditCardNumber?.takeLast(4) ?: "****"
            ChoiceDialog(
                { Text(stringResource(R.string.delete_card_confirm_message, lastFour)) },
                { Text(stringResource(R.string.delete_card_warning)) },
                {
                    ChoiceTertiaryButton({
                        // The tag is recorded before the delete is confirmed to the view model.
                        AnalyticsTracker.setButtonLink("DeleteCardBtn")
                        vm.handleAction(ConfirmDeleteCard)
                    }) {
                        Text(stringResource(R.string.delete))
                    }
                },
                {
                    ChoiceTertiaryButton({ vm.handleAction(CancelDeleteCard) }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
                { vm.handleAction(CancelDeleteCard) },
            )
        }
        else -> {
            // Any other pending action shows no dialog and only logs a warning on each
            // recomposition.
            Logger2.warn("Unhandled action: " + action::class.simpleName)
        }
    }
}

@Composable
fun Working(
    workingState: PaymentCardAction,
) {
    when (workingState) {
        is PaymentCardAction.SelectingPaymentCard -> {
            LoadingDialogWithMessage(stringResource(R.string.working_selecting_card))
        }
        is PaymentCardAction.DeletingPaymentCard -> {
            // A card with no number falls back to the generic deleting message. "4111111111111111"
            // gives "1111".
            val lastFour = workingState.payment.creditCardNumber?.takeLast(4)
            val message = lastFour?.let { stringResource(R.string.working_deleting_card_ending, it) }
                ?: stringResource(R.string.working_deleting_card)
            LoadingDialogWithMessage(message)
        }
        else -> {}
    }
}
