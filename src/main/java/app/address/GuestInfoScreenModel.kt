/*
 * Runs a guest-information form. It waits for the first non-null shopping cart, then collects the
 * guest profile flow. Until a non-null profile arrives, each emission rebuilds a GuestFormState
 * from the profile, the country options and rate-plan flags, then publishes Loaded. A Compose
 * snapshot watcher emits PostalCountryChanged events as postal code or country change. Callers
 * read names, build the booking request from current field values, and validate, where a failure
 * is signalled on navigation.
 */
package app.address

import androidx.compose.runtime.snapshotFlow
import app.guestform.GuestFormState
import app.guestprofile.GuestProfileFlowService
import chi.mobile.model.BasicAddress
import chi.mobile.model.BasicGuest
import app.mvi.EventSource
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import repository.ReservationRepository
import checks.ReservationStatusChecks
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import booking2.EnrollmentPreferences
import booking2.GuestDetails
import booking2.Phone
import booking2.PrimaryGuest
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ScreenModel for the Guest Information screen. Loads the guest profile and manages form state.
 */
class GuestInfoScreenModel(
  private val bookingRepository: ReservationRepository,
  private val guestProfileService: GuestProfileFlowService,
  private val configsService: ProviderLookupApi,
) : ScreenModelOwner, EventSource<Any> {

  private val mutableState = MutableStateFlow<GuestInfoState>(GuestInfoState.Loading)
  val state: StateFlow<GuestInfoState> = mutableState.asStateFlow()

  /**
   * No replay and one extra buffer slot, so an event can be buffered without suspending the
   * emitter, while events emitted with no collector are dropped.
   */
  private val mutableEvents = MutableSharedFlow<Any>(0, 1)
  override val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

  /**
   * No buffer, so emit suspends until every current subscriber has taken the value.
   */
  private val mutableNavigation = MutableSharedFlow<Unit>()
  val navigation: SharedFlow<Unit> = mutableNavigation.asSharedFlow()
  private var formJob: Job? = null
  private var profileLoaded = false
  private var formState = GuestFormState()

  init {
    screenModelScope.launch {
      // The rate plan is read from the first non-null cart only, so later cart changes do not
      // alter the form flags.
      val session = bookingRepository.shoppingCart.filterNotNull().first()
      val ratePlanDetail = session.ratePlanDetail
      // Every emission, including those after loading, republishes Loaded with the current
      // formState.
      guestProfileService.profileFlow().collect { profile ->
        if (!profileLoaded) {
          val guest = profile?.let {
            BasicGuest(
              guestId = it.guestId,
              firstName = ReservationStatusChecks.formatName(it.firstName),
              lastName = ReservationStatusChecks.formatName(it.lastName),
              loyaltyProgramId = it.matchedLoyaltyAccount.loyaltyProgramId,
              loyaltyAccountNumber = it.matchedLoyaltyAccount.loyaltyAccountNumber,
              choicePrivilegeProgramId = it.loyaltyProgramId,
              choicePrivilegeAccountNumber = it.loyaltyAccountNumber,
              email = it.email?.lowercase(Locale.ROOT),
              address = it.address,
              homePhone = it.homePhone,
              mobilePhone = it.mobilePhones.firstOrNull()?.number,
            )
          }?.also {
            // Set only for a non-null profile, so a null profile leaves the form rebuildable. If a
            // profile appears later, the form is prefilled and enrollRequired is recomputed as
            // false.
            profileLoaded = true
          }

          val countryCodePhoneMap = configsService.getCountries()
          formState = GuestFormState(
            initialGuest = guest,
            availableCountryOptions = countryCodePhoneMap,
            galteRoNumberRequired = RatePlanClassifier.isS3aPlan(ratePlanDetail.code),
            enrollRequired = profile == null && (ratePlanDetail.requiresCP || ratePlanDetail.memberRate),
          )
          // formState is now a new instance, and the old watcher still observes the previous
          // instance's snapshot states, so it must be replaced.
          restartFormWatcher()
        }

        // Update state
        mutableState.update { GuestInfoState.Loaded(formState) }
      }
    }
  }

  /** Start watching form state and emit postal code and country change events. */
  private fun restartFormWatcher() {
    formJob?.cancel()
    // snapshotFlow reruns buildFormPair whenever a snapshot state it read changes. The initial
    // pair is also emitted, so one event fires at start. distinctUntilChanged then suppresses
    // repeats, so an edit that restores ("12345", "US") after the same pair was last emitted sends
    // nothing.
    val statesFlow = snapshotFlow { buildFormPair() }.distinctUntilChanged()
    formJob = screenModelScope.launch {
      statesFlow.collect { (postal, country) ->
        mutableEvents.emit(PostalCountryChanged(postal, country))
      }
    }
  }

  private fun buildFormPair(): Pair<String, String> {
    return formState.address.postalCode.value to formState.address.countryCode.value
  }

  fun getGuestNames(): Pair<String, String> {
    return formState.firstName.value to formState.lastName.value
  }

  /** Build booking request from current form values. */
  fun buildBookingRequest(): GuestDetails {
    // Reads only the latest profile without suspending, so guestId is null when no profile is
    // present.
    val profile = guestProfileService.profileFlow().value
    val guest = PrimaryGuest(
      guestId = profile?.guestId,
      firstName = formState.firstName.value,
      lastName = formState.lastName.value,
      email = formState.email.value,
      phones = listOf(
        Phone(
          number = formState.phone.value,
          type = if (formState.isPhoneUnchanged) "MOBILE" else "HOME"
        )
      ),
      addresses = listOf(
        BasicAddress(
          line1 = formState.address.line1.value,
          line2 = formState.address.line2.value,
          line3 = formState.address.line3.value,
          city = formState.address.city.value,
          county = formState.address.county.value,
          subdivision = formState.address.subdivision.value,
          postalCode = formState.address.postalCode.value,
          country = formState.address.countryCode.value
        )
      ),
      null,
      enrollmentPreferences = EnrollmentPreferences(formState.enrollInProgram.value)
    )
    return GuestDetails(guest)
  }

  /** Validate the current form. */
  fun validate(): Boolean {
    val isValid = formState.resetAndValidate()
    if (!isValid) {
      // Launched because navigation emit suspends until subscribers receive it, while validate
      // must return synchronously.
      screenModelScope.launch {
        mutableNavigation.emit(Unit)
      }
    }
    return isValid
  }
}
