/*
 * Loads the details for one offer code and shows its screens through two navigation layers, an
 * overlay that takes search screens and a stack navigator that takes the rest. Content opens or
 * reuses a Koin scope; RewardOfferContent resolves the repository from it, loads the offer and
 * provides it; OfferNavigationContent then installs OfferActionHandler, which sends each action to
 * one of the navigators. An action the handler answers false for is reported unhandled.
 */
package chi.mobile.feature.rewards.offer

import actions.Action
import analytics3.compositionUniqueId
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import app.model.Confirmation
import app.model.NavRoute
import app.model.SearchScreen
import app.rewards.model.RewardOfferDetails
import app.screenkey.ScreenKey
import org.koin.core.qualifier.TypeQualifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import koin.compose.OnKoinScope
import org.koin.compose.currentKoinScope
import org.koin.compose.getKoin
import repository.OfferRepository
import screen.dsl.ScreenRegistry

/**
 * Reward offer flow screen.
 *
 * - [RewardOfferFlow] implements [ScreenKey] and runs [RewardOfferContent] in a koin scope
 *   keyed by a composition-unique id.
 * - [RewardOfferContent] loads the offer from [OfferRepository], provides it via [localOffer],
 *   then shows [RewardOfferScreen] inside an overlay navigator and a [Navigator].
 */
class RewardOfferFlow(private val offerCode: String) : ScreenKey {

    @Composable
    override fun Content() {
        val id = compositionUniqueId()
        val content = @Composable { RewardOfferContent() }
        OnKoinScope(
            scope = getKoin().run {
                // Looking the scope up first means a later pass reuses the scope already made for
                // this id instead of creating a second one under the same id.
                getScopeOrNull(id) ?: createScope(id, TypeQualifier(RewardOfferFlow::class))
            },
            content = content,
        )
    }

    @Composable
    private fun RewardOfferContent() {
        val koinScope = currentKoinScope()
        // Keyed on koinScope, so the repository is fetched again only when the scope instance
        // changes, not on every recomposition.
        val offerRepository = remember(null, koinScope) { koinScope.get<OfferRepository>(OfferRepository::class, null) }
        val offer = remember { mutableStateOf<RewardOfferDetails?>(null) }
        // Until getOfferDetails returns, offer stays null and the subtree reads a null localOffer. A new
        // offerCode or repository restarts the load.
        LaunchedEffect(offerRepository, offerCode) { offer.value = offerRepository.getOfferDetails(offerCode) }
        CompositionLocalProvider(localOffer provides offer.value) {
            OfferScreen()
        }
    }

    @Composable
    private fun OfferScreen() {
        OverlayNavigator { overlay -> OfferOverlayContent(overlay) }
    }

    @Composable
    private fun OfferOverlayContent(overlay: RewardOfferScreenHolder) {
        Navigator(RewardOfferScreen(offerCode)) {
            OfferNavigationContent()
        }
    }

    @Composable
    private fun OfferNavigationContent() {
        val modifyFlowState = LocalNavigator.current
        // Either navigator may be null here; the handler uses safe calls, so a missing navigator
        // turns a push into a no-op.
        val overlayNavigator = LocalOverlayNavigator.current
        val actionHandler = rememberActionHandler(
            fallback = null,
            navigating = OfferActionHandler(navigator = modifyFlowState, overlayNavigator = overlayNavigator),
        )
        ActionHandlerHost(actionHandler, RewardOfferFlowSingletons.content)
    }

    private inner class OfferActionHandler(
        private val navigator: Navigator?,
        private val overlayNavigator: RewardOfferScreenHolder?,
    ) : ActionHandler {
        /**
         * Returns true when the action is consumed. Main and Confirmation routes are refused. A
         * SearchScreen opens in the overlay with this offer's code and still returns true when the
         * overlay is null. Any other route is pushed onto the stack. Back is consumed only if
         * navigator.pop() succeeds, and is refused when the navigator is null.
         */
        override fun handleAction(action: Action): Boolean =
            when (action) {
                is Action.OpenAppScreen -> {
                    when (action.screen) {
                        is NavRoute.Main -> false
                        is Confirmation -> false
                        is SearchScreen -> {
                            overlayNavigator?.showScreen(
                                RewardOfferSearchBaseScreen(offerCode, action.screen.configuration)
                            )
                            true
                        }
                        else -> {
                            // ScreenRegistry builds the screen for the route, which is then pushed
                            // above the current one on the flow's stack.
                            navigator?.push(ScreenRegistry.createScreen(action.screen))
                            true
                        }
                    }
                }
                is Action.BackAction -> navigator?.pop() ?: false
                else -> false
            }
    }
}
