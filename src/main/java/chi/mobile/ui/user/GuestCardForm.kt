package chi.mobile.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import auth.CredentialsRepository
import org.koin.compose.koinInject

/**
 * Provides [LocalUser] and [LocalUserSession] to [content], following the signed-in state of
 * [credentialsRepository]: each new session token (sign in, sign out) reads the state again.
 */
@Composable
fun GuestCardForm(
    credentialsRepository: CredentialsRepository = koinInject(),
    content: @Composable () -> Unit,
) {
    val tokenFlow = remember(credentialsRepository) { credentialsRepository.tokenFlow() }
    val token by tokenFlow.collectAsState()
    val user = remember(token) {
        User(isSignedIn = credentialsRepository.isAuthenticated())
    }
    val session = remember(user) { UserSession(user) }
    CompositionLocalProvider(
        LocalUser provides user,
        LocalUserSession provides session,
    ) {
        content()
    }
}
