/*
 * Shows the check-in confirmation screen. The public Content gets a Tracker2, an EventHandler and
 * the navigator, then passes them to the internal Content overload, which builds the wizard
 * layout, and to Analytics, which records one page view and one event. The screen model comes from
 * the navigator's scope, so this screen reads the same instance that other screens under that
 * navigator get. Closing records an action and then sends a back action through the ambient
 * handler.
 */
package chi.mobile.feature.checkin.screen

import actions.Action
import analytics.AnalyticsEvent
import analytics.EventHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.checkin.di.IconRegistry
import app.common.resources.CommonStrings
import app.design.modifier.screenPaddingAll
import dev.icerock.moko.resources.compose.painterResource
import resources.stringResource
import androidx.compose.ui.res.stringResource
import ui.displaytext.DisplayText
import app.tracking.Tracker2
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.ui.text2.Text
import theme.AppTheme
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.Stack
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ThemeTokens
import app.checkin.CheckInScreenModel
import org.koin.compose.koinInject

/**
 * Confirmation screen displayed after a successful check-in.
 *
 * This screen provides:
 * - A success headline
 * - A message with the guest's first name, when known
 * - Automatic analytics tracking
 */
public class CheckInCompleteScreen : Screen {
    @Composable
    override fun Content() {
        // Both trackers are injected here and passed as parameters, so the internal overloads can
        // be called with other instances.
        val adobe = koinInject<Tracker2>()
        val braze = koinInject<EventHandler>()
        // This throws IllegalArgumentException if the screen is shown outside a Navigator, because
        // the screen model lookup below needs one.
        val navigator = requireNotNull(LocalNavigator.current)
        // The screen model is scoped to the navigator, not to this screen
        val viewModel = navigator.koinNavigatorScreenModel<CheckInScreenModel>()

        Content(adobe = adobe, navigator = navigator, viewModel = viewModel)
        Analytics(adobe = adobe, braze = braze)
    }

    @Composable
    internal fun Analytics(adobe: Tracker2, braze: EventHandler) {
        // Because the key is Unit, the block runs once when Analytics enters composition and does
        // not run again on recomposition. It is cancelled if the screen leaves before both calls
        // finish.
        LaunchedEffect(Unit) {
            adobe.trackPage("MCI-CheckInConfirmation", emptyMap())
            braze.onEvent(AnalyticsEvent.MobileCheckInRequestedEvent)
        }
    }

    @Composable
    internal fun Content(adobe: Tracker2, navigator: Stack<Screen>, viewModel: CheckInScreenModel) {
        // This is read during composition because the onClose lambda cannot read
        // CompositionLocals.
        val localActionHandler = LocalActionHandler.current
        val viewState = viewModel.guestInfoState
        // This scope is tied to this composable, so the close-tracking coroutine is cancelled if
        // the screen leaves composition first. handleAction runs at once and does not wait for
        // that coroutine.
        val scope = rememberCoroutineScope()
        BaseCheckInWizardScreen(buttonConfiguration = ButtonConfiguration(titleText = DisplayText.fromResource(IconRegistry.checkInCompleteTitle), subtitleText = stringResource(CommonStrings.wizardSubtitle), showLogo = true, null, onClose = {
            scope.launch { adobe.trackAction("CloseBtn", emptyMap()) }
            localActionHandler.handleAction(Action.BackAction)
        }), content = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The background fills the 80 dp circle, and the padding applied after it
                    // leaves a 40 dp area for the painter. The null contentDescription means
                    // accessibility services skip the icon.
                    Icon(
                        painter = painterResource(ThemeTokens.checkInComplete),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp).background(AppTheme.colorScheme.alert.success.background, AppTheme.shapes.circle).padding(20.dp)
                    )
                    // When guestFirstName is null, the greeting is left out and the Row holds only
                    // the icon.
                    viewState.guestFirstName?.let { name ->
                        Text(text = IconRegistry.checkInCompleteGreeting.stringResource(name), style = AppTheme.typography.headline)
                    }
                }
                // This message is shown whether or not a name is known.
                Text(text = IconRegistry.checkInCompleteMessage.stringResource(), style = AppTheme.typography.body)
            }
        })
    }
}
