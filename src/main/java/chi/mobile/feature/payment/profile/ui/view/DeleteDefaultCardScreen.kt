package chi.mobile.feature.payment.profile.ui.view

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.feature.payment.profile.ProfilePaymentScreenModel

object DeleteDefaultCardScreen : Screen {

    @Composable
    override fun Content() {
        // Koin supplies the screen model, kept per screen so that recompositions reuse one
        // instance.
        val deleteDefaultCardViewModel: ProfilePaymentScreenModel = koinScreenModel<ProfilePaymentScreenModel>()

        DeleteDefaultCardScreen(
            viewModel = deleteDefaultCardViewModel,
        )
    }
}
