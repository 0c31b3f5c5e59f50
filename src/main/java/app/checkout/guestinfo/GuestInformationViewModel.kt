/*
 * Holds the guest-information form for checkout and turns the latest checkout and guest profile
 * into a screen state that starts as Loading. The form is built only after the country list has
 * loaded and the first non-null checkout has arrived. A profile that arrives later replaces the
 * form once and emits Reset. Each form it builds gets watchers on its country, loyalty number and
 * postal code fields, which emit events. Callers read the Ready form to validate it, apply server
 * errors, build a Guest, or post a submit event on the EventBus.
 */
package app.checkout.guestinfo

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.checkout2.JsonConverter
import app.checkout2.LoyaltyNumbers
import org.greenrobot.eventbus.EventBus
import app.events.GuestInformationSubmitted
import app.value2.ValueRepository
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.Guest
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androidcommon.util.RatePlanCodes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText

class GuestInformationViewModel(
    private val bookingDataManager: CheckoutDataManager,
    private val guestDataManager: GuestProfileManager,
    private val valueRepository: ValueRepository,
    private val eventBus: EventBus,
) : ViewModel() {
    /**
     * Latest checkout and profile, both null until their sources emit; updateViewState reads them
     * together, so either source can trigger the move out of Loading.
     */
    private val checkoutFlow = MutableStateFlow<Checkout?>(null)
    private val guestProfileFlow = MutableStateFlow<GuestProfile?>(null)

    /**
     * With no replay and one buffer slot, events sent while nothing is collecting are lost, and
     * tryEmit drops an event when a collector has not yet taken the previous one.
     */
    private val _events = MutableSharedFlow<GuestInformationEvent>(replay = 0, extraBufferCapacity = 1)
    val events: Flow<GuestInformationEvent> = _events.asSharedFlow()
    private val _viewState = MutableStateFlow<FormScreenState>(FormScreenState.Loading)
    val viewState: StateFlow<FormScreenState> = _viewState.asStateFlow()

    /**
     * Set once the form has been built from a non-null profile, which stops any later profile from
     * rebuilding the form.
     */
    private var prefilled = false
    private var countries = emptyList<Country>()
    /**
     * Placeholder until the first Ready state, so getErrors and applyErrors act on this empty form
     * while Loading.
     */
    private var formState = GuestProfileForm(galteRoNumberRequired = false)

    /**
     * Each watcher job belongs to the current form and is cancelled when setFormState installs a
     * new one, so fields of a replaced form emit nothing.
     */
    private var countryJob: Job? = null

    private var subdivisionJob: Job? = null

    private var postalCodeJob: Job? = null

    /**
     * Result of RatePlanCodes.isS3a on the checkout's rate plan, taken on the first Ready, then
     * reused when a later profile rebuilds the form.
     */
    private var ratePlanCode = false

    init {
        viewModelScope.launch {
            // Countries load before checkout collection starts, so a form is never built with an
            // empty country list.
            countries = valueRepository.getCountries()
            // After the state is Ready, further checkouts still call updateViewState, but nothing
            // reads checkoutFlow then, so the rate-plan flag is not recomputed.
            bookingDataManager.getCheckout().filterNotNull().collect {
                checkoutFlow.value = it
                updateViewState()
            }
        }

        viewModelScope.launch {
            guestDataManager.guestProfileLiveData.asFlow().collect {
                // Copy the profile and carry the Choice Privileges numbers over to the loyalty fields
                guestProfileFlow.value = it?.let { profile -> JsonConverter.convert(profile, GuestProfile::class.java).apply {
                        loyaltyAccountNumber = choicePrivilegeAccountNumber
                        loyaltyProgramId = choicePrivilegeProgramId
                    }
                }
                updateViewState()
            }
        }
    }

    private fun setFormState(value: GuestProfileForm) {
        formState = value

        countryJob?.cancel()
        // snapshotFlow emits the field's current value at once and then each change; a code
        // matching no loaded country emits nothing.
        countryJob =
            snapshotFlow { value.address.countryField.value }.mapLatest { code ->
                countries.firstOrNull { it.code == code }?.let { country ->
                    _events.tryEmit(GuestInformationEvent.CountryChanged(country))
                }
            }
                .launchIn(viewModelScope)

        subdivisionJob?.cancel()
        // Watches the loyalty account number, including its initial value, and emits each value
        // unchanged.
        subdivisionJob = snapshotFlow { value.loyaltyAccountNumber.value }.mapLatest { code ->
            _events.tryEmit(GuestInformationEvent.LoyaltyNumberChanged(code))
        }.launchIn(viewModelScope)

        postalCodeJob?.cancel()
        postalCodeJob = snapshotFlow { value.address.postalCodeField.value }.mapLatest { code ->
            _events.tryEmit(GuestInformationEvent.PostalCodeChanged(code))
        }.launchIn(viewModelScope)
    }

    /**
     * Loading becomes Ready on the first non-null checkout. Ready changes only once, when a
     * profile first shows up after the form was built empty.
     */
    private fun updateViewState() {
        _viewState.update { viewState ->
            when (viewState) {
                is FormScreenState.Loading -> {
                    // With no checkout yet, the Loading state is returned unchanged.
                    checkoutFlow.value?.let {
                        if (guestProfileFlow.value != null) {
                            prefilled = true
                        }

                        ratePlanCode = RatePlanCodes.isS3a(it.ratePlan?.ratePlanCode)
                        setFormState(GuestProfileForm(guestProfileFlow.value, countries, ratePlanCode))

                        FormScreenState.Ready(
                            prefillLoaded = prefilled,
                            formState = formState,
                            isGalteRoRate = ratePlanCode
                        )
                    } ?: viewState
                }
                is FormScreenState.Ready -> {
                    // For example, a checkout arrives with no profile, giving Ready with
                    // prefillLoaded false and an empty form. The profile then arrives, so the form
                    // is rebuilt from it, Reset is emitted and prefillLoaded becomes true. Any
                    // later profile leaves the state as it is.
                    if (!prefilled && guestProfileFlow.value != null) {
                        prefilled = true
                        setFormState(GuestProfileForm(guestProfileFlow.value, countries, ratePlanCode))
                        _events.tryEmit(GuestInformationEvent.Reset)

                        viewState.copy(
                            prefillLoaded = prefilled,
                            formState = formState,
                            isGalteRoRate = ratePlanCode
                        )
                    } else viewState
                }
            }
        }
    }

    /**
     * Reads formState directly and does not check for Ready.
     */
    fun getErrors(): List<Pair<Enum<*>, DisplayText>> = formState.getValidationErrors()

    /**
     * Returns null unless Ready; otherwise copies the current field values into a new Guest and
     * Address.
     */
    fun buildGuest(): Guest? =
        (viewState.value as? FormScreenState.Ready)?.let { readyState ->
            Guest().apply {
                firstName = readyState.formState.firstName.value
                lastName = readyState.formState.lastName.value
                address = Address().let { address ->
                    address.line1 = readyState.formState.address.line1Field.value
                    address.line2 = readyState.formState.address.line2Field.value
                    address.line3 = readyState.formState.address.line3Field.value
                    address.city = readyState.formState.address.cityField.value
                    address.country = readyState.formState.address.countryField.value
                    address.subdivision = readyState.formState.address.subdivisionField.value
                    address.county = readyState.formState.address.countyField.value
                    address.postalCode = readyState.formState.address.postalCodeField.value
                    address
                }
                email = readyState.formState.email.value
                homePhone = readyState.formState.phone.value
                aaaNumber = readyState.formState.galteRoNumber.value
                // Both loyalty values come from the single loyalty number field, split by
                // LoyaltyNumbers into a program code and the number without its prefix.
                loyaltyProgramId =
                    LoyaltyNumbers.getProgramCode(readyState.formState.loyaltyAccountNumber.value)
                loyaltyAccountNumber =
                    LoyaltyNumbers.stripProgramPrefix(readyState.formState.loyaltyAccountNumber.value)
            }
        }

    /**
     * Null while Loading or when the form has no text confirmation value.
     */
    fun getLoyaltyConfirmation(): Boolean? =
        (viewState.value as? FormScreenState.Ready)?.formState?.textConfirmation?.value

    fun handleAction(action: GuestInformationAction) {
        return when (action) {
            is GuestInformationAction.Submit -> {
                // Posts the event without validating or building the guest.
                eventBus.post(GuestInformationSubmitted())
            }
        }
    }

    /**
     * The country the guest picks, each time the form's country changes.
     */
    fun countryChanges(): Flow<Country> =
        events.filterIsInstance<GuestInformationEvent.CountryChanged>().map { it.country }

    fun applyErrors(errors: Map<String, String>?): Set<String> {
        // A null map is treated as empty; the set returned comes straight from the form.
        return formState.applyErrors(errors ?: emptyMap())
    }

    /**
     * Always false while Loading. With displayErrors false, validation still runs and returns its
     * result, but the errors are cleared afterwards so the form does not show them.
     */
    fun validate(displayErrors: Boolean = true): Boolean {
        return (viewState.value as? FormScreenState.Ready)?.let { state ->
            state.formState.resetAndValidate().apply {
                if (!displayErrors) {
                    state.formState.clearErrors()
                }
            }
        } ?: false
    }
}
