/*
 * Drives a room-setup screen: it loads a model from the repository, turns its rooms into editable
 * form items, and exposes UI state, one-shot events and an action-button state as flows. The init
 * collector passes each model to updateViewState, which watches every form's dirty flag and, after
 * any edit, resets the button to the rate-check action. FetchRates sends the current occupancy to
 * the repository; a non-empty result marks the forms saved and relabels the button with a price
 * summary and the continue action. Continuing writes the rooms into the booking context and then
 * emits either an add-room event or a navigation event. roomItems, hotelCode and ratePlan are set
 * by the collector and read by the action handlers, so actions rely on a model having arrived
 * first.
 */
package chi.mobile.feature.valdetix.ui

import androidx.compose.runtime.snapshotFlow
import chi.mobile.design.ButtonState
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import chi.mobile.service.booking.RoomComplement
import app.keys.PropertyKeys
import app.keys.ShapeRegistry
import decimal.orZero
import ui.displaytext.DisplayText
import displaytext.resourceText
import formatting.formatCurrency
import formatting.formatNumber
import app.format.mergeAll
import app.hotel.rooms.ValdeTixDataModel
import app.hotel.rooms.RoomCriteria
import valdetix.data.repo.ValdeTixRepository
import sections.EventSections
import valdetix.state.ValdeTixAction
import valdetix.state.ValdeTixButtonState
import valdetix.state.ValdeTixEvent
import valdetix.state.ValdeTixUiState
import valdetix.state.RoomItem
import hotel.domain.AmenityType
import chi.mobile.model.PendingRoom2
import chi.mobile.model.RoomStayCharges
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Create
import app.rateplan.RatePlanClassifier
import app.screenmodel.screenModelScope

/**
 * addRoomState picks between the add-room path and the normal continue path. pendingRoomCode is
 * passed to the repository as its hotelCode argument and is also the room code matched when adding
 * a room.
 */
public class ValdeTixScreenModel(
    public val addRoomState: Boolean,
    public val pendingRoomCode: String?,
    private val repository: ValdeTixRepository,
    private val bookingContextService: BookingContextService,
) : ValdeTixViewModel {
    /**
     * Replaced by updateViewState only after the first combined dirty-flag emission for a model;
     * until then, actions and hasChanges see an empty list.
     */
    private var roomItems: List<RoomItem> = emptyList()

    public val mutableState: MutableStateFlow<ValdeTixUiState> = MutableStateFlow(ValdeTixUiState.Init)
    public override val state: StateFlow<ValdeTixUiState> = mutableState.asStateFlow()

    /**
     * There is no replay and one extra buffer slot. tryEmit never suspends and returns false when
     * the slot is full, while emit suspends until there is room. Events sent with no subscriber
     * are not kept.
     */
    public val eventChannel: MutableSharedFlow<ValdeTixEvent> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    public override val events: SharedFlow<ValdeTixEvent> = eventChannel.asSharedFlow()

    /**
     * Built while roomItems is still empty, so hasChanges returns false and the first button is
     * enabled with the check-rates action.
     */
    private val buttonState: MutableStateFlow<ValdeTixButtonState> = MutableStateFlow(
        ValdeTixButtonState(
            enabled = !hasChanges(),
            label = resourceText(EventSections.checkRates),
            action = ValdeTixAction.FetchRates,
        ),
    )
    public override val actionButtonState: StateFlow<ValdeTixButtonState> = buttonState.asStateFlow()

    /**
     * Assigned only by the init collector; reading it before the first model arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotelCode: String
    /**
     * The first element becomes the rate plan code of each Room2; when null, an empty code or an
     * empty pair is used instead.
     */
    private var ratePlan: Pair<String, String>? = null

    init {
        // collectLatest cancels the running updateViewState whenever the repository emits a new
        // model. Without that, the old call would never return, because it collects dirty flags
        // indefinitely.
        screenModelScope.launch {
            repository.getValdeTixModel(
                hotelCode = pendingRoomCode,
            ).collectLatest { model ->
                hotelCode = model.hotelCode
                ratePlan = model.ratePlanPair
                updateViewState(model)
            }
        }
    }

    /**
     * Handles user actions.
     */
    public override suspend fun handleAction(action: ValdeTixAction) {
        when (action) {
            ValdeTixAction.FetchRates -> fetchRates()
            ValdeTixAction.ActionButtonClicked -> {
                // Counts rooms per code, for example codes K, K, Q give {K=2, Q=1}; this map goes
                // into the navigation event.
                val rooms = roomItems.map { it.roomCode }.groupingBy { it }.eachCount()
                val bookingContext = bookingContextService.getBookingContext()
                // Builds one Room2 per form, in display order, from the values the user currently
                // has selected.
                val updatedRooms = roomItems.map { room ->
                    val amenityType = room.formState.extraBed.value.extraBed
                    Room2(
                        roomCode = room.roomCode,
                        ratePlanCode = ratePlan?.first.orEmpty(),
                        adults = room.formState.adults.value,
                        minors = room.formState.minors.value,
                        ageOfMinors = room.formState.ageFields.map { it.value },
                        roomComplements = if (amenityType == AmenityType.NONE) {
                            emptyList()
                        } else {
                            listOf(
                                RoomComplement(
                                    complementBedType = room.formState.extraBed.value.extraBed,
                                    count = 1,
                                ),
                            )
                        },
                    )
                }
                // The booking context is updated before either event is emitted, so whoever
                // handles the event already sees the new rooms.
                bookingContextService.setBookingContext(bookingContext.copy(rooms = updatedRooms))
                if (addRoomState) {
                    // Only the first room whose code equals pendingRoomCode is sent; if none
                    // matches, no event is emitted at all.
                    roomItems.find { it.roomCode == pendingRoomCode }?.let {
                        eventChannel.tryEmit(
                            ValdeTixEvent.AddRoom(
                                PendingRoom2(
                                    roomCode = it.roomCode,
                                    adults = it.formState.adults.value,
                                    minors = it.formState.minors.value,
                                    ageOfMinors = it.formState.ageFields.map { it.value },
                                ),
                            ),
                        )
                    }
                } else {
                    eventChannel.tryEmit(
                        ValdeTixEvent.NavigationEvent(
                            Create(
                                ratePlan = ratePlan ?: Pair("", ""),
                                hotelCode = hotelCode,
                                null,
                                roomsMap = rooms,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Called for the FetchRates action. Loading is shown first and always hidden in finally,
     * whether the fetch succeeds, fails or returns nothing.
     */
    private suspend fun fetchRates() {
        try {
            eventChannel.emit(ValdeTixEvent.ShowLoading(resourceText(EventSections.loadingRates)))
            val rates = repository.fetchLandeVo(
                roomCriteria = roomItems.map {
                    RoomCriteria(
                        roomCode = it.roomCode,
                        adults = it.formState.adults.value,
                        minors = it.formState.minors.value,
                        extraBed = it.formState.extraBed.value.extraBed,
                    )
                },
            )
            // With an empty result, the forms stay dirty-free as they were and the button keeps
            // its check-rates action.
            if (rates.isNotEmpty()) {
                roomItems.forEach {
                    Logger.debug("ValdeTixScreenModel :: Clearing dirty states...")
                    // Clearing the dirty flags before relabelling keeps the summary button in
                    // place until the next edit, which makes updateViewState switch back to the
                    // check-rates action.
                    it.formState.markSaved()
                }
                // Only non-null charges count, so the room total in the summary is the number of
                // rates that carry charges.
                val roomStayCharges = rates.mapNotNull { it.second.roomStayCharges }
                buttonState.update {
                    ValdeTixButtonState(
                        enabled = !hasChanges(),
                        label = buildRoomsSummary(roomStayCharges),
                        action = ValdeTixAction.ActionButtonClicked,
                    )
                }
            }
        } catch (ex: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // dialog.
            throw ex
        } catch (ex: Exception) {
            // Catches any other failure, including buildRoomsSummary throwing when no charge has a
            // rate plan code, and shows a dialog whose confirm button emits HideDialog.
            eventChannel.tryEmit(
                ValdeTixEvent.ShowDialog(
                    title = resourceText(PropertyKeys.keyTitle),
                    message = resourceText(PropertyKeys.keyMessage),
                    confirmButtonState = ButtonState(
                        text = resourceText(PropertyKeys.keyConfirm),
                        action = {
                            eventChannel.tryEmit(ValdeTixEvent.HideDialog)
                        },
                    ),
                ),
            )
        } finally {
            eventChannel.emit(ValdeTixEvent.HideLoading)
        }
    }

    /**
     * True when any room holds more guests than its limit, where the limit grows when an extra bed
     * is chosen. With maxOccupancy 2, maxOccupancyWithExtraBed 3 and a total of 3, NONE gives 3 >
     * 2 (true), ROLLAWAY gives 3 > 3 (false). The button uses the negation, so an over-limit room
     * disables it.
     */
    private fun hasChanges() = roomItems.any { item ->
        with(item.formState) {
            val maxOccupancy = when {
                extraBed.value.extraBed != AmenityType.NONE -> {
                    item.maxOccupancyWithExtraBed
                }

                else -> {
                    item.maxOccupancy
                }
            }
            totalCount > maxOccupancy
        }
    }

    /**
     * Each option's label comes from its bed type. Crib and rollaway labels pair the name with the
     * price formatted in the option's currency, using zero when the amount is missing.
     */
    private fun ValdeTixDataModel.toRoomItems(): List<RoomItem> = roomModels.mapIndexed { index, roomModel ->
        val extraBedOptions = roomModel.extraBedOptions.map { option ->
            when (option.type) {
                AmenityType.NONE -> {
                    ExtraBedOption(
                        label = resourceText(PropertyKeys.keyNone),
                        extraBed = AmenityType.NONE,
                    )
                }

                AmenityType.CRIB -> {
                    ExtraBedOption(
                        label = resourceText(
                            EventSections.labelWithDetail,
                            resourceText(EventSections.crib),
                            formatCurrency(
                                amount = option.amount.orZero(),
                                currencyCode = option.currency,
                            ),
                        ),
                        extraBed = AmenityType.CRIB,
                    )
                }

                AmenityType.ROLLAWAY -> {
                    ExtraBedOption(
                        label = resourceText(
                            EventSections.labelWithDetail,
                            resourceText(EventSections.rollaway),
                            formatCurrency(
                                amount = option.amount.orZero(),
                                currencyCode = option.currency,
                            ),
                        ),
                        extraBed = AmenityType.ROLLAWAY,
                    )
                }
            }
        }

        // Titles are 1-based, so index 0 becomes room 1. Each form starts from the model's
        // occupancy with no extra bed, offering 1 to 6 adults and 0 to 6 minors.
        RoomItem(
            roomCode = roomModel.roomCode,
            roomTitle = resourceText(
                EventSections.roomTitle,
                index.inc(),
                roomModel.roomTitle,
            ),
            formState = PeltaNorFormState(
                adults = roomModel.adultOccupancy,
                minors = roomModel.childOccupancy,
                extraBed = AmenityType.NONE,
                adultsOptions = (1..6).toList(),
                minorsOptions = (0..6).toList(),
                extraBedOptions = extraBedOptions,
                isAdultsOnlyHotel = adultOnly,
                isChildAgesRequired = childAgesRequired,
                maxChildAge = maxChildAge,
            ),
            maxOccupancy = roomModel.maxOccupancy,
            maxOccupancyWithExtraBed = roomModel.maxOccupancyWithExtraBed,
            DisplayText.empty(),
        )
    }

    /**
     * Turns the charges from a successful fetch into the continue-button label.
     */
    private fun buildRoomsSummary(roomStayCharges: List<RoomStayCharges>): DisplayText {
        // The rate type is decided by the first non-empty plan code. first throws if there is
        // none; fetchRates catches this and shows its error dialog.
        val ratePlanCode = roomStayCharges.first { it.ratePlanCode.isNotEmpty() }.ratePlanCode
        val roomQuantity = roomStayCharges.size
        val rooms: DisplayText = DisplayText.pluralsText(
            ShapeRegistry.starShape,
            roomQuantity,
            roomQuantity,
        )
        // Points-based plans show points, PPC plans add cash to the points, and all other plans
        // show the compact cash total before taxes and fees.
        val rate = when {
            RatePlanClassifier.isSrdOrPpcPlan(ratePlanCode) -> {
                when {
                    RatePlanClassifier.isPpcPlan(ratePlanCode) -> {
                        // The currency comes from the first charge that has one and is applied to
                        // the merged total.
                        val currencyCode = roomStayCharges.firstNotNullOfOrNull {
                            it.currency
                        }

                        val cash = roomStayCharges.mapNotNull { it.totalBeforeTax }
                        val cashFormatted = formatCurrency(
                            amount = cash.mergeAll(),
                            currencyCode = currencyCode,
                            compact = true,
                        )

                        val points = roomStayCharges.mapNotNull { it.totalPoints }
                        val pointsFormatted = formatNumber(
                            value = points.mergeAll(),
                            abbreviated = true,
                            grouped = true,
                        )

                        resourceText(
                            EventSections.labelWithDetail,
                            pointsFormatted,
                            cashFormatted,
                        )
                    }

                    else -> {
                        val points = roomStayCharges.mapNotNull { it.totalPoints }
                        formatNumber(
                            value = points.mergeAll(),
                            abbreviated = true,
                            grouped = true,
                        )
                    }
                }
            }
            else -> {
                val total = roomStayCharges.mapNotNull { it.totalBeforeTaxFees }
                val currencyCode = roomStayCharges.firstNotNullOfOrNull {
                    it.currency
                }
                formatCurrency(
                    amount = total.mergeAll(),
                    currencyCode = currencyCode,
                    compact = true,
                )
            }
        }
        return when {
            // In add-room mode the label shows only the rate, because a single room is being
            // added; otherwise it shows both the room count and the rate.
            addRoomState -> {
                resourceText(
                    EventSections.addRoomSummary,
                    rate,
                )
            }

            else -> {
                resourceText(
                    EventSections.roomsSummary,
                    rooms,
                    rate,
                )
            }
        }
    }

    /**
     * Suspends for as long as the model is current, since the combined snapshot flow never
     * completes on its own; the init collector cancels it when a new model arrives.
     */
    private suspend fun updateViewState(model: ValdeTixDataModel) {
        val rooms = model.toRoomItems()
        // snapshotFlow re-runs isDirty whenever Compose state it reads changes. combine emits once
        // every room has produced a value, and then again on each change, giving true if any form
        // is dirty.
        combine(rooms.map { snapshotFlow { it.formState.isDirty() } }) { values ->
            values.any { it }
        }.collect { isDirty ->
            if (isDirty) {
                // Any edit makes the fetched rates stale, so the button goes back to the
                // check-rates action.
                buttonState.update {
                    ValdeTixButtonState(
                        enabled = !hasChanges(),
                        label = resourceText(EventSections.checkRates),
                        action = ValdeTixAction.FetchRates,
                    )
                }
                // Clearing the flags right away lets the next edit register as a new change; the
                // resulting false emission only refreshes the content.
                rooms.forEach {
                    it.formState.markSaved()
                }
            }
            eventChannel.tryEmit(ValdeTixEvent.HideLoading)
            // The header prefers the adults-only text; otherwise it uses the single or
            // multiple-room text, passing maxChildAge + 1 and maxChildAge, for example 13 and 12.
            mutableState.update {
                ValdeTixUiState.Content(
                    roomItems = rooms,
                    header = when {
                        model.adultOnly -> resourceText(EventSections.headerAdultsOnly)
                        rooms.size > 1 -> resourceText(
                            EventSections.headerMultipleRooms,
                            model.maxChildAge.inc(),
                            model.maxChildAge,
                        )
                        else -> resourceText(
                            EventSections.headerSingleRoom,
                            model.maxChildAge.inc(),
                            model.maxChildAge,
                        )
                    },
                )
            }
            // Assigned after the state update, so action handlers and hasChanges work from the
            // rooms currently shown.
            roomItems = rooms
        }
    }
}
