package app.booking.analytics

import analytics.AnalyticsEvent
import app.dateformat.formatDate
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import logging.Logger2
import model.Currency2
import repository.ReservationRepository
import tracking.TrackingEvent
import validation.isValidState

class ActualThirdPartyAnalyticsProvider(
    private val configsService: ProviderLookupApi,
    private val bookingRepository: ReservationRepository,
    private val guestProfileService: GuestProfileFlowService,
) : ThirdPartyAnalyticsProvider {

    private val analyticsMutableState: MutableStateFlow<AnalyticsData> = MutableStateFlow(AnalyticsData())
    override val analyticsState: StateFlow<AnalyticsData> = analyticsMutableState.asStateFlow()

    @OptIn(ExperimentalTime::class)
    override suspend fun buildPostBookingAnalytics() {
        try {
            val configs = configsService.getConfigs()
            val analyticsConfig = configs.analytics
            val guestProfile = guestProfileService.profileFlow().value
            val promotion = bookingRepository.observePromotions().value ?: return

            val bconnectEventProperties = mutableMapOf<String, Any?>().apply {
                put("HotelCode", promotion.hotelId)
                put("", promotion.numberOfNights.toString())
                put("BookingWindow", promotion.daysUntilCheckIn.toString())
                put("NumberOfRooms", promotion.reservationCharges.rooms.size.toString())
                put("RoomCodes", promotion.reservationCharges.rooms.joinToString("|") { room -> room.roomCode })

                val rightNow = Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date
                val formattedDate = formatDate(rightNow, "")
                put("purchaseID", promotion.confirmationId + formattedDate.substring(2))

                val cardType = promotion.paymentDetail?.paymentCard?.let { card ->
                    if (card.cardProductType == "")
                        "Tellenix MasterCard FEE"
                    else if (card.cardProductType == "NOFEE")
                        "Tellenix MasterCard NOFEE"
                    else if (card.cardProductType == "BUSINESS")
                        "Tellenix MasterCard BUSINESS"
                    else if (card.cardProductType == "NEW")
                        "Tellenix MasterCard"
                    else
                        card.cardType ?: ""
                } ?: run {
                    "Direct Billing No CC"
                }
                if (guestProfile == null) {
                    put("customerType", "")
                } else {
                    val profileLevel = guestProfile.eliteLevel
                    if (profileLevel != null) {
                        val levelCode = profileLevel.currentLevel
                        if (levelCode != null) {
                            put("customerType", "Online Profile - $levelCode")
                        } else {
                            put("customerType", "Online Profile - CP")
                        }
                    } else {
                        put("customerType", "Online Profile - CP")
                    }
                }

                put("CreditCardType", cardType)
                put("&&events", "purchase")
                val locationBuilder = StringBuilder().apply {
                    append("${promotion.hotel.address.city}, ")
                    if (isValidState(promotion.hotel.address.state))
                        append("${promotion.hotel.address.state}, ")
                }.append(promotion.hotel.address.country.toString()).toString()
                put("ReservationsCity", locationBuilder)
                promotion.hotel.brandProduct?.let { bp ->
                    if (!bp.brandCode.isNullOrEmpty()) {
                        put("Chain", bp.brandCode)
                    }
                    bp.productCode
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { put("ChainClass", "${bp.brandCode}$it") }
                }
                val adults = promotion.reservationCharges.rooms.sumOf { it.adults }
                val minors = promotion.reservationCharges.rooms.sumOf { it.minors }
                put("RoomsAdultsChildren", "${promotion.reservationCharges.rooms.size}:$adults|$minors")
                put("AdsServed", "")
                put("HotelCityState", "${promotion.hotel.address.city}, ${promotion.hotel.address.state}")
                put("", promotion.ratePlanDetail.code)
                promotion.guestDetails?.primaryGuest?.addresses?.firstOrNull()?.also { primaryGuestAddress ->
                    if (!primaryGuestAddress.postalCode.isNullOrEmpty()) {
                        put("GuestZip", primaryGuestAddress.postalCode!!)
                    }
                    if (!primaryGuestAddress.state.isNullOrEmpty()) {
                        put("GuestState", primaryGuestAddress.state!!)
                    }
                    if (!primaryGuestAddress.country.isNullOrEmpty()) {
                        put("GuestCountry", primaryGuestAddress.country!!)
                    }
                }
                val currencyCode = if (RatePlanClassifier.isSrdPlan(promotion.ratePlanDetail.code)) {
                    Currency2.default.code
                } else {
                    promotion.reservationCharges.currency
                }
                if (!currencyCode.isNullOrEmpty()) {
                    put("currency", currencyCode)
                }
                put("DestinationMarket", locationBuilder.lowercase())
                val checkInDate = LocalDate.parse(promotion.checkInDate)
                val checkOutDate = LocalDate.parse(promotion.checkOutDate)
                val lengthOfStayResult = checkInDate.daysUntil(checkOutDate)

                put("StayDate", promotion.checkInDate)
                put("DAYIN_DAYOUT", "${formatDate(checkInDate, "")}|${formatDate(checkOutDate, "")}")
                put("STAY_TIME", if (checkInDate.dayOfWeek.ordinal + lengthOfStayResult > 5) "" else "")
                val productBuilder = StringBuilder()
                productBuilder.apply {
                    append("${promotion.hotel.brandProduct?.brandCode};${promotion.hotel.hotelCode};${lengthOfStayResult};")
                    if (RatePlanClassifier.isSrdPlan(promotion.ratePlanDetail.code)) {
                        append(lengthOfStayResult * analyticsConfig.productValueSRD)
                    } else {
                        promotion.reservationCharges.fees?.let {
                            append(it.withScale(2))
                        }
                    }
                }
                put("&&products", productBuilder.toString())
            }
            val eventData = CustomEvent(
                eventName = "Confirm",
                eventData = bconnectEventProperties.toMap()
            )
            val loggedIn = if (guestProfile != null) "yes" else ""
            val memberTier = guestProfile?.eliteLevel?.currentLevel ?: "non-elite"
            val uniqueId = promotion.bookingDateTime
            val ratePlanCode = promotion.ratePlanDetail.code
            val numberOfNights = "${promotion.numberOfNights}"
            val numberOfRooms = "${promotion.reservationCharges.rooms.size}"
            val checkInDate2 = promotion.checkInDate
            val checkOutDate2 = promotion.checkOutDate
            val hotelId = promotion.hotelId
            val hotelCity = promotion.hotel.address.city
            val hotelCountry = promotion.hotel.address.countryName
            val chainCode = promotion.hotel.brandProduct?.brandCode
            val geoPosition = promotion.hotel.geoPosition
            val coordinates = geoPosition?.let { "${it.latitude}/${it.longitude}" }
            val revenue = promotion.reservationCharges.total?.toString() ?: "0"
            val currency = promotion.reservationCharges.currency
            val eventData2 = TrackingEvent.Sale(
                loggedIn,
                memberTier,
                uniqueId,
                ratePlanCode,
                numberOfNights,
                numberOfRooms,
                checkInDate2,
                checkOutDate2,
                hotelId,
                hotelCity,
                hotelCountry,
                chainCode,
                coordinates,
                revenue,
                currency,
            )
            analyticsMutableState.emit(
                AnalyticsData(
                    thirdPartyAnalyticsTagEvent = eventData,
                    analyticsEvent = null,
                    trackingEvent = eventData2,
                )
            )
        } catch (e: Exception) {
            Logger2.errorWithThrowable("ExternalDataProvider", "Unable to generate post-booking analytics.", e)
        }
    }

    /**
     * Generates pre-booking analytics from promotion and profile data.
     */
    override suspend fun buildPreBookingAnalytics() {
        try {
            val guestProfile = guestProfileService.profileFlow().value
            val promotion = bookingRepository.observePromotions().value ?: return

            val event = mutableMapOf<String, Any?>().apply {
                this["HotelCode"] = promotion.hotelId
                this[""] = promotion.numberOfNights.toString()
                this["BookingWindow"] = promotion.daysUntilCheckIn.toString()
                this["&&products"] = "${promotion.hotel.brandProduct?.brandCode};${promotion.hotel.hotelCode}"
                this["propertyBrand"] = promotion.hotel.brandProduct?.brandCode ?: ""
                this["propertyClass"] = promotion.hotel.brandProduct?.productCode ?: ""
                this["checkInDay"] = promotion.checkInDate
                this["checkOutDay"] = promotion.checkOutDate
                this["RatePlanDisplayed"] = promotion.ratePlanDetail.code
                this["currencyCode"] = promotion.reservationCharges.currency ?: ""
                this["propertyCity"] = "${promotion.hotel.address.city}, ${promotion.hotel.address.country}".lowercase()
                this["roomBookingMode"] = if (promotion.reservationCharges.rooms.size > 1) "multi" else "single"
                if (guestProfile == null) {
                    this["customerType"] = ""
                } else {
                    val eliteLevel = guestProfile.eliteLevel?.currentLevel
                    if (guestProfile.eliteLevel == null || eliteLevel == null) {
                        this["customerType"] = "Online Profile - CP"
                    } else {
                        this["customerType"] = "Online Profile - $eliteLevel"
                    }
                    guestProfile.companyInformation?.clientId?.also { clientId ->
                        this["clientID"] = clientId
                    }
                }
            }
            val guestEvent = CustomEvent(
                eventName = "Guest Data",
                eventData = event.toMap()
            )
            val analyticsHotelId = promotion.hotelId ?: ""
            val checkInDate = LocalDate.parse(promotion.checkInDate)
            val checkOutDate = LocalDate.parse(promotion.checkOutDate)
            val ratePlanCode = promotion.ratePlanDetail.code ?: ""
            val roomCount = promotion.reservationCharges.rooms.size
            val roomCode = promotion.ratePlanDetail.description ?: ""
            val hotelCity = promotion.hotel.address.city ?: ""
            val brand = promotion.hotel.brandProduct?.brandName ?: ""
            val clientId = guestProfile?.companyInformation?.clientId ?: ""
            val coordinates = promotion.hotel.geoPosition?.let {
                "${it.latitude}/${it.longitude}"
            } ?: ""
            val analyticsEvent = AnalyticsEvent.CheckoutPageViewedEvent(
                roomCount = roomCount,
                checkInDate = checkInDate,
                checkOutDate = checkOutDate,
                ratePlanCode = ratePlanCode,
                ratePlanDescription = roomCode,
                hotelCity = hotelCity,
                brand = brand,
                hotelId = analyticsHotelId,
                clientId = clientId,
                coordinates = coordinates
            )
            analyticsMutableState.emit(
                AnalyticsData(
                    thirdPartyAnalyticsTagEvent = guestEvent,
                    analyticsEvent = analyticsEvent,
                    trackingEvent = null,
                )
            )
        } catch (e: Exception) {
            Logger2.errorWithThrowable("ExternalDataProvider", "Unable to generate pre-booking analytics.", e)
        }
    }
}
