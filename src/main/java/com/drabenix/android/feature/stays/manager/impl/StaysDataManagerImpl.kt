/*
 * Keeps a guest's current and past stay summaries and runs single reservation calls for the UI.
 * setCriteria stores the criteria and starts one background fetch per list through the hotel
 * service. Each fetch drops stays lacking a brand code or hotel name, and publishes into its
 * MutableStateFlow only if the criteria it started with is still the latest one, compared by
 * identity. The state flows are sorted on the way out and exposed as LiveData. The cancel, modify,
 * lookup and report calls each return a cold flow that emits loading, then one success or error,
 * on networkDispatcher.
 */
package com.drabenix.android.feature.stays.manager.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.booking.api.ReservationService
import app.checkout2.TaskExecutors
import persistence.PersistenceManager
import reservations.ReservationRepository
import app.reservation5.ReservationData
import app.service.HotelService
import app.state3.Resource
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.model.response.ReservationLookupResponse
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androiddata.service.webapi.model.enums.ReservationIncludeType
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.ReportZenteLioCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationLookupCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationSummaryCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.allErrors
import com.drabenix.androiddata.service.webapi.model.response.hasAnyError
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.comparisons.compareBy
import kotlin.comparisons.compareValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Stay fetches run on appExecutors.backgroundExecutor, while the single-call flows run on
 * networkDispatcher, which defaults to Dispatchers.IO.
 */
class StaysDataManagerImpl(
    private val appExecutors: TaskExecutors,
    private val choiceServices: HotelService,
    private val guestDataManager: GuestProfileManager,
    private val persistenceManager: PersistenceManager,
    private val reservationService: ReservationService,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ReservationRepository {
    /**
     * A refresh requested while a fetch of the same kind is running is dropped, not queued, so at
     * most one current and one past fetch run at once; if the criteria changed meanwhile, the
     * finished fetch is not published and a fetch for the latest criteria follows.
     */
    private val currentFetchInFlight = AtomicBoolean()
    private val pastFetchInFlight = AtomicBoolean()
    /**
     * Holds the caller's criteria object that each running fetch was started for, not the request
     * built from it, so it can be compared by identity with lastCriteria.
     */
    @Volatile private var currentFetchCriteria: ReservationSummaryCriteria? = null
    @Volatile private var pastFetchCriteria: ReservationSummaryCriteria? = null

    /**
     * Holds the latest criteria passed to setCriteria, where null means cleared. It is volatile
     * because executor threads read it when a fetch ends.
     */
    @Volatile private var lastCriteria: ReservationSummaryCriteria? = null
    /**
     * Holds filtered but unsorted lists. Sorting happens in currentStaysFlow and pastStaysFlow, on
     * each emission.
     */
    private val currentStays =
        MutableStateFlow<List<ReservationSummary>>(emptyList())
    private val pastStays =
        MutableStateFlow<List<ReservationSummary>>(emptyList())

    // Orders stays by check-in date, newest first.
    private class CheckInDateComparator : Comparator<ReservationSummary> {
        // compareValues puts null before non-null, and the swapped arguments reverse that, so
        // stays with no check-in date go last. For example, check-ins 3, null, 7 sort as 7, 3,
        // null.
        override fun compare(
            currentStay: ReservationSummary,
            otherStay: ReservationSummary,
        ) = compareValues(otherStay.checkInDate, currentStay.checkInDate)
    }

    private val Flow<List<ReservationSummary>>.pastStaySummaries: Flow<List<ReservationSummary>>
        get() = PastStaySummariesFlow(this)

    private class PastStaySummariesFlow(
        private val source: Flow<List<ReservationSummary>>,
    ) : Flow<List<ReservationSummary>> {
        override suspend fun collect(collector: FlowCollector<List<ReservationSummary>>) = source
            .collect(PastStaySummariesCollector(collector))

        private class PastStaySummariesCollector(
            private val downstream: FlowCollector<List<ReservationSummary>>,
        ) : FlowCollector<List<ReservationSummary>> {
            // sortedWith returns a new list on every emission, so the list held by the state flow
            // is never reordered.
            override suspend fun emit(value: List<ReservationSummary>) = downstream
                .emit(value.sortedWith(CheckInDateComparator()))
        }
    }

    private fun fetchPastStays(criteria: ReservationSummaryCriteria) {
        try {
            // Runs on a background executor thread, and the service call blocks until the search
            // returns.
            val response = choiceServices.searchReservationSummary(criteria)
            val stays = response.pastReservations?.filter { stay ->
                stay.brandCode != null && stay.hotelName != null
            }.orEmpty()

            // Uses an identity check. If setCriteria replaced the criteria during this fetch, even
            // with an equal but new object, the results are discarded.
            if (pastFetchCriteria === lastCriteria) pastStays.update { stays }
        } catch (e: Exception) {
            Logger2.error("DefaultStaysDataManager", "Failed to fetch past stay summaries.", e)
        }
        // The flag is cleared after the try/catch, so a failed fetch also frees it. It is cleared
        // before lastCriteria is read, so the follow-up refresh below can claim it.
        pastFetchInFlight.set(false)
        val latestCriteria = lastCriteria
        // For example, a fetch for criteria A runs, setCriteria(B) is dropped by the flag, then A
        // finishes unpublished and this starts a fetch for B. If the latest criteria is null, this
        // call empties the list instead.
        if (pastFetchCriteria !== latestCriteria) refreshPastStays(latestCriteria)
    }

    private fun refreshPastStays(criteria: ReservationSummaryCriteria?) {
        if (criteria != null) {
            // The past request copies the guest id, the date range and the loyalty fields, while
            // the current request copies only the loyalty fields.
            val summaryCriteria = ReservationSummaryCriteria().apply {
                include = setOf(ReservationIncludeType.PAST_STAYS)
                guestId = criteria.guestId
                startDate = criteria.startDate
                endDate = criteria.endDate
                loyaltyProgramId = criteria.loyaltyProgramId
                loyaltyAccountNumber = criteria.loyaltyAccountNumber
            }

            // compareAndSet lets only one caller start a fetch. A losing request is dropped, and
            // only the criteria check when the running fetch ends can trigger another fetch.
            if (pastFetchInFlight.compareAndSet(false, true)) {
                pastFetchCriteria = criteria
                appExecutors.backgroundExecutor.execute {
                    fetchPastStays(summaryCriteria)
                }
            }
        } else {
            // A null criteria empties the list at once and leaves the flag alone. A fetch that is
            // still running later fails the identity check, so its results are discarded.
            pastStays.updateAndGet { emptyList() }
        }
    }

    private val Flow<List<ReservationSummary>>.upcomingStaySummaries: Flow<List<ReservationSummary>>
        get() = UpcomingStaySummariesFlow(this)

    private class UpcomingStaySummariesFlow(
        private val source: Flow<List<ReservationSummary>>,
    ) : Flow<List<ReservationSummary>> {
        override suspend fun collect(collector: FlowCollector<List<ReservationSummary>>) = source
            .collect(UpcomingStaySummariesCollector(collector))

        private class UpcomingStaySummariesCollector(
            private val downstream: FlowCollector<List<ReservationSummary>>,
        ) : FlowCollector<List<ReservationSummary>> {
            // Sorts ascending by check-in date, with nulls first, and breaks ties by
            // confirmationId. For example, (5,"B"), (5,"A"), (2,"C") becomes (2,"C"), (5,"A"),
            // (5,"B").
            override suspend fun emit(value: List<ReservationSummary>) = downstream
                .emit(value.sortedWith(compareBy<ReservationSummary>({ it.checkInDate }, { it.confirmationId })))
        }
    }

    private fun fetchCurrentStays(criteria: ReservationSummaryCriteria) {
        try {
            val response = choiceServices.searchReservationSummary(criteria)
            val stays = response.currentReservations?.filter { stay ->
                stay.brandCode != null && stay.hotelName != null
            }.orEmpty()

            if (currentFetchCriteria === lastCriteria) currentStays.update { stays }
        } catch (e: Exception) {
            Logger2.error("DefaultStaysDataManager", "Failed to fetch upcoming stay summaries.", e)
        }

        currentFetchInFlight.set(false)
        val latestCriteria = lastCriteria
        if (currentFetchCriteria !== latestCriteria) refreshCurrentStays(latestCriteria)
    }

    private fun refreshCurrentStays(criteria: ReservationSummaryCriteria?) {
        if (criteria != null) {
            val summaryCriteria = ReservationSummaryCriteria().apply {
                // Only the current-stays request asks for hotel time and hotel media.
                include = setOf(
                    ReservationIncludeType.CURRENT_RESERVATIONS,
                    ReservationIncludeType.HOTEL_TIME,
                    ReservationIncludeType.HOTEL_RELATIVE_MEDIA,
                )
                loyaltyProgramId = criteria.loyaltyProgramId
                loyaltyAccountNumber = criteria.loyaltyAccountNumber
            }

            if (currentFetchInFlight.compareAndSet(false, true)) {
                currentFetchCriteria = criteria
                appExecutors.backgroundExecutor.execute {
                    fetchCurrentStays(summaryCriteria)
                }
            }
        } else {
            currentStays.updateAndGet { emptyList() }
        }
    }

    private val currentStaysFlow
        get() = currentStays.upcomingStaySummaries

    private val pastStaysFlow
        get() = pastStays.pastStaySummaries

    /**
     * One LiveData is built at construction and shared by every caller of observeUpcomingStays,
     * whereas observeStaySummaries builds a new one on each call.
     */
    private val upcomingStays: LiveData<List<ReservationSummary>> = currentStaysFlow.asLiveData()

    override fun observeUpcomingStays(): LiveData<List<ReservationSummary>> = upcomingStays

    fun reportZenteLioAsFlow(criteria: ReportZenteLioCriteria): Flow<Resource<Void>> =
        flow {
            emit(Resource.loading())

            try {
                val response = choiceServices.reportZenteLio(criteria)
                // Any status other than OK becomes an error with no throwable and no details.
                if (response.status == ResponseStatus.OK) {
                    emit(Resource.success(null))
                } else {
                    emit(Resource.error(null, null))
                }
            } catch (e: ProcessingException) {
                // A ProcessingException with neither a primary nor a secondary part emits an error
                // with no details.
                when {
                    e.isPrimaryPresent -> emit(Resource.error(e, e.primary))
                    e.isSecondaryPresent -> emit(Resource.error(e, e.secondary))
                    else -> emit(Resource.error(e, emptyMap()))
                }

            } catch (e: Exception) {
                emit(Resource.error(e, emptyMap()))
            }
        }

    /**
     * flowOn moves the blocking service call onto networkDispatcher, and the LiveData then
     * delivers loading followed by the single result.
     */
    override fun reportZenteLio(criteria: ReportZenteLioCriteria) =
        reportZenteLioAsFlow(criteria).flowOn(networkDispatcher).asLiveData()

    fun cancelReservationAsFlow(
        confirmationId: String,
        lastName: String,
        email: String,
    ): Flow<Resource<String>> = flow {
        emit(Resource.loading())

        try {
            val url = choiceServices.cancelReservation(confirmationId, lastName, email)
            // An empty or null URL is reported as an error.
            if (!StringUtils.isEmpty2(url)) {
                emit(Resource.success(url))
            } else {
                emit(Resource.error(null, emptyMap()))
            }
        } catch (e: Exception) {
            // The failure is logged, and the exception is passed in the error resource with an
            // empty details map.
            Logger2.error("DefaultStaysDataManager", "Failed to cancel reservation", e)
            emit(Resource.error(e, emptyMap()))
        }
    }

    override fun cancelReservation(
        confirmationId: String,
        lastName: String,
        email: String,
    ) = cancelReservationAsFlow(confirmationId, lastName, email).flowOn(networkDispatcher).asLiveData()

    fun modifyReservationAsFlow(confirmationId: String, lastName: String): Flow<Resource<CheckoutServiceResponse>> = flow {
        emit(Resource.loading())

        try {
            val response = choiceServices.checkoutWithCode(confirmationId, lastName)
            // An error carries no throwable, only the response's collected errors. A success
            // carries the whole checkout response.
            if (response.hasAnyError()) {
                emit(Resource.error(null, response.allErrors))
            } else {
                emit(Resource.success(response))
            }
        } catch (e: Exception) {
            Logger2.error("DefaultStaysDataManager", "Failed to modify reservation", e)
            emit(Resource.error(e, emptyMap()))
        }
    }

    override fun modifyReservation(confirmationId: String, lastName: String) =
        modifyReservationAsFlow(confirmationId, lastName).flowOn(networkDispatcher).asLiveData()

    /**
     * Reuses lastCriteria. While a fetch with the same criteria is running, this refresh is
     * dropped, with no follow-up.
     */
    override fun reloadStays() = refreshStays()


    /**
     * Both sources are state flows, so combine emits as soon as it is collected, possibly with
     * empty lists, and again whenever either sorted list changes.
     */
    val combinedStaySummariesFlow: Flow<ReservationData>
        get() = combine(
            currentStaysFlow,
            pastStaysFlow,
        ) { upcoming, past ->
            ReservationData().apply {
                currentReservations = past
                pastReservations = upcoming
            }
        }

    override fun observeStaySummaries(): LiveData<ReservationData> = combinedStaySummariesFlow.asLiveData()

    /**
     * Empties both lists. Until new criteria arrive, later refreshStays calls only empty them
     * again.
     */
    override fun clear() = setCriteria(null)

    override fun refreshStays() {
        refreshCurrentStays(lastCriteria)
        refreshPastStays(lastCriteria)
    }

    override fun setCriteria(criteria: ReservationSummaryCriteria?) {
        // lastCriteria is written before the refreshes, so any fetch still running for older
        // criteria sees the change and does not publish its results.
        lastCriteria = criteria
        refreshCurrentStays(criteria)
        refreshPastStays(criteria)
    }

    fun lookupReservationAsFlow(criteria: ReservationLookupCriteria): Flow<Resource<ReservationLookupResponse>> = flow {
        emit(Resource.loading())
        try {
            val response = choiceServices.lookupReservation(criteria)
            // A response that has summaries but no single reservation still counts as a success.
            if (response.reservation == null && response.reservationSummaries.isEmpty()) {
                emit(Resource.error(null, response.allErrors))
            } else {
                emit(Resource.success(response))
            }
        } catch (e: Exception) {
            Logger2.error("DefaultStaysDataManager", "Failed to lookup reservation", e)
            emit(Resource.error(e, emptyMap()))
        }
    }

    override fun lookupReservation(lookupCriteria: ReservationLookupCriteria) =
        lookupReservationAsFlow(lookupCriteria).flowOn(networkDispatcher).asLiveData()

    companion object
}
