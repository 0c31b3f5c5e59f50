package chi.mobile.feature.property.base

import account.clientFileId
import actions.Action
import analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.pricing.offer.PricingModel
import brands.BrandCatalog
import ui.actionbutton.ActionButtonModel
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.DesignIcons
import chi.mobile.design.DesignStrings
import chi.mobile.design.TagColors
import clientfile.repo.ClientFileRepository
import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate
import ui.action.UiAction
import formatting.formatDate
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
import logging.AppLogger
import app.tracking.Tracker2
import chi.mobile.model.Currency2
import model.ImageTag
import model.RateOffer
import model.formatted
import money.Amount
import app.model.PropertyDetails
import offers.SpecialOffer
import chi.mobile.model.PricingSource
import property.repository.PropertyRepository
import hotel.property.PropertyInfo
import hotel.property.PropertyScreenState
import app.property.model.PropertyAmenityGroup
import app.property.model.PropertyDetailsShortcut
import rateplans.RatePlanCodes
import app.rates2.RoomRate2
import resources.AmenityIcons
import resources.PropertyStrings
import hotel.search.SearchCriteria
import app.search4.SearchContextProvider
import sharedres.SharedImages
import sharedres.SharedPlurals
import sharedres.SharedStrings
import tags.Tag
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import tracking.TrackingEvent

class ActualPropertyScreenModel(
    private val hotelId: String,
    private val propertyRepository: PropertyRepository,
    private val clientFileRepository: ClientFileRepository,
    private val searchContextProvider: SearchContextProvider,
    private val hotelService: HotelRepository,
    private val configsService: ProviderLookupApi,
    private val guestService: GuestProfileFlowService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val adobe: Tracker2
) : PropertyScreenStore {

    private var property: Currency2? = null
    private var rateSummary: PricingSource? = null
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
                val account = clientFileRepository.currentAccount
                if (account != null) {
                    val clientFileId = account.clientFileId
                    if (!clientFileId.isNullOrEmpty()) {
                        val clientFile = clientFileRepository.getClientFile(clientFileId)
                        loyaltyEligible = clientFile?.isEligible ?: false
                    }
                }
            } catch (e: Exception) {
                loyaltyEligible = false
            }

            runCatching { guestService.getProfile() }
                .onSuccess { guestProfile = it }
                .onFailure { AppLogger.warn("PropertyScreenModel", "Failed to get guestProfile") }

            val hotelResult = runCatching { hotelService.getHotel(hotelId) }
            hotelResult.onSuccess { hotel ->
                currentHotel = hotel
                hotelService.markHotelViewed(hotelId)
            }
            val hotelError = hotelResult.exceptionOrNull()
            if (hotelError != null) {
                AppLogger.error("PropertyScreenModel", "Failed to get hotel ($hotelId).", hotelError)
                emitEffect(
                    UiAction.ShowDialog(
                        resourceText(DesignStrings.errorTitle),
                        resourceText(DesignStrings.errorMessage),
                        ActionButtonModel(
                            ActionButtonModel.Style.Tertiary,
                            resourceText(DesignStrings.goBack),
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
                    rateSummary = response.pricingSource
                    runCatching { mutableTrackingData.value = computeTrackingData(lowestRate) }
                        .onFailure { AppLogger.log("Analytics tracking failed: ${it.message}") }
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
                    AppLogger.log("PropertyScreenModel: $error")
                    mutableState.update { buildHotelState(currentHotel, criteria) }
                }
                header = buildHeader()
                searchBar = buildSearchBar()
            }
        }
    }

    override suspend fun performAction(action: PropertyScreenAction) {
        when (action) {
            is PropertyScreenAction.Back -> emitEffect(UiAction.NavigateBack())
            is PropertyScreenAction.Navigate -> {
                emitEffect(UiAction.Dismiss)
                emitEffect(UiAction.Navigate(action.destination, action.options))
            }
        }
    }

    private fun buildHeader(): AnalyticsEvent {
        val criteria = searchContextProvider.currentCriteria
        val code = currentHotel.code
        val name = currentHotel.name
        val city = currentHotel.address?.city ?: ""
        val region = currentHotel.address?.region ?: ""
        val brandName = currentHotel.brand?.name ?: currentHotel.brand?.chainCode ?: ""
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
        val title = stringText(
            searchCriteria.destinationQuery,
            DisplayText.resource(SharedStrings.currentLocation)
        )
        val subtitle = DisplayText.join(
            buildList {
                val checkIn = formatDate(searchCriteria.checkInDate, "")
                val checkOut = formatDate(searchCriteria.checkOutDate, "")
                add(DisplayText.raw("$checkIn - $checkOut"))
                add(
                    DisplayText.plural(
                        SharedPlurals.guests,
                        searchCriteria.adults + searchCriteria.minors,
                        searchCriteria.adults + searchCriteria.minors
                    )
                )
            }
        )

        val brand = hotel.brand
        val brandLogo = if (brand != null) {
            BrandCatalog.find(brand.chainCode, brand.brandCode, hotel.address?.countryCode).logo
                ?.let { ImageSource.fromIcon(it, brand.logoColor) }
                ?: ImageSource.none()
        } else {
            ImageSource.none()
        }
        val imageSources = hotel.images?.categories?.map { category ->
            hotel.images?.base?.let { base ->
                val baseUrl = base.url?.takeIf { it.isNotEmpty() }
                val size = base.size
                if (baseUrl != null && size != null) {
                    ImageSource.Remote(baseUrl + "/" + size.path + "/" + category.name)
                } else {
                    null
                }
            } ?: ImageSource.Remote("")
        } ?: emptyList()

        val info = PropertyInfo(
            hotel.code,
            hotel.name,
            hotel.phone,
            hotel.location?.latitude ?: 0.0,
            hotel.location?.longitude ?: 0.0,
            hotel.address,
            hotel.brand?.chainCode ?: "",
            hotel.brand?.brandCode,
            hotel.content?.summary?.title,
            hotel.content?.summary?.description,
            hotel.content?.summary?.highlight,
            BrandCatalog.isKnownBrand(hotel.brand?.chainCode, hotel.brand?.brandCode),
            brandLogo,
            hotel.address?.let { DisplayText.raw(it.formatted()) } ?: DisplayText.empty(),
            imageSources,
            hotel.amenityGroup
        )

        // Categories without a gallery tag are grouped under "More".
        val galleryCategories = buildList {
            val moreTag = ImageTag("More", "More")
            val categoriesByTag = hotel.images?.categories?.groupBy { category ->
                category.tags.firstOrNull { it.code!!.contains("GALLERY") } ?: moreTag
            }
            categoriesByTag?.forEach { (tag, categories) ->
                val url = hotel.images?.base?.let { base ->
                    val baseUrl = base.url?.takeIf { it.isNotEmpty() }
                    val size = base.size
                    if (baseUrl != null && size != null) {
                        baseUrl + "/" + size.path + "/" + categories.first().name
                    } else {
                        null
                    }
                }
                if (url != null) {
                    add(PhotoSectionItem(url, tag.title!!.replace("", "&")))
                }
            }
        }

        val amenities = hotel.amenities.take(6).map { amenity ->
            PropertyAmenityGroup(AmenityIcons.forCode(amenity.iconCode), DisplayText.raw(amenity.name!!))
        }

        return PropertyScreenState.Complete(
            appBarTitle = title,
            appBarSubtitle = subtitle,
            propertyInfo = info,
            photoSectionItems = galleryCategories,
            amenityGroups = amenities,
            detailsShortcuts = buildServiceLinks(hotel.extras),
            tags = buildBadges()
        )
    }

    private fun buildSearchBar(): TrackingEvent {
        val criteria = searchContextProvider.currentCriteria
        return TrackingEvent.PropertyPage(
            currentHotel.code,
            currentHotel.brand?.chainCode,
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
        if (RatePlanCodes.isPointsRate(lowestRate.ratePlanCode)) {
            // Points rates are only priced when a guest profile is loaded.
            if (guestProfile != null) {
                val cashOffer = if (RatePlanCodes.includesCash(lowestRate.ratePlanCode)) {
                    RateOffer(
                        startDate = startDate,
                        endDate = endDate,
                        ratePlanCode = "",
                        amountBeforeTax = lowestRate.amountBeforeTax,
                        amountAfterTax = lowestRate.amountAfterTax,
                        pointsRequired = lowestRate.pointsRequired,
                        originalAmount = lowestRate.strikethrough?.originalAmount,
                        discount = lowestRate.strikethrough?.discount,
                        currency = property,
                        cashAmount = lowestRate.cashAmount,
                        cashCurrency = lowestRate.cashCurrency
                    )
                } else {
                    null
                }
                return PricingModel.create(
                    hotelId,
                    if (RatePlanCodes.includesPoints(lowestRate.ratePlanCode)) {
                        RateOffer(
                            startDate = startDate,
                            endDate = endDate,
                            ratePlanCode = "",
                            pointsRequired = lowestRate.pointsRequired,
                            originalAmount = lowestRate.strikethrough?.originalAmount,
                            discount = lowestRate.strikethrough?.discount,
                            currency = property,
                            cashAmount = lowestRate.cashAmount,
                            cashCurrency = lowestRate.cashCurrency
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
        return PricingModel.forRate(
            hotelId,
            RateOffer(
                startDate = startDate,
                endDate = endDate,
                nights = nights,
                ratePlanCode = lowestRate.ratePlanCode,
                amountBeforeTax = lowestRate.amountBeforeTax,
                amountAfterTax = lowestRate.amountAfterTax,
                originalAmount = lowestRate.strikethrough?.originalAmount,
                discount = lowestRate.strikethrough?.discount,
                currency = property,
                rateDescription = lowestRate.rateDescription
            ),
            emptyList()
        )
    }

    private fun buildServiceLinks(extraList: List<HotelCategorizedContent>): List<PropertyDetailsShortcut> = buildList {
        add(
            PropertyDetailsShortcut(
                DesignIcons.overview,
                DisplayText.resource(PropertyStrings.overview),
                Action.OpenAppScreen(PropertyDetails(currentHotel.code))
            )
        )
        for (extra in extraList) {
            if (extra.type == "MEETINGS_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.meetings,
                        DisplayText.resource(PropertyStrings.meetings),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.code, PropertyDetails.TargetSection.Meetings)
                        )
                    )
                )
            }
            if (extra.type == "DINING_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.dining,
                        DisplayText.resource(PropertyStrings.dining),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.code, PropertyDetails.TargetSection.Dining)
                        )
                    )
                )
            }
            if (extra.type == "") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.spa,
                        DisplayText.resource(PropertyStrings.spa),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.code, PropertyDetails.TargetSection.Spa)
                        )
                    )
                )
            }
            if (extra.type == "WEDDING_INFO") {
                add(
                    PropertyDetailsShortcut(
                        DesignIcons.weddings,
                        DisplayText.resource(PropertyStrings.weddings),
                        Action.OpenAppScreen(
                            PropertyDetails(currentHotel.code, PropertyDetails.TargetSection.Weddings)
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
                    PropertyDetails(currentHotel.code, PropertyDetails.TargetSection.Policies)
                )
            )
        )
    }

    private fun buildBadges(): Set<Tag> = buildSet {
        val hotel = currentHotel
        val summary = rateSummary
        if (summary != null) {
            if (summary.hasMemberRate) {
                add(
                    Tag(
                        DisplayText.resource(PropertyStrings.memberRate),
                        priority = 1,
                        colors = TagColors.memberColors()
                    )
                )
            }
            if (summary.pointsOffer != null) {
                add(
                    Tag(
                        DisplayText.resource(
                            if (RatePlanCodes.isPointsRate(summary.ratePlanCode)) {
                                PropertyStrings.pointsRedemption
                            } else {
                                PropertyStrings.pointsPlusCash
                            },
                            summary.points.intValue
                        ),
                        priority = 8,
                        colors = TagColors.pointsColors()
                    )
                )
            } else if (summary.points > Amount.zero()) {
                add(
                    Tag(
                        DisplayText.resource(PropertyStrings.pointsEarned, summary.points.intValue),
                        priority = 8,
                        colors = TagColors.pointsColors()
                    )
                )
            }
        }
        val attributes = hotel.attributes
        if (attributes != null) {
            if (attributes.isAllInclusive == true) {
                add(Tag(DisplayText.resource(PropertyStrings.allInclusive), priority = 11))
            }
            if (attributes.isAdultsOnly == true) {
                add(Tag(DisplayText.resource(PropertyStrings.adultsOnly), priority = 12))
            }
        }
        val offer = SpecialOffer.fromCode(hotel.offerCode)
        if (offer != null) {
            add(
                Tag(
                    DisplayText.resource(offer.label),
                    priority = offer.priority,
                    colors = TagColors.offerColors()
                )
            )
        }
        if (!hotel.awards.isNullOrEmpty()) {
            add(
                Tag(
                    DisplayText.resource(PropertyStrings.awardWinning),
                    ImageSource.fromResource(SharedImages.award),
                    5,
                    TagColors.offerColors()
                )
            )
        }
        if (hotel.participation?.isParticipant == true && loyaltyEligible) {
            add(Tag(DisplayText.resource(PropertyStrings.participatingHotel), priority = 2))
        }
    }

    private suspend fun emitEffect(screenEffect: UiAction) {
        mutableEffects.emit(screenEffect)
    }

    private fun computeTrackingData(lowestRate: RoomRate2?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        val brand = currentHotel.brand
        val criteria = searchContextProvider.currentCriteria
        val buttonLink = adobe.buttonLink
        if (buttonLink != null) {
            map["ButtonLink"] = buttonLink
        }
        map["HotelCode"] = hotelId
        if (brand != null) {
            map["&&products"] = brand.chainCode + ";" + hotelId
            map["Chain"] = brand.chainCode
            map["ChainClass"] = brand.chainCode + brand.brandCode
        }
        map["DestinationEntered"] = criteria.destinationEntered
        map["propertyCity"] = criteria.destinationQuery
        map["checkInDay"] = criteria.checkInDate.toString()
        map["checkOutDay"] = criteria.checkOutDate.toString()
        if (lowestRate != null) {
            map["RatePlanDisplayed"] = lowestRate.ratePlanCode
        }
        return map
    }
}
