/*
 * Voyager screen that gets its model from Koin and passes it to the same-named composable in the
 * ui package.
 */
package chi.mobile.feature.profile.loyalty.view

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class ViewLoyaltyProgramsScreen : Screen {

    @Composable
    override fun Content() {
        val model = koinScreenModel<ViewLoyaltyProgramsScreenModel>()
        ui.ViewLoyaltyProgramsScreen(model)
    }
}
