package chi.mobile.feature.reservation.modify.ui.edit.room

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

import cafe.adriel.voyager.core.model.screenModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import app.hotel.booking.BedType

import app.provider.ProviderLookupApi

import ui.action.UiAction
import effect.default

import occupancy.ExtraBedOption
import occupancy.RoomOccupancyForm

import formatting.format

import app.keys.PropertyKeys

import app.reservation.modify.ModifyReservationRepository

import app.booking2.RoomComplementRequest
import request.RoomUpdateRequest

import reservation.ComplementBedType
import reservation.findExtraBedType

import state.RoomEventState

import modifyreservation2.ReservationKeys

import ui.displaytext.DisplayText
import text.result
import text.toDisplayText

class ActualEditRoomScreenModel(
    val roomId: String,
    val roomCode: String,
    private val configsService: ProviderLookupApi,
    private val repository: ModifyReservationRepository
) : ModifyReservationScreenModel {

    private var baseCapacity = 0
    private var maxCapacity = 0
    private var formState: RoomOccupancyForm? = null

    /**
     * With no collector, emitted effects are not kept. One extra slot lets a single effect be
     * emitted without waiting for a slow collector.
     */
    private val effectFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = effectFlow.asSharedFlow()

    private val mutableState = MutableStateFlow<RoomEditState>(RoomEditState.Init)
    override val state: Flow<RoomEditState> = mutableState.asStateFlow()

    private val formEnabled = mutableStateOf(true)

    init {
        screenModelScope.launch {
            // Null events are skipped. Each model event rebuilds the form and replaces the state.
            repository.state.filterNotNull().collect { event ->
                when (event) {
                    is RoomEventState.ErrorState -> emitEffect(UiAction.ShowDialog.default())
                    is RoomEventState.ReservationModel -> mutableState.emit(toModel(event))
                }
            }
        }
    }

    private suspend fun toModel(event: RoomEventState.ReservationModel): RoomEditState.Model {
        // Both the room config and the reserved room must match, or building the model throws.
        val roomConfig = event.rooms.firstOrNull { it.code == roomCode } ?: throw IllegalArgumentException("A matching room is required.")
        val room = event.reservation.roomDetails.firstOrNull { it.roomId == roomId } ?: throw IllegalArgumentException("A matching room is required.")
        // A null maxOccupancy counts as 0. Both limits start from the same value, and only
        // maxCapacity grows with an extra bed.
        baseCapacity = roomConfig.maxOccupancy ?: 0
        maxCapacity = roomConfig.maxOccupancy ?: 0

        if (roomConfig.supportsExtraBed) {
            // An extra bed adds exactly one guest to the limit used when a bed is selected.
            maxCapacity = maxCapacity + 1
        }
        // Both ranges are capped at 6 and at maxCapacity, with one seat kept free of minors. For
        // example, maxOccupancy 4 with an extra bed gives maxCapacity 5, adults 1..5 and minors
        // 0..4. A capacity of 0 leaves both ranges empty.
        val adultRange = 1..minOf(minOf(6, maxCapacity), maxCapacity)
        val minorRange = 0..minOf(minOf(6, maxCapacity - 1), maxCapacity - 1)


        val options = mutableListOf<ExtraBedOption>()
        if (room.rate.complements.isNotEmpty()) {
            room.rate.complements.forEach {
                val currency = configsService.getCurrencyByCode(it.currencyCode ?: "")
                val option = when (it.complementBedType) {
                    ComplementBedType.CRIB -> ExtraBedOption(
                        label = DisplayText.joinList(
                            listOfNotNull(
                                PropertyKeys.crib.result(),
                                it.avgNightlyAmount?.format(currency)
                            ),
                            separator = DisplayText.NONE
                        ),
                        bedType = BedType.CRIB
                    )
                    ComplementBedType.ROLLAWAY -> ExtraBedOption(
                        label = DisplayText.joinList(
                            listOfNotNull(
                                PropertyKeys.rollaway.result(),
                                it.avgNightlyAmount?.format(currency)
                            ),
                            separator = DisplayText.NONE
                        ),
                        bedType = BedType.ROLLAWAY
                    )
                }
                options.add(option)
            }
        }
        if (options.isNotEmpty()) {
            // The "no extra bed" choice goes first, and only when at least one complement exists.
            // Otherwise the option list stays empty.
            options.add(0, ExtraBedOption(
                label = PropertyKeys.noExtraBed.result(),
                bedType = BedType.NONE
            )
            )
        }
        val myForm = RoomOccupancyForm(
            room.adults,
            room.minors,
            room.findExtraBedType(),
            room.roomRate,
            adultRange,
            minorRange,
            options,
            event.roomDetail,
            event.ageLimit,
            event.adultOnly
        )
        formState = myForm
        // Keeps the form enabled only while the chosen occupancy fits the room with the selected extra bed.
        screenModelScope.launch {
            // combine waits until both the occupancy flow and the extra bed state have produced a
            // value, then re-checks capacity on every change of either.
            combine(myForm.occupancyFlow, snapshotFlow { myForm.extraBed.value }) { occupancy, extraBed ->
                occupancy to extraBed
            }.collect { (occupancy, extraBed) ->
                setFormEnabled(canAccommodate(occupancy, extraBed.bedType))
            }
        }
        return RoomEditState.Model(
            roomId = room.roomId,
            roomCode = roomConfig.code.orEmpty(),
            reservationRoomCode = event.hotel.code,
            configId = event.confirmationNumber.orEmpty(),
            title = roomConfig.name.toDisplayText(),
            subTitle = ReservationKeys.occupancyLimit.result(roomConfig.maxOccupancy.toString()),
            occupancyForm = myForm
        )
    }

    override suspend fun performAction(action: RoomEditAction) {
        when (action) {
            is RoomEditAction.UpdateRoomOccupancy -> {
                // An update needs a model event to have built the form first, or this throws.
                val form = formState ?: throw IllegalArgumentException("Form State is required to commit.")
                try {
                    emitEffect(UiAction.ShowLoading(ReservationKeys.updatingRoom.result()))
                    repository.updateRoom(
                        action.reservationId,
                        RoomUpdateRequest(
                            action.roomId,
                            action.roomCode,
                            action.ratePlanCode,
                            form.adults.value,
                            form.minors.value,
                            form.ageOfMinors.map { minor -> minor.value },
                            buildList {
                                // Each chosen bed is sent as a single complement. BedType.NONE
                                // sends an empty list.
                                when (form.extraBed.value.bedType) {
                                    BedType.CRIB -> add(RoomComplementRequest(ComplementBedType.CRIB, 1))
                                    BedType.ROLLAWAY -> add(RoomComplementRequest(ComplementBedType.ROLLAWAY, 1))
                                    else -> Unit
                                }
                            }
                        )
                    )
                    emitEffect(UiAction.Close)
                    emitEffect(UiAction.Custom(RoomEditEffect.RoomUpdated))
                } catch (e: Exception) {
                    // Close is emitted on both paths, so the loading shown above always ends
                    // before the result or the error dialog.
                    emitEffect(UiAction.Close)
                    emitEffect(UiAction.ShowDialog.default())
                }
            }
        }
    }

    private fun canAccommodate(totalOccupancy: Int, extraBed: BedType): Boolean {
        // This returns false until a form has been built.
        return formState?.let {
            when (extraBed) {
                // Without an extra bed, only the base capacity applies. Any crib or rollaway
                // allows the raised limit.
                BedType.NONE -> totalOccupancy <= baseCapacity
                else -> totalOccupancy <= maxCapacity
            }
        } ?: false
    }

    private suspend fun emitEffect(effect: UiAction) = effectFlow.emit(effect)

    fun setFormEnabled(enabled: Boolean) {
        formEnabled.value = enabled
    }
}
