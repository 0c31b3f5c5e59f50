package chi.mobile.feature.profile.loyalty.view

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import loyaltyprograms.viewLoyaltyProgramsScreen

class ViewLoyaltyProgramsScreen : Screen {

    @Composable
    override fun Content() {
        // Koin supplies the implementation, and Voyager keeps it for the lifetime of this screen.
        val model = koinScreenModel<ViewLoyaltyProgramsScreenModel>()
        model.viewLoyaltyProgramsScreen()
    }
}
