/*
 * Voyager screen that runs inside an analytics scope, passes a Koin-provided PaymentViewModel to
 * the payment info composable, and logs one view event.
 */
package chi.mobile.feature.profile.payment

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.payment.profile.PaymentViewModel
import payment.info.PaymentInfoScreen as paymentInfoScreen

class PaymentInfoScreen : Screen {

    @Composable
    override fun Content() = AnalyticsScope { analytics ->
        val model = koinScreenModel<PaymentViewModel>()

        paymentInfoScreen(
            model = model,
        )

        // Keyed on Unit, so the event fires once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            analytics.trackEvent("Account - Credit Card Info")
        }
    }
}
