/*
 * Screen model for editing the membership number stored on a guest profile. The form object lives
 * in Compose state and is replaced whenever the profile flow emits. save() and remove() each run a
 * coroutine that shows loading and calls linkMembership. On success they go back; on failure they
 * show field errors or a dialog. Both always end by emitting Close as a one-shot UiAction.
 */
package chi.mobile.feature.profile.galtero

import androidx.compose.runtime.mutableStateOf
import app.guestprofile.GuestProfileFlowService
import app.membership.MemberNumberInput
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.service.base.exception.ServiceException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.action.UiAction
import ui.action.showDialog
import ui.displaytext.resourceText

internal class ActualGalteRoInfoScreenModel(
    private val guestProfileService: GuestProfileFlowService
) : GalteRoInfoScreenModel {

    /**
     * With replay 0, collectors that subscribe later miss earlier actions. The single extra buffer
     * slot lets one emit finish without waiting for a slow collector.
     */
    private val eventChannel = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val events = eventChannel.asSharedFlow()
    /**
     * Compose state, so readers of formData recompose when setState swaps in a new input object.
     */
    private val state = mutableStateOf(MemberNumberInput())

    override val formData: MemberNumberInput
        get() = state.value

    init {
        // Keep the form in sync with the member number stored in the guest profile
        screenModelScope.launch {
            // A null profile yields an empty number. Each emission replaces the whole input
            // object, which drops any unsaved edits held in the previous one.
            guestProfileService.profileFlow()
                .collect { profile ->
                    setState(MemberNumberInput(profile?.aaaNumber.orEmpty()))
                }
        }
    }

    private fun setState(input: MemberNumberInput) {
        state.value = input
    }

    override fun save() {
        screenModelScope.launch {
            // When validation fails, nothing is emitted and the service is not called.
            if (!state.value.resetAndValidate()) return@launch

            eventChannel.emit(UiAction.ShowLoading(GalteRoTextStyles.caption.resourceText()))

            try {
                // An empty entry is sent as an empty number, the same as remove().
                guestProfileService.linkMembership(state.value.memberNumberInput.value)

                state.value.markSaved()
                // Waits 50 ms after marking the form saved before asking to navigate back.
                delay(50)
                eventChannel.emit(UiAction.BackPressed)
            } catch (e: Exception) {
                when (e) {
                    is ServiceException.Business -> {
                        if (e.errors.inputErrors.isNotEmpty()) {
                            // Server-side input errors go onto the form fields; any other business
                            // error falls through to a generic dialog.
                            state.value.applyErrorsToFields(e.errors.inputErrors)
                        } else {
                            eventChannel.emit(UiAction.ShowDialog.showDialog())
                        }
                    }

                    is ServiceException.Unexpected -> {
                        eventChannel.emit(UiAction.ShowDialog.showDialog())
                    }
                }
            } finally {
                // Runs after BackPressed or after error handling, so the loading shown earlier is
                // closed on both paths.
                eventChannel.emit(UiAction.Close)
            }
        }
    }

    override fun remove() {
        screenModelScope.launch {
            eventChannel.emit(UiAction.ShowLoading(GalteRoTextStyles.subtitle.resourceText()))

            try {
                // Unlike save(), removal skips validation and always sends an empty number.
                guestProfileService.linkMembership("")

                state.value.markSaved()
                delay(50)
                eventChannel.emit(UiAction.BackPressed)
            } catch (e: Exception) {
                when (e) {
                    is ServiceException.Business -> {
                        if (e.errors.inputErrors.isNotEmpty()) {
                            state.value.applyErrorsToFields(e.errors.inputErrors)
                        } else {
                            eventChannel.emit(UiAction.ShowDialog.showDialog())
                        }
                    }

                    is ServiceException.Unexpected -> {
                        eventChannel.emit(UiAction.ShowDialog.showDialog())
                    }
                }
            } finally {
                eventChannel.emit(UiAction.Close)
            }
        }
    }

}
