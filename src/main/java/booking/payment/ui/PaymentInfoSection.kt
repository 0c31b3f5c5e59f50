/*
 * Shows a collapsible payment section for a booking. It takes the current payment view model from
 * the screen model and observes its state. It renders a divider whose title sums up the selected
 * card, and its expanded body shows the full payment content. The caller owns the expansion state
 * through expanded and onExpandedChanged. This code syncs that state with whether a billing
 * address is needed, and on each screen-model event it expands the section and scrolls it into
 * view.
 */
package booking.payment.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import booking.payment.BookingPaymentScreenState
import booking.payment.BookingPaymentViewModel
import booking.ui2.BookingPayment
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.model.PaymentCard2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paymentinfo.PaymentInfoScreenModel
import app.payment.ui.PaymentCardExpiry
import app.payment.ui.PaymentCardIcon
import app.payment.ui.PaymentCardNumber
import dimens.AppDimens
import app.payment.option.PayOption
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.SavedCardOption

@Composable
fun PaymentContent(model: BookingPaymentViewModel, modifier: Modifier = Modifier) {
    BookingPayment(model = model, modifier = modifier)
}

@Composable
fun PaymentInfoSection(
    model: PaymentInfoScreenModel,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
) {
    // With no current view model, the section composes nothing at all.
    val vm = model.getCurrentState() ?: return
    // A default state is shown until the view model's flow emits.
    val infoState by vm.state.collectAsState(BookingPaymentScreenState())

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()

    // Keyed on the whole state, so every state change sets expansion again, and a false flag
    // collapses the section.
    LaunchedEffect(infoState) {
        onExpandedChanged(infoState.isBillingAddressRequired)
    }

    // Lets the long-lived collector below read the latest expanded value without being restarted.
    val currentExpanded by rememberUpdatedState(expanded)
    LaunchedEffect(Unit) {
        model.eventFlow.collect {
            if (!currentExpanded) onExpandedChanged(true)
            scope.launch {
                // Waits 150 ms after requesting expansion before asking to scroll, so the scroll
                // is requested after the toggle has had time to take effect.
                delay(150)
                bringIntoViewRequester.bringIntoView()
            }
        }
    }

    // Header and footer of the divider, depending on the selected payment option
    val (header, footer) = when (val selected = infoState.selectedPaymentMethodOption) {
        null -> null to null
        is DirectPayOption -> null to PaymentInfoSectionComposables.iconLambda
        is PayOption -> {
            // Each card option keeps its card differently: a saved card directly, and the other
            // two option types in their form state.
            val cardValue = when (selected) {
                is SavedCardOption -> selected.card
                is OtherCardOption -> selected.formState.buildRequest()
                is GuestCardOption -> selected.formState.paymentCard
            }
            // An incomplete card gets no summary, leaving just the title text.
            if (cardValue.isComplete) {
                // The explicit types make both lambdas nullable composables, so this branch
                // matches the null-to-null branches.
                Pair<(@Composable () -> Unit)?, (@Composable () -> Unit)?>(
                    { HeaderContent(cardValue) },
                    { FooterContent(cardValue) },
                )
            } else null to null
        }
        else -> null to null
    }

    // The requester is attached here, so bringIntoView scrolls this divider.
    ChoiceExpandingSectionDivider(
        title = { DividerContent(header, footer, expanded) },
        modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
        expanded = expanded,
        onToggle = onExpandedChanged,
        content = { ExpandedPaymentContent(vm) },
    )
}

// ---- Helpers ----------------------------------------------------------

@Composable
private fun HeaderContent(card: PaymentCard2) {
    // The icon is padded by 20 horizontally and 15 vertically.
    PaymentCardIcon(
        paymentCard = card,
        modifier = Modifier.padding(AppDimens.dp(20), AppDimens.dp(15)),
    )
    PaymentCardNumber(card)
}

@Composable
private fun FooterContent(card: PaymentCard2) {
    PaymentCardExpiry(card)
}

@Composable
private fun DividerContent(
    header: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    expanded: Boolean,
) {
    // The header text is fixed, the subtitle shows the icon and number, and the body shows the
    // expiry.
    ChoiceSectionDivider(
        header = PaymentInfoSectionComposables.textLambda,
        subtitle = header,
        body = footer,
        trailing = { ExpandedToggle(expanded) },
        showTopDivider = false,
        showBottomDivider = false,
    )
}

@Composable
private fun ExpandedToggle(expanded: Boolean) {
    ExpandingSectionIndicator(expanded)
}

@Composable
private fun ExpandedPaymentContent(vm: BookingPaymentViewModel) {
    PaymentContent(model = vm, modifier = Modifier.fillMaxWidth())
}
