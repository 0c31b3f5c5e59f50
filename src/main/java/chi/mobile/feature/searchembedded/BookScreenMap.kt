/*
 * Renders the map form of the booking screen and connects it to a screen model that Koin provides
 * for the current navigator. The model's location flow positions a static map. A bottom sheet
 * holds a title and the results sheet, and the sheet's drag-handle slot hosts a button that asks
 * the model to use the current location. Sheet state feeds back into the model: settling partially
 * expanded requests a location. Model events open a permission dialog, clear it, pull a
 * non-expanded sheet to partial expansion, or dispatch navigation to the map results screen.
 */
package chi.mobile.feature.searchembedded

import actions.Action
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import choice.action.ui.ChoiceActionButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceButton
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.MenuSize
import booking.BookScreenAction
import booking.BookScreenEvent
import booking.BookScreenModelContract
import chi.mobile.ui.map.StaticMap
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.permissions.compose.rememberPermissionsControllerFactory
import androidx.compose.ui.res.stringResource
import app.maps.model2.LatLng2
import app.maps.model2.CameraPosition2
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import app.model.SearchResultsScreen
import sheet.ZipResultSheet
import app.ui.text2.Text
import theme.AppTheme

/**
 * Map variant of the book screen: a full-size map behind a bottom sheet with
 * search results, plus a locate button riding on top of the sheet.
 */
object BookScreenMap : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val permissionsControllerFactory = rememberPermissionsControllerFactory()
        // The model is scoped to the navigator, so the parameters lambda matters only when the
        // model is first created; it hands the newly made permissions controller in as a Koin
        // parameter.
        val model = navigator.koinNavigatorScreenModel<BookScreenModelContract>(
            parameters = { parametersOf(permissionsControllerFactory.createPermissionsController()) },
        )

        // Bind the model's permissions controller.
        BindEffect(model.permissionsController)

        val density = LocalDensity.current
        // The fraction result is used directly as a dp count. It becomes the spacer above the
        // locate button in the drag-handle slot, so a larger fraction pushes the button further
        // down.
        val fabTopPadding = getScreenHeightFraction(0.15f).dp
        val scope = rememberCoroutineScope()
        // Shared by the sheet's scrolling column and the sheetSwipeEnabled check, so dragging
        // inside scrolled content scrolls it instead of moving the sheet.
        val scrollState = rememberScrollState()
        // Remembered once with no keys. The sheet starts Expanded and may also rest partially
        // expanded or hidden. The thresholds convert 56 dp of drag and 125 dp per second of fling
        // to pixels, using the density read above.
        val sheetState = remember {
            SheetState(
                skipPartiallyExpanded = false,
                positionalThreshold = { with(density) { 56.dp.toPx() } },
                velocityThreshold = { with(density) { 125.dp.toPx() } },
                initialValue = SheetValue.Expanded,
                skipHiddenState = false,
            )
        }
        // Null until the model has a location; in that case the map falls back to a default
        // camera.
        val location by model.locationFlow.collectAsState()
        val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
        val handler = LocalActionHandler.current
        // Remembered so the same host survives recomposition. It is passed into ZipResultSheet and
        // also shown by the SnackbarHost below, so messages posted from the sheet appear there.
        val snackbarHostState = remember { SnackbarHostState() }

        Box(modifier = Modifier.fillMaxSize()) {
            BottomSheetScaffold(
                sheetContent = {
                    Surface(
                        modifier = Modifier.padding(top = 32.dp),
                        color = AppTheme.colors.surface.container,
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                            // Drag handle
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(48.dp, 4.dp)
                                    .background(Color(0xFFC7C7C7), RoundedCornerShape(2.dp)),
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Only the title and results scroll; the drag handle and spacer above
                            // them stay fixed at the sheet's top.
                            Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                                Text(
                                    stringResource(BookScreenStrings.sheetTitle),
                                    modifier = Modifier.padding(start = 16.dp, bottom = 32.dp),
                                    style = AppTheme.typography.headline,
                                )
                                ZipResultSheet(sheetState, handler, snackbarHostState)
                            }
                        }
                    }
                },
                scaffoldState = scaffoldState,
                sheetShape = RectangleShape,
                sheetContainerColor = Color.Transparent,
                sheetShadowElevation = 0.dp,
                // The drag handle slot carries the locate button above the sheet.
                sheetDragHandle = {
                    Column {
                        Spacer(modifier = Modifier.height(fabTopPadding))
                        ChoiceButton(
                            onClick = {
                                scope.launch {
                                    // Runs in the remembered scope so the click handler returns at
                                    // once. The same action is also sent by the sheet-state effect
                                    // below.
                                    model.performAction(BookScreenAction.UseCurrentLocation)
                                }
                            },
                            size = MenuSize.Small,
                            content = {},
                        )
                    }
                },
                // Swiping the sheet only while its content is scrolled to the top.
                sheetSwipeEnabled = scrollState.value == 0,
                content = {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Copied to a local val so the null check can smart-cast, since a
                        // delegated property cannot be smart-cast.
                        val resolvedLocation = location
                        val cameraPosition = if (resolvedLocation != null) {
                            // With a fix, the camera centres on it at zoom 15, closer than the
                            // fallback's zoom 10.
                            CameraPosition2(LatLng2(resolvedLocation.lat, resolvedLocation.lon), 15.0f)
                        } else {
                            // Geographic centre of the contiguous US.
                            CameraPosition2(LatLng2(39.8283, -98.5795), 10.0f)
                        }
                        StaticMap(
                            modifier = Modifier.fillMaxSize(),
                            onMapLoaded = {},
                            cameraPosition = cameraPosition,
                            contentPadding = PaddingValues(),
                            content = {},
                        )
                    }
                },
            )
            // Declared after the scaffold inside the same Box, so it draws above the sheet. It is
            // aligned to the bottom and lifted clear of the navigation bar plus 16 dp.
            SnackbarHost(
                snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 16.dp),
                snackbar = { Snackbar(it) },
            )
        }

        // Null means no dialog is shown. PermissionRequired sets it, and Loading or dismissing the
        // alert clears it.
        var dialogState by remember { mutableStateOf<ChoiceDialogState?>(null) }
        dialogState?.let { state ->
            ChoiceAlertBox {
                ChoiceAlertContent(state = state, onDismissRequest = { dialogState = null })
            }
        }

        // Request a location fix whenever the sheet settles partially expanded.
        LaunchedEffect(sheetState) {
            // snapshotFlow emits only when the read value changes, so the action fires once per
            // transition into PartiallyExpanded rather than on every recomposition. The initial
            // Expanded value is filtered out.
            snapshotFlow { sheetState.currentValue }
                .filter { it == SheetValue.PartiallyExpanded }
                .collect { model.performAction(BookScreenAction.UseCurrentLocation) }
        }

        // Drives BookScreenEvent side effects: dialog content, sheet expansion, navigation.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so a single collector runs for as long as the screen is composed and
            // is cancelled when it leaves composition.
            model.stateFlow.collect { event ->
                when (event) {
                    is BookScreenEvent.PermissionRequired -> {
                        // Built from the event's title, message and its two actions, each wrapped
                        // as composable content for the alert.
                        dialogState = ChoiceDialogState(
                            { Text(event.title) },
                            { Text(event.message) },
                            { ChoiceActionButton(event.primaryAction) },
                            { ChoiceActionButton(event.secondaryAction) },
                        )
                    }
                    is BookScreenEvent.Loading -> {
                        // Drops any open permission dialog once the model reports it is loading.
                        dialogState = null
                    }
                    is BookScreenEvent.Unavailable -> {
                        // Only a hidden or partially expanded sheet is moved; an expanded sheet is
                        // left alone. Moving from hidden to partially expanded changes
                        // currentValue, which also triggers the location-request collector above.
                        // An already partially expanded sheet produces no new emission.
                        if (sheetState.currentValue != SheetValue.Expanded) {
                            // partialExpand suspends while it animates, so it runs in the
                            // remembered scope instead of holding up this event collector.
                            scope.launch { sheetState.partialExpand() }
                        }
                    }
                    is BookScreenEvent.Completed -> {
                        // Navigation goes through the action handler, which opens the search
                        // results screen in its map view.
                        handler.dispatch(
                            Action.OpenAppScreen(SearchResultsScreen(viewType = SearchResultsScreen.ViewType.Map)),
                        )
                    }
                }
            }
        }
    }
}
