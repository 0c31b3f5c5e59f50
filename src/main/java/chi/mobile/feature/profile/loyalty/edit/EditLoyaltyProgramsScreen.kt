package chi.mobile.feature.profile.loyalty.edit

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class EditLoyaltyProgramsScreen : Screen {
    @Composable
    override fun Content() {
        // Calls the composable of the same name by its full name; this class takes no arguments.
        jj.EditLoyaltyProgramsScreen(
            model = koinScreenModel()
        )
    }
}
