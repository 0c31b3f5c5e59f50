/*
 * Turns the repository's room info for one room code into a UI state stream and answers Confirm
 * with one event. The init coroutine collects getRoomInfo and maps each DataState to a UiState,
 * building the subtitle and amenity choices from the booking context and the search criteria. That
 * mapping also stores two flags, which handleAction reads, so the event chosen depends on the
 * latest Content seen.
 */
package calrera

import app.model.RoomConfiguration
import app.mvi.DataState
import app.rateplan.RatePlanClassifier
import app.res.Strings
import app.screenmodel.screenModelScope
import app.search4.SearchContextProvider
import chi.mobile.model.PendingRoom2
import chi.mobile.service.booking.BookingContextService
import contract.UiAction
import contract.UiEvent
import ui.state.UiState
import decimal.RoundingStrategy
import hotel.domain.AmenityType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ratetext.describe
import ratetext.summary
import pg.CondensedRoomRepository
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

internal class CondensedRoomScreenModel(
    val roomCode: String,
    val configuration: RoomConfiguration,
    private val repository: CondensedRoomRepository,
    private val bookingContextService: BookingContextService,
    private val searchContextProvider: SearchContextProvider
) : ScreenModel {

    /**
     * With no replay, an event emitted while nothing collects is not kept. The one extra buffer
     * slot lets the non-suspending tryEmit in handleAction succeed while a collector has not yet
     * taken the previous event.
     */
    val eventFlow = MutableSharedFlow<UiEvent>(replay = 0, extraBufferCapacity = 1)
    override val events: SharedFlow<UiEvent> = eventFlow.asSharedFlow()

    val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    override val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Both flags are false until the first Content with data is mapped, and each later one
     * overwrites them. cribAvailable holds data.adultOnly and rollawayAvailable holds
     * data.childAgesRequired.
     */
    private var cribAvailable = false
    private var rollawayAvailable = false

    init {
        screenModelScope.launch {
            // collectLatest cancels the handling of an earlier DataState if a newer one arrives
            // before that handling finishes.
            repository.getRoomInfo(roomCode)
                .collectLatest { dataState ->
                    when (dataState) {
                        is DataState.Error -> {
                            mutableState.update { UiState.Error }
                        }

                        is DataState.Loading -> {
                            mutableState.update { UiState.Loading }
                        }

                        is DataState.Content -> {
                            // Content with null data changes nothing, so the previous state stays.
                            dataState.data?.let { data ->
                                mutableState.update {
                                    // This runs inside update's lambda, which may be called again
                                    // if the state changes concurrently, so these service calls
                                    // and the flag writes below can repeat.
                                    val booking = bookingContextService.getBookingContext()
                                    val criteria = searchContextProvider.getSearchCriteria()
                                    // The room being set up is the one after those already booked,
                                    // and the total is never below it. With 2 rooms booked and
                                    // criteria of 2 rooms this gives room 3 of 3; criteria of 4
                                    // give 3 of 4.
                                    val roomNumber = booking.rooms.size + 1
                                    val roomCount = criteria.rooms.coerceAtLeast(roomNumber)
                                    cribAvailable = data.adultOnly
                                    rollawayAvailable = data.childAgesRequired

                                    // When modifying, the subtitle is a single entry, the modify
                                    // title formatted with the rate description, and no
                                    // guest-count line is shown.
                                    val subtitle = if (configuration == RoomConfiguration.Modify) {
                                        DisplayText.joinList(
                                            buildList {
                                                add(
                                                    Strings.modifyRoomTitle().resourceText(
                                                        data.rateAmount.describe(
                                                            data.currency,
                                                            forBottomSheet = true
                                                        )
                                                    )
                                                )
                                            },
                                            DisplayText.inlineSeparator()
                                        )
                                    } else {
                                        DisplayText.joinList(
                                            buildList {
                                                // Plans accepted by isPpcPlan show only the plural
                                                // guest-count line and no price. Other plans show
                                                // the singular line followed by a price: summary()
                                                // for plans accepted by isSrdPlan, and describe with
                                                // the currency otherwise.
                                                if (RatePlanClassifier.isPpcPlan(data.rateCode)) {
                                                    add(
                                                        DisplayText.fromResource(
                                                            Strings.guestsPlural(),
                                                            roomNumber,
                                                            roomCount
                                                        )
                                                    )
                                                } else {
                                                    add(
                                                        DisplayText.fromResource(
                                                            Strings.guestsSingular(),
                                                            roomNumber,
                                                            roomCount
                                                        )
                                                    )
                                                    if (RatePlanClassifier.isSrdPlan(data.rateCode)) {
                                                        add(data.rateAmount.summary())
                                                    } else {
                                                        add(
                                                            data.rateAmount.describe(
                                                                data.currency,
                                                                forBottomSheet = true
                                                            )
                                                        )
                                                    }
                                                }
                                            },
                                            DisplayText.inlineSeparator()
                                        )
                                    }

                                    val occupancy = data.maxOccupancy
                                    val extraBedDetails = data.extraBedDetails
                                    // NONE is always the first option. Crib and rollaway follow
                                    // only when their totalAvailableQuantity is above zero, and a
                                    // null extraBedDetails, entry or quantity counts as 0.
                                    val amenitiesOptions = buildList {
                                        add(AmenityType.NONE to DisplayText.fromResource(Strings.none()))
                                        val crib = extraBedDetails?.crib
                                        val rollaway = extraBedDetails?.rollAway

                                        if (
                                            (crib?.totalAvailableQuantity ?: 0) > 0
                                        ) {
                                            add(
                                                AmenityType.CRIB to DisplayText.joinList(
                                                    buildList {
                                                        // crib label
                                                        add(DisplayText.fromResource(Strings.crib()))
                                                        // A price follows the label only when
                                                        // amountBeforeTaxFees is set. It is rounded up to a
                                                        // whole number, so 12.30 becomes 13, and prefixed
                                                        // with the currency symbol; DisplayText.plus joins
                                                        // the label and price.
                                                        crib?.amountBeforeTaxFees?.let { data.currency?.symbol + it.withScale(0, RoundingStrategy.Ceiling).toString() }
                                                            ?.let { amount ->
                                                                add(DisplayText.fromString(amount))
                                                            }
                                                    },
                                                    DisplayText.plus
                                                )
                                            )
                                        }

                                        if (
                                            (rollaway?.totalAvailableQuantity ?: 0) > 0
                                        ) {
                                            add(
                                                AmenityType.ROLLAWAY to DisplayText.joinList(
                                                    buildList {
                                                        // rollaway label
                                                        add(DisplayText.fromResource(Strings.rollaway()))
                                                        // Uses the same pricing as the crib entry; without
                                                        // an amount, only the label shows.
                                                        rollaway?.amountBeforeTaxFees?.let { data.currency?.symbol + it.withScale(0, RoundingStrategy.Ceiling).toString() }
                                                            ?.let { amount ->
                                                                add(DisplayText.fromString(amount))
                                                            }
                                                    },
                                                    DisplayText.plus
                                                )
                                            )
                                        }
                                    }

                                    // The arguments are passed by position as occupancy, subtitle
                                    // and amenity options, so their order must match
                                    // UiState.Content's parameters.
                                    UiState.Content(
                                        occupancy,
                                        subtitle,
                                        amenitiesOptions
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Only Confirm does anything; every other action is ignored.
     */
    override suspend fun handleAction(action: UiAction) {
        if (action is UiAction.Confirm) {
            // The booking is updated before any event is emitted.
            bookingContextService.addOrUpdateRoom(roomCode)
            // && binds tighter than ||, so the guest form shows when neither flag is set or the
            // configuration is not AddRoom. Navigate is chosen only for AddRoom with at least one
            // flag true, and before any Content arrives, Confirm leads to the guest form.
            if (!cribAvailable && !rollawayAvailable || configuration != RoomConfiguration.AddRoom) {
                eventFlow.tryEmit(UiEvent.ShowGuestForm(PendingRoom2(roomCode, 1)))
            } else {
                eventFlow.tryEmit(UiEvent.Navigate(action.room))
            }
        }
    }
}
