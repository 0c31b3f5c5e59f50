/*
 * Voyager screen whose content renders the feedback UI with a screen model resolved from Koin.
 */
package chi.mobile.feature.support.feedback

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class FeedbackScreen() : Screen {

    @Composable
    override fun Content() {
        support.feedback.ui.FeedbackScreen(
            model = koinScreenModel<FeedbackScreenModel>(),
        )
    }
}
