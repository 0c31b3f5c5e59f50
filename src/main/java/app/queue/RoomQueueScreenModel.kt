/*
 * Backs a room-selection screen for one rate plan. It collects the repository's queue state, turns
 * each content emission into room rows, header labels and totals, and publishes them as a
 * ScreenState. One-off dialogs and navigation go out on a separate event flow. The content
 * collector and the room actions share the cached rooms, the flags and a map of per-room quantity
 * overrides, and actionMutex serialises that access. Booking either stores one Room2 per selected
 * unit in the booking context or navigates with a map of room code to quantity, depending on two
 * hotel flags.
 */
package app.queue

import ui.actionbutton.ActionButtonModel
import actions.Action
import hotel.domain.AmenityType
import chi.mobile.design.DesignTokens
import chi.mobile.feature.valdetix.ui.screen.ValdeTixScreen
import chi.mobile.feature.queue.data.repo.RoomQueueRepository
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import chi.mobile.service.booking.RoomComplement
import commonstrings.CommonStrings
import app.mvi.DataState
import dateformat.format
import dateformat.formatTime
import decimal.Decimal
import decimal.toDecimal
import decimal.orZero
import app.model.Create
import ui.displaytext.DisplayText
import app.hotel.model.HotelSummary
import app.hotel.model.RoomQueueInfo
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.RoomStayCharges
import app.resources4.ResourceHandle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import formatting.toPriceText
import app.pricing.offer.PricingModel
import app.room.booking.RoomAction
import app.room.booking.RoomQueueItem
import app.room.booking.RoomQueueLabel
import app.room.booking.ScreenState
import queuestrings.QueuePlurals
import queuestrings.QueueStrings
import app.rateplan.RatePlanClassifier
import cafe.adriel.voyager.core.model.screenModelScope
import hotel.search.SearchCriteria
import app.search4.SearchContextProvider
import ui.action.UiAction

internal class RoomQueueScreenModel(
    private val repository: RoomQueueRepository,
    private val bookingContextService: BookingContextService,
    private val searchContextProvider: SearchContextProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : QueueFeature {
    /**
     * Read once at construction, so check-in and check-out dates, hotel id and rate plan code stay
     * fixed for the life of this model even if the service's context changes later.
     */
    private val bookingContext: BookingContext = bookingContextService.getBookingContext()

    /**
     * Also read once; its rooms count is the target that the title and counter labels compare the
     * selection against.
     */
    private val searchParams: SearchCriteria = searchContextProvider.getSearchCriteria()

    /**
     * The next fields are overwritten together on each content emission while actionMutex is held;
     * handleAction reads them under the same lock, except ShowRatePlanInfo.
     */
    private var rooms: List<RoomQueueInfo> = emptyList()
    private var roomItems: List<RoomQueueItem> = emptyList()
    private var notice: String = ""
    private var title: String = ""
    private var searchId: String = ""

    /**
     * When either flag is true, BookRooms stores the rooms in the booking context and opens a
     * follow-up screen instead of navigating directly.
     */
    private var adultOnly: Boolean = false
    private var childAgesRequired: Boolean = false

    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    /**
     * Exposes the screen state; it starts as Loading until the first content arrives.
     */
    override fun observeEvents(): StateFlow<ScreenState> = mutableState.asStateFlow()

    /**
     * With no replay, an event is only delivered to collectors that are active when it is sent.
     * tryEmit never suspends and returns false when the single extra buffer slot is still full.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override fun observeItems(): SharedFlow<UiAction> = mutableEvents.asSharedFlow()

    /**
     * Guards the shared fields above and selectedQuantities, so a content refresh cannot
     * interleave with a quantity change or a booking.
     */
    private val actionMutex = Mutex()
    /**
     * Per-room quantity overrides keyed by room code, set by quantity actions and cleared on every
     * content emission.
     */
    private val selectedQuantities = mutableMapOf<String, Int>()

    init {
        // collectLatest cancels handling of an older emission when a newer one arrives, including
        // one still waiting for the lock.
        screenModelScope.launch(dispatcher) {
            repository.queueState.collectLatest { state ->
                when (state) {
                    is DataState.Loading -> mutableState.update { ScreenState.Loading }
                    is DataState.Error -> mutableEvents.tryEmit(
                        UiAction.ShowDialog(
                            DisplayText.resource(CommonStrings.errorTitle),
                            DisplayText.resource(CommonStrings.errorMessage),
                            ActionButtonModel(
                                type = ActionButtonModel.ActionButtonType.Tertiary,
                                label = DisplayText.resource(CommonStrings.ok),
                                action = Action.NoneAction
                            )
                        )
                    )

                    is DataState.Content -> {
                        // A Content emission with null data is ignored, and the previous state
                        // stays on screen.
                        val hotelDetail = state.data
                        if (hotelDetail != null) actionMutex.withLock {
                            notice = hotelDetail.ratePlanName
                            title = hotelDetail.ratePlanDesc
                            searchId = hotelDetail.hotelSummary.code

                            adultOnly = hotelDetail.hotelSummary.adultOnly
                            childAgesRequired = hotelDetail.hotelSummary.childAgesRequired

                            // Clearing here makes fresh content the source of truth again for
                            // every room's quantity.
                            selectedQuantities.clear()
                            rooms = hotelDetail.roomQueueInfos

                            // Builds one row per room info, in the order the repository supplies
                            // them.
                            roomItems = rooms.map { room ->
                                val code = room.room.code
                                // The selected count comes from the content's room-code map; a
                                // room missing from it starts at 0.
                                val count = hotelDetail.rooms[room.room.code] ?: 0
                                // extraBed is always null for rows built here, so BookRooms later
                                // attaches no room complements for them.
                                RoomQueueItem(
                                    roomCode = code,
                                    extraBed = null,
                                    maxQuantity = room.maxQuantity,
                                    currentQuantity = count,
                                    totalBeforeTax = room.totalBeforeTax,
                                    totalPoints = room.totalPoints,
                                    currency = room.roomStayCharges.currency,
                                    pricingModel = buildRoomCharges(room.roomStayCharges, hotelDetail.fees),
                                    roomTitle = DisplayText.text(room.room.title),
                                    roomDesc = DisplayText.joinList(
                                        buildList {
                                            // A null features object counts as not accessible and
                                            // gets the standard-room line.
                                            if (room.room.features?.accessible == true) {
                                                add(DisplayText.resource(QueueStrings.accessibleRoom))
                                            } else {
                                                add(DisplayText.resource(QueueStrings.standardRoom))
                                            }
                                            add(
                                                DisplayText.joinList(
                                                    buildList {
                                                        // The occupancy is passed twice, once to pick the
                                                        // plural form and once as the format argument. With
                                                        // maxOccupancy 2 and an extra bed, the rows read 2
                                                        // and then 3.
                                                        add(
                                                            DisplayText.resource(
                                                                QueueStrings.maxGuests,
                                                                room.room.maxOccupancy,
                                                                room.room.maxOccupancy
                                                            )
                                                        )
                                                        // one more guest fits when an extra bed is available
                                                        if (room.room.extraBed) {
                                                            add(
                                                                DisplayText.resource(
                                                                    QueueStrings.maxGuestsWithExtraBed,
                                                                    room.room.maxOccupancy + 1,
                                                                    room.room.maxOccupancy + 1
                                                                )
                                                            )
                                                        }
                                                    },
                                                    DisplayText.inlineSeparator()
                                                )
                                            )
                                        },
                                        DisplayText.newLine()
                                    )
                                )
                            }

                            // Sums every entry in the content's map, including codes that have no
                            // matching room info. For example, {A=1, B=2} gives 3.
                            val roomCount = hotelDetail.rooms.values.sum()

                            // The summary rows read notice, and the totals read roomItems, so both
                            // must already be assigned above this point.
                            mutableState.update {
                                ScreenState.Content(
                                    roomQueueItems = roomItems,
                                    roomQueueLabels = buildHotelSummaryRows(hotelDetail.hotelSummary),
                                    appBarTitle = buildRoomsTitle(roomCount),
                                    bookButtonLabel = buildPriceSummary(roomCount),
                                    actionButtonLabel = buildRoomsCount(roomCount)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
    }

    /**
     * This is a suspend function; the lock is held for the whole of each quantity update or
     * booking.
     */
    override suspend fun handleAction(action: RoomAction) {
        when (action) {
            // we know this is a room code update and can pass the value forward
            is RoomAction.UpdateRoomQuantity -> actionMutex.withLock {
                updateRoomQuantityLocked(action.roomCode, action.quantity)
            }

            is RoomAction.BookRooms -> actionMutex.withLock {
                // guests have to be assigned to the rooms first when either flag is set
                if (adultOnly || childAgesRequired) {
                    // Expands each row into one Room2 per selected unit, so a row with
                    // currentQuantity 2 adds two identical entries. A row with quantity 0 adds
                    // none.
                    val roomsToBook = buildList {
                        roomItems.forEach { room ->
                            repeat(room.currentQuantity) {
                                add(
                                    Room2(
                                        roomCode = room.roomCode,
                                        ratePlanCode = room.pricingModel?.roomStayCharges?.ratePlanCode ?: "",
                                        roomComplements = room.extraBed?.let { extraBedCode ->
                                            listOf(
                                                RoomComplement(
                                                    complementBedType = AmenityType.valueOf(extraBedCode),
                                                    count = 1,
                                                )
                                            )
                                        } ?: emptyList()
                                    )
                                )
                            }
                        }
                    }
                    // The rooms list replaces the one in the context captured at construction;
                    // other fields are copied from that snapshot.
                    bookingContextService.updateBookingContext(
                        bookingContext.copy(rooms = roomsToBook)
                    )
                    mutableEvents.tryEmit(UiAction.Custom(ValdeTixScreen()))
                } else mutableEvents.tryEmit(
                    UiAction.Navigate(
                        Create(
                            Pair(bookingContext.ratePlanCode, notice),
                            searchId,
                            null,
                            buildMap {
                                // Quantities here, as in the branch above, come from the latest
                                // content rows, not from selectedQuantities.
                                for (room in roomItems) {
                                    put(room.roomCode, room.currentQuantity)
                                }
                            }
                        )
                    )
                )
            }

            is RoomAction.ShowRatePlanInfo -> mutableEvents.tryEmit(
                UiAction.ShowDialog(
                    DisplayText.text(notice),
                    DisplayText.text(title),
                    ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = DisplayText.resource(CommonStrings.ok),
                        action = Action.NoneAction
                    )
                )
            )
        }
    }

    /**
     * The name's suffix means the caller must already hold actionMutex, as handleAction does. A
     * code that is not among the current rows is ignored.
     */
    private fun updateRoomQuantityLocked(roomCode: String, desiredQuantity: Int) {
        val room = roomItems.find { it.roomCode == roomCode } ?: return
        // Once a code has an entry here it wins over the quantity from the latest content, until
        // new content arrives and clears the entries.
        val current = selectedQuantities[roomCode] ?: room.currentQuantity
        // the quantity moves by a single step towards the desired value
        val delta = desiredQuantity.compareTo(current)

        // No branch matches when the desired value equals the current one, so a repeated request
        // does nothing.
        when {
            // Dropping to zero is never applied directly. It shows a confirmation dialog, and only
            // the Remove button changes anything.
            desiredQuantity == 0 && current > 0 -> {
                mutableEvents.tryEmit(
                    UiAction.ShowDialog(
                        DisplayText.resource(QueueStrings.removeRoomTitle),
                        DisplayText.resource(QueueStrings.removeRoomMessage),
                        ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = DisplayText.resource(CommonStrings.remove),
                            action = Action.RunBlock {
                                // Runs later, after the dialog button is pressed. By then the
                                // original lock is released, so the override is written under a
                                // fresh lock.
                                screenModelScope.launch {
                                    actionMutex.withLock {
                                        selectedQuantities[roomCode] = 0
                                    }
                                    // With two or more rows the screen stays open. With a single
                                    // row the model emits BackPressed first; emit suspends until
                                    // the event is delivered, and only then is the room removed.
                                    if (roomItems.size >= 2) {
                                        bookingContextService.removeRoom(roomCode)
                                    } else {
                                        mutableEvents.emit(UiAction.BackPressed)
                                        bookingContextService.removeRoom(roomCode)
                                    }
                                }
                            }
                        ),
                        ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = DisplayText.resource(CommonStrings.cancel),
                            action = Action.NoneAction
                        )
                    )
                )
            }

            // On the JVM Int.compareTo gives 1 or -1 here, so a request from 1 to 3 records 2.
            // This method does not push a new ScreenState; the display changes when the repository
            // emits again.
            delta > 0 -> {
                bookingContextService.addOrUpdateRoom(roomCode)
                selectedQuantities[roomCode] = current + delta
            }

            delta < 0 -> {
                bookingContextService.updateRoom(roomCode)
                selectedQuantities[roomCode] = current + delta
            }
        }
    }

    /**
     * Example: with 3 rooms searched, 2 selected gives the select-more title, and 3 or more gives
     * the selected title.
     */
    private fun buildRoomsTitle(totalRooms: Int): DisplayText.StringResourceDisplayText =
        if (totalRooms < searchParams.rooms) {
            DisplayText.resource(QueueStrings.selectMoreRoomsTitle)
        } else {
            DisplayText.resource(QueueStrings.roomsSelectedTitle)
        }

    /**
     * The second argument is the larger of the selection and the searched count. Two of three
     * gives (2, 3), and four of three gives (4, 4).
     */
    private fun buildRoomsCount(totalRooms: Int): DisplayText.StringResourceDisplayText =
        DisplayText.resource(
            QueueStrings.roomsCount,
            totalRooms,
            if (totalRooms <= searchParams.rooms) {
                searchParams.rooms
            } else {
                totalRooms
            }
        )

    /**
     * Joins a room count with a total price, or with just a count for Ppc plans, using the inline
     * separator.
     */
    private fun buildPriceSummary(totalRooms: Int): DisplayText.ListDisplayText {
        val priceTexts = buildList<DisplayText> {
            if (!RatePlanClassifier.isPpcPlan((bookingContext.ratePlanCode))) {
                this += DisplayText.pluralsText(ResourceHandle(QueuePlurals.roomsTotal), totalRooms, totalRooms)
                var totalPrice = Decimal.zero
                // The fold keeps the first non-null currency in row order and sums the price on
                // the side. Rows in other currencies are added without conversion.
                val currency = roomItems.fold<RoomQueueItem, Currency2?>(null) { currencyAcc, room ->
                    val currency = currencyAcc ?: room.currency
                    val roomPriceBeforeTaxes = room.totalBeforeTax.orZero()
                    val roomPriceIncludingTaxes = room.totalPoints.orZero()

                    // The pre-tax total wins when positive; otherwise the points total is used and
                    // the running sum is rescaled to two places. Example: A at 100 × 2 plus B at 0
                    // pre-tax and 5000 points × 1 gives 5200.00.
                    totalPrice = if (roomPriceBeforeTaxes > Decimal.zero) {
                        totalPrice.plus(roomPriceBeforeTaxes * room.currentQuantity.toDecimal())
                    } else {
                        totalPrice.plus(roomPriceIncludingTaxes * room.currentQuantity.toDecimal()).withScale(2)
                    }

                    currency
                }
                if (RatePlanClassifier.isSrdPlan(bookingContext.ratePlanCode)) {
                    // Srd plans show points with grouping, so 12500 becomes "12,500 pts".
                    this += DisplayText.text("${totalPrice.format("#,###")} pts")
                } else {
                    // The currency may still be null here when no row carries one or there are no
                    // rows.
                    this += totalPrice.toPriceText(currency)
                }
            } else {
                this += DisplayText.pluralsText(ResourceHandle(QueuePlurals.ppcRoomsTotal), totalRooms, totalRooms)
            }
        }

        return DisplayText.joinList(priceTexts, DisplayText.inlineSeparator())
    }

    /**
     * Chooses the pricing factory from the booking context's rate plan code; the same room charges
     * object is passed as both charge arguments for Srd and Ppc plans.
     */
    private fun buildRoomCharges(
        roomStayCharges: RoomStayCharges,
        fees: List<Charge>,
    ): PricingModel? =
        if (RatePlanClassifier.isSrdOrPpcPlan(bookingContext.ratePlanCode)) {
            PricingModel.createFromSrdAndPpc(
                bookingContext.hotelId, roomStayCharges, roomStayCharges, fees
            )
        } else {
            PricingModel.create(bookingContext.hotelId, roomStayCharges, fees)
        }

    private fun buildHotelSummaryRows(hotelSummary: HotelSummary): List<RoomQueueLabel> = buildList {
        // An unrestricted policy shows the design-token banner text, a set time shows as for
        // example 3:00PM, and a missing policy or time shows nothing.
        val checkInTimeText = hotelSummary.checkInPolicy?.let { policy ->
            when {
                policy.unrestricted -> DisplayText.resource(DesignTokens.banner)
                policy.time != null -> DisplayText.text(policy.time!!.formatTime("h:mma"))

                else -> DisplayText.NoneDisplayText
            }
        } ?: DisplayText.NoneDisplayText

        val checkOutTimeText = hotelSummary.checkOutPolicy?.let { policy ->
            when {
                policy.unrestricted -> DisplayText.resource(DesignTokens.banner)
                policy.time != null -> DisplayText.text(policy.time!!.formatTime("h:mma"))

                else -> DisplayText.NoneDisplayText
            }
        } ?: DisplayText.NoneDisplayText

        // Rows always come in this order: hotel, check-in, check-out, then the optional rate plan
        // row.
        this += RoomQueueLabel(
            label = Pair(
                DisplayText.resource(QueueStrings.hotelLabel),
                DisplayText.text(hotelSummary.name)
            )
        )
        this += RoomQueueLabel(
            label = Pair(
                DisplayText.resource(QueueStrings.checkInLabel),
                DisplayText.joinList(
                    buildList {
                        // The date comes from the booking context snapshot and is rendered like
                        // "Mon, Jun 3, 2024", followed by the time text.
                        add(DisplayText.text(bookingContext.checkInDate.format("EEE, MMM d, yyyy")))
                        add(checkInTimeText)
                    }
                )
            )
        )
        this += RoomQueueLabel(
            label = Pair(
                DisplayText.resource(QueueStrings.checkOutLabel),
                DisplayText.joinList(
                    buildList {
                        add(DisplayText.text(bookingContext.checkOutDate.format("EEE, MMM d, yyyy")))
                        add(checkOutTimeText)
                    }
                )
            )
        )

        // The rate plan row appears only when the latest content has a non-empty rate plan name,
        // and it is the only row marked interactive.
        if (notice.isNotEmpty()) {
            this += RoomQueueLabel(
                label = Pair(
                    DisplayText.resource(QueueStrings.ratePlanLabel),
                    DisplayText.text(notice)
                ),
                interactive = true
            )
        }
    }
}
