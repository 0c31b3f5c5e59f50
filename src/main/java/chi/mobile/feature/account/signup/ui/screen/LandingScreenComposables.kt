/*
 * Builds the scrollable signup landing screen: a brand banner with a logo, a title block, a list
 * section of three options, a primary button and a footer prompt with a tertiary button. The only
 * non-private entry point is landingScreenLambda. Its content reads the Navigator and
 * ActionHandler from composition locals, so an enclosing composition must provide a Navigator. The
 * continue button logs an event and pushes SignUpWizard. The footer button passes BookScreenEvent
 * to the action handler. A page-view event is sent once each time the screen enters composition.
 */
package chi.mobile.feature.account.signup.ui.screen

import analytics.AnalyticsTracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.action.ActionHandler
import app.action.LocalActionHandler
import app.design.modifier.screenPadding
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import app.account.modules.RouteRegistry
import app.model.BookScreenEvent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import app.ui.text2.displayStringResource

import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.MenuSize

import ia.ChoiceTheme

import resources.painterResource
import resources.plainStringResource

internal object LandingScreenComposables {

    /**
     * These slot lambdas are fields of an object, so every composition passes the same lambda
     * instances to the design components.
     */
    private val choiceListSectionLambda: @Composable ColumnScope.() -> Unit = { choiceListSectionContent() }
    private val firstIconLambda: @Composable () -> Unit = { firstIconContent() }
    private val firstChoiceItemLambda: @Composable RowScope.() -> Unit = { firstChoiceItemContent() }
    private val secondIconLambda: @Composable () -> Unit = { secondIconContent() }
    private val secondChoiceItemLambda: @Composable RowScope.() -> Unit = { secondChoiceItemContent() }
    private val thirdIconLambda: @Composable () -> Unit = { thirdIconContent() }
    private val thirdChoiceItemLambda: @Composable RowScope.() -> Unit = { thirdChoiceItemContent() }
    private val choiceListSectionItemsLambda: @Composable ColumnScope.() -> Unit = { choiceListSectionItemsContent() }
    private val primarySystemButtonLambda: @Composable RowScope.() -> Unit =  { primarySystemButtonContent() }
    private val tertiaryButtonLambda: @Composable RowScope.() -> Unit = { tertiaryButtonContent() }
    /**
     * Callers pass their AnalyticsTracker here. The same tracker is used for the page-view effect
     * and for the continue-button event.
     */
    val landingScreenLambda: @Composable (AnalyticsTracker) -> Unit = { landingScreenContent(it) }

    @Composable
    private fun RowScope.primarySystemButtonContent() = displayStringResource(PropertyKeys.primaryButtonLabel)

    @Composable
    private fun RowScope.tertiaryButtonContent() = displayStringResource(RouteRegistry.footerAction)

    @Composable
    private fun firstIconContent() = displayStringResource(RouteRegistry.firstOption)

    @Composable
    private fun secondIconContent() = displayStringResource(RouteRegistry.secondOption)

    @Composable
    private fun thirdIconContent() = displayStringResource(RouteRegistry.thirdOption)

    /**
     * Despite the names, the firstIcon/secondIcon/thirdIcon functions draw the option text, and
     * the three ChoiceItem functions draw the leading icon. All three ChoiceItem functions render
     * the same LandingScreen.ListLeadingIcon.
     */
    @Composable
    private fun RowScope.firstChoiceItemContent() = LandingScreen.ListLeadingIcon()

    @Composable
    private fun ColumnScope.choiceListSectionContent() = displayStringResource(RouteRegistry.sectionTitle)

    @Composable
    private fun RowScope.thirdChoiceItemContent() = LandingScreen.ListLeadingIcon()

    @Composable
    private fun RowScope.secondChoiceItemContent() = LandingScreen.ListLeadingIcon()

    @Composable
    private fun ColumnScope.choiceListSectionItemsContent() {
        // Each item pairs one option's text as its headline with the shared leading icon. The icon
        // lambdas have a RowScope receiver, so they are wrapped in a Row that supplies that scope.
        ChoiceListItem(
            headlineContent = firstIconLambda,
            leadingContent = { Row { firstChoiceItemLambda() } },
        )
        ChoiceListItem(
            headlineContent = secondIconLambda,
            leadingContent = { Row { secondChoiceItemLambda() } },
        )
        ChoiceListItem(
            headlineContent = thirdIconLambda,
            leadingContent = { Row { thirdChoiceItemLambda() } },
        )
    }

    @Composable
    private fun landingScreenContent(analytics: AnalyticsTracker) {
        // requireNotNull throws IllegalArgumentException when no Navigator is provided above this
        // composable, so the screen cannot compose outside a navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        val actionHandler = LocalActionHandler.current

        // verticalScroll lets the stacked banner, texts, list and buttons exceed the screen height
        // instead of being clipped.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // The banner is a fixed 125dp tall, spans the full width and centres the logo on the
            // theme's brand background colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(125.dp)
                    .background(ChoiceTheme.colors.brand.background),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(PaletteRegistry.warmAccent),
                    contentDescription = plainStringResource(PropertyKeys.logoDescription),
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                displayStringResource(
                    text = RouteRegistry.title,
                    style = ChoiceTheme.typography.headline,
                )
                displayStringResource(RouteRegistry.subtitle)
                displayStringResource(RouteRegistry.description)
            }
            ChoiceListSection(
                header = choiceListSectionLambda,
                content = choiceListSectionItemsLambda,
            )
            // The width is filled first and the padding is applied after it. The two padding calls
            // add up, for example 24dp top, 20dp bottom and 16dp on each side.
            ChoicePrimarySystemButton(
                onClick = { onContinueClick(analytics, navigator) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 20.dp)
                    .padding(horizontal = 16.dp),
                content = primarySystemButtonLambda,
            )
            Column(
                modifier = Modifier.fillMaxWidth().screenPadding(top = 40.dp, start = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy((-8).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                displayStringResource(RouteRegistry.footerPrompt)
                ChoiceTertiaryButton(
                    onClick = { onOtherActionClick(actionHandler) },
                    size = MenuSize.Compact,
                    content = tertiaryButtonLambda,
                )
            }
        }
        // Keyed on Unit, this effect runs once when the composable enters composition and not on
        // recompositions. Leaving and re-entering the composition sends the event again.
        LaunchedEffect(Unit) {
            analytics.trackEvent("Okta New Landing Page")
        }
    }

    @JvmStatic
    private fun onContinueClick(
        analytics: AnalyticsTracker,
        navigator: Navigator,
    ) {
        // The event is recorded before navigation, so it is logged even though push moves the
        // navigator to the wizard screen.
        analytics.trackEvent("Landing Continue BTN")
        navigator.push(SignUpWizard)
    }

    @JvmStatic
    private fun onOtherActionClick(actionHandler: ActionHandler) {
        // This button does not use the Navigator. It hands the booking screen event to the
        // ActionHandler taken from the composition local when the screen was composed.
        actionHandler.handleOpenAppScreen(BookScreenEvent)
    }
}
