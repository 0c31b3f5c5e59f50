package app.stays.data

import kotlinx.coroutines.flow.StateFlow

/**
 * Stays or [ReservationSummary2]
 *
 * Models.
 *
 * Actual: Gets Stays from the [ReservationFlowService]
 */
interface StaysRepository {
  suspend fun refresh()

  /**
   * StateFlow always holds a value, so collectors get the latest grouping at once.
   */
  val staysModel: StateFlow<StaysModel>
}
