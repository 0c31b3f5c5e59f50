package chi.mobile.feature.booking.rooms.occupancy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import app.booking2.RoomComplementRequest
import app.booking2.UpdateRoomRequest
import app.format.formatCurrency
import app.hotel.booking.BedType
import app.hotel.booking.extraBed
import app.hotel6.BookingHotel
import app.keys.PropertyKeys
import app.provider.ProviderLookupApi
import app.resid.StringResources
import booking2.ShoppingCart
import cafe.adriel.voyager.core.model.screenModelScope
import chi.feature.confirmation.main.vm.ErrorMessageMapper
import displaytext.resourceText
import displaytext.toDisplayText
import hotel.domain.AmenityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import chi.mobile.feature.reservation.modify.ui.edit.room.extraBedOptions
import occupancy.RoomOccupancyForm
import repository.ReservationRepository
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

class ActualRoomOccupancyScreenModel(
    private val roomId: String,
    private val repository: ReservationRepository,
    private val configsService: ProviderLookupApi
) : RoomOccupancyScreenModel {

    private var baseCapacity = 0
    private var maxCapacity = 0
    private var formState: RoomOccupancyForm? = null

    private val effectFlow = MutableSharedFlow<RoomOccupancyEffect>(extraBufferCapacity = 3)
    override val effects: Flow<RoomOccupancyEffect> = effectFlow.asSharedFlow()

    private val mutableState = MutableStateFlow<RoomOccupancyScreenState>(RoomOccupancyScreenState.Loading)
    override val state: StateFlow<RoomOccupancyScreenState> = mutableState.asStateFlow()

    override var isDismissible by mutableStateOf(true)
        private set

    init {
        screenModelScope.launch {
            // The form is built once, from the first cart and its hotel.
            val cart = repository.shoppingCart.filterNotNull().first()
            val hotel = repository.messages.first()
            mutableState.value = toForm(cart, hotel)
        }
    }

    private suspend fun toForm(cart: ShoppingCart, hotel: BookingHotel): RoomOccupancyScreenState.Form {
        val room = cart.reservationCharges.roomCharges.firstOrNull { it.roomId == roomId } ?: throw IllegalArgumentException("A matching room is required.")
        val roomConfig = cart.hotel.rooms.firstOrNull { it.code == room.roomCode } ?: throw IllegalArgumentException("A matching room is required.")
        baseCapacity = roomConfig.maxOccupancy ?: 0
        maxCapacity = roomConfig.maxOccupancy ?: 0
        if (roomConfig.supportsExtraBed) {
            maxCapacity = maxCapacity + 1
        }
        val adultRange = 1..minOf(6, maxCapacity)
        val minorRange = 0..minOf(6, maxCapacity - 1)

        val options = extraBedOptions(room.roomRate.roomComplementRates, configsService, StringResources.extraBedNone.resourceText())
        val form = RoomOccupancyForm(
            room.adults,
            room.minors,
            room.extraBed(),
            room.ageOfMinors,
            adultRange,
            minorRange,
            options,
            hotel.adultOnly,
            hotel.childAge.ageRequired,
            hotel.childAge.maxChildAge
        )
        formState = form
        screenModelScope.launch {
            combine(form.occupancyFlow, snapshotFlow { form.extraBedOptions.value }) { occupancy, extraBed ->
                occupancy to extraBed
            }.collect { (occupancy, extraBed) ->
                isDismissible = canAccommodate(occupancy, extraBed.extraBed)
            }
        }
        val message1 = if (hotel.adultOnly) {
            StringResources.adultOnlyChildAgeLimitMessage.resourceText(form.childAgeLimit, form.maxChildAge)
        } else {
            StringResources.childAgeLimitMessage.resourceText(form.childAgeLimit, form.maxChildAge)
        }
        val maxOccupancy = if (roomConfig.supportsExtraBed) {
            StringResources.capacityWithExtraBed.resourceText(baseCapacity, maxCapacity)
        } else {
            StringResources.capacity.resourceText(baseCapacity)
        }
        return RoomOccupancyScreenState.Form(
            roomDescription = roomConfig.name.toDisplayText(),
            maxOccupancy = maxOccupancy,
            message1 = message1,
            message2 = null,
            alert = null,
            formState = form
        )
    }

    override suspend fun handleAction(action: RoomOccupancyEvent) {
        when (action) {
            is RoomOccupancyEvent.Confirm -> {
                val form = formState ?: throw IllegalArgumentException("Form State is required to commit.")
                val room = repository.shoppingCart.value?.reservationCharges?.roomCharges?.firstOrNull { it.roomId == roomId }
                    ?: throw IllegalArgumentException("A matching room is required.")
                val previousTotal = repository.shoppingCart.value?.reservationCharges?.totalCharge
                effectFlow.emit(RoomOccupancyEffect.ShowLoading(StringResources.loadingMessage.resourceText()))
                try {
                    repository.updateRoom(
                        roomId,
                        UpdateRoomRequest(
                            room.roomId,
                            room.roomCode,
                            room.ratePlanCode,
                            form.adults.value,
                            form.minors.value,
                            form.ageOfMinors.map { minor -> minor.value },
                            buildList {
                                when (form.extraBedOptions.value.extraBed) {
                                    AmenityType.CRIB -> add(RoomComplementRequest(BedType.CRIB, 1))
                                    AmenityType.ROLLAWAY -> add(RoomComplementRequest(BedType.ROLLAWAY, 1))
                                    else -> Unit
                                }
                            }
                        )
                    )
                    val newTotal = repository.shoppingCart.value?.reservationCharges?.totalCharge
                    effectFlow.emit(RoomOccupancyEffect.Dismiss(didModify = true, didPriceChange = previousTotal != newTotal))
                } catch (e: Exception) {
                    effectFlow.emit(RoomOccupancyEffect.Close)
                    effectFlow.emit(
                        RoomOccupancyEffect.ShowDialog(
                            title = ErrorMessageMapper.toThrowableMessage(e),
                            message = ErrorMessageMapper.toFailureMessage(e),
                            dismissButtonText = StringResources.dismissButton.resourceText()
                        )
                    )
                }
            }
        }
    }

    private fun canAccommodate(totalOccupancy: Int, extraBed: AmenityType): Boolean {
        return when (extraBed) {
            AmenityType.NONE -> totalOccupancy <= baseCapacity
            else -> totalOccupancy <= maxCapacity
        }
    }
}
