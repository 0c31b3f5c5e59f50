/*
 * Renders the member card full screen with a round close button laid over its top-right corner.
 * Content gets its screen model from Koin and collects the card state. It draws nothing until a
 * card arrives. Pressing close sends Action.Close to the action handler provided by the
 * composition.
 */
package chi.mobile.feature.rewards.card

import actions.Action
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceIconButton
import chi.mobile.feature.rewards.info.ui.MemberCard
import app.action.LocalActionHandler
import app.design.modifier.screenPadding
import theme.AppTheme

/**
 * A screen that displays a member card. The logic for determining which member card to display
 * can be found in [MemberCardScreenModelImpl].
 */
public object MemberCardScreen : Screen {
    @Composable
    override fun Content() {
        // Read during composition so that the close button's click lambda can dispatch through it
        // later.
        val actions = LocalActionHandler.current
        // koinScreenModel keeps the model tied to this screen, so recomposition reuses it instead
        // of creating a new one.
        val model = koinScreenModel<MemberCardScreenModel>()
        val state by model.state.collectAsState()
        // Returns early while the state is null, so the Scaffold and close button appear only once
        // the first card has been emitted.
        val card = state ?: return
        Scaffold {
            if (state != null) {
                Box(modifier = Modifier) {
                    MemberCard(
                        model = card,
                        modifier = Modifier.fillMaxSize(),
                    )

                    // Declared after MemberCard inside the Box so it draws on top.
                    // statusBarsPadding keeps it clear of the system status bar.
                    ChoiceIconButton(
                        onClick = {
                            actions.dispatch(Action.Close)
                        },
                        modifier = Modifier.statusBarsPadding().screenPadding().align(Alignment.TopEnd),
                        colors = ChoiceIconButtonDefaults.iconButtonColors(
                            AppTheme.colors.primary.background,
                            AppTheme.colors.primary.content,
                            Color.Transparent,
                        ),
                        shape = ChoiceIconButtonDefaults.RoundShape,
                        content = MemberCardScreenLambdas.content,
                    )
                }
            }
        }
    }
}
