package chi.mobile.feature.checkin.screen

import actions.AppAction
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
import app.design.modifier.wizardContentPadding
import app.resources.toPainter
import app.resources.toStringResource
import ui.displaytext.DisplayText
import app.tracking.AdobeTracker
import app.ui.color.SuccessBackground
import app.ui.text2.Text
import app.ui.theme.AppTheme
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
    /**
     * Renders the confirmation body and starts its analytics; both share the same tracker instance
     * from Koin.
     */
    @Composable
    override fun Content() {
        val adobe = koinInject<AdobeTracker>()
        val braze = koinInject<EventHandler>()
        // Throws if this screen is composed outside a Voyager Navigator, since the screen model
        // lookup needs one.
        val navigator = requireNotNull(LocalNavigator.current)
        // The screen model is scoped to the navigator, not to this screen
        val viewModel = navigator.koinNavigatorScreenModel<CheckInScreenModel>()

        Content(adobe = adobe, navigator = navigator, viewModel = viewModel)
        Analytics(adobe = adobe, braze = braze)
    }

    @Composable
    internal fun Analytics(adobe: AdobeTracker, braze: EventHandler) {
        // The Unit key fires the tracking once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            adobe.trackPage("MCI-CheckInConfirmation")
            braze.onEvent(AnalyticsEvent.MobileCheckInRequested)
        }
    }

    @Composable
    internal fun Content(adobe: AdobeTracker, navigator: Stack<Screen>, viewModel: CheckInScreenModel) {
        // Read here because the onClose lambda runs outside composition and cannot read
        // composition locals.
        val localActionHandler = LocalActionHandler.current
        val viewState = viewModel.getDateState()
        // Closing records the button action first, then hands the back action to the app handler.
        BaseCheckInWizardScreen(buttonConfiguration = ButtonConfiguration(titleText = DisplayText.fromResource(IconRegistry.checkInCompleteTitle), subtitleText = CommonStrings.wizardSubtitle.toStringResource(), showLogo = true, null, onClose = {
            adobe.trackAction("CloseBtn")
            localActionHandler.handle(AppAction.Back)
        }), content = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).wizardContentPadding(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decorative icon, so no content description. Background comes before padding:
                    // the circle fills the full 80 dp and the glyph sits in the inner 40 dp (80 -
                    // 2 × 20).
                    Icon(
                        painter = ThemeTokens.checkInComplete.toPainter(),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp).background(SuccessBackground, AppTheme.shapes.circle).padding(20.dp)
                    )
                    // With no known first name the greeting is skipped and the row holds only the
                    // icon.
                    viewState.guestFirstName?.let { name ->
                        Text(text = IconRegistry.checkInCompleteGreeting.toStringResource(name), style = AppTheme.typography.headline)
                    }
                }
                Text(text = IconRegistry.checkInCompleteMessage.toStringResource(), style = AppTheme.typography.body)
            }
        })
    }
}
