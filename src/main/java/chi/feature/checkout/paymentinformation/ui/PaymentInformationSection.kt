/*
 * Renders the checkout's payment information as an expandable section driven by the view model's
 * state flow. Until that state is ready only an empty box is drawn. Once it is ready, the header
 * shows a label, the summary shows card or direct-bill details read from the booking payment view
 * model, and the body holds the full payment form. Expansion lives in local state seeded from the
 * ready state, and the user can change it only when the view model allows. A Reset event from the
 * view model's event stream forces the section open again.
 */
package chi.feature.checkout.paymentinformation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.checkout2.CardFormatter
import app.payment.checkout.CheckoutState
import chi.feature.checkout.ui.ExpandingSection
import chi.feature.payment.checkout.BookingPaymentViewModel
import chi.feature.payment.checkout.CheckoutPayment
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import app.ui4.PaymentDetails
import checkout.paymentinformation.PaymentInformationEvent
import checkout.paymentinformation.PaymentInformationViewModel
import app.resid.StringResources

@Composable
fun PaymentInformationSection(
    viewModel: PaymentInformationViewModel,
    modifier: Modifier = Modifier
) {
    // Starting from Empty means the first frame, before the flow emits, shows the empty branch.
    val viewState by viewModel.viewState.collectAsState(CheckoutState.Empty)
    when (val state = viewState) {
        is CheckoutState.Empty -> {
            Box { }
        }
        is CheckoutState.Ready -> {
            // Keying remember on state.expanded resets local expansion whenever a new state
            // carries a different value, while user toggles survive ordinary recompositions.
            var expanded by remember(state.expanded) { mutableStateOf(state.expanded) }
            // Arguments are positional: title, summary, modifier, current expansion and the toggle
            // callback. When canToggleExpanded returns false, a toggle request is dropped and the
            // section stays as it is.
            ExpandingSection(
                { Text(text = stringResource(StringResources.paymentInformation)) },
                { PaymentInformationSummary(viewModel = state.bookingPaymentViewModel) },
                modifier,
                expanded,
                { if (viewModel.canToggleExpanded()) expanded = it },
            ) {
                CheckoutPayment(vm = state.bookingPaymentViewModel, modifier = Modifier.fillMaxWidth())
            }
            // The handler writes the same expanded state the section reads, so a Reset opens the
            // section even if the user had collapsed it.
            val onEvent: suspend (PaymentInformationEvent) -> Unit = { event ->
                when (event) {
                    is PaymentInformationEvent.Reset -> expanded = true
                }
            }
            // Events are collected only while the lifecycle is at least started
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on Unit, the effect starts once when the Ready branch enters composition, is
            // not restarted on recomposition, and is cancelled when the branch leaves.
            LaunchedEffect(Unit) {
                launch {
                    viewModel.events
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { onEvent(it) }
                }
            }
        }
    }
}

@Composable
private fun PaymentInformationSummary(
    viewModel: BookingPaymentViewModel
) {
    val fu = koinInject<FirebaseUtil>()

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        when (val paymentDetails = viewModel.getPaymentDetails()) {
            is PaymentDetails.Card -> {
                // A card variant with no card returns from the Row content, leaving the summary
                // row empty.
                val paymentCard = paymentDetails.paymentCard ?: return@Row
                Image(
                    painter = painterResource(
                        id = CardFormatter.cardIconRes(
                            paymentCard.cardType,
                            paymentCard.cardProductType,
                            paymentCard.creditCardNumber
                        )
                    ),
                    contentDescription = null
                )
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // Only the last four characters are shown, and a shorter number such as "123"
                    // is shown whole.
                    paymentCard.creditCardNumber?.let { ccNumber ->
                        Text(
                            text = stringResource(StringResources.cardNumberMasked, ccNumber.takeLast(4)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    val paymentCardExpirationMonth = paymentCard.expirationMonth
                    val paymentCardExpirationYear = paymentCard.expirationYear
                    // The expiry line appears only when both month and year are present, and each
                    // is converted with toInt before formatting.
                    if (paymentCardExpirationMonth != null && paymentCardExpirationYear != null) {
                        Text(
                            text = stringResource(
                                StringResources.cardExpiry,
                                paymentCardExpirationMonth.toInt(),
                                paymentCardExpirationYear.toInt()
                            ),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            is PaymentDetails.DirectPay -> {
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(text = stringResource(StringResources.directBillLabel))
                    // The charge line appears only when a charge type is set. ALL selects the
                    // full-billing label and any other type selects the partial one.
                    paymentDetails.chargeType?.let {
                        Text(
                            text = if (DirectPayChargeOption.Type.ALL == it) {
                                stringResource(StringResources.directBillAll)
                            } else {
                                stringResource(StringResources.directBillSome)
                            }
                        )
                    }
                }
            }
            null -> {
                // Nothing is shown without payment details
            }
        }
    }
}
