/*
 * Builds third-party analytics payloads for the pre-booking and post-booking steps. It reads the
 * reservation repository's shopping cart, the current guest profile and, for post-booking, the
 * provider configs. Each build method turns these into a custom tag event plus one typed event and
 * publishes the result through a single StateFlow. Each successful build replaces the whole
 * published value instead of merging with it. If the cart is null, the method returns without
 * emitting, so the cart must be filled before either method is called. Any exception is logged,
 * and the previously published value is kept.
 */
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
import chi.mobile.model.Currency2
import repository.ReservationRepository
import tracking.TrackingEvent
import validation.isValidState

class ActualThirdPartyAnalyticsProvider(
    private val configsService: ProviderLookupApi,
    private val bookingRepository: ReservationRepository,
    private val guestProfileService: GuestProfileFlowService,
) : ThirdPartyAnalyticsProvider {

    /**
     * Starts as an empty AnalyticsData(). Each build emits a new value that holds either a
     * tracking event (post-booking) or an analytics event (pre-booking), with the other field
     * null.
     */
    private val analyticsMutableState: MutableStateFlow<AnalyticsData> = MutableStateFlow(AnalyticsData())
    /**
     * This is the read-only view that collectors observe. Only the two build methods write to the
     * backing flow.
     */
    override val analyticsState: StateFlow<AnalyticsData> = analyticsMutableState.asStateFlow()

    /**
     * The opt-in is needed for Clock.System from kotlin.time, which is used for the purchase date.
     */
    @OptIn(ExperimentalTime::class)
    override suspend fun buildPostBookingAnalytics() {
        // The try covers the whole build, including LocalDate.parse of the cart dates. If anything
        // fails, nothing is emitted.
        try {
            val configs = configsService.getConfigs()
            val analyticsConfig = configs.analytics
            // This reads the profile flow's current value once rather than collecting it. A null
            // profile is allowed and changes only the customer fields.
            val guestProfile = guestProfileService.profileFlow().value
            // If the cart is empty, the method returns before anything is built or emitted.
            val promotion = bookingRepository.shoppingCart.value ?: return

            // The keys go into a plain mutable map, so putting an existing key again overwrites
            // its earlier value.
            val bconnectEventProperties = mutableMapOf<String, Any?>().apply {
                put("HotelCode", promotion.hotelId)
                put("", promotion.numberOfNights.toString())
                put("BookingWindow", promotion.daysUntilCheckIn.toString())
                put("NumberOfRooms", promotion.reservationCharges.roomCharges.size.toString())
                // Room codes are joined with "|". For example, rooms "K1" and "Q2" give "K1|Q2",
                // and a cart with no rooms gives an empty value.
                put("RoomCodes", promotion.reservationCharges.roomCharges.joinToString("|") { room -> room.roomCode })

                // The date comes from the device's default time zone, so near midnight the
                // purchase date depends on device settings.
                val rightNow = Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date
                val formattedDate = rightNow.formatDate("")
                // The purchase id is the confirmation id followed by the formatted date with its
                // first two characters dropped.
                put("purchaseID", promotion.confirmationId + formattedDate.substring(2))

                // Known cardProductType values map to fixed card labels, and any other value falls
                // back to card.cardType, or an empty string if that is null. When there is no
                // payment card at all, the label is "Direct Billing No CC".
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
                // A profile with a current elite level gives "Online Profile - <level>". A profile
                // whose level object or level code is missing gives the CP label.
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
                // The location is built as "city, subdivision, country", and the subdivision is
                // included only when isValidState accepts it. For example, "Austin", "TX", "US"
                // gives "Austin, TX, US" when TX passes the check, and "Austin, US" otherwise.
                val locationBuilder = StringBuilder().apply {
                    append("${promotion.hotel.address.city}, ")
                    if (isValidState(promotion.hotel.address.subdivision))
                        append("${promotion.hotel.address.subdivision}, ")
                }.append(promotion.hotel.address.country.toString()).toString()
                put("ReservationsCity", locationBuilder)
                // Chain is set only for a non-empty brand code. ChainClass is the brand code
                // followed directly by a non-empty product code.
                promotion.hotel.brandProduct?.let { bp ->
                    if (!bp.brandCode.isNullOrEmpty()) {
                        put("Chain", bp.brandCode)
                    }
                    bp.productCode
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { put("ChainClass", "${bp.brandCode}$it") }
                }
                // Guest counts are summed over all rooms. For example, two rooms with 2 and 1
                // adults and 0 and 2 minors give "2:3|2".
                val adults = promotion.reservationCharges.roomCharges.sumOf { it.adults }
                val minors = promotion.reservationCharges.roomCharges.sumOf { it.minors }
                put("RoomsAdultsChildren", "${promotion.reservationCharges.roomCharges.size}:$adults|$minors")
                put("AdsServed", "")
                // Unlike ReservationsCity, this value always includes the subdivision, without the
                // isValidState check, and leaves out the country.
                put("HotelCityState", "${promotion.hotel.address.city}, ${promotion.hotel.address.subdivision}")
                put("", promotion.ratePlanDetail.code)
                // Only the primary guest's first address is used. Each of its fields is added only
                // when it is non-null and non-empty.
                promotion.guestDetails?.primaryGuest?.addresses?.firstOrNull()?.also { primaryGuestAddress ->
                    if (!primaryGuestAddress.postalCode.isNullOrEmpty()) {
                        put("GuestZip", primaryGuestAddress.postalCode!!)
                    }
                    if (!primaryGuestAddress.subdivision.isNullOrEmpty()) {
                        put("GuestState", primaryGuestAddress.subdivision!!)
                    }
                    if (!primaryGuestAddress.country.isNullOrEmpty()) {
                        put("GuestCountry", primaryGuestAddress.country!!)
                    }
                }
                // SRD rate plans report the default currency instead of the reservation's own
                // currency. The key is omitted when the chosen code is null or empty.
                val currencyCode = if (RatePlanClassifier.isSrdPlan(promotion.ratePlanDetail.code)) {
                    Currency2.default.code
                } else {
                    promotion.reservationCharges.currencyCode
                }
                if (!currencyCode.isNullOrEmpty()) {
                    put("currency", currencyCode)
                }
                // DestinationMarket is the same location string as ReservationsCity, lowercased.
                put("DestinationMarket", locationBuilder.lowercase())
                val checkInDate = LocalDate.parse(promotion.checkInDate)
                val checkOutDate = LocalDate.parse(promotion.checkOutDate)
                // This is the number of nights between the dates. For example, check-in on the
                // 10th and check-out on the 13th give 3.
                val lengthOfStayResult = checkInDate.daysUntil(checkOutDate)

                put("StayDate", promotion.checkInDate)
                put("DAYIN_DAYOUT", "${checkInDate.formatDate("")}|${checkOutDate.formatDate("")}")
                put("STAY_TIME", if (checkInDate.dayOfWeek.ordinal + lengthOfStayResult > 5) "" else "")
                val productBuilder = StringBuilder()
                productBuilder.apply {
                    // The product string has the form "brand;hotelCode;nights;value". For SRD
                    // plans, the value is nights times the configured productValueSRD, so 3 nights
                    // at 50 gives 150. For other plans, it is totalFees at scale 2, or nothing
                    // after the last semicolon when the fees are null.
                    append("${promotion.hotel.brandProduct?.brandCode};${promotion.hotel.code};${lengthOfStayResult};")
                    if (RatePlanClassifier.isSrdPlan(promotion.ratePlanDetail.code)) {
                        append(lengthOfStayResult * analyticsConfig.productValueSRD)
                    } else {
                        promotion.reservationCharges.totalFees?.let {
                            append(it.withScale(2))
                        }
                    }
                }
                put("&&products", productBuilder.toString())
            }
            // toMap takes a read-only copy of the builder map for the event.
            val eventData = CustomEvent(
                eventName = "Confirm",
                eventData = bconnectEventProperties.toMap()
            )
            // loggedIn is "yes" whenever a profile exists, regardless of elite level.
            val loggedIn = if (guestProfile != null) "yes" else ""
            // Members without a current level, and guests with no profile, are reported as
            // "non-elite".
            val memberTier = guestProfile?.eliteLevel?.currentLevel ?: "non-elite"
            val uniqueId = promotion.bookingDateTime
            val ratePlanCode = promotion.ratePlanDetail.code
            val numberOfNights = "${promotion.numberOfNights}"
            val numberOfRooms = "${promotion.reservationCharges.roomCharges.size}"
            val checkInDate2 = promotion.checkInDate
            val checkOutDate2 = promotion.checkOutDate
            val hotelId = promotion.hotelId
            val hotelCity = promotion.hotel.address.city
            val hotelCountry = promotion.hotel.address.country
            val chainCode = promotion.hotel.brandProduct?.brandCode
            val geoPosition = promotion.hotel.geolocation
            // Coordinates are formatted as "latitude/longitude", and stay null when the hotel has
            // no geolocation.
            val coordinates = geoPosition?.let { "${it.latitude}/${it.longitude}" }
            // A null total charge is reported as "0" instead of being left out.
            val revenue = promotion.reservationCharges.totalCharge?.toString() ?: "0"
            val currency = promotion.reservationCharges.currencyCode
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
            // Emitting replaces the state value. The analytics event is cleared here, so a
            // pre-booking analytics event does not survive into this state.
            analyticsMutableState.emit(
                AnalyticsData(
                    thirdPartyAnalyticsTagEvent = eventData,
                    analyticsEvent = null,
                    trackingEvent = eventData2,
                )
            )
        } catch (e: Exception) {
            // The exception is swallowed after logging, so callers cannot tell a failed build from
            // a successful one except by watching the state.
            Logger2.errorWithThrowable("ExternalDataProvider", "Unable to generate post-booking analytics.", e)
        }
    }

    /**
     * Generates pre-booking analytics from promotion and profile data.
     */
    override suspend fun buildPreBookingAnalytics() {
        // This method follows the same guards as post-booking: it returns on a null cart, and
        // catches and logs failures without emitting.
        try {
            val guestProfile = guestProfileService.profileFlow().value
            val promotion = bookingRepository.shoppingCart.value ?: return

            val event = mutableMapOf<String, Any?>().apply {
                this["HotelCode"] = promotion.hotelId
                this[""] = promotion.numberOfNights.toString()
                this["BookingWindow"] = promotion.daysUntilCheckIn.toString()
                // Here the products value carries only brand and hotel code, with no nights or
                // value parts.
                this["&&products"] = "${promotion.hotel.brandProduct?.brandCode};${promotion.hotel.code}"
                this["propertyBrand"] = promotion.hotel.brandProduct?.brandCode ?: ""
                this["propertyClass"] = promotion.hotel.brandProduct?.productCode ?: ""
                this["checkInDay"] = promotion.checkInDate
                this["checkOutDay"] = promotion.checkOutDate
                this["RatePlanDisplayed"] = promotion.ratePlanDetail.code
                this["currencyCode"] = promotion.reservationCharges.currencyCode ?: ""
                // Unlike post-booking, the city here is paired with the country only and never
                // with the subdivision.
                this["propertyCity"] = "${promotion.hotel.address.city}, ${promotion.hotel.address.country}".lowercase()
                // The mode is "multi" only for more than one room. One room, or none, gives
                // "single".
                this["roomBookingMode"] = if (promotion.reservationCharges.roomCharges.size > 1) "multi" else "single"
                if (guestProfile == null) {
                    this["customerType"] = ""
                } else {
                    val eliteLevel = guestProfile.eliteLevel?.currentLevel
                    // This applies the same customer type rule as post-booking: the CP label is
                    // used when either the level object or its current level is missing.
                    if (guestProfile.eliteLevel == null || eliteLevel == null) {
                        this["customerType"] = "Online Profile - CP"
                    } else {
                        this["customerType"] = "Online Profile - $eliteLevel"
                    }
                    // clientID is added only when the profile has company information with a
                    // client id.
                    guestProfile.companyInformation?.clientId?.also { clientId ->
                        this["clientID"] = clientId
                    }
                }
            }
            val guestEvent = CustomEvent(
                eventName = "Guest Data",
                eventData = event.toMap()
            )
            // Nullable cart fields fall back to empty strings because the analytics event takes
            // non-null values.
            val analyticsHotelId = promotion.hotelId ?: ""
            // A malformed date string throws here and is handled by the catch below.
            val checkInDate = LocalDate.parse(promotion.checkInDate)
            val checkOutDate = LocalDate.parse(promotion.checkOutDate)
            val ratePlanCode = promotion.ratePlanDetail.code ?: ""
            val roomCount = promotion.reservationCharges.roomCharges.size
            // The rate plan's short description is passed as the ratePlan field.
            val roomCode = promotion.ratePlanDetail.shortDescription ?: ""
            val hotelCity = promotion.hotel.address.city ?: ""
            val brand = promotion.hotel.brandProduct?.brandName ?: ""
            val clientId = guestProfile?.companyInformation?.clientId ?: ""
            // When there is no geolocation, destination is an empty string rather than null.
            val coordinates = promotion.hotel.geolocation?.let {
                "${it.latitude}/${it.longitude}"
            } ?: ""
            val analyticsEvent = AnalyticsEvent.CheckoutPageViewedEvent(
                numberOfRooms = roomCount,
                checkInDate = checkInDate,
                checkOutDate = checkOutDate,
                rateCode = ratePlanCode,
                ratePlan = roomCode,
                hotelCity = hotelCity,
                brandName = brand,
                propertyId = analyticsHotelId,
                corporateId = clientId,
                destination = coordinates
            )
            // Here the tracking event is cleared, so the published state holds only the
            // pre-booking events.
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
