package chi.mobile.feature.profile.loyalty.edit

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import screens.EditLoyaltyProgramsScreen

class EditLoyaltyProgramsScreen : Screen {
    @Composable
    override fun Content() {
        // Calls the imported composable of the same name; this class takes no arguments.
        EditLoyaltyProgramsScreen(
            screenModel = koinScreenModel()
        )
    }
}
