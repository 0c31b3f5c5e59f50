/*
 * Merges three service flows into a single StaysModel StateFlow. Active stays become current
 * stays. Reservations become upcoming stays, sorted by check-in date and then by confirmation id.
 * Reservation updates become past stays, newest check-in first. The flow runs in the repository's
 * own scope only while it has subscribers and stops 5 seconds after the last one leaves. Until the
 * first emission it holds an empty StaysModel.
 */
package app.stays.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import app.reservation2.ReservationFlowService

class ActualStaysRepository(
  private val staysService: ReservationFlowService,
) : StaysRepository {
  private val scope = CoroutineScope(SupervisorJob())

  override val staysModel: StateFlow<StaysModel> = combineTransform(
    staysService.activeStaysFlow(), // Active, happening now.

    staysService.reservationFlow(), // This is only things that may become active

    staysService.reservationUpdatesFlow()
  ) { (current), (upcoming), (past) ->
    emit(StaysModel(

    currentStays = current,
    upcomingStays = upcoming.sortedWith(compareBy(
      {
        // When two stays share a check-in date, the confirmation id decides their order.
        it.checkInDate
      }, {
        it.confirmationId
      })
    ),
    pastStays = past.sortedWith { a, b -> compareValues(b.checkInDate, a.checkInDate) }))
  }.stateIn(scope, SharingStarted.WhileSubscribed(5000L), initialValue = StaysModel())

  override suspend fun refresh() {
    staysService.close()
  }
}
