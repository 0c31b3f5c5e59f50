package chi.mobile.feature.profile.base

import app.model.BackgroundStyle
import app.model.CompanyDetailsAdapter
import account.AccountRepository
import androidx.compose.runtime.mutableStateOf
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestAddress
import app.guestprofile2.GuestProfile2
import app.guestprofile2.UpdateProfileInfoRequest
import app.provider.ProviderLookupApi
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.model.Country2
import chi.mobile.service.base.exception.ServiceException
import displaytext.resourceText
import guestprofile2.GuestProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.action.UiAction
import ui.action.showDialog

/**
 * The personal-information form of the signed-in guest. The form is built from the profile the
 * guest profile service holds and the country list of the lookup api; reload() fetches both again
 * and reset() rebuilds the form from the last loaded profile, dropping unsaved edits.
 */
class PersonalInfoScreenModel2(
    private val guestProfileService: GuestProfileFlowService,
    private val accountRepository: AccountRepository,
    private val providerLookupApi: ProviderLookupApi,
) : PersonalInfoScreenModel {

    private val eventFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)

    override val events: Flow<UiAction>
        get() = eventFlow.asSharedFlow()

    private var profile: GuestProfile2? = guestProfileService.profileFlow().value
    private var countries: List<Country2> = emptyList()
    private val state = mutableStateOf<GuestProfileViewModel?>(null)

    /**
     * Null, and the screen draws nothing, until the profile and the countries its address form
     * offers are loaded.
     */
    override val form: GuestProfileViewModel?
        get() = state.value

    init {
        reload()
    }

    override fun reload() {
        screenModelScope.launch {
            try {
                countries = providerLookupApi.getCountries()
                profile = guestProfileService.getProfile()
                reset()
            } catch (e: Exception) {
                eventFlow.emit(UiAction.ShowDialog.showDialog())
            }
        }
    }

    override fun reset() {
        profile?.let { state.value = GuestProfileViewModel(it, countries) }
    }

    override fun save() {
        screenModelScope.launch {
            val current = form ?: return@launch
            current.clearErrors()
            if (!current.resetAndValidate()) return@launch

            eventFlow.emit(UiAction.ShowLoading(resourceText(ProfileLabels.saveButton)))
            try {
                guestProfileService.updateSettings(
                    UpdateProfileInfoRequest(
                        address = GuestAddress(
                            line1 = current.address.line1.value,
                            line2 = current.address.line2.value,
                            line3 = current.address.line3.value,
                            city = current.address.city.value,
                            county = current.address.county.value,
                            subdivision = current.address.subdivision.value,
                            postalCode = current.address.postalCode.value,
                            country = current.address.countryCode.value,
                        ),
                        email = current.email.value,
                        mobilePhone = current.mobilePhone.value,
                    )
                )
                current.markSaved()
                profile = guestProfileService.getProfile()
                eventFlow.emit(UiAction.BackPressed)
            } catch (e: ServiceException.Business) {
                if (e.errors.inputErrors.any() || e.errors.outputErrors.any()) {
                    current.applyErrors(e.errors.inputErrors, e.errors.outputErrors)
                } else {
                    eventFlow.emit(UiAction.ShowDialog.showDialog())
                }
            } catch (e: Exception) {
                eventFlow.emit(UiAction.ShowDialog.showDialog())
            } finally {
                eventFlow.emit(UiAction.Close)
            }
        }
    }

    /**
     * Opens the multi-factor activation for the form's country, email and phone.
     */
    override fun verifyPhone() {
        val current = form ?: return
        eventFlow.tryEmit(
            UiAction.Navigate(
                BackgroundStyle(
                    countryCode = current.address.countryCode.value,
                    emailAddress = current.email.value,
                    phoneNumber = current.mobilePhone.value,
                )
            )
        )
    }

    /** Opens the change-password screen. */
    override fun changePassword() {
        eventFlow.tryEmit(UiAction.Navigate(CompanyDetailsAdapter))
    }
}
