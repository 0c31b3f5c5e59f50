/*
 * Shows the Modify flow's payment-method editor for one shopping cart. A screen model built for
 * that cart is taken from Koin and its state is collected. Once that state carries a
 * payment-method model, a booking payment view model is built from it and its form is shown in a
 * scaffold. The selected option is checked for validity and compared with the original to decide
 * whether back-confirmation and Save are enabled. Save sends a SavePaymentMethod action, and the
 * PaymentMethodSaved effect pops the navigator.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import booking.ui2.BookingPayment
import chi.mobile.design.ChoiceButton
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import dev.icerock.moko.resources.compose.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import booking.payment.BookingPaymentViewModel
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import modifyreservation2.ReservationKeys
import analytics3.AnalyticsScope

/**
 * Screen for editing payment method within the Modify flow.
 *
 * @param shoppingCartId The shopping cart ID for payment operations
 */
class EditPaymentMethodScreen(
    private val shoppingCartId: String
) : Screen {

    /**
     * Returns the constructor value unchanged; the save click uses it to tag the action with this
     * cart.
     */
    fun getShoppingCartId(): String = shoppingCartId

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // Throws at composition time if no navigator is provided, since the saved effect needs
            // one to pop.
            val navigator = requireNotNull(LocalNavigator.current)

            // The cart id goes in as a Koin parameter, so the screen model is resolved for this
            // cart.
            val screenModel = koinScreenModel<EditPaymentMethodScreenModel> {
                parametersOf(shoppingCartId)
            }

            // Starting from Init means nothing renders until the screen model emits a
            // payment-method model.
            val currentState by screenModel.getState().collectAsState(
                initial = PaymentMethodState.Init
            )

            when (val state = currentState) {
                is PaymentMethodState.Init -> {
                    // No UI to render for init state
                }
                is PaymentMethodState.PaymentMethodModel -> {
                    // Parameters are positional, so the leading true and the state fields must
                    // stay in the order the view model's definition expects.
                    val viewModel = koinInject<BookingPaymentViewModel> {
                        parametersOf(
                            true,
                            state.isSecurityCodeRequired,
                            state.originalPaymentMethod,
                            state.acceptedPaymentCards,
                            state.directPayChargeOptions
                        )
                    }
                    // Recomputes whenever the snapshot state it reads changes, so the flags below
                    // follow the user's selection.
                    val selectedPaymentMethod by remember {
                        derivedStateOf { viewModel.selectedPaymentOption }
                    }
                    val paymentMethodEnabled by remember {
                        // Null when nothing is selected, which is why the submit check compares
                        // against true.
                        derivedStateOf { selectedPaymentMethod?.isValid }
                    }
                    // Differs from the payment method the reservation started with
                    val isPaymentChanged by remember {
                        // Compares only ids; with original id A and no selection, null != A yields
                        // true, while both null yields false.
                        derivedStateOf { selectedPaymentMethod?.id != state.originalPaymentMethod?.id }
                    }
                    // Keyed on both inputs so the derived state is rebuilt when either changes;
                    // for example, valid false with changed true still enables submit.
                    val isSubmitEnabled by remember(paymentMethodEnabled, isPaymentChanged) {
                        derivedStateOf { paymentMethodEnabled == true || isPaymentChanged }
                    }

                    ChoiceBasicScaffold(
                        title = ReservationKeys.editPaymentTitle,
                        navigationIcon = {
                            ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(
                                enabled = isSubmitEnabled
                            )
                        },
                        bottomBar = {
                            ChoiceButton(
                                onClick = {
                                    val paymentMethod = selectedPaymentMethod
                                    if (paymentMethod != null && viewModel.isSaving) {
                                        // Runs in the composition's coroutine scope, which is
                                        // cancelled if this content leaves composition before the
                                        // action finishes.
                                        scope.launch {
                                            screenModel.handleAction(
                                                PaymentAction.SavePaymentMethod(getShoppingCartId(), paymentMethod)
                                            )
                                        }
                                    }
                                },
                                enabled = isSubmitEnabled
                            ) {
                                Text(text = stringResource(ReservationKeys.saveAction))
                            }
                        },
                    ) {
                        // Scrolls the payment form so long content stays reachable above the
                        // bottom bar.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            BookingPayment(viewModel)
                        }
                    }

                    // Effects are handled only while the payment-method model is shown; a saved
                    // outcome returns to the previous screen.
                    ScreenEffectHandler<PaymentOutcome>(screenModel.getEffects()) { effect ->
                        when (effect) {
                            is PaymentOutcome.PaymentMethodSaved -> navigator.pop()
                        }
                    }

                    // Keyed on the analytics instance, so the screen view is tracked once rather
                    // than on every recomposition.
                    LaunchedEffect(analytics) {
                        analytics.trackScreenView("Modify Reservation - Payment Info")
                    }
                }
            }
        }
    }
}
