/*
 * Turns the reservation repository's state into an editable occupancy form for one room and sends
 * changes back. On creation it collects non-null repository states: an error emits a dialog
 * effect, and a model goes through toModel. toModel finds the room configuration by code and the
 * room charge by id, sets the capacities and count ranges, builds the form, and restarts a job
 * that switches formEnabled as occupancy or extra bed change. handleAction reads the form saved by
 * the latest toModel call, so a model must have arrived before any submit. It shows loading, calls
 * updateRoom, then closes and emits RoomUpdated, or closes and shows a dialog on failure.
 */
package chi.mobile.feature.reservation.modify.ui.edit.room

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.hotel.booking.BedType
import app.hotel.booking.RoomComplementRate
import app.provider.ProviderLookupApi
import ui.action.showDialog
import occupancy.ExtraBedOption
import hotel.domain.AmenityType
import occupancy.RoomOccupancyForm
import app.format.formatCurrency
import app.keys.PropertyKeys
import app.reservation.modify.ModifyReservationRepository
import app.booking2.RoomComplementRequest
import app.booking2.UpdateRoomRequest
import app.hotel.booking.extraBed
import reservation4.ReservationState
import modifyreservation2.ReservationKeys
import ui.displaytext.DisplayText
import ui.displaytext.resourceText
import displaytext.resourceText
import displaytext.toDisplayText

/**
 * The contract the screen relies on: a state stream, a stream of one-shot UI effects, and a
 * Compose-observable flag that gates the submit button.
 */
internal interface EditRoomScreenModel :
  ActionHandler<RoomEditAction>,
  ScreenModel {
  val state: Flow<RoomEditState>
  val effects: Flow<UiAction>
  val formEnabled: State<Boolean>
}

/**
 * roomId must match a room charge and roomCode a room configuration in each reservation model, or
 * toModel throws.
 */
internal class ActualEditRoomScreenModel(
    val roomId: String,
    val roomCode: String,
    private val configsService: ProviderLookupApi,
    private val repository: ModifyReservationRepository
) : EditRoomScreenModel {

    /**
     * Capacity with no extra bed; it is overwritten by every toModel call and read by
     * canAccommodate.
     */
    private var baseCapacity = 0
    /**
     * Capacity with the extra bed included; it is one more than baseCapacity when the room
     * supports an extra bed.
     */
    private var maxCapacity = 0
    /**
     * The form from the latest model; it stays null until the first model arrives, and
     * handleAction and canAccommodate depend on it.
     */
    private var formState: RoomOccupancyForm? = null

    /**
     * With no replay, effects emitted while nothing collects are dropped; the one-slot buffer lets
     * an emit return without waiting for a slow collector while the slot is free.
     */
    private val effectFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = effectFlow.asSharedFlow()

    private val mutableState = MutableStateFlow<RoomEditState>(RoomEditState.Init)
    override val state: Flow<RoomEditState> = mutableState.asStateFlow()

    /**
     * Compose state, so the button recomposes whenever the watcher job changes it; it starts true
     * until the first check runs.
     */
    override val formEnabled = mutableStateOf(true)
    private var formJob: Job? = null

    init {
        screenModelScope.launch {
            // This collection lasts as long as screenModelScope; an exception thrown by toModel
            // ends it, and later repository states are then ignored.
            repository.state.filterNotNull().collect { event ->
                when (event) {
                    is ReservationState.Error -> emitEffect(UiAction.ShowDialog.showDialog())
                    is ReservationState.Model -> mutableState.emit(toModel(event))
                }
            }
        }
    }

    private suspend fun toModel(event: ReservationState.Model): RoomEditState.Model {
        // Both lookups throw when nothing matches, so a reservation without this room stops the
        // state collection.
        val roomConfig = event.rooms.firstOrNull { it.code == roomCode } ?: throw IllegalArgumentException("A matching room is required.")
        val room = event.reservationCharges.roomCharges.firstOrNull { it.roomId == roomId } ?: throw IllegalArgumentException("A matching room is required.")
        // A missing maxOccupancy counts as 0, which gives an empty adult range of 1..0.
        baseCapacity = roomConfig.maxOccupancy ?: 0
        maxCapacity = roomConfig.maxOccupancy ?: 0

        // For example, maxOccupancy 4 with extra-bed support gives baseCapacity 4 and maxCapacity
        // 5.
        if (roomConfig.supportsExtraBed) {
            maxCapacity = maxCapacity + 1
        }
        // Adults run from 1 up to the smaller of 6 and maxCapacity: maxCapacity 5 gives 1..5, and
        // 8 gives 1..6.
        val adultRange = 1..minOf(minOf(6, maxCapacity), maxCapacity)
        // Minors leave one place for an adult and are also capped at 6: maxCapacity 5 gives 0..4.
        val minorRange = 0..minOf(minOf(6, maxCapacity - 1), maxCapacity - 1)


        // The rates come from the room charge, so the choices offered are the complement rates
        // priced for this reservation.
        val options = extraBedOptions(room.roomRate.roomComplementRates, configsService, PropertyKeys.noExtraBed.resourceText())
        val myForm = RoomOccupancyForm(
            room.adults,
            room.minors,
            room.extraBed(),
            room.ageOfMinors,
            adultRange,
            minorRange,
            options,
            event.adultOnly,
            event.ageRequired,
            event.hotelMaxChildAge
        )
        // Saved before the watcher starts, because canAccommodate returns false while formState is
        // null.
        formState = myForm
        // Keeps the form enabled only while the chosen occupancy fits the room with the selected extra bed.
        formJob?.cancel()
        // The watcher of any earlier form is cancelled first, so only the newest form drives
        // formEnabled.
        formJob = screenModelScope.launch {
            // combine emits once both sources have a value and again whenever either one changes;
            // snapshotFlow turns the Compose state of the selected bed into a flow.
            combine(myForm.occupancyFlow, snapshotFlow { myForm.extraBedOptions.value }) { occupancy, extraBed ->
                occupancy to extraBed
            }.collect { (occupancy, extraBed) ->
                setFormEnabled(canAccommodate(occupancy, extraBed.extraBed))
            }
        }
        // A null room code or cart id becomes empty, and the subtitle shows maxOccupancy without
        // the extra-bed place.
        return RoomEditState.Model(
            roomId = room.roomId,
            roomCode = roomConfig.code.orEmpty(),
            ratePlanCode = room.ratePlanCode,
            shoppingCartId = event.shoppingCartId.orEmpty(),
            title = roomConfig.name.toDisplayText(),
            subtitle = ReservationKeys.occupancyLimit.resourceText((roomConfig.maxOccupancy ?: 0).toString()),
            form = myForm
        )
    }

    override suspend fun handleAction(action: RoomEditAction) {
        when (action) {
            is RoomEditAction.UpdateRoomOccupancy -> {
                // This throws outside the try block, so submitting before any model has loaded
                // shows no dialog.
                val form = formState ?: throw IllegalArgumentException("Form State is required to commit.")
                try {
                    // Loading is shown first, and both outcomes emit Close before their next
                    // effect so the loading indicator is dismissed.
                    emitEffect(UiAction.ShowLoading(ReservationKeys.updatingRoom.resourceText()))
                    repository.updateRoom(
                        action.shoppingCartId,
                        UpdateRoomRequest(
                            action.roomId,
                            action.roomCode,
                            action.ratePlanCode,
                            form.adults.value,
                            form.minors.value,
                            form.ageOfMinors.map { minor -> minor.value },
                            buildList {
                                // A crib or rollaway becomes one complement of that bed type, and
                                // any other choice, such as NONE, sends an empty list.
                                when (form.extraBedOptions.value.extraBed) {
                                    AmenityType.CRIB -> add(RoomComplementRequest(BedType.CRIB, 1))
                                    AmenityType.ROLLAWAY -> add(RoomComplementRequest(BedType.ROLLAWAY, 1))
                                    else -> Unit
                                }
                            }
                        )
                    )
                    emitEffect(UiAction.Close)
                    emitEffect(UiAction.Custom(RoomEditEffect.RoomUpdated))
                } catch (e: Exception) {
                    emitEffect(UiAction.Close)
                    emitEffect(UiAction.ShowDialog.showDialog())
                }
            }
        }
    }

    /**
     * With capacities 4 and 5, five guests with a crib pass while five guests with NONE fail; the
     * result is false while no form exists.
     */
    private fun canAccommodate(totalOccupancy: Int, extraBed: AmenityType): Boolean {
        return formState?.let {
            when (extraBed) {
                AmenityType.NONE -> totalOccupancy <= baseCapacity
                else -> totalOccupancy <= maxCapacity
            }
        } ?: false
    }

    /**
     * emit suspends only when a collector is present and the one-slot buffer is already full.
     */
    private suspend fun emitEffect(effect: UiAction) = effectFlow.emit(effect)

    fun setFormEnabled(enabled: Boolean) {
        formEnabled.value = enabled
    }
}

/**
 * The extra-bed choices of a room's complement rates, each labelled with its nightly price; [none] goes first when
 * there is at least one.
 */
internal suspend fun extraBedOptions(rates: List<RoomComplementRate>, configsService: ProviderLookupApi, none: DisplayText): List<ExtraBedOption> {
    val options = mutableListOf<ExtraBedOption>()
    if (rates.isNotEmpty()) {
        rates.forEach {
            val currency = configsService.getCurrency(it.currencyCode ?: "")
            val option = when (it.complementBedType) {
                BedType.CRIB -> ExtraBedOption(
                    label = DisplayText.joinList(
                        listOfNotNull(
                            PropertyKeys.crib.resourceText(),
                            it.avgNightlyAmount?.formatCurrency(currency)
                        ),
                        separator = DisplayText.none()
                    ),
                    extraBed = AmenityType.CRIB
                )
                BedType.ROLLAWAY -> ExtraBedOption(
                    label = DisplayText.joinList(
                        listOfNotNull(
                            PropertyKeys.rollaway.resourceText(),
                            it.avgNightlyAmount?.formatCurrency(currency)
                        ),
                        separator = DisplayText.none()
                    ),
                    extraBed = AmenityType.ROLLAWAY
                )
            }
            options.add(option)
        }
    }
    if (options.isNotEmpty()) {
        options.add(0, ExtraBedOption(
            label = none,
            extraBed = AmenityType.NONE
        )
        )
    }
    return options
}
