package chi.mobile.feature.profile.payment

import analyticscompose.WithAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.feature.payment.profile.ProfilePaymentScreenModel
import paymentinfo.paymentInfoScreen

class PaymentInfoScreen : Screen {

    @Composable
    override fun Content() = WithAnalytics { analytics ->
        val model = koinScreenModel<ProfilePaymentScreenModel>()

        paymentInfoScreen(
            model = model,
        )

        // Keyed on Unit, so the event fires once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            analytics.trackEvent("Account - Credit Card Info")
        }
    }
}
