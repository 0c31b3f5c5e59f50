package app.room.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checkout2.DirectPayChecks
import app.checkout2.RoomDisplayUtil
import app.room.RoomConfiguration
import app.room.checkout.RoomViewState
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.model.HotelInfo
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import garlatia.HotelInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * State of the room details screen (RoomInfoActivity): the room, rate and reservation the room
 * list handed over in [roomConfiguration], with the hotel fetched for its name and the room's
 * photos. The state is published once the hotel has loaded; the screen shows nothing before that.
 */
class RoomViewModel @JvmOverloads constructor(
    application: Application,
    private val roomConfiguration: RoomConfiguration,
    private val guestProfileManager: GuestProfileManager,
    private val hotelDataSource: HotelDataSource,
    private val firebaseUtil: FirebaseUtil,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AndroidViewModel(application) {

    private val viewState = MutableLiveData<RoomViewState>()

    init {
        loadHotel()
    }

    fun getViewState(): LiveData<RoomViewState> = viewState

    private fun loadHotel() {
        viewModelScope.launch(dispatcher) {
            val reservation = roomConfiguration.reservation
            // The stay's dates go along so the hotel comes with the content of those nights;
            // relative media brings the photos tagged with room codes.
            runCatching {
                hotelDataSource.getHotel(
                    roomConfiguration.hotelId,
                    LocalDate(reservation.checkin),
                    LocalDate(reservation.checkout),
                    include = setOf(HotelOptionalAttribute.RELATIVE_MEDIA),
                )
            }.onSuccess { hotel ->
                HotelInfoMapper.toHotelInfo(hotel)?.let { viewState.postValue(buildState(it)) }
            }.onFailure {
                Logger2.error("RoomViewModel", "hotel ${roomConfiguration.hotelId} not loaded", it)
            }
        }
    }

    private fun buildState(hotelInfo: HotelInfo): RoomViewState = RoomViewState(
        hotelInfo = hotelInfo,
        roomInfo = roomConfiguration.roomInfo,
        reservation = roomConfiguration.reservation,
        ralveTecCharges = roomConfiguration.ralveTecCharges,
        ralveTecRatePlan = roomConfiguration.ralveTecRatePlan,
        roomImages = RoomDisplayUtil.getRoomImages(roomConfiguration.roomInfo.room, hotelInfo),
        addingRoom = roomConfiguration.addingRoom,
        multiRoom = roomConfiguration.multiRoom,
        // Direct pay needs the switch on and both the hotel and the guest's client file taking part.
        isDirectPayEligible = firebaseUtil.isDirectPayActive() &&
            DirectPayChecks.hasDirectPay(hotelInfo, roomConfiguration.clientFileResponse),
        isBlueNavigationActive = firebaseUtil.isBlueNavigationButtonsActive(),
        roomIndex = roomConfiguration.roomIndex,
        analyticsPageName = roomConfiguration.analyticsPage,
        modifyingReservation = roomConfiguration.modifyingReservation,
    )
}
