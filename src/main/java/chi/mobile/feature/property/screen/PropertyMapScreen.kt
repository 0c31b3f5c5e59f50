/*
 * Shows one hotel's location on a full-screen map under a top bar. The screen gets a screen model
 * from Koin, keyed by the hotel id, and collects its state. It shows a loading dialog until that
 * state becomes Ready. The Ready state then supplies everything else: the title and subtitle, the
 * camera position for both the map and its single marker, the hotel name for the marker title and
 * the directions URI, and the brand, product and country codes for the pin.
 */
package chi.mobile.feature.property.screen

import app.action.LocalActionHandler
import actions.Action
import android.net.Uri
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.ChoiceDirectionsAction
import chi.mobile.design.platform.DarkStatusBarContent
import ia.ChoiceTheme
import zj.PropertyMapScreenModel
import zj.PropertyMapState
import chi.mobile.ui.map.DynamicMap
import chi.mobile.ui.map.rememberMapState
import app.maps.model2.LatLng2
import app.brand.BrandMapPin
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberMarkerState
import org.koin.core.parameter.parametersOf
import app.ui.text2.Text

/**
 * The hotel id is the only constructor value, so two screens built for the same id compare equal;
 * it reaches the screen model as its Koin parameter.
 */
data class PropertyMapScreen(
    private val hotelId: String,
) : Screen {

    @Composable
    override fun Content() {
        // Called before the state branch, so it runs while loading as well as when ready.
        DarkStatusBarContent(ChoiceTheme.colors.background.base)
        // parametersOf(hotelId) passes the id to the model's factory, and koinScreenModel keeps
        // the model tied to this screen across recompositions.
        val screenModel = koinScreenModel<PropertyMapScreenModel> { parametersOf(hotelId) }
        val state by screenModel.state.collectAsState()
        // The delegated state is copied into a local so that the smart cast to Ready holds inside
        // the branch.
        when (val currentState = state) {
            is PropertyMapState.Init -> ChoiceLoadingDialog()
            is PropertyMapState.Ready -> FullscreenMapContent(currentState)
        }
    }

    /**
     * Takes only a Ready state and reads every displayed value from it.
     */
    @Composable
    fun FullscreenMapContent(state: PropertyMapState.Ready) {
        // Fails early when no navigator is provided.
        requireNotNull(LocalNavigator.current)
        // Both top-bar buttons go through this handler: back calls handleAction with BackAction,
        // while directions calls dispatch with OpenUrl.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        // The directions action opens a geo: URI built from the camera target and the location
        // query, e.g. target 1.5, 2.5 with query "X" gives "geo:1.5,2.5?q=X". The query is
        // URL-encoded before it is inserted.
        Scaffold(
            topBar = {
                ChoiceTopAppBar(
                    navigationIcon = {
                        backNavigationIcon(onClick = { actionHandler.handleAction(Action.BackAction) })
                    },
                    title = {
                        Text(
                            text = state.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    subtitle = {
                        Text(
                            text = state.subtitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    actions = {
                        ChoiceDirectionsAction(
                            onClick = {
                                actionHandler.dispatch(
                                    Action.OpenUrl("geo:${state.cameraPosition.target.lat},${state.cameraPosition.target.lng}?q=${Uri.encode(state.hotelName)}"),
                                )
                            },
                        )
                    },
                )
            },
            contentWindowInsets = WindowInsets.systemBars,
        ) { paddingValues ->
            DynamicMap(
                mapState = rememberMapState(state.cameraPosition),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // The marker sits at the camera target, converted to the Google Maps LatLng type,
                // so it starts at the centre of the map; rememberMarkerState keeps the position it
                // was first given.
                MarkerComposable(
                    state = rememberMarkerState(
                        position = LatLng(state.cameraPosition.target.lat, state.cameraPosition.target.lng),
                    ),
                    title = state.hotelName,
                ) {
                    // The pin's look is chosen from the three codes held in the Ready state.
                    BrandMapPin(
                        brandCode = state.brandCode,
                        productCode = state.productCode,
                        countryCode = state.countryCode,
                    )
                }
            }
        }
    }
}
