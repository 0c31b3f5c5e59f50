/*
 * Backs the room detail screen. On construction it launches a coroutine that loads the room info
 * and client file, then publishes a header state, tracking parameters, a page-view analytics event
 * and an amenity list. Dates and guests come from the search criteria for the Standard
 * configuration and from the booking context otherwise. Actions arrive through handleAction;
 * choosing a rate checks occupancy, writes a new booking context, stores the rate code in the
 * search context and emits a dialog or navigation effect on uiEvents. The flags that steer that
 * navigation are set only after a successful load and read false before it.
 */
package app.roomdetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.model.Create
import app.model.RoomConfiguration
import app.model.RoomQueue
import app.model.RoomQueueUpdate
import app.screenmodel.screenModelScope
import app.voucher.VoucherHolder
import dateformat.formatDate
import app.res.Strings
import app.keys.PluralKeys
import app.keys.PropertyKeys
import app.search4.SearchContextProvider
import app.resources4.FormattedText
import app.resources4.Icon2
import app.resources4.ResourceHandle
import analytics.AnalyticsEvent
import chi.mobile.design.ThemeTokens
import chi.mobile.service.booking.BookingConstraints
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import chi.mobile.service.booking.RoomComplement
import hotel.domain.AmenityType
import hotel.roomrate.RoomInfo2
import hotel.search.TravelType
import hotel.search.bookingWindow
import hotel.search.lengthOfStay
import roominfo.data.RoomInfoRepository
import landevo.model.RoomRateOption
import tags.Tag
import ui.action.UiAction
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import ui.displaytext.stringText
import actions.Action
import clientfile.repo.ClientFileRepository
import clientfile.state.clientFileOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ScreenModel for room detail and booking flow
 */
class RoomScreenModelImpl(
    val roomCode: String,
    val hotelCode: String,
    val configuration: RoomConfiguration,
    private val roomInfoRepository: RoomInfoRepository,
    private val clientFileRepository: ClientFileRepository,
    private val searchContextProvider: SearchContextProvider,
    private val bookingContextService: BookingContextService,
    private val benefitCodeRepository: VoucherHolder,
) : RoomSearchState {
    /**
     * Read once at construction; the builders and selectRoomRate mix this cached copy with fresh
     * calls to the provider.
     */
    private val searchContext = searchContextProvider.getSearchCriteria()
    private val bookingContext = bookingContextService.getBookingContext()
    /**
     * Both stay false until init loads the room info, and they only decide whether a single-room
     * selection with minors goes to RoomQueueUpdate.
     */
    private var isPayLater: Boolean = false
    private var isFreeCancel: Boolean = false

    /**
     * Fetched once at construction; when it is null, no selected rate counts as a benefit rate.
     */
    private val benefitCodes = benefitCodeRepository.getVoucher()
    /**
     * Plain field, not observable state: priceBreakdown returns whichever list init or
     * setAmenities assigned last.
     */
    private var amenities: List<Pair<Icon2, FormattedText?>> = listOf()

    /**
     * Compose state read at rate selection to add an extra-bed complement and to pass the bed type
     * name on navigation.
     */
    var extraBedState by mutableStateOf(AmenityType.NONE)
        private set
    private val mutableState = MutableStateFlow<HotelHeaderState>(HotelHeaderState.Loading)
    private val state: StateFlow<HotelHeaderState> = mutableState.asStateFlow()

    private val mutableParams = MutableStateFlow<Map<String, Any>>(emptyMap())
    private val params: StateFlow<Map<String, Any>> = mutableParams.asStateFlow()

    /**
     * With no replay, an effect emitted while nothing collects is lost; the one-slot buffer lets
     * an emission complete without waiting for a collector.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val uiEvents = mutableEffects.asSharedFlow()

    private var roomHeaderState by mutableStateOf<AnalyticsEvent?>(null)

    init {
        // Any exception during loading sets the Error state, but values already assigned before
        // the failure, such as the flags, roomHeaderState and params, remain.
        screenModelScope.launch {
            try {
                val roomInfo = roomInfoRepository.getRoomInfo(
                    roomCode = roomCode,
                    hotelCode = hotelCode,
                )
                val clientFile = clientFileRepository.state.clientFileOf()
                // A missing client file counts as not being a direct-bill participant.
                val isDirectBill = clientFile?.directBillParticipant ?: false

                isFreeCancel = roomInfo.adultOnly
                isPayLater = roomInfo.childAgeRequired

                roomHeaderState = buildRoomHeader(roomInfo = roomInfo)

                // Standard searches take dates and guests from the search, other configurations from the booking
                val (checkInDate, checkOutDate) = if (configuration == RoomConfiguration.Standard) {
                    Pair(searchContext.checkInDate, searchContext.checkOutDate)
                } else {
                    Pair(bookingContext.checkInDate, bookingContext.checkOutDate)
                }
                // For non-Standard configurations guests come from the booking room with a
                // matching code; if none matches, 1 adult and 0 minors are assumed.
                val (adults, minors) = if (configuration != RoomConfiguration.Standard) {
                    val room = bookingContext.rooms.firstOrNull { it.roomCode == roomCode }
                    Pair(room?.adults ?: 1, room?.minors ?: 0)
                } else {
                    Pair(searchContext.adults, searchContext.minors)
                }

                mutableParams.value = buildTrackingParams(roomInfo = roomInfo)

                val hotelName = DisplayText.string(roomInfo.hotelName)
                // Example: 2 adults and 1 minor give 3 guests; with maxOccupancy 2 the last Data
                // argument is true.
                val guestCount = adults + minors
                val stayDetails = DisplayText.joinList(
                    buildList {
                        add(DisplayText.string(formatDate(checkInDate, "") + " - " + formatDate(checkOutDate, "")))
                        add(DisplayText.pluralsText(PluralKeys.guests, guestCount, guestCount))
                    }
                )
                var tag: Tag? = null
                // The tag needs a direct-bill client, a direct-pay-eligible room and a travel type
                // other than Business.
                if (isDirectBill && roomInfo.directPayEligible && searchContext.travelType != TravelType.Business) {
                    tag = Tag(DisplayText.resource(Strings.directBillAvailable), priorityValue = 2)
                }
                // Data is published before amenities are built, so an observer can see Data while
                // priceBreakdown still returns the previous list.
                mutableState.value = HotelHeaderState.Data(roomInfo, hotelName, stayDetails, tag, guestCount > roomInfo.features.maxOccupancy)

                amenities = buildList {
                    if (roomInfo.features.accessible) {
                        add(Pair(ThemeTokens.accessibleIcon, FormattedText(Strings.accessibleRoom)))
                    }
                    // The two branches are complementary, so exactly one of the non-smoking or
                    // smoking entries is added.
                    if (!roomInfo.features.smoking) {
                        add(Pair(ThemeTokens.nonSmokingIcon, FormattedText(Strings.nonSmokingRoom)))
                    } else if (roomInfo.features.smoking) {
                        add(Pair(ThemeTokens.smokingIcon, FormattedText(Strings.smokingRoom)))
                    }
                    // A KITCHEN amenity code, matched ignoring case, wins over the efficiency
                    // flag, so at most one kitchen entry is added.
                    if (roomInfo.amenities.any { it.code.equals("KITCHEN", ignoreCase = true) }) {
                        add(Pair(ThemeTokens.kitchenIcon, FormattedText(Strings.kitchen)))
                    } else if (roomInfo.features.efficiency) {
                        add(Pair(ThemeTokens.kitchenetteIcon, FormattedText(Strings.kitchenette)))
                    }
                }
            } catch (e: Exception) {
                mutableState.value = HotelHeaderState.Error
            }
        }
    }

    private fun buildRoomHeader(
        roomInfo: RoomInfo2,
    ): AnalyticsEvent {
        val searchCriteria = searchContextProvider.getSearchCriteria()

        // Example: title "King Room" with subtitle "City View" gives "King Room, City View"; a
        // null or empty subtitle leaves just the title.
        val roomDescription = buildString {
            append(roomInfo.title)
            val subtitle = roomInfo.subtitle
            if (!subtitle.isNullOrEmpty()) {
                append(", ")
                append(subtitle)
            }
        }

        return AnalyticsEvent.LandeVoPageViewedEvent(
            roomType = roomDescription,
            propertyId = hotelCode,
            hotelName = roomInfo.hotelName,
            hotelCity = roomInfo.hotelCity,
            hotelState = roomInfo.hotelSubdivision,
            brandName = roomInfo.brandName,
            destination = if (searchCriteria.destinationQuery.isNotEmpty()) {
                // An empty destination query is reported as the literal Current Location.
                searchCriteria.destinationQuery
            } else {
                "Current Location"
            },
            checkInDate = searchCriteria.checkInDate,
            checkOutDate = searchCriteria.checkOutDate,
            occupancy = searchCriteria.adults + searchCriteria.minors,
            rateCode = searchCriteria.selectedRateCode,
            ratePlan = searchCriteria.selectedRateDesc,
            numberOfRooms = searchCriteria.rooms
        )
    }

    private fun buildTrackingParams(
        roomInfo: RoomInfo2,
    ): Map<String, Any> {
        // Reads the criteria afresh from the provider rather than using the cached searchContext.
        val searchCriteria = searchContextProvider.getSearchCriteria()

        val params = mutableMapOf<String, Any>()
        // Example: product code P and hotel H1 give P;H1, and ChainClass is P followed by the
        // brand code.
        params["&&products"] = "${roomInfo.productCode};$hotelCode"
        params["BookingWindow"] = searchCriteria.bookingWindow()
        params["Chain"] = roomInfo.productCode
        params["ChainClass"] = "${roomInfo.productCode}${roomInfo.brandCode}"
        params["LOS"] = searchCriteria.lengthOfStay()
        // Example: 2 rooms, 3 adults and 1 minor give 2:3|1, and with more than one room
        // roomBookingMode is multi.
        params["RoomsAdultsChildren"] = "${searchCriteria.rooms}:${searchCriteria.adults}|${searchCriteria.minors}"
        params["RoomCodes"] = roomCode
        params["HotelCode"] = hotelCode

        if (searchCriteria.rooms > 1) {
            params["roomBookingMode"] = "multi"
        } else {
            params["roomBookingMode"] = "single"
        }

        return params
    }

    /**
     * uiState and extras are flows, while priceBreakdown and trackingData return the current field
     * values at call time.
     */
    override val uiState: StateFlow<HotelHeaderState> get() = state

    override val extras: StateFlow<Map<String, Any>> get() = params

    override val priceBreakdown: List<Pair<Icon2, FormattedText?>> get() = amenities

    override val trackingData: AnalyticsEvent? get() = roomHeaderState

    fun updateExtraBed(extraBed: AmenityType) {
        extraBedState = extraBed
    }

    /**
     * When current guests exceed roomOccupancy it shows the max-occupancy dialog and returns
     * before the booking or search context is touched.
     */
    suspend fun selectRoomRate(roomRate: RoomRateOption, roomOccupancy: Int) {
        val occupancy = searchContextProvider.getSearchCriteria().adults + searchContextProvider.getSearchCriteria().minors
        if (occupancy > roomOccupancy) {
            emitEffect(
                UiAction.ShowDialog(
                    DisplayText.resource(Strings.maxOccupancyMessage),
                    DisplayText.resource(Strings.maxOccupancyPrompt),
                    ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = DisplayText.resource(PropertyKeys.sorryGotItText),
                        action = Action.NoneAction
                    )
                )
            )
            return
        }

        val accessCodes = benefitCodes
        // A rate is a benefit rate only if the voucher lists its rate plan code; only then are the
        // voucher's discount and single-use codes placed in the booking context.
        val isBenefitRate = accessCodes?.ratePlans?.any { it.ratePlanCode == roomRate.ratePlanCode } == true
        val clientFile = clientFileRepository.state.clientFileOf()

        // Replaces the booking context with a single room built from the cached search guests and
        // dates; the extra bed becomes a complement of quantity 1 unless it is NONE.
        bookingContextService.updateBookingContext(
            BookingContext(
                hotelCode,
                roomRate.ratePlanCode,
                roomRate.ratePlanName,
                buildList {
                    add(
                        Room2(
                            roomCode,
                            roomRate.ratePlanCode,
                            searchContext.adults,
                            searchContext.minors,
                            searchContext.ageOfMinors,
                            listOfNotNull(
                                if (extraBedState != AmenityType.NONE) RoomComplement(extraBedState, 1) else null
                            )
                        )
                    )
                },
                searchContext.checkInDate,
                searchContext.checkOutDate,
                clientFile?.code,
                clientFile?.name,
                BookingConstraints(),
                if (isBenefitRate) accessCodes?.discountCode else null,
                if (isBenefitRate) accessCodes?.singleUseCode else null,
            )
        )
        searchContextProvider.setCode(roomRate.ratePlanCode)

        // More than one room navigates to RoomQueue; a single room with minors and either flag set
        // goes to RoomQueueUpdate; anything else goes to Create with a one-entry room map.
        if (searchContext.rooms > 1) {
            emitEffect(
                UiAction.Navigate(
                    RoomQueue(
                        Pair(roomRate.ratePlanCode, roomRate.ratePlanName),
                        roomCode,
                        hotelCode,
                        extraBedState.takeIf { it != AmenityType.NONE }?.name,
                    )
                )
            )
        } else if ((isFreeCancel || isPayLater) && searchContext.minors > 0) {
            emitEffect(
                UiAction.Navigate(
                    RoomQueueUpdate(
                        hotelCode,
                        Pair(roomRate.ratePlanCode, roomRate.ratePlanName),
                        roomCode,
                        extraBedState.takeIf { it != AmenityType.NONE }?.name,
                    )
                )
            )
        } else {
            // Create receives an empty string when no extra bed is chosen, where the other targets
            // receive null.
            emitEffect(
                UiAction.Navigate(
                    Create(
                        Pair(roomRate.ratePlanCode, roomRate.ratePlanName),
                        hotelCode,
                        extraBedState.takeIf { it != AmenityType.NONE }?.name ?: "",
                        buildMap { put(roomCode, 1) },
                    )
                )
            )
        }
    }

    /**
     * If a collector is active and the one-slot buffer is full, this suspends until space frees
     * up.
     */
    private suspend fun emitEffect(effect: UiAction) {
        mutableEffects.emit(effect)
    }

    override suspend fun handleAction(action: RoomSelection) {
        when (action) {
            is RoomSelection.RoomRateSelected -> selectRoomRate(action.roomRate, action.roomOccupancy)
            is RoomSelection.ExtraBedSelected -> updateExtraBed(action.extraBed)
        }
    }

    /**
     * A later successful load in init replaces whatever list is set here.
     */
    fun setAmenities(list: List<Pair<Icon2, FormattedText?>>) {
        this.amenities = list
    }

}
