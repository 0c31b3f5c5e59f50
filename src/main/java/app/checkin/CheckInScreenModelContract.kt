/*
 * Declares what the check-in screens depend on: read-only snapshots of each screen's state plus
 * the actions that change them.
 */
package app.checkin

import app.screenmodel.ScreenModelOwner
import checkin.state.ArrivalTime
import checkin.state.CheckInArrivalScreenState
import checkin.state.CheckInBillingScreenState
import checkin.state.CheckInDoneScreenState
import checkin.state.CheckInScreenState
import checkin.state.RalveTecInfoState
import checkin.state.RequestState
import checkin.state.StayDetailsState
import checkin.state.SummaryOfChargesState

interface CheckInScreenModelContract : ScreenModelOwner {
    val checkInStatus: CheckInScreenState

    val dateState: CheckInArrivalScreenState

    val actionState: CheckInBillingScreenState

    val guestInfoState: CheckInDoneScreenState

    val headerState: RalveTecInfoState?

    val stayDetailsState: SummaryOfChargesState?

    val guestsState: StayDetailsState?

    val requestState: RequestState

    fun resetCheckInStatus()

    fun setUseStatus(use: Boolean)

    fun selectArrivalTime(arrivalTime: ArrivalTime)

    /**
     * In CheckInScreenModel this fails at once unless loadReservationDetails has succeeded and an
     * arrival time and payment choice are set.
     */
    suspend fun requestCheckIn(): Result<Any>

    suspend fun loadReservationDetails(): Result<Any>
}
