/*
 * Builds the rewards screen in Compose. RewardsScreen gets a RewardsScreenModel through Koin and
 * collects its view state into a Scaffold. That state passes down through RewardsContent to
 * ContentBox, which picks loading, guest or member content by the state's subtype. A separate
 * coroutine collects the model's one-off effects: it toggles a local loading-dialog state or
 * forwards actions to the ActionHandler taken from the composition local. The remaining lambdas
 * and small composables supply labels, icons and section bodies as slot content, including a
 * favorites section with its own Koin screen model.
 */
package chi.mobile.feature.rewards.base

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Dialog
import app.keys.PropertyKeys
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.design.ThemeTokens
import favorites2.FavoritesViewModel
import chi.mobile.ui.user.LocalUserScreenState
import rewards.favorites.ui.FavoritesSection
import resources.painterResource
import resources.stringResource
import rewards.RewardsStrings
import app.ui.text2.displayText
import ia.ChoiceTheme

object RewardsScreenComposables {

    @Composable
    fun RewardsScreen(analytics: AnalyticsTracker) {
        // Read once here and used twice: for clicks in member content and for ActionEffect actions
        // from the effect collector.
        val actionHandler = LocalActionHandler.current
        // Scoped to the RewardsScreen Voyager screen, so recompositions reuse the same model
        // instead of creating a new one.
        val screenModel = RewardsScreen.koinScreenModel<RewardsScreenModel>()
        // collectAsState without an initial value needs a StateFlow; each new value recomposes the
        // Scaffold content below.
        val screenState by screenModel.viewState.collectAsState()
        val title = stringResource(RewardsStrings.title)
        val screenDescription = stringResource(RewardsStrings.title)
        // The whole Scaffold carries the title text as its accessibility content description.
        val screenModifier = Modifier.semantics { contentDescription = screenDescription }
        Scaffold(
            modifier = screenModifier,
            topBar = {
                if (!LocalUserScreenState.current.isTopBarHidden) {
                    ChoiceTopAppBar({
                        // The title is kept to one line and cut with an ellipsis.
                        displayText(text = title, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    })
                }
            },
            contentWindowInsets = WindowInsets.safeDrawing,
        ) { contentPadding ->
            RewardsContent(
                actionHandler = actionHandler,
                model = screenModel,
                state = screenState,
                contentPadding = contentPadding,
            )
        }
        // Set while the screen model asks for a blocking loading dialog.
        var loadingEffect by remember { mutableStateOf<RewardsScreenEffect.ShowLoadingEffect?>(null) }
        // Copied to a local val so the null check smart-casts; a delegated var cannot be
        // smart-cast.
        val effect = loadingEffect
        if (effect != null) {
            // The empty dismiss callback means back presses and outside taps leave the dialog
            // open; only a HideLoadingEffect clears it.
            Dialog(onDismissRequest = {}) {
                ChoiceLoadingDialog(effect.message, Color.White)
            }
        }
        // Keyed on Unit, so the collector starts once when the screen enters composition, survives
        // recompositions and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            screenModel.effects.collect { rewardsEffect ->
                when (rewardsEffect) {
                    is RewardsScreenEffect.ShowLoadingEffect -> loadingEffect = rewardsEffect
                    is RewardsScreenEffect.HideLoadingEffect -> loadingEffect = null
                    is RewardsScreenEffect.ActionEffect -> actionHandler.handleAction(rewardsEffect.action)
                }
            }
        }
        // Fires once per entry into composition, so leaving the screen and coming back logs
        // another view.
        LaunchedEffect(Unit) { analytics.trackScreenView("Rewards") }
    }

    @Composable
    fun RewardsContent(
        actionHandler: ActionHandler,
        model: RewardsScreenModel,
        state: RewardsViewState,
        contentPadding: PaddingValues,
    ) {
        // The Scaffold's padding is applied here so content sits below the top bar and inside the
        // safe-drawing insets.
        Surface(
            modifier = Modifier.padding(contentPadding),
            color = ChoiceTheme.colors.background.primary,
            contentColor = ChoiceTheme.colors.background.onPrimary,
        ) {
            ContentBox(actionHandler, model, state)
        }
    }

    @Composable
    fun ContentBox(actionHandler: ActionHandler, model: RewardsScreenModel, state: RewardsViewState) {
        BoxWithConstraints {
            // Init shows a loading indicator in the background colours; Guest gets only its state;
            // Member also gets the action handler and a reference to onBuyPointsClicked.
            when (state) {
                is RewardsViewState.Init -> ChoiceLoadingDialog(
                    containerColor = ChoiceTheme.colors.background.primary,
                    contentColor = ChoiceTheme.colors.background.onPrimary,
                )
                is RewardsViewState.Guest -> RewardsScreen.GuestContent(state)
                is RewardsViewState.Member -> RewardsScreen.MemberContent(state, actionHandler, model::onBuyPointsClicked)
            }
        }
    }

    @Composable
    fun BookingButtonLabel(scope: RowScope) {
        displayText(text = stringResource(PropertyKeys.bookingLabel))
    }

    /**
     * These vals wrap the functions as values in the slot types that button and section parameters
     * expect.
     */
    val bookingButtonLambda: @Composable RowScope.() -> Unit =
        { BookingButtonLabel(this) }

    val screenContentLambda: @Composable (analytics: AnalyticsTracker) -> Unit =
        { analytics -> RewardsScreen(analytics = analytics) }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit =
        { SecondarySystemButtonLabel(scope = this) }

    @Composable
    fun SecondarySystemButtonLabel(scope: RowScope) {
        displayText(text = stringResource(PropertyKeys.secondaryLabel))
    }

    val iconLambda: @Composable () -> Unit = { ChoiceIconPrimary() }

    val favoriteIconLambda: @Composable () -> Unit = { ChoiceIconSecondary() }

    /**
     * Private; used only by ChoiceSectionPrimary as the divider's text.
     */
    private val secondaryTextLambda: @Composable () -> Unit = { ChoiceSectionCaption() }

    val choiceSectionLambda: @Composable ColumnScope.() -> Unit = { ChoiceSectionPrimary(this) }

    val favoritesSectionLambda: @Composable ColumnScope.() -> Unit = { FavoritesSectionContent() }

    private val subtitleLambda: @Composable () -> Unit = { ChoiceSectionSubtitle() }

    val choiceSectionSecondaryLambda: @Composable ColumnScope.() -> Unit = { ChoiceSectionSecondary(this) }

    val emptyChoiceSectionLambda: @Composable ColumnScope.() -> Unit = { EmptyChoiceSection(this) }

    @Composable
    fun ChoiceSectionSubtitle() {
        displayText(text = stringResource(RewardsStrings.subtitle))
    }

    @Composable
    fun ChoiceSectionPrimary(scope: ColumnScope) {
        // Keeps ChoiceSectionDivider's default divider flags, unlike ChoiceSectionSecondary, which
        // turns both dividers off.
        ChoiceSectionDivider(secondaryTextLambda)
    }

    @Composable
    fun ChoiceSectionSecondary(scope: ColumnScope) {
        ChoiceSectionDivider(
            subtitleLambda,
            showTopDivider = false,
            showBottomDivider = false,
        )
    }

    @Composable
    fun ChoiceSectionCaption() {
        displayText(text = stringResource(RewardsStrings.caption))
    }

    @Composable
    fun EmptyChoiceSection(scope: ColumnScope) = Unit

    @Composable
    fun ChoiceIconPrimary() {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(painter = painterResource(ThemeTokens.iconPrimary), contentDescription = null)
    }

    @Composable
    fun ChoiceIconSecondary() {
        Icon(painter = painterResource(ThemeTokens.iconSecondary), contentDescription = null)
    }

    @Composable
    fun FavoritesSectionContent() {
        // Scoped to the same RewardsScreen as the rewards model, so each favorites section inside
        // this screen shares one FavoritesViewModel.
        val favoritesViewModel = RewardsScreen.koinScreenModel<FavoritesViewModel>()
        FavoritesSection(favoritesViewModel)
    }
}
