/*
 * Lets the user set adults, minors, child ages and an extra bed for each pending room of a
 * reservation, prices that occupancy, and then either adds a room or goes on to checkout. `init`
 * loads the hotel, which sets the rates state to FetchRates and builds the room items once. Form
 * edits re-check capacity in updateItemsValidity. dispatch(FetchRates) runs fetchRates, whose
 * storeRates totals the prices and sets NavigateForward, whose click leads to addRoom or
 * onRoomsChanged. `pendingRooms`, `roomItems` and the totals are shared across these coroutines,
 * and the UI reads `ratesState`, `viewState` and `events`.
 */
package chi.feature.valdetix

import android.util.LruCache

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.checkout2.ExceptionMessageMapper
import app.checkout2.JsonConverter
import app.checkout2.RoomDisplayUtil
import app.checkout2.TextFormatter
import app.checkout2.LoyaltyNumbers

import rates.RatesRepository

import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.peltanor.ui.ExtraBedOption
import chi.feature.checkout.peltanor.ui.PeltaNorFormState
import chi.feature.checkout.ui.HotelDataSource
import chi.feature.confirmation.main.vm.ErrorMessageMapper

import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.model.PendingRoom
import com.drabenix.android.model.Reservation
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2 as AppLogger
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.RoomCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import com.drabenix.androiddata.service.webapi.model.enums.RoomStayOccupancyStatus
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.hasOutputInfo

import configs.Configs

import app.state.CheckoutEvent
import app.state.ValdeTixConfiguration
import app.state.RatesAction
import app.state.RatesState
import app.state.RoomOccupancyState

import resources.Strings
import ui.displaytext.DisplayText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

import org.joda.time.LocalDate

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date
import java.util.EnumSet

/**
 * Only the rate fetch and the add-room call run on coroutineDispatcher, which defaults to
 * Dispatchers.IO. The hotel load, the guest collector and the dirty-state collector use
 * viewModelScope's own dispatcher.
 */
@Suppress("LongParameterList")
class ValdeTixViewModel(
    private val valdeTixConfiguration: ValdeTixConfiguration,
    private val ratesRepository: RatesRepository,
    private val hotelDataManager: HotelDataSource,
    private val guestDataManager: GuestProfileManager,
    private val bookingDataManager: CheckoutDataManager,
    private val configurations: Configs,
    private val firebaseUtil: FirebaseUtil,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * The hotel object.
     */
    private var hotel: Hotel? = null

    /**
     * The room rates criteria of the last rates fetch.
     */
    private var landeVoCriteria: LandeVoCriteria? = null

    /**
     * Loyalty Account
     */
    private var loyaltyAccount: LoyaltyAccount? = null

    /**
     * The rate currency.
     */
    private var currency: Currency? = null

    /**
     * The reservation from the configuration.
     */
    private var reservation: Reservation? = null

    /**
     * The list of pending rooms.
     */
    private var pendingRooms = emptyList<PendingRoom>()

    /**
     * The list of room items holding the data of the room.
     */
    private var roomItems = emptyList<RoomOccupancyState.ValdeTixRoomItem>()

    /**
     * The total points of the selected room rates, or the total price for non-points rates.
     */
    private var totalPoints = BigDecimal.ZERO

    /**
     * The total amount before taxes.
     */
    private var totalBeforeTax = BigDecimal.ZERO

    /**
     * LRU Cache of the total per room rates criteria.
     */
    private val ratesCache = LruCache<LandeVoCriteria, BigDecimal>(5)
    /**
     * Starts as Init and becomes FetchRates once the hotel loads. storeRates sets NavigateForward,
     * and updateItemsValidity turns NavigateForward back into FetchRates after an edit.
     */
    private val mutableRatesState = MutableStateFlow<RatesState>(RatesState.Init)
    val ratesState: StateFlow<RatesState> = mutableRatesState.asStateFlow()

    /**
     * rebuildRoomItems moves this from EmptyState to Ready a single time; once the state is Ready,
     * later calls leave it unchanged.
     */
    private val mutableViewState =
        MutableStateFlow<RoomOccupancyState>(RoomOccupancyState.EmptyState)
    val viewState: StateFlow<RoomOccupancyState> = mutableViewState.asStateFlow()
    /**
     * There is no replay, and the buffer holds one extra event. A tryEmit with no collector is
     * lost. A tryEmit while the buffer is full returns false and drops the event, whereas emit
     * suspends until there is room.
     */
    private val mutableEvents = MutableSharedFlow<CheckoutEvent>(extraBufferCapacity = 1)
    val events: Flow<CheckoutEvent> = mutableEvents.asSharedFlow()

    /**
     * Builds the criteria on the caller's thread before launching, so the request reflects the
     * form values at the moment of the tap.
     */
    private fun fetchRates() {
        // Kept in the field and may be null when the hotel or the reservation has not been set
        // yet.
        landeVoCriteria = buildLandeVoCriteria()
        mutableEvents.tryEmit(
            CheckoutEvent.ShowLoading(
                message = DisplayText.fromResource(Strings.Refresh_Rates_Loading_Title),
            ),
        )
        viewModelScope.launch(coroutineDispatcher) {
            val landeVoCriteria2 = LandeVoCriteria(landeVoCriteria)
            // The same landeVoCriteria2 value is used for the request here and as the cache key
            // below, so both refer to one set of criteria.
            val result = ratesRepository.fetchRates(landeVoCriteria2)

            if (result.isSuccess) {
                val landeVoResponses = result.getOrThrow()

                // The loading indicator is hidden before the responses are inspected, so it is
                // also gone when the restriction dialog appears.
                mutableEvents.emit(CheckoutEvent.HideLoading)

                // Marks every form saved so that edits made before this fetch no longer count as
                // dirty. The collector in rebuildRoomItems then reacts only to later edits.
                roomItems.forEach {
                    AppLogger.debug("ValdeTixViewModel :: Clearing dirty states...")
                    it.formState.markSaved()
                }

                // A restricted rate plan in any response stops the flow with a dialog.
                val restrictedResponse = landeVoResponses.firstOrNull { response ->
                    response.hasOutputInfo("HOTEL_RATE_PLAN_RESTRICTION_SRD") ||
                        response.hasOutputInfo("HOTEL_RATE_PLAN_RESTRICTION_PPC")
                }

                // On a restriction, the totals and the rates state stay as they were, so the
                // button keeps its previous action.
                if (restrictedResponse != null) {
                    mutableEvents.emit(
                        CheckoutEvent.ShowDialog(
                            title = DisplayText.fromResource(Strings.Rate_Plan_Restricted_Title),
                            message = DisplayText.fromResource(Strings.Rate_Plan_Restricted_Message),
                            confirmButton = DisplayText.fromResource(Strings.Ok),
                        ),
                    )
                } else {
                    // The reset, the summing in storeRates and the cache write happen under one
                    // lock. Two fetches running at once on the IO dispatcher therefore cannot
                    // interleave their additions into the shared totals.
                    synchronized(this@ValdeTixViewModel) {
                        totalPoints = BigDecimal.ZERO
                        totalBeforeTax = BigDecimal.ZERO
                        storeRates(landeVoCriteria2, landeVoResponses)
                        // Stores the total just computed under this request's criteria. The cache
                        // keeps at most five entries and evicts the least recently used one.
                        ratesCache.put(landeVoCriteria2, totalPoints)
                    }
                }
            }

            // A success result has no exception, so only one of the two branches runs for a given
            // result.
            val exception = result.exceptionOrNull()

            if (exception != null) {
                // Hides the loading indicator before showing the failure dialog, matching the
                // success path.
                mutableEvents.emit(CheckoutEvent.HideLoading)
                mutableEvents.emit(
                    CheckoutEvent.ShowDialog(
                        title = DisplayText.fromResource(Strings.Unable_To_Retrieve_Rates_Title),
                        message = DisplayText.fromResource(Strings.Unable_To_Retrieve_Rates_Message),
                        confirmButton = DisplayText.fromResource(Strings.Ok),
                    ),
                )
            }
        }
    }

    /**
     * Finds the [RoomStayCharges] within the rate plan map using the provided [ratePlanCode] and
     * [roomCode]. This method will return the first room stay charges match found on the supplied
     * rate plans.
     *
     * @param ratePlanCode the rate plan code used to match the rate plan to return.
     * @param roomCode the room code used to match the room stay charge.
     * @param rates the rate plans to match the rate plan.
     * @return the first room stay charge match found in the rates.
     */
    @Suppress("ComplexCondition")
    private fun findRoomStayCharges(
        ratePlanCode: String,
        roomCode: String,
        rates: Map<String, RalveTecRatePlan>,
    ): RoomStayCharges? {
        // Finds a room's charges in three steps: a direct key lookup, then a scan of the plans by
        // their own ratePlanCode, then a search of the child rates.
        var ratePlan = rates[ratePlanCode] // Try to match directly on the map.

        // If this doesn't match, then manually iterate over values and find it.
        if (ratePlan == null) {
            // The key lookup misses when a plan is stored under a key other than its code.
            // Comparing each value's ratePlanCode still finds it.
            ratePlan = rates.values.firstOrNull { it.ratePlanCode == ratePlanCode }
        }

        var roomStayCharges: RoomStayCharges? = null

        if (ratePlan != null) { // Match the room code within the rate plan.
            // When the plan exists but has no charge for this room code, this yields null. The
            // child rates are not searched in that case.
            roomStayCharges = ratePlan.roomStayCharges.firstOrNull { it.roomCode == roomCode }
        } else { // Otherwise match on the child rates; only one level of child rates is searched.
            val globalRoomStayCharges = rates.values.flatMap { it.roomStayCharges } // Flatten all room stay charges.
            val filteredRoomStayCharges = globalRoomStayCharges.filter { it.roomCode == roomCode } // Filter those matching this room code.
            val children = filteredRoomStayCharges.flatMap { it.childRates } // Flatten childRates from the room stay charges.
            // Return the first child rate matching the rate plan code.
            roomStayCharges = children.firstOrNull { it.ratePlanCode == ratePlanCode }
        }
        // Null means neither a plan nor a child rate matched. storeRates then skips that room, and
        // the room adds nothing to the totals.
        return roomStayCharges
    }

    /**
     * For points rates, the value is grouped with no decimals; for example, 12500 becomes "12,500
     * pts". Otherwise the shared totalPoints field, which holds the cash total, is formatted as
     * currency. Every caller passes that same field.
     */
    private fun formatPrice(value: BigDecimal): String {
        val formattedPrice = StringBuilder()

        if (RatePlanCodes.isS3a(reservation?.checkoutRateCode)) {
            formattedPrice.append(DecimalFormat("#,###").format(value))
                .append(" pts")
            // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not
            // equal ZERO. The cash part is appended only for SRD or PPC codes that have a non-zero
            // before-tax sum; for example, "22,000 pts + " followed by the currency amount.
            if (RatePlanCodes.isSrdOrPpc(reservation?.checkoutRateCode) && totalBeforeTax.compareTo(BigDecimal.ZERO) != 0) {
                formattedPrice.append(
                    " + " + TextFormatter.formatCurrency(
                        currency,
                        totalBeforeTax,
                        false,
                        true,
                    ),
                )
            }
        } else {
            formattedPrice.append(
                TextFormatter.formatCurrency(
                    currency,
                    totalPoints,
                    false,
                    true,
                ),
            )
        }

        return formattedPrice.toString()
    }

    /**
     * Checks whether the occupants of every item fit the capacity of its room, and updates the
     * enabled state of the rates action accordingly.
     */
    private fun updateItemsValidity(items: List<RoomOccupancyState.ValdeTixRoomItem>) {
        // update retries the lambda if the state changes concurrently, so the validity check may
        // run more than once for a single call.
        mutableRatesState.update { currentState ->
            // The capacity with the extra bed applies only when an extra bed is selected.
            val isValid = items.all { item ->
                val formState = item.formState
                // For example, with maxOccupancy 2, maxOccupancyWithExtraBed 3 and 3 guests, the
                // item is invalid with NONE but valid with a crib or rollaway. One invalid item
                // disables the button for all rooms.
                when (formState.extraBedOptions.value.extraBed) {
                    ExtraBed.NONE -> formState.getTotalGuests() <= item.maxOccupancy
                    else -> formState.getTotalGuests() <= item.maxOccupancyWithExtraBed
                }
            }

            // Update the validity of the state.
            when (currentState) {
                is RatesState.FetchRates ->
                    currentState.copy(
                        enabled = isValid,
                    )

                is RatesState.NavigateForward ->
                    RatesState.FetchRates({
                        // After an edit, a shown price is stale, so the button reverts to fetching
                        // rates rather than navigating. Init and other states are left alone.
                        dispatch(RatesAction.FetchRates)
                    }, enabled = isValid)

                else -> currentState
            }
        }
    }

    /**
     * Builds the header and one form item per displayable pending room, then publishes Ready. The
     * caller must have set hotel and reservation first, or the header is null and the item list
     * stays as it was.
     */
    private fun rebuildRoomItems() {
        mutableViewState.update { currentState ->
            when (currentState) {
                is RoomOccupancyState.EmptyState -> {
                    // Copied into locals so that the null checks below smart-cast these mutable
                    // fields.
                    val hotel = hotel
                    val reservation = reservation
                    val description = if (hotel != null && reservation != null) {
                        val header = if (hotel.adultOnlyHotel) {
                            DisplayText.fromResource(Strings.Hotel_Is_Adults_Only)
                        } else {
                            DisplayText.fromResource(
                                Strings.Hotel_Has_Minor_Restrictions,
                                hotel.maxChildAge + 1,
                                hotel.maxChildAge,
                            )
                        }
                        val items = buildList<RoomOccupancyState.ValdeTixRoomItem> {
                            pendingRooms.forEachIndexed { index, room ->
                                val merchandising = room.room.roomMerchandising ?: return@forEachIndexed
                                val title = merchandising.title ?: return@forEachIndexed

                                // In multi-room mode, each room starts at 1 adult and 0 minors.
                                // Otherwise it starts with the reservation's occupancy, and minors
                                // are forced to 0 in an adults-only hotel.
                                val useDefaultOccupancy = valdeTixConfiguration.stateMultiRoom
                                val adults = if (useDefaultOccupancy) 1 else reservation.adultocc
                                val minors = if (!useDefaultOccupancy && !hotel.adultOnlyHotel) reservation.childocc else 0
                                // When the room gives no limit, 6 is used; this bounds the
                                // dropdown options below.
                                val maxAdults = room.room.maxAdultOccupancy ?: 6
                                // The elvis binds inside the else branch: an adults-only hotel
                                // gives 0, and otherwise the room's limit or 6 is used.
                                val maxMinors = if (hotel.adultOnlyHotel) 0 else room.room.maxChildOccupancy ?: 6
                                // An extra bed raises the allowed occupancy by one; for example,
                                // capacity 2 becomes 3. updateItemsValidity checks against this
                                // value.
                                val capacityWithExtraBed = if (room.room.extraBed) {
                                    room.room.capacity + 1
                                } else {
                                    room.room.capacity
                                }
                                // The initial selection is the room's stored extra bed, or NONE
                                // when none is set.
                                val extraBed = room.extraBed ?: ExtraBed.NONE

                                // Options are offered only when the room allows an extra bed and
                                // its first charge has a positive crib or rollaway quantity. The
                                // possible lists are empty, [NONE, CRIB], [NONE, ROLLAWAY] or
                                // [NONE, CRIB, ROLLAWAY]. A room without charges gets an empty
                                // list.
                                val extraBedOptions = buildList<ExtraBedOption> {
                                    val roomCharge = room.roomStayCharges.roomCharges.firstOrNull()
                                    if (roomCharge != null) {
                                        if (room.room.extraBed && roomCharge.cribQuantity != null &&
                                            roomCharge.cribQuantity > 0
                                        ) {
                                            add(
                                                ExtraBedOption(
                                                    DisplayText.fromString(
                                                        RoomDisplayUtil.getCribText(room.roomStayCharges),
                                                    ),
                                                    ExtraBed.CRIB,
                                                ),
                                            )
                                        }
                                        if (room.room.extraBed && roomCharge.rollawayQuantity != null &&
                                            roomCharge.rollawayQuantity > 0
                                        ) {
                                            add(
                                                ExtraBedOption(
                                                    DisplayText.fromString(
                                                        RoomDisplayUtil.getRollawayText(room.roomStayCharges),
                                                    ),
                                                    ExtraBed.ROLLAWAY,
                                                ),
                                            )
                                        }
                                        // Offer "no extra bed" first whenever any extra bed is available.
                                        if (size > 0) {
                                            add(
                                                0,
                                                ExtraBedOption(
                                                    DisplayText.fromResource(Strings.No_Extra_Bed),
                                                    ExtraBed.NONE,
                                                ),
                                            )
                                        }
                                    }
                                }

                                // The adults range starts at 1 and the minors range at 0; for
                                // example, maxAdults 4 gives 1, 2, 3, 4. An adults-only hotel gets
                                // only [0] for minors.
                                val formState = PeltaNorFormState(
                                    adults = adults,
                                    minors = minors,
                                    extraBed = extraBed,
                                    adultsOptions = (1..maxAdults).toList(),
                                    minorsOptions = (0..maxMinors).toList(),
                                    extraBedOptions = extraBedOptions,
                                    isAdultsOnlyHotel = hotel.adultOnlyHotel,
                                    isChildAgesRequired = hotel.childAgesRequired,
                                    maxChildAge = hotel.maxChildAge ?: 17,
                                )

                                // Adds a label only for a limit the room actually states. When
                                // both limits are null, the joined text is empty.
                                val occupancyLimits = buildList<DisplayText> {
                                    room.room.maxAdultOccupancy?.let { maxAdultOccupancy ->
                                        add(DisplayText.fromResource(Strings.Max_Adults_Label, maxAdultOccupancy))
                                    }
                                    room.room.maxChildOccupancy?.let { maxChildOccupancy ->
                                        add(DisplayText.fromResource(Strings.Max_Children_Label, maxChildOccupancy))
                                    }
                                }

                                // The arguments are the room code, the numbered title, the form,
                                // the plain capacity as the maximum occupancy, and the capacity
                                // with an extra bed.
                                add(
                                    RoomOccupancyState.ValdeTixRoomItem(
                                        room.room.code,
                                        DisplayText.fromResource(Strings.Room_Number_Title, index + 1, title),
                                        formState,
                                        room.room.capacity,
                                        capacityWithExtraBed,
                                        DisplayText.joinList(occupancyLimits, DisplayText.listSeparator()),
                                    ),
                                )
                            }
                        }

                        // Re-validate the items whenever any of their forms becomes dirty.
                        viewModelScope.launch {
                            // snapshotFlow emits whenever the Compose state read by isDirty
                            // changes. The combined flag is true when any form has been edited.
                            combine(
                                items.map { item ->
                                    snapshotFlow { item.formState.isDirty() }
                                },
                            ) { dirtyStates ->
                                dirtyStates.any { it }
                            }.collect { anyDirty ->
                                if (anyDirty) {
                                    // After re-validation, every form is marked saved, which
                                    // resets the dirty flags. The resulting false emission is
                                    // ignored, and the next edit triggers a new check.
                                    updateItemsValidity(items)
                                    roomItems.forEach { item ->
                                        item.formState.markSaved()
                                    }
                                }
                            }
                        }
                        // Drops the same rooms skipped above, so pendingRooms lines up one-to-one,
                        // in order, with roomItems. storeRates relies on this when it indexes
                        // responses and landeVoCriteria.rooms, which are built from roomItems.
                        pendingRooms = pendingRooms.filter { it.room.roomMerchandising?.title != null }
                        roomItems = items
                        header
                    } else {
                        null
                    }
                    // Uses the roomItems field, which holds the new items when hotel and
                    // reservation were present and the previous list otherwise.
                    RoomOccupancyState.Ready(
                        header = description,
                        roomItems = roomItems,
                        stateAddRoom = valdeTixConfiguration.stateAddRoom,
                    )
                }

                else -> currentState
            }
        }
    }

    /**
     * Totals the charges of the reservation's rate plan for each pending room, and updates the
     * rates state with the resulting price.
     */
    private fun storeRates(
        landeVoCriteria: LandeVoCriteria,
        responses: List<LandeVoServiceResponse>,
    ) {
        // Without a rate code, nothing is summed and the rates state is not changed. The caller
        // has already reset the totals to zero.
        val rateCode = reservation?.checkoutRateCode ?: return

        // Requires at least one response per pending room, in the same order; a shorter list
        // throws on responses[index].
        pendingRooms.forEachIndexed { index, pendingRoom ->
            val response = responses[index]
            val roomCode = pendingRoom.room.code ?: ""
            val rates = response.stay?.rates ?: emptyMap()
            val roomStayCharges = findRoomStayCharges(rateCode, roomCode, rates)

            if (roomStayCharges != null) {
                // Points rates sum the points. SRD and PPC codes also sum the cash before tax,
                // which formatPrice appends; for example, rooms of 10000 and 12000 points give
                // 22000.
                if (RatePlanCodes.isS3a(rateCode)) {
                    totalPoints = totalPoints.add(roomStayCharges.points)

                    if (RatePlanCodes.isSrdOrPpc(rateCode)) {
                        totalBeforeTax = totalBeforeTax.add(roomStayCharges.beforeTax)
                    }
                } else {
                    // An exceeded room only raises a dialog with the server's message and adds
                    // nothing to the totals. The other rooms are still summed, and the state still
                    // becomes NavigateForward. tryEmit is used because this runs inside the
                    // caller's synchronized block, where suspending is not allowed.
                    if (roomStayCharges.occupancyStatus == RoomStayOccupancyStatus.EXCEEDED) {
                        mutableEvents.tryEmit(
                            CheckoutEvent.ShowDialog(
                                DisplayText.fromResource(Strings.Unable_To_Book_Room_Title),
                                DisplayText.fromString(roomStayCharges.occupancyStatusMessage),
                                DisplayText.fromResource(Strings.Ok),
                            )
                        )
                    } else {
                        // For cash rates, totalPoints holds the price. The currency is taken from
                        // the last room that was not exceeded.
                        currency = roomStayCharges.currency
                        totalPoints = totalPoints.add(roomStayCharges.beforeTax)

                        // The room's criteria sit at the same index because both lists follow
                        // roomItems. CRIB and ROLLAWAY add the first charge's fee; for example,
                        // 150 before tax plus a crib of 20 gives 170.
                        val roomCriteria = landeVoCriteria.rooms[index]

                        when (roomCriteria.extraBed) {
                            ExtraBed.CRIB -> {
                                // Throws when roomCharges is empty. A missing crib fee counts as
                                // zero.
                                val roomCharge = roomStayCharges.roomCharges[0] as RoomCharge?
                                val cribCharge = roomCharge?.crib ?: BigDecimal.ZERO

                                totalPoints = totalPoints.add(cribCharge)
                            }
                            ExtraBed.ROLLAWAY -> {
                                val roomCharge = roomStayCharges.roomCharges[0] as RoomCharge?
                                val rollawayCharge = roomCharge?.rollaway ?: BigDecimal.ZERO

                                totalPoints = totalPoints.add(rollawayCharge)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // In add-room mode, the button uses only the first pending room and the first item. If
        // either is missing, the state stays unchanged. Otherwise the button proceeds to checkout
        // with every room.
        mutableRatesState.update { currentState ->
            if (valdeTixConfiguration.stateAddRoom) {
                val pendingRoom = pendingRooms.firstOrNull()
                val roomItem = roomItems.firstOrNull()
                if (pendingRoom != null && roomItem != null) {
                    RatesState.NavigateForward(
                        onClick = { addRoom(pendingRoom, roomItem) },
                        totalCost = DisplayText.fromString(formatPrice(totalPoints)),
                    )
                } else {
                    currentState
                }
            } else {
                RatesState.NavigateForward(
                    onClick = { onRoomsChanged() },
                    totalCost = DisplayText.fromString(formatPrice(totalPoints)),
                )
            }
        }
    }

    /**
     * Applies the occupancy of [roomItem] to [pendingRoom], either directly or by adding the room
     * to the checkout.
     */
    private fun addRoom(pendingRoom: PendingRoom, roomItem: RoomOccupancyState.ValdeTixRoomItem) {
        // When modifying a reservation, the form values are written straight onto the pendingRoom
        // object and handed back through an AddRoom event. No network call is made.
        if (valdeTixConfiguration.isModifyingReservation) {
            val formState = roomItem.formState
            pendingRoom.ageOfMinors = formState.childAges.map { it.value }
            pendingRoom.adults = formState.adults.value
            pendingRoom.minors = formState.minors.value
            // A selected NONE is stored as null, so only a real crib or rollaway is kept.
            pendingRoom.extraBed = formState.extraBedOptions.value
                .takeIf { it.extraBed != ExtraBed.NONE }
                ?.extraBed
            mutableEvents.tryEmit(CheckoutEvent.AddRoom(pendingRoom))
            return
        }
        // Otherwise the room is added through the booking manager on the IO dispatcher, using the
        // same NONE-to-null rule for the extra bed.
        viewModelScope.launch(coroutineDispatcher) {
            val formState = roomItem.formState
            val roomCriteria = RoomCriteria()
            roomCriteria.adults = formState.adults.value
            roomCriteria.minors = formState.minors.value
            roomCriteria.extraBed = formState.extraBedOptions.value
                .takeIf { it.extraBed != ExtraBed.NONE }
                ?.extraBed
            roomCriteria.ageOfMinors = formState.childAges.map { it.value }
            roomCriteria.roomCode = pendingRoom.room.code

            mutableEvents.emit(
                CheckoutEvent.ShowLoading(
                    message = DisplayText.fromResource(Strings.Adding_Room_Loading_Title),
                ),
            )
            // Success finishes the screen, and failure shows a dialog mapped from the exception.
            bookingDataManager.addRoom(roomCriteria)
                .onSuccess {
                    mutableEvents.emit(CheckoutEvent.Finish)
                }
                .onFailure { exception ->
                    mutableEvents.emit(
                        CheckoutEvent.ShowDialog(
                            title = ErrorMessageMapper.toThrowableMessage(exception),
                            message = ErrorMessageMapper.toFailureMessage(exception),
                            confirmButton = DisplayText.fromResource(Strings.Ok),
                        ),
                    )
                }
                .also {
                    // also runs after either outcome, so HideLoading always follows Finish or the
                    // error dialog.
                    mutableEvents.emit(CheckoutEvent.HideLoading)
                }
        }
    }

    /**
     * Hands the updated criteria and the reservation totals to checkout. The criteria are null
     * when the configuration has none.
     */
    private fun onRoomsChanged() {
        mutableEvents.tryEmit(
            CheckoutEvent.ProceedToCheckout(
                hotelId = hotel?.id,
                checkoutCriteria = buildCheckoutCriteria(),
                reservation = buildUpdatedReservation(),
            ),
        )
    }

    /**
     * The pending rooms and the reservation are set before anything else reads them.
     */
    init {
        pendingRooms = valdeTixConfiguration.pendingRooms
        reservation = valdeTixConfiguration.reservation

        // Fetch the hotel detail.
        valdeTixConfiguration.hotelId?.let { hotelId ->
            viewModelScope.launch {
                // A failed hotel load is caught and ignored. The rates state then stays Init and
                // the view stays EmptyState.
                runCatching {
                    hotelDataManager.getHotel(
                        hotelId,
                        null,
                        null,
                        null,
                        EnumSet.of(
                            HotelOptionalAttribute.AMENITIES,
                            HotelOptionalAttribute.AMENITY_GROUPS,
                            HotelOptionalAttribute.ALERTS,
                            HotelOptionalAttribute.RELATIVE_MEDIA,
                            HotelOptionalAttribute.RATING,
                            HotelOptionalAttribute.CAPACITY,
                            HotelOptionalAttribute.CMS,
                            HotelOptionalAttribute.TIME,
                        ),
                    )
                }.onSuccess { response ->
                    hotel = response
                    // The state is replaced regardless of its current value, which enables the
                    // fetch button.
                    mutableRatesState.update {
                        RatesState.FetchRates({ dispatch(RatesAction.FetchRates) })
                    }
                    // Runs after hotel is assigned, because rebuildRoomItems needs the hotel to
                    // build the header and items.
                    rebuildRoomItems()
                }
            }
        }

        // Keeps loyaltyAccount current for as long as the view model lives. buildLandeVoCriteria
        // reads it at fetch time.
        viewModelScope.launch {
            guestDataManager.getResponseLiveData()
                .asFlow().collect { response ->
                    loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(response)
                }
        }
    }

    /**
     * Handles results from other Activities.
     */
    fun onActivityResult(result: ActivityResult) {
        // A missing extra or one that is not an Exception is ignored; otherwise the mapped error
        // title and description are shown.
        val exception = result.data?.getSerializableExtra("exception") as? Exception

        if (exception != null) {
            mutableEvents.tryEmit(
                CheckoutEvent.ShowDialog(
                    DisplayText.fromResource(ExceptionMessageMapper.getErrorTitleRes(exception)),
                    DisplayText.fromResource(ExceptionMessageMapper.getErrorDescriptionRes(exception)),
                    DisplayText.fromResource(Strings.Ok),
                )
            )
        }
    }

    /**
     * FetchRates is currently the only action.
     */
    fun dispatch(action: RatesAction) {
        when (action) {
            is RatesAction.FetchRates -> fetchRates()
        }
    }

    /**
     * Builds the [CheckoutCriteria] object from the updated list of items.
     */
    private fun buildCheckoutCriteria(): CheckoutCriteria? {
        // Without criteria in the configuration, checkout receives null.
        val checkoutCriteria = valdeTixConfiguration.checkoutCriteria
            ?: return null
        val roomStay = checkoutCriteria.roomStay
        val rooms = roomItems.map { item ->
            val formState = item.formState
            val roomCriteria = RoomCriteria()
            roomCriteria.roomCode = item.roomCode
            roomCriteria.adults = formState.adults.value
            roomCriteria.minors = formState.minors.value
            val selectedExtraBedOption = formState.extraBedOptions.value
            roomCriteria.extraBed = when (selectedExtraBedOption.extraBed) {
                ExtraBed.NONE -> null
                else -> selectedExtraBedOption.extraBed
            }
            roomCriteria.ageOfMinors = formState.childAges.map { it.value }
            roomCriteria
        }
        // Assigns the rooms on the configuration's own criteria object, so the configuration sees
        // the new rooms as well. NONE again becomes null for the extra bed.
        roomStay.rooms = rooms

        return checkoutCriteria.apply {
            this.roomStay = roomStay
        }
    }

    /**
     * Builds a copy of the reservation holding the total occupants of the updated items.
     */
    private fun buildUpdatedReservation(): Reservation {
        val reservation = JsonConverter.convert(this.reservation, Reservation::class.java)

        var adults = 0
        var minors = 0

        // Sums the occupancy over all items; for example, rooms of 2 adults with 1 minor and 1
        // adult with 0 minors give adultocc 3 and childocc 1.
        roomItems.forEach { item ->
            adults += item.formState.adults.value
            minors += item.formState.minors.value
        }

        reservation.adultocc = adults
        reservation.childocc = minors

        return reservation!!
    }

    /**
     * Builds the [LandeVoCriteria] for the current hotel, reservation and items.
     *
     * @return the criteria, or null when the hotel or the reservation is missing.
     */
    private fun buildLandeVoCriteria(): LandeVoCriteria? {
        val hotel = hotel
        val reservation = reservation

        // Return if either the hotel object or reservation object are null.
        if (reservation == null || hotel == null) {
            return null
        }

        val landeVoCriteria = LandeVoCriteria().apply {
            // Date(long) reads the stored values as milliseconds since the epoch, and the local
            // date comes from the device's default time zone.
            checkInDate = LocalDate.fromDateFields(Date(reservation.checkin))
            checkOutDate = LocalDate.fromDateFields(Date(reservation.checkout))
            hotelId = hotel.id
            rooms = roomItems.map { item ->
                RoomCriteria().apply {
                    val formState = item.formState
                    adults = formState.adults.value
                    minors = formState.minors.value
                    ageOfMinors = formState.childAges
                        .map { it.value }
                    roomCode = item.roomCode
                    // Unlike addRoom and buildCheckoutCriteria, NONE is kept as is here.
                    // storeRates' when falls through to its else branch for it.
                    extraBed = formState.extraBedOptions.value.extraBed
                }
            }
            // Requests the reservation's rate code, RACK and PREPD, the configured clientId when
            // it is set, and PPC for PPC codes.
            ratePlans = buildList<String?> {
                add(reservation.checkoutRateCode)
                add("RACK")
                add("PREPD")
                configurations.urls["clientId"].takeUnless { it.isNullOrEmpty() }?.let { add(it) }
                if (RatePlanCodes.isPpc(reservation.checkoutRateCode)) {
                    add("PPC")
                }
            }
            memberVersion = ChoiceData.instance.isLoggedIn()
            // A non-empty special rate is sent as the criteria's clientId.
            reservation.specialRate.takeUnless { it.isNullOrEmpty() }?.let { specialRate ->
                clientId = specialRate
            }

            // Loyalty details are sent only once the guest profile has produced an account.
            loyaltyAccount?.let { account ->
                loyaltyAccountNumber = account.loyaltyAccountNumber
                loyaltyProgramId = account.loyaltyProgramId
            }
        }

        return landeVoCriteria
    }
}
