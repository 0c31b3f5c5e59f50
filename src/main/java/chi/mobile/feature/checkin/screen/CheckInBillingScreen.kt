package chi.mobile.feature.checkin.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkin.CheckInScreenModel
import app.checkin.billing.PrepaidBillingInfo
import app.checkin.billing.SummaryOfCharges
import app.checkin.billing.showCreditCardBillingInfo
import app.checkin.billing.showDirectPayAllChargesBillingInfo
import app.checkin.billing.showDirectPayRoomAndTaxBillingInfo
import app.design.modifier.horizontalScreenPadding
import app.ui.text2.displayTextSource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.Stack
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import checkin.state.ButtonConfiguration
import checkin.state.RequestState
import chi.checkin.composables.BaseCheckInWizardScreen
import chi.mobile.model.PaymentMethod
import hotel.domain.TaxScope
import kotlinx.coroutines.launch
import resources.CheckInStrings
import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * The billing step of the check-in wizard: the summary of charges and the choice of paying with
 * the reservation's guarantee method. Its button requests the check-in and goes on to the
 * complete screen, or to the error screen when the request fails.
 */
class CheckInBillingScreen : Screen {

    @Composable
    override fun Content() {
        // Throws if this screen is composed outside a Navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        // The model is scoped to the navigator, so this is the instance the earlier steps filled.
        val viewModel = navigator.koinNavigatorScreenModel<CheckInScreenModel>()
        Content(navigator, viewModel)
    }

    @Composable
    fun Content(
        navigator: Stack<Screen>,
        viewModel: CheckInScreenModel
    ) {
        val state = viewModel.actionState
        val summaryOfChargesState = viewModel.stayDetailsState
        val requestState = viewModel.requestState
        val scope = rememberCoroutineScope()

        // Arguments are positional, so their order must match ButtonConfiguration's parameters.
        // The button stays disabled while a request is pending, so it is sent once.
        val buttonConfig = ButtonConfiguration(
            DisplayText.fromResource(CheckInStrings.billingStepTitle),
            stringResource(CheckInStrings.checkInButton),
            state.canProceed && requestState !is RequestState.Pending,
            null,
            {
                scope.launch {
                    viewModel.requestCheckIn()
                        .onSuccess { navigator.push(CheckInCompleteScreen()) }
                        .onFailure { navigator.push(CheckInErrorScreen()) }
                }
            }
        )

        BaseCheckInWizardScreen(
            buttonConfiguration = buttonConfig
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (summaryOfChargesState != null) {
                    SummaryOfCharges(
                        state = summaryOfChargesState,
                        modifier = Modifier.horizontalScreenPadding()
                    )
                }

                // The billing choice follows the guarantee: a card or a direct pay for room and tax
                // can be used or declined, a direct pay for all charges needs no choice, and a
                // prepaid, points or missing guarantee asks whether to pay with it.
                when (val guarantee = state.guaranteeType) {
                    is PaymentMethod.CreditCard -> showCreditCardBillingInfo(
                        cardType = guarantee.cardTypeName,
                        cardNumber = guarantee.cardNumber,
                        guaranteeMethod = state.useGuaranteeMethodForPayment,
                        onUseGuaranteeMethodForPaymentChanged = viewModel::setUseStatus
                    )
                    is PaymentMethod.DirectPay -> if (guarantee.chargeType == TaxScope.ALL) {
                        showDirectPayAllChargesBillingInfo(modifier = Modifier.horizontalScreenPadding())
                    } else {
                        showDirectPayRoomAndTaxBillingInfo(
                            useGuaranteeMethodForPayment = state.useGuaranteeMethodForPayment,
                            onUseGuaranteeMethodForPaymentChanged = viewModel::setUseStatus
                        )
                    }
                    PaymentMethod.Disabled, PaymentMethod.Unavailable, PaymentMethod.Blocked -> PrepaidBillingInfo(
                        showGuaranteeMethod = state.useGuaranteeMethodForPayment,
                        onUseGuaranteeMethodForPaymentChanged = viewModel::setUseStatus,
                        modifier = Modifier.horizontalScreenPadding()
                    )
                    null -> {}
                }
            }

            // While the request runs, its message and a progress indicator show over the step.
            if (requestState is RequestState.Pending) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        displayTextSource(requestState.message)
                    }
                }
            }
        }
    }
}
