/*
 * Shows the account-deletion flow as a Voyager screen, picking the requesting or the requested
 * view from the screen model's current state.
 */
package chi.mobile.feature.account.deletion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.accountdeletion.ui.AccountDeletionRequestedScreen
import app.accountdeletion.ui.AccountDeletionRequestingScreen

class AccountDeletionScreen : Screen {

    @Composable
    override fun Content() {
        val screenModel = koinScreenModel<AccountDeletionScreenModel>()
        val state = screenModel.state.collectAsState().value

        // Recomposes whenever state changes; both views receive the same screen model instance, so
        // calls like submit reach the one model shown here.
        when (state) {
            is AccountDeletionState.Requesting -> AccountDeletionRequestingScreen(screenModel)
            is AccountDeletionState.Requested -> AccountDeletionRequestedScreen(screenModel)
        }
    }
}
