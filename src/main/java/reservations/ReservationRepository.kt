package reservations

import androidx.lifecycle.LiveData
import app.reservation5.ReservationData
import app.state3.Resource
import com.drabenix.android.model.response.ReservationLookupResponse
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androiddata.service.webapi.model.request.ReportZenteLioCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationSummaryCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse

/**
 * The signed-in member's stay summaries (upcoming and past) and the legacy reservation requests,
 * as the older screens and the Application use them; StaysDataManagerImpl implements it.
 */
interface ReservationRepository {
    /** Upcoming stays, oldest check-in first. */
    fun observeUpcomingStays(): LiveData<List<ReservationSummary>>

    /** Upcoming and past stays together; past stays newest first. */
    fun observeStaySummaries(): LiveData<ReservationData>

    /** Stores the member's criteria and fetches both lists again; null empties them. */
    fun setCriteria(criteria: ReservationSummaryCriteria?)

    /** Forgets the criteria and empties both lists (sign-out). */
    fun clear()

    /** Fetches both lists again with the stored criteria. */
    fun refreshStays()

    fun reloadStays()

    fun reportZenteLio(criteria: ReportZenteLioCriteria): LiveData<Resource<Void>>

    fun cancelReservation(confirmationId: String, lastName: String, email: String): LiveData<Resource<String>>

    fun modifyReservation(confirmationId: String, lastName: String): LiveData<Resource<CheckoutServiceResponse>>

    fun lookupReservation(lookupCriteria: ReservationLookupCriteria): LiveData<Resource<ReservationLookupResponse>>
}
