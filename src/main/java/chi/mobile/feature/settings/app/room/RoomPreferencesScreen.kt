package chi.mobile.feature.settings.app.room

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class RoomPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        // Resolved through Koin and kept in the screen's model store
        val screenModel = koinScreenModel<RoomPreferencesScreenModel>()
        // Rendering is handed to app.ui.dialog; this class only supplies the Koin-resolved model.
        app.ui.dialog.RoomPreferencesScreen(screenModel)
    }
}
