/*
 * Shows the settings screen by getting its screen model from Koin, watching that model's state
 * flow, and passing the current state into a scaffold with a title.
 */
package chi.mobile.feature.settings.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.ui2.SettingsScreen
import app.resources4.FormattedText
import scaffold.ScaffoldWithOptionalTitle
import strings.SettingsStrings

class SettingsScreen : Screen
{
    @Composable
    override fun Content()
    {
        // Koin supplies whatever SettingsScreenModel is bound, scoped to this screen.
        val model = koinScreenModel<SettingsScreenModel>()
        val state = model.state.collectAsState()
        // Reads the state at call time, so the content lambda gets the latest value.
        fun currentState() : SettingsScreenState = state.value

        ScaffoldWithOptionalTitle(FormattedText(SettingsStrings.title),
                modifier = Modifier.testTag("Settings Header"),
                topBarContent = {},
                content =
                {
                    SettingsScreen(currentState())
                })

    }

}
