/*
 * A stateless screen key whose only content is a progress spinner, centered horizontally across
 * the full available width.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.screenkey.ScreenKey

object LoadingScreen : ScreenKey {
    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}
