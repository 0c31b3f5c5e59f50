/*
 * Drives the booking screen's "use current location" flow and publishes its outcome as one-off UI
 * events plus a latest-location state. On construction it tries a lookup that shows nothing to the
 * user. When performAction asks for the current location, obtainLocation checks the permission,
 * then performLocationLookup checks device settings, and each failed check emits a
 * PermissionRequired dialog whose buttons call the launch methods. A found fix updates
 * locationFlow and the shared search criteria, then emits Completed. A null result emits
 * Unavailable instead.
 */
package app.search.book

import actions.Action
import app.keys.PropertyKeys
import app.development.AppContextProvider
import booking.BookScreenAction
import booking.BookScreenEvent
import booking.BookScreenModelContract
import booking.LocationFix
import dev.icerock.moko.permissions.location.LOCATION
import app.location3.LocationManager
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import app.screenmodel.screenModelScope
import app.search4.SearchContextProvider
import chi.mobile.design.DesignTokens
import hotel.search.LocationCriteria
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import ui.displaytext.resourceText
import displaytext.resourceText
import ui.displaytext.stringText
import displaytext.stringText

class ActualBookScreenModel(
    override val permissionsController: PermissionsController,
    private val locationManager: LocationManager,
    private val searchContextProvider: SearchContextProvider,
) : BookScreenModelContract {
    /**
     * No replay, so an event emitted while nobody collects is lost and is not shown to a later
     * collector. The one-slot buffer lets emit return without waiting while a single collector is
     * still handling the previous event.
     */
    private val uiEvents = MutableSharedFlow<BookScreenEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    override val stateFlow: SharedFlow<BookScreenEvent> = uiEvents.asSharedFlow()
    private val _location = MutableStateFlow<LocationFix?>(null)
    override val locationFlow: StateFlow<LocationFix?> = _location.asStateFlow()

    /**
     * The startup lookup emits no UI events and leaves locationFlow at null when permission or
     * settings are missing.
     */
    init {
        screenModelScope.launch {
            _location.emit(silentLocationLookup())
        }
    }

    /**
     * When permission is already granted, the result comes from performLocationLookup. Otherwise
     * the result is always null. The dialog is emitted only for the three listed states, and any
     * other state returns null with no dialog. Because the caller turns null into Unavailable, a
     * dialog emitted here is always followed by an Unavailable event.
     */
    private suspend fun obtainLocation(): LocationFix? {
        val provider = Permission.LOCATION
        if (permissionsController.isPermissionGranted(provider)) {
            return performLocationLookup()
        }

        when (permissionsController.getPermissionState(provider)) {
            PermissionState.NotDetermined,
            PermissionState.Denied,
            PermissionState.NotGranted -> {
                uiEvents.emit(
                    BookScreenEvent.PermissionRequired(
                        title = PropertyKeys.permissionTitle.resourceText(),
                        message = PropertyKeys.permissionMessage.resourceText(),
                        primaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.allowLabel.resourceText(),
                            action = Action.runBlock { launchPermissionPrompt() }
                        ),
                        secondaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.settingsLabel.resourceText(),
                            action = Action.runBlock { launchSettingsPrompt() }
                        )
                    )
                )
            }

            else -> {}
        }

        return null
    }

    /**
     * Returns null either after emitting the settings dialog or when any exception is thrown, and
     * that includes a failure inside emit.
     */
    private suspend fun performLocationLookup(): LocationFix? {
        return try {
            if (!locationManager.isLocationSettingsSatisfied()) {
                uiEvents.emit(
                    BookScreenEvent.PermissionRequired(
                        title = PropertyKeys.locationFallbackTitle.resourceText(),
                        message = PropertyKeys.locationFallbackMessage.resourceText(),
                        primaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.openSettingsLabel.resourceText(),
                            action = Action.runBlock { launchLocationRequest() }
                        ),
                        secondaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.cancelLabel.resourceText(),
                            action = Action.runBlock { launchLocationFallback() }
                        )
                    )
                )
                null
            } else {
                // Tries the cached last location first. Only when that is null does it wait for a
                // fresh reading, bounded here to 6_000 ms.
                val candidate = locationManager.awaitLastLocation()
                    ?: locationManager.awaitCurrentLocation(timeoutMillis = 6_000)
                candidate?.let { LocationFix(it.lat, it.lon) }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Unlike obtainLocation, this path reads the permission state instead of calling
     * isPermissionGranted, emits nothing, and calls awaitCurrentLocation without an explicit
     * timeout.
     */
    private suspend fun silentLocationLookup(): LocationFix? {
        return try {
            val status = permissionsController.getPermissionState(Permission.LOCATION)
            if (status != PermissionState.Granted) return null
            if (!locationManager.isLocationSettingsSatisfied()) return null
            val location = locationManager.awaitLastLocation()
                ?: locationManager.awaitCurrentLocation()
            location?.let { LocationFix(it.lat, it.lon) }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Emits Loading before the system prompt. If providePermission returns normally, the whole
     * UseCurrentLocation action runs again from the start, so permission and settings are checked
     * a second time. If it throws, a second dialog is shown: its primary button opens app settings
     * and its secondary button ends in Unavailable.
     */
    private fun launchPermissionPrompt() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            try {
                permissionsController.providePermission(Permission.LOCATION)
                performAction(BookScreenAction.UseCurrentLocation)
            } catch (deniedOrRestricted: Exception) {
                uiEvents.emit(
                    BookScreenEvent.PermissionRequired(
                        title = DesignTokens.badge.resourceText(),
                        message = stringText("Permission not granted"),
                        primaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.openSettingsLabel.resourceText(),
                            action = Action.runBlock { launchPermissionRequest() }
                        ),
                        secondaryAction = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = PropertyKeys.cancelLabel.resourceText(),
                            action = Action.runBlock { launchSettingsFallback() }
                        )
                    )
                )
            }
        }
    }

    /**
     * Only Loading is emitted here. No further event follows when the user returns from app
     * settings.
     */
    private fun launchPermissionRequest() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            permissionsController.openAppSettings()
        }
    }

    /**
     * Emits Loading and then Unavailable without opening any settings screen.
     */
    private fun launchSettingsPrompt() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            uiEvents.emit(BookScreenEvent.Unavailable)
        }
    }

    private fun launchSettingsFallback() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            uiEvents.emit(BookScreenEvent.Unavailable)
        }
    }

    /**
     * As with launchPermissionRequest, Loading is the last event, and nothing re-checks the
     * location after the settings screen closes.
     */
    private fun launchLocationRequest() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            locationManager.openLocationSettings()
        }
    }

    private fun launchLocationFallback() {
        screenModelScope.launch {
            uiEvents.emit(BookScreenEvent.Loading)
            uiEvents.emit(BookScreenEvent.Unavailable)
        }
    }

    /**
     * Handles only UseCurrentLocation. Every path ends in exactly one of Unavailable or Completed,
     * though a PermissionRequired dialog may come before Unavailable.
     */
    override suspend fun performAction(action: BookScreenAction) {
        when(action){
            is BookScreenAction.UseCurrentLocation -> {
                val fix = obtainLocation()
                if (fix == null) {
                    uiEvents.emit(BookScreenEvent.Unavailable)
                } else {
                    // Updates locationFlow before the criteria, so a collector can see the new fix
                    // before Completed arrives.
                    _location.emit(fix)
                    // Copies the existing criteria so that only placeDetails changes. The place
                    // name is the localized current-location label, not a geocoded address.
                    val existingCriteria = searchContextProvider.getSearchCriteria()
                    searchContextProvider.setSearchCriteria(
                        existingCriteria.copy(
                            placeDetails = LocationCriteria(
                                lat = fix.lat,
                                lng = fix.lon,
                                name = PropertyKeys.currentLocationLabel.getString(AppContextProvider.appContext)
                            )
                        )
                    )
                    uiEvents.emit(BookScreenEvent.Completed)
                }
            }
        }
    }
}
