/*
 * Backs a screen for editing a guest's company information (a client id and a company name),
 * holding the form in Compose state and sending one-off UI actions through a shared flow. The init
 * block keeps the form in step with the guest profile flow. Both save and remove launch a
 * coroutine on the screen model scope and emit ShowLoading first. They then call the services and
 * route a failure either to field errors or to a generic dialog. Each ends by emitting Close from
 * a finally block.
 */
package chi.mobile.feature.profile.company

import androidx.compose.runtime.mutableStateOf
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.clientfile.exception.ClientFileNotFoundException
import clientfile.repo.ClientFileRepository
import company.info.CompanyInfoViewModel
import displaytext.resourceText
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestCompanyInformation
import app.guestprofile2.companyInformationOrDefault
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import cafe.adriel.voyager.core.model.screenModelScope
import ui.action.UiAction
import ui.action.showDialog

class ActualCompanyInfoScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val clientFileRepository: ClientFileRepository
) :
    CompanyInfoScreenModel {
    override val events: Flow<UiAction>
        get() = eventFlow.asSharedFlow()

    override val company: CompanyInfoViewModel
        get() = state.value

    private fun setState(c: CompanyInfoViewModel) {
        state.value = c
    }

    /**
     * With no replay, any action emitted while nothing is collecting is dropped; the one-slot
     * buffer lets emit return while a collector is still handling the previous action.
     */
    private val eventFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    /**
     * Compose state, so UI code reading company recomposes when setState swaps in a new view
     * model.
     */
    private val state = mutableStateOf(CompanyInfoViewModel())

    init {
        // Rebuild the form state whenever the guest profile changes
        screenModelScope.launch {
            // Each emission replaces the whole view model, so field edits not yet saved are
            // overwritten; a null profile still yields a form built from the default company
            // information.
            guestProfileService.profileFlow().collect { profile ->
                setState(CompanyInfoViewModel(profile?.companyInformation.companyInformationOrDefault()))
            }
        }
    }

    override fun save() {
        screenModelScope.launch {
            // An incomplete form returns before ShowLoading, so neither the loading action nor
            // Close is emitted.
            if (!company.complete) return@launch

            eventFlow.emit(
                UiAction.ShowLoading(
                    ThemeTokens.savingText.resourceText()
                )
            )

            try {
                // Check that the client file exists
                clientFileRepository.lookupClientFile(company.clientId.value)

                guestProfileService.updateCompanyInformation(
                    GuestCompanyInformation(
                        clientId = company.clientId.value,
                        companyName = company.companyName.value
                    )
                )
                // Runs only after the profile update returns; if setGuestProfileClientId then
                // throws, the profile change has already been written.
                company.markSaved()

                clientFileRepository.setGuestProfileClientId(company.clientId.value)

                delay(50)
                eventFlow.emit(UiAction.BackPressed)
            } catch (e: Exception) {
                when (e) {
                    is ClientFileNotFoundException -> {
                        company.clientId.setErrors(listOf(ThemeTokens.clientFileNotFoundText.resourceText()))
                    }

                    is ServiceException.Business -> {
                        if (e.errors.inputErrors.any()) {
                            // A Business error that carries input errors is shown on the form
                            // fields rather than in a dialog.
                            company.applyErrors(e.errors.inputErrors)
                        } else {
                            eventFlow.emit(UiAction.ShowDialog.showDialog())
                        }
                    }

                    is ServiceException.Unexpected -> {
                        eventFlow.emit(UiAction.ShowDialog.showDialog())
                    }

                    else -> {
                        eventFlow.emit(UiAction.ShowDialog.showDialog())
                    }
                }
            } finally {
                // Sent after success or failure, so it follows either BackPressed or the error
                // dialog.
                eventFlow.emit(UiAction.Close)
            }
        }
    }

    /**
     * Unlike save, this skips the completeness check and sends no client file lookup.
     */
    override fun remove() {
        screenModelScope.launch {

            eventFlow.emit(UiAction.ShowLoading(ThemeTokens.removingText.resourceText()))

            try {
                // A default-constructed GuestCompanyInformation is written to clear the stored
                // company details.
                guestProfileService.updateCompanyInformation(GuestCompanyInformation())
                eventFlow.emit(UiAction.BackPressed)
            } catch (e: Exception) {
                // Exceptions other than these two show the generic dialog before Close.
                when (e) {
                    is ServiceException.Business -> {
                        if (e.errors.inputErrors.any()) {
                            company.applyErrors(e.errors.inputErrors)
                        } else {
                            eventFlow.emit(UiAction.ShowDialog.showDialog())
                        }
                    }

                    is ServiceException.Unexpected -> {
                        eventFlow.emit(UiAction.ShowDialog.showDialog())
                    }

                    else -> {
                        eventFlow.emit(UiAction.ShowDialog.showDialog())
                    }
                }
            } finally {
                eventFlow.emit(UiAction.Close)
            }
        }
    }
}
