/*
 * Keeps two observable lists of the signed-in guest's stays, current and past, in step with the
 * guest profile, and passes one-off reservation calls straight to one of two ReservationService
 * instances. A coroutine started at construction collects the profile flow. Each non-null profile
 * triggers a fetch of current stays and then past stays on the dispatcher, while a null profile
 * resets both lists to a default ListStateData. Each fetch moves its state to Loading, keeping the
 * old items, then to Data or Error. The current list is split by checked-in status into two flows,
 * and close re-runs the same fetch using the profile's present value.
 */
package chi.mobile.service.stays.actual

import app.hotel.booking.ReservationData
import kotlinx.datetime.LocalDate as LocalDate2
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import app.provider.ProviderLookupApi
import app.datetime2.minusMonths
import app.datetime2.today
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationDetails
import app.search.model.ReservationSummary2
import app.guestprofile2.GuestProfile2
import app.reservation2.ReservationFlowService
import app.reservation2.ReservationService
import app.state2.ListState
import chi.mobile.model.ZonedDateTime

/**
 * Reads go to mirivexProvider, while updates and details go to webapiProvider. Stay lists are
 * refetched whenever the guest profile changes.
 */
class ActualStaysService(
  private val mirivexProvider: ReservationService,
  private val webapiProvider: ReservationService,
  private val guestProfileService: GuestProfileFlowService,
  private val configsService: ProviderLookupApi,
  private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ReservationFlowService {
  /**
   * SupervisorJob keeps a failed child from cancelling the scope, so the profile collector and
   * later refreshes launched from close can keep running independently.
   */
  private val scope = CoroutineScope(SupervisorJob())

  /**
   * Holds the loyalty reservations; activeStaysFlow and reservationFlow both derive from this one
   * state.
   */
  private val currentReservationsState: MutableStateFlow<ListState> = MutableStateFlow(ListState.ListStateData())
  /**
   * Holds the stay history for the last 18 months and is exposed unchanged by
   * reservationUpdatesFlow.
   */
  private val pastReservationsState: MutableStateFlow<ListState> = MutableStateFlow(ListState.ListStateData())

  init {
    scope.launch {
      // collectLatest cancels a fetch still running for an earlier profile when a new one is
      // emitted, so the states end up reflecting the latest profile. Within one profile, the
      // past-stays fetch starts only after the current-stays fetch finishes.
      guestProfileService.profileFlow().collectLatest { guestProfile ->
        if (guestProfile != null) {
          withContext(coroutineDispatcher) {
            fetchCurrentReservations(guestProfile)
            fetchPastReservations(guestProfile)
          }
        } else {
          resetStates()
        }
      }
    }
  }

  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  override suspend fun getReservation(confirmationId: String, guestLastName: String): CheckInInfo? {
    return mirivexProvider.getReservation(confirmationId, guestLastName)
  }

  override suspend fun sendReservationEmail(
    confirmationId: String,
    guestLastName: String,
    guestEmailAddress: String
  ): CancelReservationResponse {
    return mirivexProvider.sendReservationEmail(confirmationId, guestLastName, guestEmailAddress)
  }

  private fun resetStates() {
    this.currentReservationsState.value = ListState.ListStateData()
    this.pastReservationsState.value = ListState.ListStateData()
  }

  override fun activeStaysFlow(): Flow<ListState> {
    // Each emission is passed through filter with CheckedInFilter, so a stay whose status is
    // CHECKED_IN appears here and never in reservationFlow.
    return currentReservationsState.map { listState ->
      listState.filter(CheckedInFilter)
    }
  }

  override fun reservationFlow(): Flow<ListState> {
    return currentReservationsState.map { listState ->
      listState.filter(NotCheckedInFilter)
    }
  }

  override fun reservationUpdatesFlow(): Flow<ListState> {
    return pastReservationsState
  }

  @Throws(WebApiException.BadRequest::class, WebApiException.NotFound::class, WebApiException.ServiceUnavailable::class)
  override suspend fun updateReservation(
    confirmationId: String, guestLastName: String, propertyCode: String, arrivalTime: ZonedDateTime, useGuaranteeMethodForPayment: Boolean
  ): Any {
    return webapiProvider.updateReservation(confirmationId, guestLastName, propertyCode, arrivalTime, useGuaranteeMethodForPayment)
  }

  @Throws(WebApiException.BadRequest::class, WebApiException.NotFound::class, WebApiException.ServiceUnavailable::class)
  override suspend fun getReservationDetails(confirmationId: String, guestLastName: String): ReservationDetails? {
    return webapiProvider.getReservationDetails(confirmationId, guestLastName)
  }

  private suspend fun fetchCurrentReservations(guestProfile: GuestProfile2) {
    // Loading carries the previous items, so a refresh does not blank the list. On failure, the
    // Error state likewise keeps them.
    this.currentReservationsState.update { ListState.ListStateLoading(it.items) }
    try {
      val loyaltyAcct = guestProfile.matchedLoyaltyAccount
      val listUpcomingStays = mirivexProvider.getLoyaltyReservations(
        loyaltyAcct.loyaltyProgramId,
        loyaltyAcct.loyaltyAccountNumber
      )
      // A stay with an empty guestLastName takes the profile's lastName, and any non-empty name is
      // kept. For example, a stay with "" becomes one with the profile's last name, which the
      // lookup methods here need alongside a confirmation id.
      val spreadUpcomingStays = listUpcomingStays.map {
        if (it.guestLastName.isEmpty()) {
          it.copy(guestLastName = guestProfile.lastName)
        } else {
          it
        }
      }
      this.currentReservationsState.update { ListState.ListStateData(spreadUpcomingStays) }
    } catch (exc: Exception) {
      // Cancellation is rethrown so that collectLatest or the scope can stop this coroutine
      // instead of recording an Error state.
      if (exc is CancellationException) throw exc
      this.currentReservationsState.update { ListState.ListStateError(it.items) }
    }
  }

  private suspend fun fetchPastReservations(guestProfile: GuestProfile2) {
    this.pastReservationsState.update { ListState.ListStateLoading(it.items) }
    try {
      val loyaltyAcct = guestProfile.matchedLoyaltyAccount
      // Past stays are requested for the last 18 months
      val startDate = LocalDate2.today().minusMonths(18)
      // Both ends come from today(), so the window runs from the same day 18 months back up to
      // today.
      val endDate = LocalDate2.today()
      val listPastStays = mirivexProvider.getStayHistory(
        guestProfile.guestId,
        loyaltyAcct.loyaltyProgramId,
        loyaltyAcct.loyaltyAccountNumber,
        startDate,
        endDate
      )
      val spreadPastStays = listPastStays.map {
        if (it.guestLastName.isEmpty()) {
          it.copy(guestLastName = guestProfile.lastName)
        } else {
          it
        }
      }
      this.pastReservationsState.update { ListState.ListStateData(spreadPastStays) }
    } catch (exc: Exception) {
      if (exc is CancellationException) throw exc
      this.pastReservationsState.update { ListState.ListStateError(it.items) }
    }
  }

  override suspend fun exportReservations(criteria: FolioCriteria): ByteArray {
    return mirivexProvider.exportReservations(criteria)
  }

  @Throws(MiriVexException.ServiceUnavailable::class)
  override suspend fun getStayStatus(confirmationNumber: String, lastName: String): ReservationData? {
    return mirivexProvider.getStayStatus(confirmationNumber, lastName)
  }

  /**
   * Launches a one-off refresh and returns without waiting; nothing is torn down. This coroutine
   * runs apart from the init collector, so its fetch can overlap one started by a profile change.
   */
  override fun close() {
    Logger2.infoTagged("StaysService", "Requesting refresh of stays...")
    scope.launch {
      val guestProfile = guestProfileService.profileFlow().value
      if (guestProfile != null) {
        withContext(coroutineDispatcher) {
          fetchCurrentReservations(guestProfile)
          fetchPastReservations(guestProfile)
        }
      } else {
        resetStates()
      }
    }
  }

  private object CheckedInFilter : (ReservationSummary2) -> Boolean {
    override fun invoke(stay: ReservationSummary2): Boolean {
      // An exact, case-sensitive match against the single status constant.
      return stay.reservationStatus == MIRIVEX_STAY_CHECKED_IN
    }
  }

  private object NotCheckedInFilter : (ReservationSummary2) -> Boolean {
    override fun invoke(stay: ReservationSummary2): Boolean {
      // The exact complement of CheckedInFilter, so every current stay lands in exactly one of
      // activeStaysFlow or reservationFlow, including stays with any other status.
      return stay.reservationStatus != MIRIVEX_STAY_CHECKED_IN
    }
  }

  companion object {
    private const val MIRIVEX_STAY_CHECKED_IN = "CHECKED_IN"
  }
}
