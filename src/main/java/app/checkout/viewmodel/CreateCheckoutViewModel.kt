package app.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.CheckoutHelper
import app.checkout2.LoyaltyNumbers
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.Reservation
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androidcommon.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Checkout creation starts as soon as the view model is constructed, and viewState moves from
 * Loading to either CheckoutLoaded or CheckoutError. The request runs in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
class CreateCheckoutViewModel(
    bookingDataManager: CheckoutDataManager,
    checkoutCriteria: CheckoutCriteria
): ViewModel() {
    private val stateFlow = MutableStateFlow<CheckoutViewState>(CheckoutViewState.Loading)

    val viewState = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            bookingDataManager.createCheckout( checkoutCriteria)
            .onSuccess { checkoutResponse ->
                stateFlow.update {
                    // A successful response with no checkout or no contextId still ends in
                    // CheckoutError, and that error has no throwable.
                    checkoutResponse.checkout?.contextId?.let {
                        CheckoutViewState.CheckoutLoaded(contextId = it)
                    } ?: CheckoutViewState.CheckoutError()
                }

            }.onFailure { checkoutError ->
                stateFlow.update {
                    CheckoutViewState.CheckoutError(throwable = checkoutError)
                }
            }
        }
    }



    companion object {

        /**
         * Criteria for a single room with the given occupancy. A non-empty clientId wins;
         * otherwise the active client file's code is used; otherwise clientId stays unset.
         */
        fun buildGroupCriteria(
            adults: Int,
            minors: Int,
            checkInDate: LocalDate,
            checkOutDate: LocalDate,
            rateCode: String,
            roomCode: String,
            hotelCode: String,
            extraBedType: String?,
            clientId: String? = null
        ): CheckoutCriteria {
            val criteria = CheckoutCriteria()
            val roomStayCriteria = RoomStayCriteria().apply {
                setHotelId(hotelCode)
                setRatePlan(RatePlan(rateCode))
                setCheckInDate(checkInDate)
                setCheckOutDate(checkOutDate)
            }
            val roomCriteria = RoomCriteria().apply {
                setRoomCode(roomCode)
                setAdults(adults)
                setMinors(minors)
                val parsedExtraBed = ExtraBed.from(extraBedType)
                // ExtraBed.NONE is sent as null, so the room carries no extra bed rather than an
                // explicit NONE.
                setExtraBed(if (parsedExtraBed === ExtraBed.NONE) null else parsedExtraBed)
            }
            roomStayCriteria.setRooms(listOf(roomCriteria))
            criteria.roomStay = roomStayCriteria

            val choiceData = ChoiceData.instance
            val activeClientFileResponse = choiceData.activeClientFile
            if (!StringUtils.isEmpty(clientId)) {
                criteria.clientId = clientId
            } else if (activeClientFileResponse?.clientFile != null) {
                criteria.clientId = activeClientFileResponse.clientFile.code
            }
            CheckoutHelper.applyTravelAgentIata(choiceData, criteria, activeClientFileResponse)
            val guestProfile = choiceData.guestProfile
            // The guest is only attached when a profile exists.
            if (guestProfile != null) {
                criteria.getGuest().setGuest(guestProfile)
            }
            // The member flag reflects login state at the moment the criteria are built.
            criteria.memberVersion = ChoiceData.instance.isLoggedIn()

            // Points rate plans (SRD/PPC) are guaranteed with loyalty points, attach the loyalty
            // account when one is found, and exclude extra-bed inventory. All other plans leave
            // the guarantee method unset and include extra-bed inventory. This block is repeated
            // in all three builders and must stay in step.
            if (RatePlanCodes.isSrdOrPpc(rateCode)) {
                criteria.setGuaranteeMethod(GuaranteeMethod.LOYALTY_POINTS)
                val loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(choiceData.guestProfileResponse)
                if (loyaltyAccount != null) {
                    criteria.getGuest().getGuest().setLoyaltyProgramId(loyaltyAccount.getLoyaltyProgramId())
                    criteria.getGuest().getGuest().setLoyaltyAccountNumber(loyaltyAccount.getLoyaltyAccountNumber())
                }
                criteria.includeExtraBedInventory = false
            } else {
                criteria.includeExtraBedInventory = true
            }

            return criteria
        }

        @JvmStatic
        fun createCriteria(
            hotelCode: String,
            reservation: Reservation,
            roomStayCharges: RoomStayCharges,
            selectedExtraBed: ExtraBed?
        ): CheckoutCriteria {
            val criteria = CheckoutCriteria()
            // — Room Stay —
            val roomStayCriteria = RoomStayCriteria().apply {
                setHotelId(hotelCode)
                setRatePlan(roomStayCharges.ratePlan)
                setCheckInDate(LocalDate(reservation.checkin))
                setCheckOutDate(LocalDate(reservation.checkout))
            }
            val roomCriteria = RoomCriteria().apply {
                setRoomCode(roomStayCharges.roomCode)
                setAdults(reservation.adultocc)
                setMinors(reservation.childocc)
                setExtraBed(selectedExtraBed)
            }
            roomStayCriteria.setRooms(listOf(roomCriteria))
            criteria.roomStay = roomStayCriteria

            // — Client —
            val choiceData = ChoiceData.instance
            val activeClientFileResponse = choiceData.activeClientFile

            // Prefer the reservation's special rate code, falling back to the active client file.
            val specialRate: String? = reservation.specialRate
            if (!StringUtils.isEmpty(specialRate)) {
                criteria.clientId = specialRate
            } else if (activeClientFileResponse?.clientFile != null) {
                criteria.clientId = activeClientFileResponse.clientFile.code
            }

            // — Guest Profile & Member Version —
            CheckoutHelper.applyTravelAgentIata(choiceData, criteria, activeClientFileResponse)
            val guestProfile = choiceData.guestProfile
            if (guestProfile != null) {
                criteria.getGuest().setGuest(guestProfile)
            }
            criteria.memberVersion = ChoiceData.instance.isLoggedIn()

            // — Loyalty Detection —
            // If the selected rate plan is SRD or PPC:
            //   - Set guaranteeMethod to LOYALTY_POINTS
            //   - Attach loyaltyProgramId + loyaltyAccountNumber to guest
            //   - Set includeExtraBedInventory to false
            // Otherwise:
            //   - Leave guaranteeMethod unset
            //   - Set includeExtraBedInventory to true
            if (RatePlanCodes.isSrdOrPpc(roomStayCharges.ratePlanCode)) {
                criteria.setGuaranteeMethod(GuaranteeMethod.LOYALTY_POINTS)
                val loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(choiceData.guestProfileResponse)
                if (loyaltyAccount != null) {
                    criteria.getGuest().getGuest().setLoyaltyProgramId(loyaltyAccount.getLoyaltyProgramId())
                    criteria.getGuest().getGuest().setLoyaltyAccountNumber(loyaltyAccount.getLoyaltyAccountNumber())
                }
                criteria.includeExtraBedInventory = false
            } else {
                criteria.includeExtraBedInventory = true
            }

            return criteria
        }

        /**
         * Builds one RoomCriteria per unit of quantity, each with 1 adult, 0 minors and no extra
         * bed. For example, {"K": 2, "Q": 1} gives three rooms, K, K, Q, in the map's key order.
         * An empty map gives an empty room list.
         */
        fun fromRoomsMap(
            checkInDate: LocalDate,
            checkOutDate: LocalDate,
            rateCode: String,
            hotelCode: String,
            clientId: String?,
            roomsMap: Map<String, Int>
        ): CheckoutCriteria {
            val criteria = CheckoutCriteria()
            val roomStayCriteria = RoomStayCriteria().apply {
                setHotelId(hotelCode)
                setRatePlan(RatePlan(rateCode))
                setCheckInDate(checkInDate)
                setCheckOutDate(checkOutDate)
            }
            val roomCriteriaList = buildList<RoomCriteria> {
                for (roomCode in roomsMap.keys) {
                    val quantity = roomsMap[roomCode] ?: 0
                    // A quantity of 0 or less adds no rooms, because 1..quantity is then an empty
                    // range.
                    for (i in 1..quantity) {
                        val roomCriteria = RoomCriteria().apply {
                            setRoomCode(roomCode)
                            setAdults(1)
                            setMinors(0)
                            setExtraBed(null)
                        }
                        add(roomCriteria)
                    }
                }
            }
            roomStayCriteria.setRooms(roomCriteriaList)
            criteria.roomStay = roomStayCriteria

            val choiceData = ChoiceData.instance
            val activeClientFileResponse = choiceData.activeClientFile
            // Client selection follows the same precedence as buildGroupCriteria: a non-empty
            // clientId, then the active client file's code.
            if (!StringUtils.isEmpty(clientId)) {
                criteria.clientId = clientId
            } else if (activeClientFileResponse?.clientFile != null) {
                criteria.clientId = activeClientFileResponse.clientFile.code
            }
            CheckoutHelper.applyTravelAgentIata(choiceData, criteria, activeClientFileResponse)
            val guestProfile = choiceData.guestProfile
            if (guestProfile != null) {
                criteria.getGuest().setGuest(guestProfile)
            }
            criteria.memberVersion = ChoiceData.instance.isLoggedIn()

            if (RatePlanCodes.isSrdOrPpc(rateCode)) {
                criteria.setGuaranteeMethod(GuaranteeMethod.LOYALTY_POINTS)
                val loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(choiceData.guestProfileResponse)
                if (loyaltyAccount != null) {
                    criteria.getGuest().getGuest().setLoyaltyProgramId(loyaltyAccount.getLoyaltyProgramId())
                    criteria.getGuest().getGuest().setLoyaltyAccountNumber(loyaltyAccount.getLoyaltyAccountNumber())
                }
                criteria.includeExtraBedInventory = false
            } else {
                criteria.includeExtraBedInventory = true
            }

            return criteria
        }

    }
}
