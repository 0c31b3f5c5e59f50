package chi.mobile.feature.property.base

import app.analytics2.AnalyticsTracker
import actions.Action
import analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.pricing.offer.PricingModel
import app.hotel.Brand2
import ui.actionbutton.ActionButtonModel
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.DesignIcons
import commonstrings.CommonStrings
import chi.mobile.design.ButtonColorsFactory
import clientfile.repo.ClientFileRepository
import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate
import ui.action.UiAction
import dateformat.formatDate
import app.photo.model.PhotoSectionItem
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.hotel.model3.HotelCategorizedContent
import app.hotel.model3.HotelDetails
import hotel.HotelRepository
import app.banner.model.ImageSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.drabenix.androidcommon.util.Logger2
import app.hotel.HotelType
import chi.mobile.model.Currency2
import chi.mobile.model.ImageCategoryGroup
import chi.mobile.model.RoomStayCharges
import chi.mobile.model.formatSummaryLine
import decimal.Decimal
import app.model.PropertyDetails
import offers.SpecialOffer
import tags.TagDetails
import property.repository.PropertyRepository
import hotel.property.PropertyInfo
import hotel.property.PropertyScreenState
import app.property.model.PropertyAmenityGroup
import app.property.model.PropertyDetailsShortcut
import app.rateplan.RatePlanClassifier
import app.rates2.RoomRate2
import app.screens.AmenityLookup
import resources.PropertyStrings
import hotel.search.SearchCriteria
import app.search4.SearchContextProvider
import sharedres.SharedImages
import sharedres.SharedPlurals
import sharedres.SharedStrings
import tags.Tag
import app.resources4.ResourceHandle
import dev.icerock.moko.resources.ImageResource
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import displaytext.displayTextOrDefault
import app.resid.StringResources
import chi.mobile.model.ProductConfig
import chi.mobile.model.routeProduct
import tracking.TrackingEvent

class ActualPropertyScreenModel(
    private val hotelId: String,
    private val propertyRepository: PropertyRepository,
    private val clientFileRepository: ClientFileRepository,
    private val searchContextProvider: SearchContextProvider,
    private val hotelService: HotelRepository,
    private val configsService: ProviderLookupApi,
    private val guestService: GuestProfileFlowService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : PropertyScreenStore {

    private var property: Currency2? = null
    private var rateSummary: TagDetails? = null
    private lateinit var currentHotel: HotelDetails
    private var guestProfile: GuestProfile2? = null
    private var loyaltyEligible: Boolean = false

    private val mutableEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = mutableEffects.asSharedFlow()

    private val mutableState = MutableStateFlow<PropertyScreenState>(PropertyScreenState.Landing)
    override val state: Flow<PropertyScreenState> = mutableState.asStateFlow()

    private val mutableTrackingData = MutableStateFlow<Map<String, String>>(emptyMap())
    override val trackingData: StateFlow<Map<String, String>> = mutableTrackingData.asStateFlow()

    override var header: AnalyticsEvent? by mutableStateOf<AnalyticsEvent?>(null)
        private set

    override var searchBar: TrackingEvent? by mutableStateOf<TrackingEvent?>(null)
        private set

    init {
        screenModelScope.launch(dispatcher) {
            // Client file lookup is optional; any failure leaves the flag off.
            try {
                val account = clientFileRepository.state
                if (account != null) {
                    val clientFileId = account.guestProfileClientId
                    if (!clientFileId.isNullOrEmpty()) {
                        val clientFile = clientFileRepository.lookupClientFile(clientFileId)
                        loyaltyEligible = clientFile?.directBillParticipant ?: false
                    }
                }
            } catch (e: Exception) {
                loyaltyEligible = false
            }

            runCatching { guestService.getProfile() }
                .onSuccess { guestProfile = it }
                .onFailure { Logger2.warn("PropertyScreenModel", "Failed to get guestProfile") }

            val hotelResult = runCatching { hotelService.getHotelDetails(hotelId) }
            hotelResult.onSuccess { hotel ->
                currentHotel = hotel
                hotelService.markHotelViewed(hotelId)
            }
            val hotelError = hotelResult.exceptionOrNull()
            if (hotelError != null) {
                Logger2.error("PropertyScreenModel", "Failed to get hotel ($hotelId).", hotelError)
                emitEffect(
                    UiAction.ShowDialog(
                        DisplayText.resource(CommonStrings.errorTitle),
                        DisplayText.resource(CommonStrings.errorMessage),
                        ActionButtonModel(
                            ActionButtonModel.ActionButtonType.Tertiary,
                            DisplayText.resource(StringResources.goBack),
                            Action.BackAction
                        )
                    )
                )
                return@launch
            }

            runCatching {
                currentHotel.currencyCode?.let { configsService.getCurrency(it) }
            }.onSuccess { property = it }

            // Rates are reloaded whenever the search criteria change.
            searchContextProvider.observeSearchCriteria().collectLatest { criteria ->
                mutableState.update { state ->
                    when (state) {
                        is PropertyScreenState.Landing -> state
                        is PropertyScreenState.Complete -> state.copy(pricingModel = null)
                    }
                }
                val ratesResult = runCatching {
                    propertyRepository.getHotelLowestRate(
                        criteria.selectedRateCode,
                        hotelId,
                        criteria.checkInDate.toString(),
                        criteria.checkOutDate.toString(),
                        criteria.clientFileId.orEmpty(),
                        if (criteria.rooms > 1) 1 else criteria.adults,
                        if (criteria.rooms > 1) 0 else criteria.minors,
                        criteria.ageOfMinors,
                        criteria.rooms,
                        criteria.ratePlanCategories.map { it },
                        criteria.ratePlanCodes.map { it },
                        criteria.offerDetails?.offerCode,
                        criteria.offerDetails?.couponCode
                    )
                }
                ratesResult.onSuccess { response ->
                    val lowestRate = response.lowestRate
                    rateSummary = response.tagDetails
                    runCatching { mutableTrackingData.value = computeTrackingData(lowestRate) }
                        .onFailure { Logger2.debug("Analytics tracking failed: ${it.message}") }
                    mutableState.update {
                        buildHotelState(currentHotel, criteria).copy(
                            pricingModel = if (lowestRate != null) {
                                buildRateRequest(
                                    lowestRate,
                                    hotelId,
                                    response.startDate,
                                    response.endDate,
                                    response.nights
                                )
                            } else {
                                null
                            }
                        )
                    }
                }
                ratesResult.exceptionOrNull()?.let { error ->
                    Logger2.debug("PropertyScreenModel: $error")
                    mutableState.update { buildHotelState(currentHotel, criteria) }
                }
                header = buildHeader()
                searchBar = buildSearchBar()
            }
        }
    }

    override suspend fun handleAction(action: PropertyScreenAction) {
        when (action) {
            is PropertyScreenAction.FavoritesAction -> Unit
            is PropertyScreenAction.FavoritesEventReceived -> {
                emitEffect(UiAction.ShowSnackbar(action.message, action.icon))
            }
        }
    }

    private fun buildHeader(): AnalyticsEvent {
        val criteria = searchContextProvider.getSearchCriteria()
        val code = currentHotel.getCode()
        val name = currentHotel.getName()
        val city = currentHotel.category?.city ?: ""
        val region = currentHotel.category?.subdivision ?: ""
        val brandName = currentHotel.chain?.brandName ?: currentHotel.chain?.brandCode ?: ""
        val destination = criteria.destinationQuery.ifEmpty { "Current Location" }
        return AnalyticsEvent.PropertyPageViewedEvent(
            code,
            name,
            city,
            region,
            brandName,
            destination,
            criteria.checkInDate,
            criteria.checkOutDate,
            criteria.adults + criteria.minors,
            criteria.selectedRateCode,
            criteria.selectedRateDesc,
            criteria.rooms
        )
    }

    private fun buildHotelState(hotel: HotelDetails, searchCriteria: SearchCriteria): PropertyScreenState.Complete {
        val title = displayTextOrDefault(
            stringText(searchCriteria.destinationQuery),
            DisplayText.resource(SharedStrings.currentLocation)
        )
        val subtitle = DisplayText.joinList(
            buildList {
                val checkIn = formatDate(searchCriteria.checkInDate, "")
                val checkOut = formatDate(searchCriteria.checkOutDate, "")
                add(DisplayText.string("$checkIn - $checkOut"))
                add(
                    DisplayText.pluralsText(
                        ResourceHandle(SharedPlurals.guests),
                        searchCriteria.adults + searchCriteria.minors,
                        searchCriteria.adults + searchCriteria.minors
                    )
                )
            },
            DisplayText.inlineSeparator()
        )

        val brand = hotel.chain
        val brandLogo = if (brand != null) {
            ProductConfig.routeProduct(brand.brandCode, brand.productCode, hotel.category?.country).logo
                ?.let { ImageSource.fromResource(it) }
                ?: ImageSource.none()
        } else {
            ImageSource.none()
        }
        val imageSources = hotel.images?.preferenceKeys?.map { category ->
            hotel.images?.settings?.let { base ->
                val baseUrl = base.code?.takeIf { it.isNotEmpty() }
                val size = base.breakdown
                if (baseUrl != null && size != null) {
                    ImageSource.Remote(baseUrl + "/" + size.large + "/" + category.name)
                } else {
                    null
                }
            } ?: ImageSource.Remote("")
        } ?: emptyList()

        val info = PropertyInfo(
            hotel.getCode(),
            hotel.getName(),
            hotel.getPhoneNumber(),
            hotel.getGeoLocation()?.latitude ?: 0.0,
            hotel.getGeoLocation()?.longitude ?: 0.0,
            hotel.category,
            hotel.chain?.brandCode ?: "",
            hotel.chain?.productCode,
            hotel.getHotelSummaryContent()?.hotelSummaryContent?.title,
            hotel.getHotelSummaryContent()?.hotelSummaryContent?.bodyHtml,
            hotel.getHotelSummaryContent()?.hotelSummaryContent?.highlightsHtml,
            Brand2.find(hotel.chain?.brandCode, hotel.chain?.productCode)?.hotelType == HotelType.UPPER_UPSCALE,
            brandLogo,
            hotel.category?.let { DisplayText.of(it.formatSummaryLine()) } ?: DisplayText.empty(),
            imageSources,
            hotel.destination
        )

        // Categories without a gallery tag are grouped under "More".
        val galleryCategories = buildList {
            val moreTag = ImageCategoryGroup("More", "More")
            val categoriesByTag = hotel.images?.preferenceKeys?.groupBy { category ->
                category.categories.orEmpty().firstOrNull { it.code!!.contains("GALLERY") } ?: moreTag
            }
            categoriesByTag?.forEach { (tag, categories) ->
                val url = hotel.images?.settings?.let { base ->
                    val baseUrl = base.code?.takeIf { it.isNotEmpty() }
                    val size = base.breakdown
                    if (baseUrl != null && size != null) {
                        baseUrl + "/" + size.large + "/" + categories.first().name
                    } else {
                        null
                    }
                }
                if (url != null) {
                    add(PhotoSectionItem(url, tag.description!!.replace("&amp;", "&")))
                }
            }
        }

        val amenities = hotel.getFeatures().take(6).map { amenity ->
            PropertyAmenityGroup(AmenityLookup.findIcon(amenity.iconCode.orEmpty()), DisplayText.string(amenity.description!!))
        }

        return PropertyScreenState.Complete(
            appBarTitle = title,
            appBarSubtitle = subtitle,
            propertyInfo = info,
            photoSectionItems = galleryCategories,
            amenityGroups = amenities,
            detailsShortcuts = buildServiceLinks(hotel.getCategorizedContents()),
            tags = buildBadges()
        )
    }

    private fun buildSearchBar(): TrackingEvent {
        val criteria = searchContextProvider.getSearchCriteria()
        return TrackingEvent.PropertyPage(
            currentHotel.getCode(),
            currentHotel.chain?.brandCode,
            criteria.checkInDate,
            criteria.checkOutDate
        )
    }

    private fun buildRateRequest(
        lowestRate: RoomRate2,
        hotelId: String,
        startDate: LocalDate,
        endDate: LocalDate,
        nights: Int
    ): PricingModel? {
        if (RatePlanClassifier.isSrdOrPpcPlan(lowestRate.rateName)) {
            // Points rates are only priced when a guest profile is loaded.
            if (guestProfile != null) {
                val cashOffer = if (RatePlanClassifier.isPpcPlan(lowestRate.rateName)) {
                    RoomStayCharges(
                        startDate = startDate,
                        endDate = endDate,
                        ratePlanCode = "PPC",
                        avgNightlyBeforeTax = lowestRate.pointsAmount,
                        avgNightlyAfterTax = lowestRate.totalAmount,
                        avgNightlyPoints = lowestRate.baseAmount,
                        strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
                        strikeThroughPoints = lowestRate.rateCategory?.avgNightlyPoints,
                        currency = property,
                        taxes = lowestRate.commissionType,
                        fees = lowestRate.rateType
                    )
                } else {
                    null
                }
                return PricingModel.createFromSrdAndPpc(
                    hotelId,
                    if (RatePlanClassifier.isSrdPlan(lowestRate.rateName)) {
                        RoomStayCharges(
                            startDate = startDate,
                            endDate = endDate,
                            ratePlanCode = "SRD",
                            avgNightlyPoints = lowestRate.baseAmount,
                            strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
                            strikeThroughPoints = lowestRate.rateCategory?.avgNightlyPoints,
                            currency = property,
                            taxes = lowestRate.commissionType,
                            fees = lowestRate.rateType
                        )
                    } else {
                        null
                    },
                    cashOffer,
                    emptyList()
                )
            }
            return null
        }
        return PricingModel.create(
            hotelId,
            RoomStayCharges(
                startDate = startDate,
                endDate = endDate,
                nights = nights,
                ratePlanCode = lowestRate.rateName,
                avgNightlyBeforeTax = lowestRate.pointsAmount,
                avgNightlyAfterTax = lowestRate.totalAmount,
                strikeThroughAmount = lowestRate.rateCategory?.avgNightlyAmount,
                strikeThroughPoints = lowestRate.rateCategory?.avgNightlyPoints,
                currency = property,
                ratePlanCategories = lowestRate.rateFeatures
            ),
            emptyList()
        )
    }

    private fun buildServiceLinks(extraList: List<HotelCategorizedContent>): List<PropertyDetailsShortcut> = buildList {
        add(
            PropertyDetailsShortcut(
                DesignIcons.overview,
                DisplayText.resource(PropertyStrings.overview),
                Action.OpenAppScreen(PropertyDetails(currentHotel.getCode()))
            )
        )
        for (extra in extraList) {
            if (extra.key == "MEETINGS_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.meetings,
                        DisplayText.resource(PropertyStrings.meetings),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.getCode(), PropertyDetails.TargetSection.Meetings)
                        )
                    )
                )
            }
            if (extra.key == "DINING_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.dining,
                        DisplayText.resource(PropertyStrings.dining),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.getCode(), PropertyDetails.TargetSection.Dining)
                        )
                    )
                )
            }
            if (extra.key == "SPA_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.spa,
                        DisplayText.resource(PropertyStrings.spa),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.getCode(), PropertyDetails.TargetSection.Spa)
                        )
                    )
                )
            }
            if (extra.key == "WEDDING_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.weddings,
                        DisplayText.resource(PropertyStrings.weddings),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.getCode(), PropertyDetails.TargetSection.Weddings)
                        )
                    )
                )
            }
        }
        add(
            PropertyDetailsShortcut(
                DesignIcons.policies,
                DisplayText.resource(PropertyStrings.policies),
                Action.OpenAppScreen(
                    PropertyDetails(currentHotel.getCode(), PropertyDetails.TargetSection.Policies)
                )
            )
        )
    }

    private fun buildBadges(): Set<Tag> = buildSet {
        val hotel = currentHotel
        val summary = rateSummary
        if (summary != null) {
            if (summary.checkInTime) {
                add(
                    Tag(
                        DisplayText.resource(PropertyStrings.memberRate),
                        priorityValue = 1,
                        colors = ButtonColorsFactory.secondaryColors()
                    )
                )
            }
            if (summary.marketPrice != null) {
                add(
                    Tag(
                        DisplayText.resource(
                            if (RatePlanClassifier.isSrdOrPpcPlan(summary.currencySymbol)) {
                                PropertyStrings.pointsRedemption
                            } else {
                                PropertyStrings.pointsPlusCash
                            },
                            summary.margin.toInt()
                        ),
                        priorityValue = 8,
                        colors = ButtonColorsFactory.quinaryColors()
                    )
                )
            } else if (summary.margin > Decimal.ZERO) {
                add(
                    Tag(
                        DisplayText.resource(PropertyStrings.pointsEarned, summary.margin.toInt()),
                        priorityValue = 8,
                        colors = ButtonColorsFactory.quinaryColors()
                    )
                )
            }
        }
        val attributes = hotel.getHotelType()
        if (attributes != null) {
            if (attributes.familyFriendly == true) {
                add(Tag(DisplayText.resource(PropertyStrings.allInclusive), priorityValue = 11))
            }
            if (attributes.adultOnly == true) {
                add(Tag(DisplayText.resource(PropertyStrings.adultsOnly), priorityValue = 12))
            }
        }
        val offer = SpecialOffer.fromCode(hotel.renovationType)
        if (offer != null) {
            add(
                Tag(
                    DisplayText.resource(offer.label),
                    priorityValue = offer.priority,
                    colors = ButtonColorsFactory.quaternaryColors()
                )
            )
        }
        if (!hotel.getAmenityCodes().isNullOrEmpty()) {
            add(
                Tag(
                    DisplayText.resource(PropertyStrings.awardWinning),
                    ImageSource.fromResource(ImageResource(SharedImages.award)),
                    5,
                    ButtonColorsFactory.quaternaryColors()
                )
            )
        }
        if (hotel.getParticipantDetails()?.directBillParticipant == true && loyaltyEligible) {
            add(Tag(DisplayText.resource(PropertyStrings.participatingHotel), priorityValue = 2))
        }
    }

    private suspend fun emitEffect(screenEffect: UiAction) {
        mutableEffects.emit(screenEffect)
    }

    private fun computeTrackingData(lowestRate: RoomRate2?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        val brand = currentHotel.chain
        val criteria = searchContextProvider.getSearchCriteria()
        val buttonLink = AnalyticsTracker.getButtonLink()
        if (buttonLink != null) {
            map["ButtonLink"] = buttonLink
        }
        map["HotelCode"] = hotelId
        if (brand != null) {
            map["&&products"] = brand.brandCode + ";" + hotelId
            map["Chain"] = brand.brandCode
            map["ChainClass"] = brand.brandCode + brand.productCode
        }
        map["DestinationEntered"] = criteria.enteredDestinationQuery
        map["propertyCity"] = criteria.destinationQuery
        map["checkInDay"] = criteria.checkInDate.toString()
        map["checkOutDay"] = criteria.checkOutDate.toString()
        if (lowestRate != null) {
            map["RatePlanDisplayed"] = lowestRate.rateName
        }
        return map
    }
}
