/*
 * Builds the onboarding screen as a composable lambda and sends each of its four button taps to an
 * analytics event plus a navigation or session action. screenLambda reads the ActionHandler from
 * LocalActionHandler, and requireNotNull throws if none is provided. It remembers one coroutine
 * scope so that taps can start suspend calls. Small private composables supply the texts and
 * icons, and each onClick hands off to a private invoke…Click helper. That helper tracks the event
 * and then launches the handler call in the scope. After building the layout, every run of the
 * lambda also calls ActionCoroutineHandler.onScreenVisible with the same tracker.
 */
package app.onboarding2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.analytics.AnalyticsTracker
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import app.route.JoinNowRoute
import app.route.SetupOnlineAccountRoute
import app.route.SignInRoute
import app.session.SessionAction
import app.strings.OnboardingStrings
import ia.ChoiceTheme
import app.ui.text2.displayStringResource
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ThemeTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content pieces of the onboarding screen.
 */
internal object OnboardingComposables {

    /**
     * This headline has no RowScope receiver, so it can be called from the headline slot. The
     * trailing icons and button labels below need the RowScope that their slots provide.
     */
    @Composable
    private fun firstHeadlineContent() {
        displayStringResource(OnboardingStrings.firstHeadline)
    }

    @Composable
    private fun RowScope.primarySystemButtonContent() =
        displayStringResource(OnboardingStrings.joinNow)

    /**
     * The sign-in and guest labels come from PropertyKeys, while the other texts come from
     * OnboardingStrings.
     */
    @Composable
    private fun RowScope.secondarySystemButtonContent() =
        displayStringResource(PropertyKeys.signIn)

    @Composable
    private fun secondHeadlineContent() =
        displayStringResource(OnboardingStrings.secondHeadline)

    @Composable
    private fun RowScope.tertiaryButtonContent() {
        // Centre alignment keeps the setup label centred across every line if it wraps.
        displayStringResource(
            OnboardingStrings.setupOnlineAccount,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun RowScope.continueAsGuestButtonContent() =
        displayStringResource(PropertyKeys.continueAsGuest)

    @Composable
    private fun RowScope.choiceListItemSecondIcon() {
        // The background comes before padding in the modifier chain, so the tint fills the whole
        // 48dp square and the icon is inset by iconPadding inside it.
        ChoiceListItemDefaults.Icon(
            painterResource(ThemeTokens.secondItemIcon),
            modifier = Modifier
                .size(48.dp)
                .background(
                    Color(0x281688BE),
                    ChoiceTheme.shapeTheme.iconShape,
                )
                .padding(ChoiceTheme.spacing.iconPadding),
        )
    }

    /**
     * This matches the second icon except for the painter, so any change to size, tint or shape
     * should be made in both.
     */
    @Composable
    private fun RowScope.choiceListItemFirstIcon() {
        ChoiceListItemDefaults.Icon(
            painterResource(ThemeTokens.firstItemIcon),
            modifier = Modifier
                .size(48.dp)
                .background(
                    Color(0x281688BE),
                    ChoiceTheme.shapeTheme.iconShape,
                )
                .padding(ChoiceTheme.spacing.iconPadding),
        )
    }


    /** Onboarding screen content; button taps are reported to the given [AnalyticsTracker]. */
    val screenLambda: @Composable (AnalyticsTracker) -> Unit = { analytics ->
        val actionHandler = requireNotNull(LocalActionHandler.current)
        val scope = rememberCoroutineScope()

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(ChoiceTheme.colorScheme.background.page),
            contentAlignment = Alignment.Center,
        ) {
            // maxWidth is the width allowed by the incoming constraints. For example, an 800dp
            // window gives 800dp and picks the card branch, while 400dp picks the full-screen
            // branch.
            val boxWidth = maxWidth
            // Wide screens show the content as a fixed-size card
            val columnModifier = if (boxWidth >= 720.dp) {
                // On wide screens the content is a card 380dp wide and at most 720dp tall, which
                // the box's contentAlignment centres.
                Modifier
                    .width(380.dp)
                    .heightIn(max = 720.dp)
            } else {
                // On narrow screens the content fills the screen, with vertical content padding
                // only.
                Modifier
                    .fillMaxSize()
                    .padding(vertical = ChoiceTheme.spacing.contentPadding)
            }

            // The 8dp rounding only shows as a card in the wide branch, because in the narrow
            // branch the content covers the whole screen.
            Surface(
                shape = RoundedCornerShape(8.dp),
            ) {
                // This outer column paints the content background. The size modifier sits on the
                // inner column, so the background wraps exactly the sized area.
                Column(
                    modifier = Modifier.background(ChoiceTheme.colorScheme.background.content),
                ) {
                    // System bar padding is chained after the size, so the bars take space from
                    // inside the 380dp or full-screen area instead of adding to it.
                    Column(
                        modifier = columnModifier
                            .statusBarsPadding()
                            .navigationBarsPadding(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The image description comes from PropertyKeys and is what accessibility
                        // services read for the picture.
                        Image(
                            painter = painterResource(PaletteRegistry.neutralBase),
                            contentDescription = plainStringResource(PropertyKeys.imageDescription),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        ChoiceListItem(
                            headline = { firstHeadlineContent() },
                            trailingContent = { choiceListItemFirstIcon() },
                        )
                        ChoiceListItem(
                            headline = { secondHeadlineContent() },
                            trailingContent = { choiceListItemSecondIcon() },
                        )
                        Spacer(
                            modifier = Modifier.height(24.dp),
                        )
                        // Each button's onClick only forwards the tracker, the scope and the
                        // handler captured above to a helper, so taps never suspend the click
                        // callback itself.
                        ChoicePrimarySystemButton(
                            onClick = { invokeJoinNowClick(analytics, scope, actionHandler) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ChoiceTheme.spacing.contentPadding),
                        ) {
                            primarySystemButtonContent()
                        }
                        Spacer(
                            modifier = Modifier.height(20.dp),
                        )
                        // The secondary button has the same full width and side padding as the
                        // primary button, so the two line up.
                        ChoiceSecondarySystemButton(
                            onClick = { invokeSignInClick(analytics, scope, actionHandler) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ChoiceTheme.spacing.contentPadding),
                        ) {
                            secondarySystemButtonContent()
                        }
                        Spacer(
                            modifier = Modifier.height(40.dp),
                        )
                        // The tertiary buttons are not full width, so they size to their labels
                        // and the column centres them.
                        ChoiceTertiaryButton(
                            onClick = { invokeSetupOnlineClick(analytics, scope, actionHandler) },
                            modifier = Modifier.padding(horizontal = ChoiceTheme.spacing.contentPadding),
                        ) {
                            tertiaryButtonContent()
                        }
                        // The weighted spacer takes leftover column height but never more than
                        // 68dp. On tall screens the gap stops growing instead of pushing the guest
                        // button to the bottom edge.
                        Spacer(
                            modifier = Modifier
                                .heightIn(max = 68.dp)
                                .weight(1f),
                        )
                        // The guest action sits last, below the flexible spacer.
                        ChoiceTertiaryButton(
                            onClick = { invokeContinueAsGuestClick(analytics, scope, actionHandler) },
                            modifier = Modifier.padding(horizontal = ChoiceTheme.spacing.contentPadding),
                        ) {
                            continueAsGuestButtonContent()
                        }
                    }
                }
            }
        }

        ActionCoroutineHandler.onScreenVisible(analytics)
    }

    /**
     * Each click helper calls track synchronously before launching. The event is therefore
     * recorded even if the coroutine is cancelled before the handler call runs.
     */
    private fun invokeJoinNowClick(
        analytics: AnalyticsTracker,
        scope: CoroutineScope,
        actionHandler: ActionHandler,
    ) {
        analytics.track("Onboarding Join Now Btn")
        // The scope comes from rememberCoroutineScope, so this navigation is cancelled if
        // screenLambda leaves the composition first.
        scope.launch { actionHandler.navigate(JoinNowRoute) }
    }

    private fun invokeSignInClick(
        analytics: AnalyticsTracker,
        scope: CoroutineScope,
        actionHandler: ActionHandler,
    ) {
        analytics.track("SignInBtn")
        // Sign-in follows the same track-then-launch order, with SignInRoute as the target.
        scope.launch { actionHandler.navigate(SignInRoute) }
    }

    private fun invokeSetupOnlineClick(
        analytics: AnalyticsTracker,
        scope: CoroutineScope,
        actionHandler: ActionHandler,
    ) {
        analytics.track("SetupOnlineAcctBtn")
        // The setup button navigates to SetupOnlineAccountRoute through the same handler.
        scope.launch { actionHandler.navigate(SetupOnlineAccountRoute) }
    }

    private fun invokeContinueAsGuestClick(
        analytics: AnalyticsTracker,
        scope: CoroutineScope,
        actionHandler: ActionHandler,
    ) {
        analytics.track("ContinueAsGuestBtn")
        // Unlike the other three helpers, the guest tap does not navigate. It passes
        // SessionAction.ContinueAsGuest to handle, which decides what happens next.
        scope.launch { actionHandler.handle(SessionAction.ContinueAsGuest) }
    }


}
