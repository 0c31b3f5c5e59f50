/*
 * Shows the recently viewed hotels screen: a loading dialog while the model's state is Init, then
 * the hotel list once it becomes Content, where cancelling pops the navigator. A single effect
 * listens to the model's one-off events. Locate and Book are turned into app actions through the
 * action handler, while Open pushes a photo gallery screen straight onto the local navigator.
 */
package chi.mobile.feature.search.recentlyviewed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.action.LocalActionHandler
import actions.Action
import app.model.LocationFix
import app.model.PropertyPhotoGalleryScreen
import app.model.PropertyScreen
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.feature.search.recentlyviewed.ui.RecentlyViewedHotelsScreen as RecentlyViewedHotelsScreenContent

class RecentlyViewedHotelsScreen : Screen {

    @Composable
    override fun Content() {
        // Both lookups throw if the enclosing composition supplies no action handler or navigator,
        // so this screen must be hosted where both are provided.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        val navigator = requireNotNull(LocalNavigator.current)
        // The model is resolved through Koin and scoped to the navigator, not to this screen
        // instance.
        val screenModel = navigator.koinNavigatorScreenModel<RecentlyViewedHotelsScreenModel>()
        // Each new state emission recomposes Content and re-runs the branch below.
        val state = screenModel.state.collectAsState().value

        when (state) {
            is RecentlyViewedHotelsState.Init -> ChoiceLoadingDialog()
            is RecentlyViewedHotelsState.Content -> RecentlyViewedHotelsScreenContent(
                model = screenModel,
                hotels = state.hotels,
                onCancel = { navigator.pop() },
            )
        }

        // Routes one-off screen model events to app actions and navigation.
        LaunchedEffect(screenModel) {
            // The effect is keyed on the model, so collection restarts only when a different model
            // instance appears and stops when Content leaves composition.
            screenModel.events.collect { event ->
                when (event) {
                    is RecentlyViewedEvent.Locate -> actionHandler.dispatch(Action.openAppScreen(LocationFix))
                    is RecentlyViewedEvent.Book -> actionHandler.dispatch(
                        Action.openAppScreen(PropertyScreen(event.hotelId))
                    )
                    is RecentlyViewedEvent.Open -> navigator.push(
                        ScreenRegistry.get(PropertyPhotoGalleryScreen(event.hotelId))
                    )
                }
            }
        }
    }
}
