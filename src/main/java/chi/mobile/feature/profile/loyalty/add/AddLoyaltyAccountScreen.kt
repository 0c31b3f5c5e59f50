/*
 * Voyager screen that gets its screen model from Koin and passes it to
 * AddLoyaltyAccountScreenFlow.
 */
package chi.mobile.feature.profile.loyalty.add

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import app.loyalty.add.AddLoyaltyAccountScreenFlow

internal class AddLoyaltyAccountScreen : Screen {

    @Composable
    override fun Content() {
        // The model is scoped to this screen, so recomposition reuses one instance.
        val screenModel: AddLoyaltyAccountScreenModel = getScreenModel()

        AddLoyaltyAccountScreenFlow(screenModel)
    }
}
