/*
 * Loads the guest's room preferences from GuestProfileFlowService into form state and sends the
 * edited form back, reporting progress through one-shot effects. The init block keeps collecting
 * the profile flow and replaces dialogState on each non-null room preferences, so a new emission
 * resets any unsaved edits. clear maps the current form values to GuestRoomPreferences and wraps
 * the update between ShowLoading and HideLoading.
 */
package chi.mobile.feature.settings.app.room

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.screenModelScope
import displaytext.resourceText
import app.guestprofile.GuestProfileFlowService
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.guestprofile2.BedType
import app.guestprofile2.GuestRoomPreferences
import app.di23.ThemeTokens

internal class ActualRoomPreferencesScreenModel(
    private val guestProfileService: GuestProfileFlowService
) : RoomPreferencesScreenModel {

    /**
     * Without replay, effects emitted while nothing collects are dropped; the one-slot buffer lets
     * one event wait for a slow collector without suspending emit.
     */
    private val _events = MutableSharedFlow<RoomPreferencesEffect>(
        replay = 0, extraBufferCapacity = 1
    )

    override val effects: SharedFlow<RoomPreferencesEffect> = _events.asSharedFlow()

    override var dialogState: RoomPreferencesState by mutableStateOf(RoomPreferencesState())
        private set

    init {
        screenModelScope.launch {
            // A null profile or null roomPreferences leaves the state untouched; a null or false
            // smoking flag maps to NonSmoking.
            guestProfileService.profileFlow().collect { profile ->
                profile?.roomPreferences?.let { pref ->
                    val smokingPreference =
                        if (pref.smokingPreference == true) SmokingPreference.Smoking else SmokingPreference.NonSmoking
                    // Example: DOUBLE with 2 beds gives TwoDouble, QUEEN with 3 or null beds gives
                    // NoPreference, and KING ignores the bed count.
                    val bedPreference = when (pref.bedPreference) {
                        BedType.DOUBLE -> when (pref.numberOfBedsPreference) {
                            2 -> BedPreference.TwoDouble
                            1 -> BedPreference.OneDouble
                            else -> BedPreference.NoPreference
                        }

                        BedType.QUEEN -> when (pref.numberOfBedsPreference) {
                            2 -> BedPreference.TwoQueen
                            1 -> BedPreference.OneQueen
                            else -> BedPreference.NoPreference
                        }

                        BedType.KING -> BedPreference.King
                        else -> BedPreference.NoPreference
                    }

                    dialogState = RoomPreferencesState(
                        initialSmokingPreference = smokingPreference,
                        initialBedPreference = bedPreference
                    )
                }
            }
        }
    }

    override fun clear() {
        screenModelScope.launch {
            _events.emit(
                RoomPreferencesEffect.ShowLoading(
                    ThemeTokens.loadingMessage.resourceText()
                )
            )

            try {
                // Reads the form values at this moment; if the update throws, an error dialog is
                // shown instead of HideDialog.
                guestProfileService.updateRoomPreferences(
                    GuestRoomPreferences(
                        smokingPreference = dialogState.smokingPreference.value.isSmoking,
                        numberOfBedsPreference = dialogState.bedPreference.value.numberOfBeds,
                        bedPreference = dialogState.bedPreference.value.bedType
                    )
                )
                _events.emit(RoomPreferencesEffect.HideDialog)
            } catch (e: Exception) {
                _events.emit(
                    RoomPreferencesEffect.ShowDialog(
                        title = PropertyKeys.errorTitle.resourceText(),
                        message = PropertyKeys.errorMessage.resourceText(),
                        button = PropertyKeys.errorButton.resourceText()
                    )
                )
            } finally {
                // Runs after success or a caught failure, so the loading indicator is hidden in
                // both cases.
                _events.emit(RoomPreferencesEffect.HideLoading)
            }
        }
    }
}
