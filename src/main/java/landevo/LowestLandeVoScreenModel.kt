/*
 * Loads and publishes the room list for one property's lowest-rate screen. Each time the search
 * criteria flow emits, it resets the screen to Init, reads the guest profile and client file,
 * requests the property's lowest rates, and turns every matched room into a RoomItem with price,
 * availability state, media and badge tags. Results go out through stateFlow as
 * RoomsScreenState.Ready, followed by a RoomsListLoaded event. A separate analyticsData flow
 * carries a map of search and rate values. The load writes several mutable fields (dates, rate
 * options, flash-sale plan, currency details, rewards eligibility) before the mapping helpers read
 * them, so those helpers must only run after the assignments.
 */
package landevo

import app.banner.model.ImageSource
import decimal.Decimal
import decimal.RoundingStrategy
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.mvi.StoreBase
import app.mvi.ActionHandler
import app.pricing.offer.PricingModel
import app.pricing.offer.StayPriceOption
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import app.rates2.PropertyDetailsSource
import app.rates2.RateBreakdown
import app.rates2.RoomRateInfo2
import app.rates2.LowestRoomRateInfo
import app.rates2.RoomTypeInfo
import app.screenmodel.screenModelScope
import app.screens.ScreenRegistry
import app.search4.SearchContextProvider
import chi.mobile.design.ButtonColorsFactory
import app.resid.PluralIds
import app.resources4.ResourceHandle
import chi.mobile.design.ThemeTokens
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.Currency2
import chi.mobile.model.PreferencesProvider
import chi.mobile.model.RoomStayCharges2
import chi.mobile.model.TaxFeeCharge
import chi.mobile.model.toPriceItems
import clientfile.repo.ClientFileRepository
import clientfile.state.toClientFile
import hotel.domain.AvailabilityStatus
import app.hotel.model2.HotelRoom
import hotel.room.BrandDetails
import hotel.room.DatesData
import hotel.room.LowestLandeVoCriteria
import hotel.room.PriceDetails
import hotel.room.RoomDetails
import hotel.room.RoomItem
import hotel.room.RoomItemState
import hotel.search.bookingWindow
import hotel.search.lengthOfStay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import logging.Logger2
import property.repository.PropertyRepository
import app.rateoptions.RateOption
import app.rateselection.selectLowestRate
import tags.Tag
import ui.displaytext.DisplayText

/**
 * The constructor criteria supply the hotel code, currency code and brand, product and country
 * codes, while dates, guests and rate plans come from each emission of searchContextProvider.
 * Every load runs on dispatcher, which defaults to Dispatchers.Default.
 */
class LowestLandeVoScreenModel(
    private val criteria: LowestLandeVoCriteria,
    private val propertyRepository: PropertyRepository,
    private val searchContextProvider: SearchContextProvider,
    private val configsService: ProviderLookupApi,
    private val guestService: GuestProfileFlowService,
    private val clientFileRepository: ClientFileRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StoreBase<RoomsScreenState, RoomAction, RoomsListState>(RoomsScreenState.Init), ActionHandler<RoomAction> {
    
    /**
     * Recomputed on every criteria emission. It is true while the requested room count is below
     * the offer's upper room limit, or below 9 when there is no offer range. For example, rooms 2
     * with range 1..3 gives true, and rooms 3 gives false. mapAvailabilityStatus reads it to
     * choose between the ADD and NO_ADD occupancy states.
     */
    private var canAddRoom = true
    /**
     * Taken from the client file's directBillParticipant flag, and false when there is no client
     * file. buildRoomBadges needs both this and the option's isDirectBill to add the rewards tag.
     */
    private var isRewardsEligible = false
    /**
     * Assigned only after a successful rate request. buildStayParams, buildSelectedCodeRoomRate
     * and buildLowestRate read these dates, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkInDate: LocalDate
    private lateinit var checkOutDate: LocalDate
    /**
     * Guest count of the searched room: adults plus minors for a single room, but 1 whenever more
     * than one room is searched. For example, rooms 1, adults 2, minors 1 gives 3, and rooms 2
     * gives 1.
     */
    private var selectedRoomCount = 0
    /**
     * Holds the last successful response. getAnalyticsParams checks it for null to choose between
     * real room codes and empty strings.
     */
    private var lowestLandeVoResponse: PropertyDetailsSource? = null
    /**
     * First room type whose roomNotes contain "FLASH", or null. It drives the Ready state's
     * flashSale value and the flash-sale tag on every badged room.
     */
    private var flashSaleRatePlan: RoomTypeInfo? = null
    /**
     * Replaced on each successful load. findFlashSaleDiscount scans it for the first positive
     * rate, and buildRoomBadges looks options up by name against the room code.
     */
    private var roomRateOptions: List<RateOption> = emptyList()
    /**
     * Stays null when the response has no propertyCode. Every fee list is then replaced by an
     * empty list and the charges carry no currency.
     */
    private var hotelDetails: Currency2? = null
    private var guestProfile: GuestProfile2? = null
    private var selectedRateCode: String = ""
    
    /**
     * Backing flow for analyticsData. It is written after each load completes, whether the load
     * succeeded or failed.
     */
    private val _state: MutableStateFlow<Map<String, Any>> = MutableStateFlow(emptyMap())
    val analyticsData: StateFlow<Map<String, Any>> = _state.asStateFlow()
    
    /**
     * One entry per mapped RoomItem, appended in the same order as mapLandeVo adds items.
     * mapRateBreakdownLabels turns each entry into a label, and a null entry becomes an empty
     * string.
     */
    private val rateAmounts = mutableListOf<StayPriceOption?>()
    
    init {
        val screenModelScope = this.screenModelScope
        
        // collectLatest cancels the block still running for older criteria when new criteria
        // arrive, so a superseded load does not go on to publish its state.
        screenModelScope.launch(dispatcher) {
            searchContextProvider.observeSearchCriteria().collectLatest { criteria ->
                canAddRoom = criteria.rooms < (criteria.offerDetails?.roomCountRange?.endInclusive ?: 9)
                
                // Replaces any earlier Ready content with Init before the new request runs.
                stateFlow.update { RoomsScreenState.Init }
                
                // A failed profile call is swallowed. guestProfile only changes on success, so
                // after a failure it keeps the value from the previous emission.
                val guestProfileRequest = runCatching { guestService.getProfile() }
                if (guestProfileRequest.isSuccess) {
                    guestProfile = guestProfileRequest.getOrNull()
                }
                
                val clientFile = clientFileRepository.state.toClientFile()
                isRewardsEligible = clientFile?.directBillParticipant ?: false
                
                if (guestProfile == null && criteria.selectedRateCode in arrayOf<String>()) {
                    _state.value = getAnalyticsParams()
                    stateFlow.update { RoomsScreenState.Ready(showLoginComponent = true) }
                    // Returning here ends only this emission; the collector keeps waiting for the
                    // next criteria.
                    return@collectLatest
                }
                
                runCatching {
                    // Multi-room searches send 1 adult and 0 minors, while a single room sends the
                    // entered counts. For example, rooms 3 with adults 4 sends adults 1.
                    val adults = if (criteria.rooms > 1) 1 else criteria.adults
                    val minors = if (criteria.rooms > 1) 0 else criteria.minors
                    
                    // The lambda parameter shadows the criteria property, so the hotel and
                    // currency codes need the this@ qualifier to come from the constructor
                    // criteria. Everything else comes from the emitted search criteria.
                    propertyRepository.getHotelLowestLandeVo(
                        this@LowestLandeVoScreenModel.criteria.hotelCode,
                        criteria.checkInDate.toString(),
                        criteria.checkOutDate.toString(),
                        criteria.clientFileId.orEmpty(),
                        adults,
                        minors,
                        criteria.ageOfMinors,
                        criteria.rooms,
                        this@LowestLandeVoScreenModel.criteria.currencyCode.orEmpty(),
                        criteria.ratePlanCategories.toList(),
                        criteria.ratePlanCodes.toList(),
                        criteria.offerDetails?.offerCode,
                        criteria.offerDetails?.couponCode
                    )
                }.also { output ->
                    if (output.isSuccess) {
                        // isSuccess was checked just above, so getOrThrow returns the response
                        // here.
                        val response = output.getOrThrow()
                        lowestLandeVoResponse = response
                        flashSaleRatePlan = response.roomTypes.firstOrNull { roomType ->
                            roomType.roomNotes?.contains("FLASH") == true
                        }
                        roomRateOptions = response.rateOptions
                        // Both dates must be set before mapLandeVo and buildStayParams run below,
                        // because they read these fields.
                        checkInDate = criteria.checkInDate
                        checkOutDate = criteria.checkOutDate
                        // Stored before mapping because buildDefaultRoomRate reads the field
                        // rather than a parameter.
                        selectedRateCode = criteria.selectedRateCode
                        
                        val adults = if (criteria.rooms > 1) 1 else criteria.adults
                        val minors = if (criteria.rooms > 1) 0 else criteria.minors
                        selectedRoomCount = adults + minors
                        
                        // The currency lookup runs only when the response has a propertyCode. A
                        // null code yields a successful result holding null.
                        val hotelDetailsRequest = runCatching {
                            response.propertyCode?.let { code ->
                                configsService.getCurrency(code)
                            }
                        }
                        
                        // When the currency lookup throws, this emission publishes neither a Ready
                        // state nor the loaded event, so the screen stays at Init.
                        if (hotelDetailsRequest.isSuccess) {
                            hotelDetails = hotelDetailsRequest.getOrNull()
                            
                            // Items are ordered by RoomRateComparator, which uses the response's
                            // lowest-rate entries and the selected rate code. flashSale is
                            // computed only when a flash-sale room type was found.
                            stateFlow.update {
                                RoomsScreenState.Ready(
                                    roomItems = mapLandeVo(response, criteria.selectedRateCode)
                                        .sortedWith(RoomRateComparator(response.lowestLandeVo, criteria.selectedRateCode)),
                                    datesData = buildStayParams(
                                        response.checkOutPolicy,
                                        response.checkInPolicy,
                                        response.roomCount
                                    ),
                                    showPointsRateAlert = RatePlanClassifier.isSrdOrPpcPlan(selectedRateCode),
                                    flashSale = flashSaleRatePlan?.let { findFlashSaleDiscount(it) }
                                )
                            }
                            
                            // Runs after mapping so that rateAmounts already holds this load's
                            // entries. A failure is only logged, so the loaded event below is
                            // still emitted.
                            runCatching { _state.value = getAnalyticsParams() }
                                .onFailure { error ->
                                    Logger2.errorWithThrowable("LowestLandeVoScreenModel", "Error updating analytics params", error)
                                }
                            
                            // tryEmit does not suspend, and its Boolean result is ignored.
                            eventChannelFlow.tryEmit(RoomsListState.RoomsListLoaded)
                        }
                    }
                    
                    // A failed rate request shows Ready with no rooms. lowestLandeVoResponse is
                    // not cleared, so the analytics that follow still describe the last successful
                    // response, if there was one.
                    if (output.isFailure) {
                        stateFlow.update {
                            RoomsScreenState.Ready(
                                roomItems = emptyList()
                            )
                        }
                        
                        runCatching { _state.value = getAnalyticsParams() }
                            .onFailure { error ->
                                Logger2.errorWithThrowable("LowestLandeVoScreenModel", "Error updating analytics params", error)
                            }
                    }
                }
            }
        }
    }
    
    /**
     * Combines the stored check-in and check-out dates with the two policies and the response's
     * roomCount into the screen's date block.
     */
    private fun buildStayParams(
        checkInPolicy: CheckInOutPolicy?,
        checkOutPolicy: CheckInOutPolicy?,
        nights: Int
    ): DatesData {
        return DatesData(
            checkInDate,
            checkOutDate,
            checkInPolicy,
            checkOutPolicy,
            nights
        )
    }
    
    /**
     * The first item of the flash-sale room type becomes the discount, and the first rate option
     * with a positive rate supplies the booking window. Either one missing gives null. For
     * example, option rates 0 and 15 give 15.
     */
    private fun findFlashSaleDiscount(flashSaleRatePlan: RoomTypeInfo): FlashSale? {
        val discount = flashSaleRatePlan.roomTypeItems.firstOrNull() ?: return null
        val bookingWindow = roomRateOptions.firstOrNull { it.rate.compareTo(Decimal.ZERO) > 0 }?.rate ?: return null
        return FlashSale(bookingWindow, discount)
    }
    
    /**
     * For each code-to-rate entry in every lowest-rate map, the room is looked up among the
     * response's features by code, and entries with no matching feature are skipped. The builder
     * is chosen once per call from whether RatePlanClassifier treats the selected rate code as an
     * SRD or PPC plan.
     */
    private fun mapLandeVo(
        response: PropertyDetailsSource,
        selectedRateCode: String
    ): List<RoomItem> {
        val result = mutableListOf<RoomItem>()
        // associateBy keeps the last room type when two share a code.
        val ratePlansById = response.roomTypes.associateBy { it.code }
        
        response.lowestLandeVo.forEach { roomRate ->
            val featuredRates = roomRate.entries.mapNotNull { (code, room) ->
                val hotelRoom = response.features.firstOrNull { it.code == code        } ?: return@mapNotNull null
                val item = if (RatePlanClassifier.isSrdOrPpcPlan(selectedRateCode)) {
                    buildSelectedCodeRoomRate(
                        hotelRoom,
                        room,
                        response.roomCount,
                        response.landeVo,
                        response.photoGallery,
                        ratePlansById
                    )
                } else {
                    buildDefaultRoomRate(
                        hotelRoom,
                        room,
                        response.roomCount,
                        response.landeVo,
                        response.photoGallery,
                        ratePlansById
                    )
                }
                result.add(item)
                // Adding the item and its nightly rate model together keeps rateAmounts aligned
                // with the item order for the analytics labels.
                rateAmounts.add(item.priceDetails?.priceModel?.nightlyRateModel)
            }
        }
        
        return result.toList()
    }
    
    /**
     * Builds a PPC charge from the default rate and an SRD charge from the member rate, then
     * combines them in one pricing model. When both rates are missing, priceDetails is null, which
     * marks the room rate-unavailable unless no status overrides it.
     */
    private fun buildSelectedCodeRoomRate(
        hotelRoom: HotelRoom,
        roomRate: LowestRoomRateInfo,
        nights: Int,
        fees: List<TaxFeeCharge>,
        galleryContent: PreferencesProvider?,
        ratePlans: Map<String, RoomTypeInfo>
    ): RoomItem {
        val defaultRate = roomRate.roomRateInfos.firstOrNull { it.defaultRate?.currencyCode == "" }?.defaultRate
        val memberRate = roomRate.roomRateInfos.firstOrNull { it.defaultRate?.currencyCode == "" }?.defaultRate
        
        // Holds the last rate assigned below. When both rates exist, the member rate wins, so the
        // availability status comes from it.
        var rate: RateBreakdown? = null
        val priceDetails = if (memberRate == null && defaultRate == null) {
            null
        } else {
            val availability = defaultRate?.let {
                rate = it
                RoomStayCharges2(
                    startDate = checkInDate,
                    endDate = checkOutDate,
                    nights = nights,
                    ratePlanCode = "PPC",
                    avgNightlyBeforeTaxFees = it.feeAmount,
                    avgNightlyBeforeTax = it.taxAmount,
                    avgNightlyPoints = it.baseAmount,
                    strikeThroughAmount = it.rateCategory?.avgNightlyAmount,
                    strikeThroughPoints = it.rateCategory?.avgNightlyPoints,
                    currency = hotelDetails,
                    taxes = it.rateCode,
                    fees = it.rateType
                )
            }
            
            val member = memberRate?.let {
                rate = memberRate
                RoomStayCharges2(
                    startDate = checkInDate,
                    endDate = checkOutDate,
                    nights = nights,
                    ratePlanCode = "SRD",
                    avgNightlyPoints = it.baseAmount,
                    strikeThroughAmount = it.rateCategory?.avgNightlyAmount,
                    strikeThroughPoints = it.rateCategory?.avgNightlyPoints,
                    currency = hotelDetails,
                    taxes = it.rateCode,
                    fees = it.rateType
                )
            }
            
            // The member charges go in the SRD slot and the default charges in the PPC slot. Fee
            // items are added only when currency details are known.
            val pricingModel = PricingModel.createFromSrdAndPpc(
                criteria.hotelCode,
                member,
                availability,
                hotelDetails?.let { fees.toPriceItems(it) } ?: emptyList()
            )
            PriceDetails(pricingModel)
        }
        
        return RoomItem(
            code = hotelRoom.code,
            hotelId = criteria.hotelCode,
            occupancy = buildRoomFeatureText(hotelRoom),
            brandDetails = BrandDetails(
                criteria.brandCode,
                criteria.productCode,
                criteria.countryCode
            ),
            roomDetails = buildRoomMedia(hotelRoom, defaultRate ?: memberRate, galleryContent),
            priceDetails = priceDetails,
            state = mapAvailabilityStatus(
                rate?.availabilityStatus,
                priceDetails == null
            ),
            inventoryType = hotelRoom.inventoryType,
            narrativeDescription = hotelRoom.narrativeDescription,
            tags = hotelRoom.code?.let { buildRoomBadges(it) } ?: emptySet()
        )
    }
    
    /**
     * An explicit status takes precedence over the unavailability flag. For example,
     * OCCUPANCY_EXCEEDED with canAddRoom false gives OCCUPANCY_EXCEEDED_NO_ADD, and a null status
     * with the flag true gives RATE_UNAVAILABLE.
     */
    private fun mapAvailabilityStatus(
        availabilityStatus: AvailabilityStatus?,
        isRateUnavailable: Boolean
    ): RoomItemState {
        return when (availabilityStatus) {
            AvailabilityStatus.OCCUPANCY_EXCEEDED -> {
                if (canAddRoom) {
                    RoomItemState.OCCUPANCY_EXCEEDED_ADD
                } else {
                    RoomItemState.OCCUPANCY_EXCEEDED_NO_ADD
                }
            }
            AvailabilityStatus.INSUFFICIENT_POINTS -> RoomItemState.NOT_ENOUGH_POINTS
            else -> if (isRateUnavailable) RoomItemState.RATE_UNAVAILABLE else RoomItemState.AVAILABLE
        }
    }
    
    /**
     * Tags are added only when a rate option's name equals the room code; otherwise the set is
     * empty. The flash-sale tag depends only on whether any flash-sale room type exists, not on
     * this room. Priority values used are 1, 8, 6 and 2.
     */
    private fun buildRoomBadges(roomCode: String): Set<Tag> {
        val tags = mutableSetOf<Tag>()
        
        val matchRateOption = roomRateOptions.firstOrNull { it.name == roomCode }
        if (matchRateOption != null) {
            if (flashSaleRatePlan != null) {
                tags.add(
                    Tag(
                        label = DisplayText.resource(ScreenRegistry.flashSaleLabel),
                        priorityValue = 1,
                        colors = ButtonColorsFactory.primaryColors()
                    )
                )
            }
            
            if (matchRateOption.rate.compareTo(Decimal.ZERO) > 0) {
                // The label resource is chosen by classifying the option's currencyCode, not the
                // selected rate code.
                val resource = if (RatePlanClassifier.isSrdOrPpcPlan(matchRateOption.currencyCode)) {
                    ScreenRegistry.srdOrPpcAmountLabel
                } else {
                    ScreenRegistry.rateAmountLabel
                }
                
                tags.add(
                    Tag(
                        label = DisplayText.resource(resource, matchRateOption.rate.toInt()),
                        priorityValue = 8,
                        colors = ButtonColorsFactory.secondaryColors()
                    )
                )
            }
            
            // Only counts below 4 add the plural rooms-left tag. For example, 2 passes 2 both as
            // the plural quantity and as the format argument.
            matchRateOption.nights?.let { count ->
                if (count < 4) {
                    tags.add(
                        Tag(
                            label = DisplayText.pluralsText(ResourceHandle(PluralIds.roomsLeft), count, count),
                            priorityValue = 6,
                            colors = ButtonColorsFactory.tertiaryColors()
                        )
                    )
                }
            }
            
            if (matchRateOption.isDirectBill && isRewardsEligible) {
                tags.add(
                    Tag(
                        label = DisplayText.resource(ScreenRegistry.rewardsEligibleLabel),
                        priorityValue = 2
                    )
                )
            }
        }
        
        return tags
    }
    
    /**
     * selectedRate is true when any rate info's default or member code equals selectedRateCode.
     * Default rates that are SRD or PPC plans are dropped before selectLowestRate picks one.
     */
    private fun buildDefaultRoomRate(
        hotelRoom: HotelRoom,
        roomRate: LowestRoomRateInfo,
        nights: Int,
        fees: List<TaxFeeCharge>,
        galleryContent: PreferencesProvider?,
        ratePlans: Map<String, RoomTypeInfo>
    ): RoomItem {
        val selectedRate = roomRate.roomRateInfos.firstOrNull {
            it.defaultRate?.currencyCode == selectedRateCode || it.memberRate?.currencyCode == selectedRateCode
        } != null
        
        val rates = roomRate.roomRateInfos.filter {
            !RatePlanClassifier.isSrdOrPpcPlan(it.defaultRate?.currencyCode)
        }
        
        val lowestRate = selectLowestRate(rates)
        val priceDetails = buildLowestRate(lowestRate, fees, nights, ratePlans)
        
        return RoomItem(
            code = hotelRoom.code,
            hotelId = criteria.hotelCode,
            occupancy = buildRoomFeatureText(hotelRoom),
            brandDetails = BrandDetails(
                criteria.brandCode,
                criteria.productCode,
                criteria.countryCode
            ),
            roomDetails = buildRoomMedia(hotelRoom, lowestRate, galleryContent),
            priceDetails = priceDetails,
            state = mapAvailabilityStatus(
                lowestRate?.availabilityStatus ?: AvailabilityStatus.NONE,
                !(priceDetails != null && selectedRate)
            ),
            inventoryType = hotelRoom.inventoryType,
            narrativeDescription = hotelRoom.narrativeDescription,
            tags = hotelRoom.code?.let { buildRoomBadges(it) } ?: emptySet()
        )
    }
    
    /**
     * Reads the search criteria again from the provider instead of using the emitted value. Room
     * codes and labels are filled only when a response has been stored.
     */
    private fun getAnalyticsParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        val criteria = searchContextProvider.getSearchCriteria()
        val response = lowestLandeVoResponse
        val ratePlans = criteria.selectedRateCode
        val roomCodes = response?.let { getRoomCodes(it) } ?: emptyList()
        val numRooms = criteria.rooms
        val stayLength = criteria.lengthOfStay()
        val bookingWindow = criteria.bookingWindow()
        
        // More than one room gives "multi"; zero or one room gives "single".
        if (numRooms > 1) {
            params["roomBookingMode"] = "multi"
        } else {
            params["roomBookingMode"] = "single"
        }
        
        if (response != null) {
            params["RoomCodes"] = roomCodes
            val lastLandeVo = mapRateBreakdownLabels()
            params["LandeVo"] = lastLandeVo
        } else {
            params["RoomCodes"] = ""
            params["LandeVo"] = ""
            // RatePlanDisplayed is written only when no response is stored.
            params["RatePlanDisplayed"] = ""
        }
        
        params[""] = stayLength
        params["BookingWindow"] = bookingWindow
        params[""] = ratePlans
        
        return params
    }
    
    /**
     * Points rates show whole points, and PointsOrPointsPlusCash shows its points-only value. Cash
     * amounts are rounded up to whole units. For example, Standard 120.2 gives "121", and
     * PointsPlusCash 5000 points with 30.1 gives "5000 + 31".
     */
    private fun mapRateBreakdownLabels(): List<String> {
        return rateAmounts.map { rate ->
            when (rate) {
                is StayPriceOption.Points -> rate.points.toInt().toString()
                is StayPriceOption.PointsOrPointsPlusCash -> rate.pointsOnly.points.toInt().toString()
                is StayPriceOption.PointsPlusCash -> {
                    "${rate.points.toInt()} + ${rate.amount.withScale(0, RoundingStrategy.Ceiling)}"
                }
                is StayPriceOption.Standard -> 
                    rate.amount.withScale(0, RoundingStrategy.Ceiling).toString()
                null -> ""
            }
        }
    }
    
    /**
     * Lists the codes of every feature in the response, skipping features with a null code.
     */
    private fun getRoomCodes(lowestLandeVoResponse: PropertyDetailsSource): List<String> {
        return lowestLandeVoResponse.features.mapNotNull { it.code }
    }
    
    /**
     * Returns null when there is no rate. A rate whose tag is an SRD or PPC plan gets a combined
     * SRD/PPC model, with each charge built only when the classifier matches its kind. Any other
     * tag gets a single charge using the tag as its plan code. ratePlanCategories come from the
     * roomNotes of the room type whose code equals the tag.
     */
    private fun buildLowestRate(
        lowestRate: RateBreakdown?,
        fees: List<TaxFeeCharge>,
        nights: Int,
        ratePlans: Map<String, RoomTypeInfo>
    ): PriceDetails? {
        if (lowestRate == null) return null
        val ratePlanTag = lowestRate.currencyCode
        
        if (RatePlanClassifier.isSrdOrPpcPlan(ratePlanTag)) {
            val ppcCharges = if (RatePlanClassifier.isPpcPlan(ratePlanTag)) {
                RoomStayCharges2(
                    startDate = checkInDate,
                    endDate = checkOutDate,
                    ratePlanCode = "PPC",
                    avgNightlyBeforeTaxFees = lowestRate.feeAmount,
                    avgNightlyBeforeTax = lowestRate.taxAmount,
                    avgNightlyAfterTax = lowestRate.averageTax,
                    avgNightlyPoints = lowestRate.baseAmount,
                    strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
                    strikeThroughPoints = lowestRate.rateCategory?.avgNightlyPoints,
                    totalBeforeTaxFees = lowestRate.pointsAmount,
                    totalBeforeTax = lowestRate.totalAmount,
                    totalAfterTax = lowestRate.averageTax,
                    totalPoints = lowestRate.discountAmount,
                    currency = hotelDetails,
                    taxes = lowestRate.rateCode,
                    fees = lowestRate.rateType,
                    ratePlanCategories = ratePlans[ratePlanTag]?.roomNotes?.toSet() ?: emptySet()
                )
            } else null
            
            val srdCharges = if (RatePlanClassifier.isSrdPlan(ratePlanTag)) {
                RoomStayCharges2(
                    startDate = checkInDate,
                    endDate = checkOutDate,
                    ratePlanCode = "SRD",
                    avgNightlyPoints = lowestRate.baseAmount,
                    strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
                    strikeThroughPoints = lowestRate.rateCategory?.avgNightlyPoints,
                    totalBeforeTaxFees = lowestRate.pointsAmount,
                    totalBeforeTax = lowestRate.totalAmount,
                    totalAfterTax = lowestRate.averageTax,
                    totalPoints = lowestRate.discountAmount,
                    currency = hotelDetails,
                    taxes = lowestRate.rateCode,
                    fees = lowestRate.rateType,
                    ratePlanCategories = ratePlans[ratePlanTag]?.roomNotes?.toSet() ?: emptySet()
                )
            } else null
            
            val pricingModel = PricingModel.createFromSrdAndPpc(
                criteria.hotelCode,
                srdCharges,
                ppcCharges,
                hotelDetails?.let { fees.toPriceItems(it) } ?: emptyList()
            )
            
            // Returning here keeps SRD and PPC rates out of the single-charge path below.
            return PriceDetails(pricingModel)
        }
        
        val charges = RoomStayCharges2(
            startDate = checkInDate,
            endDate = checkInDate,
            nights = nights,
            ratePlanCode = ratePlanTag.orEmpty(),
            avgNightlyBeforeTaxFees = lowestRate.feeAmount,
            avgNightlyBeforeTax = lowestRate.taxAmount,
            avgNightlyAfterTax = lowestRate.averageAmount,
            strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
            totalBeforeTaxFees = lowestRate.pointsAmount,
            totalBeforeTax = lowestRate.pointsAmount,
            totalAfterTax = lowestRate.averageTax,
            currency = hotelDetails,
            taxes = lowestRate.rateCode,
            fees = lowestRate.rateType,
            ratePlanCategories = ratePlans[ratePlanTag]?.roomNotes?.toSet() ?: emptySet()
        )
        
        val pricingModel = PricingModel.create(
            criteria.hotelCode,
            charges,
            hotelDetails?.let { fees.toPriceItems(it) } ?: emptyList()
        )
        
        return PriceDetails(pricingModel)
    }
    
    /**
     * A missing maxOccupancy shows as 0. With an extra bed, a second label shows one more guest.
     * For example, max 2 with an extra bed gives labels for 2 and 3, joined by the list separator.
     */
    private fun buildRoomFeatureText(hotelRoom: HotelRoom): DisplayText {
        val maxOccupancy = hotelRoom.maxOccupancy ?: 0
        val hasExtraBed = hotelRoom.extraBed ?: false
        
        val features = buildList {
            add(DisplayText.resource(ScreenRegistry.maxOccupancyLabel, maxOccupancy))
            
            if (hasExtraBed) {
                add(DisplayText.resource(ScreenRegistry.extraBedOccupancyLabel, maxOccupancy + 1))
            }
        }
        return DisplayText.joinList(features, DisplayText.listSeparator())
    }
    
    private fun buildRoomMedia(
        hotelRoom: HotelRoom,
        lowestRate: RateBreakdown?,
        galleryContent: PreferencesProvider?
    ): RoomDetails {
        val roomImages = buildList {
            if (galleryContent != null) {
                // Adds one image for each preference key whose keywords contain the room code. It
                // is skipped when the settings code is empty or the size breakdown is missing.
                galleryContent.preferenceKeys.forEach { preferenceKey ->
                    if (preferenceKey.keywords.orEmpty().contains(hotelRoom.code.orEmpty())) {
                        val url = galleryContent.settings?.code?.takeIf { it.isNotEmpty() }
                        val imageSizes = galleryContent.settings?.breakdown
                        
                        if (url != null && imageSizes != null) {
                            add(ImageSource.Remote("$url/${imageSizes.large}/${preferenceKey.name}"))
                        }
                    }
                }
            }
        }
        
        // Shown only for 3 or fewer nights: 3 gives 3, and 4 gives null.
        val lowAvailability = lowestRate?.nights?.takeIf { it <= 3 }
        val title = hotelRoom.title?.let { DisplayText.string(it) } ?: DisplayText.none
        
        val accessibility = buildList {
            hotelRoom.roomFeatures?.let { features ->
                if (features.accessible == true) {
                    add(Pair(ThemeTokens.accessibleIcon, DisplayText.resource(ScreenRegistry.accessibleLabel)))
                }
                
                // Requires smoking to be explicitly false; null adds nothing.
                if (features.smoking == false) {
                    add(Pair(ThemeTokens.nonSmokingIcon, DisplayText.resource(ScreenRegistry.nonSmokingLabel)))
                }
            }
        }
        
        return RoomDetails(
            images = roomImages,
            availableRoomsCount = lowAvailability,
            roomDescription = title,
            roomFeatures = accessibility,
            discount = lowestRate?.quantity?.toInt()?.let { Decimal(it) }
        )
    }
    
    /**
     * AddRoom sets the search context's room count to 2. If that makes observeSearchCriteria emit,
     * the collector in init reloads the rates.
     */
    override suspend fun handleAction(action: RoomAction) {
        when (action) {
            is RoomAction.AddRoom -> {
                searchContextProvider.setRooms(2)
            }
        }
    }
}
