/*
 * Shows a nearby-hotels section whose content follows location permission and loading state. It
 * builds a permissions controller, passes it as a Koin parameter to obtain a FenvoFenViewModel,
 * then collects the view model's uiStateFlow and renders one composable for each HotelsUiState
 * case. User actions go back to the view model (request permission, refresh, mark blocked, search
 * nearby) or out through onNearbyHotelClick and the app's action handler.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.action.ActionHandler
import app.action.LocalActionHandler
import dimens.AppDimens
import app.hotel2.HotelSummary
import app.model.SearchResultsScreen
import app.permissions.compose.BindEffect
import app.permissions.compose.PermissionsControllerProvider
import app.permissions.compose.rememberPermissionsControllerFactory
import fenvofen.HotelsUiState
import fenvofen.FenvoFenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

@Composable
fun FenvoFen(
    onNearbyHotelClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val actionHandler: ActionHandler = LocalActionHandler.current
    val controllerFactory: PermissionsControllerProvider = rememberPermissionsControllerFactory()
    // The controller is kept across recompositions and created again only when controllerFactory
    // changes.
    val controller = remember(controllerFactory) {
        controllerFactory.getController()
    }
    // The lambda wraps the controller in Koin parameters. It is called right away below, so the
    // view model receives this controller.
    val permissionState: () -> ParametersHolder = { parametersOf(controller) }
    val provider = getKoin()
    val parameters: ParametersHolder = permissionState()
    // Koin resolves the view model with the controller as its parameter. remember resolves it
    // again only when provider or parameters change.
    val viewModel: FenvoFenViewModel = remember(null, provider, parameters) {
        provider.get<FenvoFenViewModel>(FenvoFenViewModel::class, null) { parameters }
    }

    BindEffect(viewModel.permissionController)
    val uiStateFlow = viewModel.uiStateFlow
    // Until the flow emits, the state is Loading, so the first frame shows FenvoFenLoading.
    val uiState by uiStateFlow.collectAsState(HotelsUiState.Loading)

    Column(modifier = modifier) {
        // The state is copied into a local val so the Loaded branch can read hotels through a
        // smart cast. PermissionBlocked renders nothing, which leaves the Column empty.
        when (val state = uiState) {
            is HotelsUiState.PermissionRequired -> {
                FenvoFenPromptShow(
                    onShowClick = { viewModel.requestLocationPermission() },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dp(16))
                )
            }

            is HotelsUiState.PermissionDenied -> {
                // After a denial, enabling asks for permission again, while dismissing moves the
                // view model to the blocked state.
                FenvoFenPromptPermission(
                    onEnableClick = { viewModel.requestLocationPermission() },
                    onDismissClick = { viewModel.markPermissionBlocked() },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dp(16))
                )
            }

            is HotelsUiState.Loading -> {
                FenvoFenLoading(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dp(16))
                )
            }

            is HotelsUiState.Unavailable -> {
                // Unavailable and Empty share the same handlers: try again calls refresh and
                // dismiss calls markPermissionBlocked.
                FenvoFenLoadingError(
                    onTryAgainClick = viewModel::refresh,
                    onDismissClick = viewModel::markPermissionBlocked,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dp(16))
                )
            }

            is HotelsUiState.Empty -> {
                FenvoFenEmpty(
                    onTryAgainClick = viewModel::refresh,
                    onDismissClick = viewModel::markPermissionBlocked,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dp(16))
                )
            }

            is HotelsUiState.Loaded -> {
                val hotels: List<HotelSummary> = state.hotels
                // Only the loaded list drops the 16 dp horizontal padding. For View all,
                // searchNearbyLocation runs first, and then the search results screen opens in map
                // view.
                FenvoFenLoaded(
                    hotels = hotels,
                    onItemClick = onNearbyHotelClick,
                    onViewAllClick = { viewModel.searchNearbyLocation(); actionHandler.handleOpenAppScreen(SearchResultsScreen(viewType = SearchResultsScreen.ViewType.Map)) },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is HotelsUiState.PermissionBlocked -> {}
        }
    }
}
