package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/*
 * The MiriVex GraphQL gateway's root fields, as the app's operations name them (see the documents under the app's
 * graphql, cart, cancelreservation, hotel and content folders), each computed from the request and the Store.
 */

/** The signed-in account of the request being answered (from its bearer token or cookie). */
object Session {
    private val current = ThreadLocal<Account?>()
    var account: Account?
        get() = current.get()
        set(v) = current.set(v)

    fun required(): Account = account ?: throw GraphQlError("Not signed in", "UNAUTHENTICATED")
}

/** A JSON scalar: sent as the JSON value itself; the app's client (StringJsonAdapter) reads it back as that value's text. */
fun jsonScalar(v: Any?): Any? = v

private fun str(v: Any?): String? = v?.toString()
private fun int(v: Any?, d: Int = 0): Int = when (v) { null -> d; is Number -> v.toInt(); else -> v.toString().toIntOrNull() ?: d }
private fun dbl(v: Any?): Double = when (v) { is Number -> v.toDouble(); else -> v.toString().toDouble() }
@Suppress("UNCHECKED_CAST") private fun map(v: Any?): Map<String, Any?> = (v as? Map<String, Any?>) ?: emptyMap()
@Suppress("UNCHECKED_CAST") private fun strings(v: Any?): List<String>? = (v as? List<Any?>)?.mapNotNull { it?.toString() }

object Schema {
    private val iso = DateTimeFormatter.ISO_LOCAL_DATE

    // ---- hotels ----------------------------------------------------------------------------------------------

    private fun imageUrls(hotel: Hotel, name: String): Any? {
        val base = "${Backend.baseUrl}images/${hotel.code}/$name"
        fun size(tag: String, px: Int) = mapOf("url" to "$base-$tag.png", "size" to px)
        return jsonScalar(mapOf("default" to size("medium", 800), "extrasmall" to size("xs", 120), "small" to size("small", 320),
            "medium" to size("medium", 800), "large" to size("large", 1600)))
    }

    private fun address(h: Hotel) = obj("Address", "line1" to h.line1, "line2" to null, "line3" to null, "city" to h.city,
        "subdivision" to h.subdivision, "county" to null, "postalCode" to h.postalCode, "country" to h.country)

    /** The hotel's gallery: one HotelGalleryContent, as the app's HotelImages and reservation documents read it. */
    private fun images(h: Hotel) = obj("HotelGalleryContent",
        "imageMetadata" to obj("ImageMetadata", "urlPath" to "${Backend.baseUrl}images/${h.code}", "sizes" to jsonScalar(mapOf("default" to 800, "extrasmall" to 120, "small" to 320, "medium" to 800, "large" to 1600))),
        "gallery" to h.photos.mapIndexed { i, p ->
            val roomCodes = when { p.startsWith("room") || p == "suite" -> h.rooms.filter { r -> p == "suite" && r.suite || p == "room-king" && r.bedType == "KING" || p == "room-queen" && r.bedType == "QUEEN" }.map { it.code }; else -> emptyList() }
            obj("HotelImage", "name" to p, "caption" to "${h.name} ${p.replace('-', ' ')}", "coverPhoto" to (i == 0), "roomCodes" to roomCodes,
                "categoryGroups" to listOf(obj("CategoryGroup", "code" to if (roomCodes.isEmpty()) "PROPERTY" else "ROOMS", "description" to if (roomCodes.isEmpty()) "Property" else "Rooms", "displayIndex" to i)),
                "imageUrls" to imageUrls(h, p), "seoAltText" to "${h.name}: $p")
        })

    private fun taxFee(h: Hotel, type: String, checkIn: LocalDate?, checkOut: LocalDate?) = if (type == "TAX")
        obj("TaxAndFees", "type" to "HOTEL_TAX", "startDate" to checkIn?.format(iso), "endDate" to checkOut?.format(iso), "currencyCode" to h.currency,
            "frequency" to "PER_NIGHT", "percentage" to h.taxPercent, "amount" to null, "description" to obj("Description", "shortText" to "Taxes", "longText" to "${h.taxPercent}% state and local taxes"))
    else obj("TaxAndFees", "type" to "HOTEL_SERVICE_FEE", "startDate" to checkIn?.format(iso), "endDate" to checkOut?.format(iso), "currencyCode" to h.currency,
        "frequency" to "PER_NIGHT", "percentage" to null, "amount" to h.nightlyFee, "description" to obj("Description", "shortText" to "Facility fee", "longText" to "Facility fee of ${h.nightlyFee} ${h.currency} a night"))

    private fun feesOf(h: Hotel, ci: LocalDate? = null, co: LocalDate? = null) = if (h.nightlyFee > 0) listOf(taxFee(h, "FEE", ci, co)) else emptyList()

    fun room(h: Hotel, r: RoomType) = obj("HotelRoom", "code" to r.code, "title" to r.title, "name" to r.title, "subTitle" to r.subTitle,
        "maxOccupancy" to r.maxOccupancy, "extraBed" to (r.maxOccupancy > 2), "narrativeDescription" to "${r.title}. ${r.subTitle}. Sleeps ${r.maxOccupancy}.",
        "inventoryType" to if (r.suite) "SUITE" else "ROOM", "area" to if (r.suite) 480 else 300, "bedCount" to r.bedCount,
        "bedCountByType" to jsonScalar(mapOf(r.bedType to r.bedCount)),
        "features" to obj("RoomFeatures", "accessible" to r.accessible, "efficiency" to false, "smoking" to r.smoking, "suite" to r.suite, "values" to listOfNotNull(if (r.accessible) "ACCESSIBLE" else null, if (r.suite) "SUITE" else null)),
        "amenities" to listOf(obj("RoomAmenity", "code" to "TV", "description" to "Flat-screen TV", "displayIndex" to 0, "featured" to true, "charge" to false, "fees" to null, "iconCode" to "tv", "categories" to emptyList<Any>()),
            obj("RoomAmenity", "code" to "COFFEE", "description" to "Coffee maker", "displayIndex" to 1, "featured" to false, "charge" to false, "fees" to null, "iconCode" to "coffee", "categories" to emptyList<Any>())),
        "images" to h.photos.filter { it.startsWith("room") || it == "suite" }.map { p -> obj("RoomImage", "name" to p, "caption" to p, "customCaption" to null, "imageUrls" to imageUrls(h, p), "seoAltText" to p) })

    fun hotelSummary(h: Hotel, origin: Pair<Double, Double>? = null, roomCodes: List<String>? = null): Obj = obj("HotelSummary",
        "code" to h.code, "name" to h.name, "currencyCode" to h.currency, "status" to "ACTIVE", "phoneNumber" to h.phone,
        "address" to address(h), "geoLocation" to obj("GeoLocation", "latitude" to h.latitude, "longitude" to h.longitude),
        "distanceFromOrigin" to origin?.let { obj("DistanceFromOrigin", "distance" to obj("Distance", "value" to money(Store.distanceMiles(it.first, it.second, h.latitude, h.longitude)), "units" to "Miles", "description" to null)) },
        "brandProduct" to obj("BrandProduct", "brandCode" to h.brandCode, "brandName" to h.brandName, "productCode" to h.productCode, "productName" to h.productName),
        "rating" to obj("Rating", "value" to h.rating, "maxValue" to 5.0, "reviews" to h.reviews, "source" to "GUESTS", "recommends" to (h.rating * 20).toInt()),
        "amenityGroups" to h.amenities.mapIndexed { i, a -> obj("AmenityGroup", "code" to a.first, "description" to a.second, "displayIndex" to i, "iconCode" to a.first.lowercase(), "amenityCodes" to listOf(a.first), "business" to false) },
        "amenities" to h.amenities.mapIndexed { i, a -> obj("HotelAmenity", "code" to a.first, "description" to a.second, "displayIndex" to i, "featured" to (i < 3), "business" to false, "charge" to false, "fees" to null, "iconCode" to a.first.lowercase(),
            "categories" to listOf(obj("AmenityCategory", "code" to "GENERAL", "description" to "General")), "distance" to null, "operatingDaysAndHours" to emptyList<Any>()) },
        "awards" to if (h.rating >= 4.5) listOf("GOLD_AWARD") else emptyList(), "brandAwards" to emptyList<String>(), "renovationType" to null, "alerts" to emptyList<String>(),
        "policies" to jsonScalar(mapOf("PETS" to if (h.amenities.any { it.first == "PETS" }) "Pets allowed, fee applies" else "No pets", "PARKING" to "On site")),
        "participantDetails" to obj("ParticipantDetails", "directBillParticipant" to true, "coOpParticipant" to false),
        "hotelType" to obj("HotelType", "adultOnly" to h.adultOnly, "familyFriendly" to !h.adultOnly),
        "childAge" to obj("ChildAge", "ageRequired" to true, "maxChildAge" to h.maxChildAge, "childAgeTiers" to listOf(obj("ChildAgeTier", "tierCode" to "CHILD", "minAge" to 0, "maxAge" to h.maxChildAge))),
        "checkInPolicy" to obj("Policy", "time" to "15:00", "unrestricted" to false), "checkOutPolicy" to obj("Policy", "time" to "11:00", "unrestricted" to false),
        "contactDetails" to obj("ContactDetails", "emailAddress" to "${h.code.lowercase()}@hotels.example", "faxNumber" to null,
            "primaryPhone" to obj("Phone", "fullPhoneNumber" to h.phone, "phoneNumber" to h.phone.takeLast(8), "areaCode" to h.phone.drop(3).take(3), "countryCode" to "1", "extension" to null)),
        "content" to obj("HotelContent", "hotelSummaryContent" to obj("HotelSummaryContent", "title" to h.name,
            "bodyText" to obj("Html", "html" to "<p>${h.name} in ${h.city}, ${h.subdivision}.</p>"), "highlightText" to obj("Html", "html" to "<p>${h.amenities.take(3).joinToString { it.second }}</p>"), "additionalBodyText" to null)),
        // The fees and taxes in force, dated from today for a year (the app's summaries parse each one's dates).
        "fees" to feesOf(h, LocalDate.now(), LocalDate.now().plusYears(1)), "taxes" to listOf(taxFee(h, "TAX", LocalDate.now(), LocalDate.now().plusYears(1))),
        "images" to images(h), "videos" to emptyList<Any>(), "timeZoneInfo" to obj("TimeZoneInfo", "location" to "America/New_York"),
        "operatingDaysAndHours" to emptyList<Any>(),
        "paymentDetails" to obj("PaymentDetails", "centralPaymentRequired" to false, "taxInclusive" to false,
            "paymentCards" to listOf("VI" to "Visa", "MC" to "Mastercard", "AX" to "American Express", "DS" to "Discover").map { obj("PaymentCard", "code" to it.first, "name" to it.second) }),
        "rooms" to h.rooms.filter { roomCodes.isNullOrEmpty() || it.code in roomCodes }.map { room(h, it) },
    )

    private fun hotelsByIds(args: Map<String, Any?>): List<Obj> {
        val roomCodes = strings(map(map(args["filter"])["rooms"])["codes"])
        return (strings(args["hotelIds"]) ?: emptyList()).mapNotNull { Store.hotels[it.uppercase()] }.map { hotelSummary(it, roomCodes = roomCodes) }
    }

    // ---- rates -----------------------------------------------------------------------------------------------

    /** itemizedValues goes out as a JSON object: the app's JSON scalar adapter copies the value's JSON text, and its rate mappers decode that text as a map. */
    private fun itemized(total: Double, key: String) = obj("ItemizedTaxFeeAmount", "total" to total, "itemizedValues" to if (total > 0) mapOf(key to total) else emptyMap())

    private fun complement(q: Quote, type: String) = obj("RoomComplementRate", "complementBedType" to type, "currencyCode" to q.hotel.currency,
        "amount" to 15.0 * q.nights, "amountBeforeTaxFees" to 15.0 * q.nights, "amountAfterTaxFees" to money(15.0 * q.nights * (1 + q.hotel.taxPercent / 100)),
        "avgNightlyAmount" to 15.0, "avgNightlyAmountBeforeTaxFees" to 15.0, "avgNightlyAmountAfterTaxFees" to money(15.0 * (1 + q.hotel.taxPercent / 100)),
        "avgNightlyPoints" to 0, "points" to 0, "totalQuantity" to 2, "totalAvailableQuantity" to 2)

    /** One rate (HotelRoomRate, Rate or RoomRate: the fields the documents ask for under each). */
    fun rate(q: Quote, rooms: Int = 1): Obj {
        val h = q.hotel
        val stay = obj("StrikethroughDetails", "ratePlanCode" to "RACK", "currencyCode" to h.currency, "amount" to money(q.strikethrough * rooms),
            "avgNightlyAmount" to money(q.strikethrough / q.nights), "points" to 0, "avgNightlyPoints" to 0)
        return obj("", "ratePlanCode" to q.plan.code, "roomCode" to q.room.code, "currencyCode" to h.currency,
            "amount" to money(q.beforeTax * rooms), "amountBeforeTaxFees" to money(q.beforeTax * rooms), "amountAfterTaxFees" to money(q.afterTax * rooms),
            "avgNightlyAmount" to q.avgNightly, "avgNightlyAmountBeforeTaxFees" to q.avgNightly, "avgNightlyAmountAfterTaxFees" to q.avgNightlyAfterTax,
            "avgNightlyPoints" to q.avgNightlyPoints, "points" to q.points * rooms, "nights" to q.nights,
            "taxes" to itemized(money(q.taxes * rooms), "TAX"), "fees" to itemized(money(q.fees * rooms), "FEE"),
            "avgNightlyTaxes" to itemized(q.avgNightlyTaxes, "TAX"), "avgNightlyFees" to itemized(q.avgNightlyFees, "FEE"),
            "discountPercentage" to (q.plan.discount * 100).toInt(), "ratePlanCategories" to listOf(q.plan.category), "taxInclusive" to false,
            "strikethroughDetails" to if (q.plan.discount > 0) stay else null,
            "availabilityStatus" to "AVAILABLE", "totalRooms" to q.room.inventory, "totalAvailableRooms" to Store.available(h, q.room, q.checkIn, q.checkOut),
            "adultOccupancyExtraCharges" to money(15.0 * (q.adults - 2).coerceAtLeast(0) * q.nights),
            "cancellationPolicy" to obj("CancellationPolicy", "freeCancellation" to q.refundable, "cancellationDeadline" to q.cancellationDeadline.atTime(16, 0).atZone(java.time.ZoneId.of("America/New_York")).toInstant().toString(),
                "shortDescription" to if (q.refundable) "Free cancellation until ${q.cancellationDeadline}" else "Non-refundable",
                "longDescription" to if (q.refundable) "Cancel by 4 PM hotel time on ${q.cancellationDeadline} at no charge." else "This rate is prepaid and cannot be refunded."),
            "childAgeTierPrices" to emptyList<Any>(),
            "cribComplement" to complement(q, "CRIB"), "rollAwayComplement" to if (q.room.maxOccupancy > 2) complement(q, "ROLLAWAY") else null,
            "roomComplementRates" to emptyList<Any>(),
            "roomNightlyRates" to nightlyRanges(q), "nightlyRates" to nightlyRanges(q))
    }

    /** Runs of nights with the same price, as the nightly-rate lists show them. */
    private fun nightlyRanges(q: Quote): List<Obj> {
        val out = mutableListOf<Obj>()
        var i = 0
        while (i < q.nightly.size) {
            var j = i
            while (j + 1 < q.nightly.size && q.nightly[j + 1].second == q.nightly[i].second) j++
            val p = q.nightly[i].second
            out += obj("NightlyRate", "startDate" to q.nightly[i].first.format(iso), "endDate" to q.nightly[j].first.plusDays(1).format(iso), "nights" to j - i + 1,
                "currencyCode" to q.hotel.currency, "avgNightlyAmount" to p, "avgNightlyAmountBeforeTaxFees" to p,
                "avgNightlyAmountAfterTaxFees" to money(p * (1 + q.hotel.taxPercent / 100) + q.hotel.nightlyFee), "avgNightlyPoints" to q.pointsPerNight)
            i = j + 1
        }
        return out
    }

    private fun ratePlan(p: RatePlan) = obj("HotelRatePlanDetails", "code" to p.code, "name" to p.name, "title" to p.name,
        "subTitle" to if (p.memberOnly) "Members only" else null, "shortDescription" to p.name,
        "longDescription" to "${p.name}${if (p.discount > 0) ": ${(p.discount * 100).toInt()}% off the best available rate" else ""}.",
        "disclaimerText" to if (p.prepaid) "Charged at booking; non-refundable." else null, "ratePlanCategories" to listOf(p.category),
        "requiresCP" to p.memberOnly, "memberRate" to p.memberOnly, "taxInclusive" to false, "extraPersonChargeExcluded" to false, "maxRoomsPerBooking" to 4,
        "guaranteePolicy" to obj("GuaranteePolicy", "code" to if (p.prepaid) "DEPOSIT" else "CC_GUARANTEE"),
        "paymentPolicy" to obj("PaymentPolicy", "paymentType" to if (p.prepaid) "PREPAID" else if (p.pointsPerNight > 0) "POINTS" else "PAY_AT_HOTEL"),
        "bookingWindows" to emptyList<Any>(), "childStay" to obj("ChildStay", "childStayFree" to true, "childStayFreeAge" to 12))

    private class Criteria(args: Map<String, Any?>) {
        val checkIn = Store.date(args["checkInDate"])
        val checkOut = Store.date(args["checkOutDate"])
        val adults = int(args["adults"], 1)
        val minors = int(args["minors"], 0)
        val rooms = int(args["rooms"], 1).coerceAtLeast(1)
        val planCodes = strings(args["ratePlanCodes"])?.filter { it.isNotBlank() }
        val categories = strings(args["ratePlanCategories"])
        val roomCodes = strings(args["roomCodes"])?.filter { it.isNotBlank() }
    }

    /** The requested plan codes the hotel has (RACK is its best available rate, SRD a stay in points, PPC points + cash). */
    private fun Criteria.plansAt(h: Hotel): List<String>? = planCodes?.filter { p -> h.ratePlans.any { it.code == p } }

    /** Member and default rate of one room and plan: the member rate exists for a signed-in guest. */
    private fun ratePair(q: Quote, rooms: Int, hotel: Hotel, c: Criteria): Obj {
        val member = if (Session.account != null && !q.plan.memberOnly) hotel.ratePlans.firstOrNull { it.code == "SCPM" }
            ?.let { Store.quote(hotel, q.room.code, it.code, c.checkIn, c.checkOut, q.adults, q.minors) } else null
        return obj("RoomRates", "defaultRate" to rate(q, rooms), "memberRate" to member?.let { rate(it, rooms) })
    }

    private fun landeVo(args: Map<String, Any?>): Obj {
        val h = Store.hotel(args["hotelCode"])
        val c = Criteria(args)
        val qs = Store.quotes(h, c.checkIn, c.checkOut, c.adults, c.minors, c.rooms, c.plansAt(h), c.categories, c.roomCodes)
            .filter { Session.account != null || !it.plan.memberOnly || it.plan.code in (c.planCodes ?: emptyList()) }
        return obj("HotelAvailabilityLandeVo", "startDate" to c.checkIn.format(iso), "endDate" to c.checkOut.format(iso), "nights" to (c.checkOut.toEpochDay() - c.checkIn.toEpochDay()).toInt(),
            "landeVo" to qs.groupBy { it.room.code }.map { (room, list) -> obj("RoomRatesEntry", "key" to room, "value" to list.map { q -> obj("RatePlanRatesEntry", "key" to q.plan.code, "value" to ratePair(q, c.rooms, h, c)) }) },
            "ratePlans" to qs.map { it.plan }.distinct().map { obj("RatePlanEntry", "key" to it.code, "value" to ratePlan(it)) },
            "rooms" to qs.map { it.room }.distinct().map { obj("RoomEntry", "key" to it.code, "value" to room(h, it)) },
            "taxes" to listOf(taxFee(h, "TAX", c.checkIn, c.checkOut)), "fees" to feesOf(h, c.checkIn, c.checkOut))
    }

    private fun lowestRates(args: Map<String, Any?>): List<Obj> {
        val c = Criteria(args)
        val place = map(args["placeDetails"])
        return (strings(args["hotelCodes"]) ?: emptyList()).mapNotNull { Store.hotels[it.uppercase()] }.mapNotNull { h ->
            val qs = Store.quotes(h, c.checkIn, c.checkOut, c.adults, c.minors, c.rooms, null, c.categories, null)
            if (qs.isEmpty()) return@mapNotNull null
            val asked = c.plansAt(h).orEmpty()
            val requested = (if (asked.isEmpty()) qs.filter { !it.plan.memberOnly } else Store.quotes(h, c.checkIn, c.checkOut, c.adults, c.minors, c.rooms, asked, null, null))
                .groupBy { it.plan.code }.map { (_, l) -> l.minWith(compareBy({ it.beforeTax }, { it.points })) }
            val lowest = qs.filter { !it.plan.memberOnly && it.plan.pointsPerNight == 0 }.minByOrNull { it.beforeTax } ?: qs.first()
            val lowestMember = qs.filter { it.plan.memberOnly && it.plan.pointsPerNight == 0 }.minByOrNull { it.beforeTax }
            h to obj("HotelAvailabilityLowestRate", "hotelCode" to h.code, "startDate" to c.checkIn.format(iso), "endDate" to c.checkOut.format(iso), "nights" to lowest.nights,
                "lowestRate" to obj("LowestRate", "defaultRate" to rate(lowest, c.rooms), "memberRate" to lowestMember?.let { rate(it, c.rooms) }),
                "requestedRates" to requested.map { obj("RequestedRates", "defaultRate" to rate(it, c.rooms), "memberRate" to lowestMember?.let { m -> rate(m, c.rooms) }) },
                "taxes" to listOf(taxFee(h, "TAX", c.checkIn, c.checkOut)), "fees" to feesOf(h, c.checkIn, c.checkOut), "rank" to 0)
        }.let { list ->
            val lat = place["latitude"]?.let { dbl(it) }; val lng = place["longitude"]?.let { dbl(it) }
            val sorted = if (lat != null && lng != null) list.sortedBy { Store.distanceMiles(lat, lng, it.first.latitude, it.first.longitude) } else list.sortedByDescending { it.first.rating }
            sorted.mapIndexed { i, p -> Obj(p.second.type, p.second.fields + ("rank" to i + 1)) }
        }
    }

    /**
     * The lowest default and member rate of each room, and the rate of each requested plan (the lowest, none requested); each rate carries
     * every field a document may ask of it (the brief plan code and discount, or the whole HotelRoomRate).
     */
    private fun lowestLandeVo(args: Map<String, Any?>): Obj {
        val h = Store.hotel(args["hotelCode"]); val c = Criteria(args)
        val qs = Store.quotes(h, c.checkIn, c.checkOut, c.adults, c.minors, c.rooms, null, c.categories, null)
        val asked = c.plansAt(h).orEmpty()
        val askedQs = if (asked.isEmpty()) emptyList() else Store.quotes(h, c.checkIn, c.checkOut, c.adults, c.minors, c.rooms, asked, null, null)
        return obj("HotelAvailabilityLowestLandeVo", "startDate" to c.checkIn.format(iso), "endDate" to c.checkOut.format(iso),
            "nights" to (c.checkOut.toEpochDay() - c.checkIn.toEpochDay()).toInt(),
            "landeVo" to qs.groupBy { it.room.code }.map { (room, list) ->
                val cash = list.filter { it.plan.pointsPerNight == 0 }
                val requested = if (asked.isEmpty()) listOfNotNull(cash.minByOrNull { it.beforeTax }) else askedQs.filter { it.room.code == room }
                obj("RoomLowestEntry", "key" to room, "value" to obj("RoomLowest",
                    "lowestRoomRate" to obj("Rates", "defaultRate" to cash.filter { !it.plan.memberOnly }.minByOrNull { it.beforeTax }?.let { rate(it, c.rooms) },
                        "memberRate" to cash.filter { it.plan.memberOnly }.minByOrNull { it.beforeTax }?.let { rate(it, c.rooms) }),
                    "requestedLandeVo" to requested.map { obj("Rates", "defaultRate" to rate(it, c.rooms), "memberRate" to null) }))
            },
            "ratePlans" to (qs + askedQs).map { it.plan }.distinct().map { obj("RatePlanEntry", "key" to it.code, "value" to ratePlan(it)) },
            "rooms" to qs.map { it.room }.distinct().map { obj("RoomEntry", "key" to it.code, "value" to room(h, it)) },
            "taxes" to listOf(taxFee(h, "TAX", c.checkIn, c.checkOut)), "fees" to feesOf(h, c.checkIn, c.checkOut))
    }

    private fun geoSearch(args: Map<String, Any?>): List<Obj> {
        val lat = dbl(args["latitude"]); val lng = dbl(args["longitude"]); val radius = int(args["radius"], 25).toDouble()
        return Store.hotelsNear(lat, lng, radius).map { (h, d) ->
            obj("HotelDetail", "code" to h.code, "geoLocation" to obj("GeoLocation", "latitude" to h.latitude, "longitude" to h.longitude),
                "distanceFromOrigin" to obj("DistanceFromOrigin", "distance" to obj("Distance", "value" to money(d), "units" to "Miles")),
                "details" to hotelSummary(h, lat to lng))
        }
    }

    // ---- places ----------------------------------------------------------------------------------------------

    private fun place(p: Place) = obj("Place", "placeId" to p.placeId, "placeType" to p.placeType, "displayName" to p.displayName, "city" to p.city,
        "subdivision" to p.subdivision, "country" to p.country, "latitude" to p.latitude, "longitude" to p.longitude, "radius" to p.radius)

    // ---- carts and reservations ------------------------------------------------------------------------------

    private fun guest(g: Guest?, account: Account?) = g?.let {
        obj("PrimaryGuest", "guestId" to account?.guestId, "firstName" to it.firstName, "lastName" to it.lastName, "email" to it.email,
            "phones" to listOfNotNull(it.phone?.let { p -> obj("Phone", "number" to p, "type" to "MOBILE") }),
            "addresses" to listOfNotNull(it.line1?.let { _ -> obj("GuestAddress", "line1" to it.line1, "line2" to null, "line3" to null, "city" to it.city, "subdivision" to it.subdivision, "county" to null, "country" to it.country, "postalCode" to it.postalCode, "preferred" to true, "type" to "HOME") }),
            "loyaltyDetails" to obj("LoyaltyDetails", "accountNumber" to (it.loyaltyNumber ?: ""), "programCode" to "GP", "status" to if (it.loyaltyNumber != null) "ACTIVE" else "NONE"),
            "accountStatusInfo" to obj("AccountStatusInfo", "accountMatchStatus" to if (account != null) "FULL_MATCH" else "NO_MATCH", "onlineAccountStatus" to if (account != null) "ACTIVE" else "NOT_FOUND"))
    }

    fun cart(c: Cart): Obj {
        val h = Store.hotel(c.hotelCode)
        val quotes = Store.cartQuotes(c)
        val account = Store.accounts.values.firstOrNull { it.guestId == c.accountGuestId }
        val before = money(quotes.sumOf { it.second.beforeTax }); val taxes = money(quotes.sumOf { it.second.taxes }); val fees = money(quotes.sumOf { it.second.fees })
        val plan = h.ratePlans.firstOrNull { it.code == c.ratePlanCode }
        val refundable = quotes.all { it.second.refundable }
        val deadline = quotes.minOfOrNull { it.second.cancellationDeadline }
        val hotelObj = Obj("HotelSummary", hotelSummary(h).fields + ("rooms" to h.rooms.map { room(h, it) }))
        return obj("Reservation", "cartId" to c.cartId, "hotelId" to c.hotelCode, "hotel" to hotelObj, "ratePlanCode" to c.ratePlanCode,
            "checkInDate" to c.checkIn.format(iso), "checkOutDate" to c.checkOut.format(iso), "confirmationId" to c.confirmationId,
            "cancellationId" to c.cancellationId, "status" to c.status, "confirmed" to (c.status == "Reserved"), "cancelled" to c.cancelled,
            "checkInStatus" to c.checkInStatus,
            "bookingDateTime" to c.bookedAt?.toString(), "groupId" to c.groupCode, "gpmOrderId" to null, "specialRequests" to c.specialRequests,
            "companyDetails" to c.companyId?.let { obj("CompanyDetails", "companyId" to it, "companyType" to "CLIENT_FILE") },
            "guestDetails" to obj("GuestDetails", "primaryGuest" to guest(c.guest, account)),
            "payment" to c.payment?.let { p -> obj("Payment", "paymentType" to p.type, "directBillPayment" to null,
                "loyaltyDetails" to if (c.pointsRedeemed > 0) obj("LoyaltyDetails", "accountNumber" to account?.loyaltyNumber, "programCode" to "GP") else null,
                "paymentCard" to p.cardNumber?.let { obj("PaymentCard", "cardType" to p.cardType, "cardTypeName" to cardName(p.cardType), "cardNumber" to "XXXXXXXXXXXX" + it.takeLast(4), "cardName" to p.cardName, "expirationMonth" to p.expMonth, "expirationYear" to p.expYear) }) },
            "ratePlan" to plan?.let { ratePlan(it) }, "taxes" to listOf(taxFee(h, "TAX", c.checkIn, c.checkOut)), "fees" to feesOf(h, c.checkIn, c.checkOut),
            "reservationEligibility" to obj("ReservationEligibility", "directBill" to false, "travelInsurance" to true),
            "reservationPolicy" to obj("ReservationPolicy", "cancellable" to (refundable && !c.cancelled), "modifiable" to (refundable && !c.cancelled), "nonRefundable" to !refundable,
                "cancelExpired" to (deadline != null && deadline.isBefore(LocalDate.now())), "cancellationCode" to if (refundable) "CXL1D" else "NONREF",
                "cancellationDeadline" to deadline?.format(iso), "cancellationPolicyText" to if (refundable) "Free cancellation until $deadline." else "Non-refundable.",
                "guaranteePolicyText" to "A credit card guarantees the first night."),
            "reservationCharges" to obj("ReservationCharges", "currencyCode" to h.currency, "childStayFree" to true,
                "totalCharge" to money(before + taxes + fees), "totalChargeBeforeTaxFees" to before, "totalChargeAfterTaxFees" to money(before + taxes + fees),
                "totalTaxes" to itemized(taxes, "TAX"), "totalFees" to itemized(fees, "FEE"), "totalPoints" to quotes.sumOf { it.second.points },
                "balanceSummary" to obj("BalanceSummary", "amountPaid" to if (plan?.prepaid == true && c.committed) money(before + taxes + fees) else 0.0, "pointsPurchased" to 0),
                "roomCharges" to quotes.map { (r, q) -> obj("RoomCharge", "roomId" to r.roomId, "roomCode" to r.roomCode, "ratePlanCode" to r.ratePlanCode,
                    "adults" to r.adults, "minors" to r.minors, "ageOfMinors" to r.ageOfMinors,
                    "discountDetails" to r.discountCode?.let { obj("DiscountDetails", "offerCode" to it, "couponCode" to null, "discountType" to "PERCENT", "discountValue" to 0) },
                    "roomRate" to rate(q), "availabilityDetails" to obj("AvailabilityDetails", "cribComplement" to complement(q, "CRIB"), "rollAwayComplement" to null, "strikethroughDetails" to null)) }),
        )
    }

    fun cardName(code: String?) = when (code) { "VI" -> "Visa"; "MC" -> "Mastercard"; "AX" -> "American Express"; "DS" -> "Discover"; else -> code }

    private fun findCart(id: Any?): Cart = Store.carts[id?.toString()] ?: throw GraphQlError("Shopping cart not found: $id", "CART_NOT_FOUND")

    private fun roomsOf(list: Any?): List<CartRoom> = (list as? List<*>)?.map { r ->
        val m = map(r)
        CartRoom(str(m["roomId"]) ?: Store.next("R"), str(m["roomCode"]) ?: throw GraphQlError("roomCode is required", "BAD_USER_INPUT"),
            str(m["ratePlanCode"]) ?: throw GraphQlError("ratePlanCode is required", "BAD_USER_INPUT"), int(m["adults"], 1), int(m["minors"], 0),
            (m["ageOfMinors"] as? List<*>)?.map { int(it) } ?: emptyList(), str(map(m["discountDetailsRequest"])["offerCode"]))
    } ?: emptyList()

    private fun applyGuest(c: Cart, gd: Map<String, Any?>) {
        val pg = map(gd["primaryGuest"]).ifEmpty { return }
        val addr = (pg["addresses"] as? List<*>)?.firstOrNull()?.let { map(it) } ?: emptyMap()
        c.guest = Guest(str(pg["firstName"]) ?: "", str(pg["lastName"]) ?: "", str(pg["email"]) ?: "",
            (pg["phones"] as? List<*>)?.firstOrNull()?.let { str(map(it)["number"]) }, str(addr["line1"]), str(addr["city"]), str(addr["subdivision"]),
            str(addr["postalCode"]), str(addr["country"]), str(map(pg["loyaltyDetails"])["accountNumber"]))
    }

    private fun applyPayment(c: Cart, pd: Map<String, Any?>) {
        if (pd.isEmpty()) return
        val card = map(pd["paymentCard"])
        val number = str(card["cardNumber"]) ?: str(card["token"])
        if (card.isNotEmpty() && number.isNullOrBlank()) throw GraphQlError("Card number is required", "INVALID_PAYMENT")
        val month = int(card["expirationMonth"], 0); val year = int(card["expirationYear"], 0)
        if (card.isNotEmpty() && (month == 0 || year == 0)) throw GraphQlError("The card's expiration month and year are required", "INVALID_PAYMENT")
        if (card.isNotEmpty() && year != 0 && LocalDate.of(if (year < 100) 2000 + year else year, month.coerceIn(1, 12), 1).plusMonths(1) <= LocalDate.now())
            throw GraphQlError("The card has expired", "INVALID_PAYMENT")
        c.payment = Payment(str(pd["paymentType"]) ?: "CREDIT_CARD", str(card["cardType"]), number, str(card["cardName"]), month.takeIf { it > 0 }, year.takeIf { it > 0 })
    }

    private fun owned(c: Cart) { val a = Session.account; if (c.accountGuestId != null && a != null && a.guestId != c.accountGuestId) throw GraphQlError("Shopping cart not found: ${c.cartId}", "CART_NOT_FOUND") }

    private fun summary(c: Cart): Obj {
        val h = Store.hotel(c.hotelCode)
        val account = Store.accounts.values.firstOrNull { it.guestId == c.accountGuestId }
        val quotes = Store.cartQuotes(c)
        return obj("ReservationSummary",
            "booking" to obj("Booking", "confirmationId" to c.confirmationId, "cancellationId" to c.cancellationId, "checkInDate" to c.checkIn.format(iso),
                "checkOutDate" to c.checkOut.format(iso), "checkInTime" to "15:00", "checkOutTime" to "11:00", "nights" to c.nights, "numberOfRooms" to c.rooms.size,
                "checkInStatus" to c.checkInStatus,
                "pointsEarned" to if (c.pointsRedeemed == 0 && !c.cancelled) (quotes.sumOf { it.second.beforeTax } * 10).toInt() else 0,
                "reservationStatus" to c.status.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").uppercase(), "externalConfirmationIds" to emptyList<String>()),
            "hotel" to obj("ReservationHotel", "code" to h.code, "name" to h.name, "address" to address(h),
                "brandProduct" to obj("BrandProduct", "brandCode" to h.brandCode, "productCode" to h.productCode),
                "geoLocation" to obj("GeoLocation", "latitude" to h.latitude, "longitude" to h.longitude),
                "details" to obj("HotelDetails", "amenityGroups" to hotelSummary(h)["amenityGroups"], "contactDetails" to hotelSummary(h)["contactDetails"], "images" to images(h))),
            "loyaltyAccount" to account?.let { obj("LoyaltyAccount", "lastName" to it.lastName, "loyaltyAccountNumber" to it.loyaltyNumber) })
    }

    private fun myReservations(): List<Cart> {
        val a = Session.required()
        return Store.carts.values.filter { it.committed && (it.accountGuestId == a.guestId || it.guest?.email.equals(a.email, true)) }.sortedBy { it.checkIn }
    }

    // ---- guest profile ---------------------------------------------------------------------------------------

    fun profile(a: Account): Obj {
        val levels = listOf(Triple("MEMBER", 0, 0), Triple("GOLD", 10, 10000), Triple("PLATINUM", 20, 25000), Triple("DIAMOND", 40, 50000))
        val nights = Store.carts.values.filter { it.accountGuestId == a.guestId && it.committed && !it.cancelled && it.checkIn.year == LocalDate.now().year }.sumOf { it.nights }
        val idx = levels.indexOfFirst { it.first == a.eliteLevel }.coerceAtLeast(0)
        val next = levels.getOrNull(idx + 1)
        val p = a.prefs
        return obj("GuestProfile", "guestId" to a.guestId, "username" to a.username, "title" to null, "firstName" to a.firstName, "middleName" to null, "lastName" to a.lastName,
            "email" to a.email, "otherEmails" to emptyList<String>(), "emailTaken" to false, "expirationMonth" to null, "expirationYear" to null,
            "address" to obj("ProfileAddress", "line1" to a.line1, "line2" to null, "line3" to null, "city" to a.city, "subdivision" to a.subdivision, "county" to null, "postalCode" to a.postalCode, "country" to a.country, "addressType" to "HOME"),
            "otherAddresses" to emptyList<Any>(), "homePhone" to a.homePhone, "otherPhones" to emptyList<String>(),
            "mobilePhones" to listOfNotNull(a.mobilePhone?.let { obj("MobilePhone", "number" to it, "preferences" to obj("SmsPreferences", "sendMarketingSMS" to (p["sendMarketingSMS"] ?: false), "sendReservationSMS" to (p["sendReservationSMS"] ?: true), "sendHotelTypeSMS" to (p["sendHotelTypeSMS"] ?: false), "sendChoicePrivilegesSMS" to (p["sendChoicePrivilegesSMS"] ?: false))) }),
            "paymentCards" to a.cards.map { c -> obj("ProfilePaymentCard", "cardName" to c["cardName"], "cardType" to c["cardType"], "cardProductType" to null, "creditCardNumber" to c["creditCardNumber"],
                "expirationMonth" to c["expirationMonth"], "expirationYear" to c["expirationYear"], "expirationDate" to "${c["expirationMonth"]}/${c["expirationYear"]}", "preferredCard" to (c["preferredCard"] ?: false), "signupDate" to null, "valid" to true) },
            "favoriteHotels" to a.favorites.toList(), "loyaltyAccountNumber" to a.loyaltyNumber, "loyaltyProgramId" to "GP", "choicePrivilegeAccountNumber" to a.loyaltyNumber, "choicePrivilegeProgramId" to "GP",
            "loyaltyAccounts" to listOf(obj("LoyaltyAccount", "guestId" to a.guestId, "loyaltyAccountNumber" to a.loyaltyNumber, "loyaltyProgramId" to "GP", "accountBalance" to a.points, "accountBalanceUnits" to "POINTS",
                "accountStatus" to "OPEN", "eliteLevel" to a.eliteLevel, "eliteLevelAcquiredDate" to null, "eliteLevelStartDate" to null, "eliteLevelEndDate" to null, "enrollmentDate" to null, "memberSince" to "2020-01-01",
                "sendEnrollmentSource" to null, "statementDeliveryPreference" to "EMAIL", "statementDeliverySendEmailNotification" to true)),
            "loyaltyAccountForfeitureDate" to LocalDate.now().plusMonths(18).format(iso), "yearToDateEliteNights" to nights, "yearToDateEliteQualifyingPoints" to 0,
            "userEliteLevel" to obj("UserEliteLevel", "currentLevel" to a.eliteLevel, "nextLevelInfo" to next?.let { obj("NextLevelInfo", "name" to it.first, "requiredNights" to it.second, "requiredPoints" to it.third,
                "nightsRemaining" to (it.second - nights).coerceAtLeast(0), "pointsRemaining" to 0, "progressPercentage" to if (it.second == 0) 100 else (nights * 100 / it.second).coerceAtMost(100)) }),
            "allEliteLevels" to obj("AllEliteLevels", "eliteLevels" to levels.map { obj("EliteLevel", "name" to it.first, "minimumNightsRequired" to it.second, "minimumPointsRequired" to it.third) }),
            "onlineAccountStatus" to "ACTIVE", "profileExists" to true, "aaaNumber" to a.aaaNumber, "clientId" to a.clientId, "companyName" to a.companyName,
            "barclaysEligible" to false, "hasBarclaysCard" to false, "hasTellenixCard" to false, "tellenixProductTypes" to emptyList<String>(), "eligibleForDGC" to true, "eligibleForPGC" to true,
            "hashedCpId" to Integer.toHexString(a.loyaltyNumber.hashCode()), "birthdayDay" to null, "birthdayMonth" to null, "privacySegmentId" to null, "smbParticipant" to false,
            "choicePrivilegesLanguagePreference" to (p["choicePrivilegesLanguagePreference"] ?: "EN"), "partnerShare" to (p["partnerShare"] ?: false), "personalizations" to jsonScalar(emptyMap<String, Any>()),
            "pointsPlusCashAccountStatus" to obj("PointsPlusCashAccountStatus", "statusCode" to "ELIGIBLE"),
            "mfaData" to obj("MfaData", "verified" to true, "factors" to Rest.factors(a).map { f -> obj("Factor", "id" to f["factorId"], "type" to f["type"], "data" to (f["email"] ?: f["phoneNumber"]), "status" to f["status"]) }),
            "mobileDevices" to a.devices.map { (id, d) -> obj("MobileDevice", "deviceId" to id, "address" to null, "name" to null, "preferences" to obj("DevicePreferences",
                "sendMarketingPushNotification" to d["sendMarketingPushNotification"].toString(), "sendReservationPushNotification" to d["sendReservationPushNotification"].toString())) },
            "bedPreference" to p["bedPreference"], "numberOfBedsPreference" to p["numberOfBedsPreference"], "numberOfChildrenPreference" to p["numberOfChildrenPreference"],
            "roomLocationPreference" to p["roomLocationPreference"], "smokingPreference" to p["smokingPreference"],
            "sendDirectMail" to (p["sendDirectMail"] ?: false), "sendEmail" to (p["sendEmail"] ?: true), "sendNewsletterEmail" to (p["sendNewsletterEmail"] ?: false), "sendPartnerEmail" to (p["sendPartnerEmail"] ?: false),
            "sendPromotionalEmail" to (p["sendPromotionalEmail"] ?: false), "sendStatementEmail" to (p["sendStatementEmail"] ?: true), "sendSurveyEmail" to (p["sendSurveyEmail"] ?: false))
    }

    private fun updateProfile(f: (Account) -> Unit): (Map<String, Any?>) -> Any? = { _ -> val a = Session.required(); f(a); profile(a) }

    // ---- loyalty ---------------------------------------------------------------------------------------------

    private val awards = listOf(Triple(101, "Coffee House \$25 gift card", 5000), Triple(102, "Bookstore \$50 gift card", 9500), Triple(103, "Airline \$100 voucher", 18000))

    /** The rewards a member chooses one of on reaching milestone [m] (each ten nights): id, type, value. */
    private fun milestoneRewards(m: Int) = listOf(Triple(m * 10L + 1, "POINTS", 1000 * m), Triple(m * 10L + 2, "COUPON", 25), Triple(m * 10L + 3, "GIFTCARD", 25))

    private fun statementPeriods(a: Account): List<LocalDate> = a.pointsHistory.map { it.date.withDayOfMonth(1) }.distinct().sortedDescending()

    // ---- the root fields -------------------------------------------------------------------------------------

    val roots: Map<String, (Map<String, Any?>) -> Any?> = mapOf(
        "fetchHotelSummary" to ::hotelsByIds,
        "searchHotelsByGeoLocation" to ::geoSearch,
        "searchHotelsByBrands" to { a -> val brands = strings(a["brandCodes"]) ?: emptyList()
            Store.hotels.values.filter { it.brandCode in brands }.map { h -> obj("BrandHotel", "code" to h.code, "address" to address(h), "details" to hotelSummary(h)) } },
        // The hotel's CMS sections, under the keys the app's property pages read, each made from the amenities it covers;
        // a key holds a list of categorized contents.
        "getHotelExtrasContent" to { a -> val h = Store.hotel(a["hotelCode"])
            val sections = listOf(Triple("DINING_INFO", "Dining", setOf("FREEBFST", "BAR")), Triple("SPA_INFO", "Spa", setOf("SPA")), Triple("AMENITIES_INFO", "Amenities", setOf("POOL", "FITNESS")))
            obj("HotelExtrasContent", "contents" to sections.map { (key, title, codes) -> Triple(key, title, h.amenities.filter { it.first in codes }) }.filter { it.third.isNotEmpty() }.map { (key, title, ams) ->
                obj("ContentEntry", "key" to key, "value" to listOf(obj("HotelCategorizedContent", "title" to title, "abstractText" to obj("Html", "html" to "<p>$title at ${h.name}</p>"),
                    "images" to emptyList<Any>(), "details" to ams.map { am -> obj("ContentDetail", "name" to am.second, "category" to am.first, "abstractText" to obj("Html", "html" to "<p>${am.second}</p>"),
                        "operatingHours" to listOf("Daily 6:00 AM - 10:00 PM"), "websiteUrl" to null, "ctaButton" to null, "menus" to emptyList<Any>()) })))
            }) },
        "getHotelAvailabilityLandeVo" to ::landeVo,
        "getHotelAvailabilityLowestRate" to ::lowestRates,
        "getHotelAvailabilityLowestLandeVo" to ::lowestLandeVo,
        "searchPoisByTerm" to { a -> Store.searchPlaces(str(a["searchTerm"]) ?: "").filter { p -> str(a["countryCode"]).isNullOrBlank() || p.country.equals(str(a["countryCode"]), true) }.map { place(it) } },
        "searchPoisByPlaceId" to { a -> Store.place(str(a["placeId"]) ?: "")?.let { listOf(place(it)) } ?: emptyList<Obj>() },
        "searchPoisByGeoLocation" to { a -> val lat = dbl(a["latitude"]); val lng = dbl(a["longitude"]); val r = int(a["radius"], 50).toDouble()
            val types = strings(a["placeTypes"])
            Store.places.filter { types.isNullOrEmpty() || it.placeType in types }.map { it to Store.distanceMiles(lat, lng, it.latitude, it.longitude) }
                .filter { it.second <= r }.sortedBy { it.second }.map { place(it.first) } },

        "createShoppingCart" to { a ->
            val r = map(a["createShoppingCartRequest"])
            val h = Store.hotel(r["hotelId"])
            val c = Cart(Store.next("CART"), h.code, Store.date(r["checkInDate"]), Store.date(r["checkOutDate"]), roomsOf(r["roomDetails"]).toMutableList(),
                companyId = str(r["companyId"]), groupCode = str(r["groupCode"]), specialRequests = str(r["specialRequests"]), accountGuestId = Session.account?.guestId)
            applyGuest(c, map(r["guestDetails"]))
            if (c.guest == null) Session.account?.let { c.guest = Store.guestOf(it) }
            Store.cartQuotes(c) // refuses rooms, plans or occupancies that do not fit
            for (room in c.rooms.map { it.roomCode }.distinct()) {
                val rt = h.rooms.first { it.code == room }
                if (Store.available(h, rt, c.checkIn, c.checkOut) < c.rooms.count { it.roomCode == room }) throw GraphQlError("${rt.title} is sold out for these dates", "ROOM_UNAVAILABLE")
            }
            Store.carts[c.cartId] = c
            cart(c)
        },
        "fetchShoppingCart" to { a -> findCart(a["cartId"]).also { owned(it) }.let { cart(it) } },
        "addRooms" to { a -> val r = map(a["addRoomsRequest"]); val c = findCart(r["cartId"]); owned(c)
            c.rooms += roomsOf(r["rooms"]); Store.cartQuotes(c); cart(c) },
        "updateRooms" to { a -> val r = map(a["updateRoomsRequest"]); val c = findCart(r["cartId"]); owned(c)
            r["checkInDate"]?.let { c.checkIn = Store.date(it) }; r["checkOutDate"]?.let { c.checkOut = Store.date(it) }
            val rooms = roomsOf(r["rooms"]); c.rooms.clear(); c.rooms += rooms; Store.cartQuotes(c); cart(c) },
        "updateRoomOccupancyById" to { a -> val r = map(a["updateRoomOccupancyByIdRequest"]); val c = findCart(r["cartId"]); owned(c)
            val room = c.rooms.firstOrNull { it.roomId == str(r["roomId"]) } ?: throw GraphQlError("Room not found: ${r["roomId"]}", "ROOM_NOT_FOUND")
            room.adults = int(r["adults"], room.adults); room.minors = int(r["minors"], 0); room.ageOfMinors = (r["ageOfMinors"] as? List<*>)?.map { int(it) } ?: emptyList()
            Store.cartQuotes(c); cart(c) },
        "removeRoomById" to { a -> val c = findCart(a["cartId"]); owned(c)
            if (!c.rooms.removeIf { it.roomId == str(a["roomId"]) }) throw GraphQlError("Room not found: ${a["roomId"]}", "ROOM_NOT_FOUND"); cart(c) },
        "discardShoppingCarts" to { a -> val ids = strings(a["cartIds"]) ?: emptyList()
            val n = ids.count { id -> Store.carts[id]?.takeIf { !it.committed }?.let { Store.carts.remove(id) } != null }
            obj("DiscardShoppingCartsResponse", "status" to if (n == ids.size) "SUCCESS" else "PARTIAL") },
        "commitShoppingCart" to { a -> val r = map(a["commitShoppingCartRequest"]); val c = findCart(r["cartId"]); owned(c)
            applyGuest(c, map(r["guestDetails"])); applyPayment(c, map(r["paymentDetails"]))
            r["specialRequests"]?.let { c.specialRequests = str(it) }
            if (c.payment == null && !c.committed && Store.cartQuotes(c).all { it.second.points == 0 }) throw GraphQlError("Payment details are required", "INVALID_PAYMENT")
            Store.commit(c, Session.account); cart(c) },

        "searchReservations" to { a -> val req = map(a["reservationSummaryRequest"]); val mine = myReservations(); val today = LocalDate.now()
            val start = req["startDate"]?.let { Store.date(it) }; val end = req["endDate"]?.let { Store.date(it) }
            obj("ReservationSummaries",
                "currentReservations" to mine.filter { !it.cancelled && it.checkOut >= today && it.status != "CheckedOut" }.map { summary(it) },
                "pastReservations" to mine.filter { (it.checkOut < today || it.status == "CheckedOut") && (start == null || it.checkOut >= start) && (end == null || it.checkIn <= end) }.map { summary(it) }) },
        "fetchReservation" to { a -> Store.reservation(str(a["confirmationOrCancellationId"]) ?: "", str(a["lastName"]))?.let { cart(it) }
            ?: throw GraphQlError("Reservation not found", "RESERVATION_NOT_FOUND") },
        "cancelReservation" to { a -> val c = Store.reservation(str(a["confirmationId"]) ?: "", str(a["lastName"])) ?: throw GraphQlError("Reservation not found", "RESERVATION_NOT_FOUND")
            Store.cancel(c); cart(c) },
        "modifyReservation" to { a -> val c = Store.reservation(str(a["confirmationId"]) ?: "", str(a["lastName"])) ?: throw GraphQlError("Reservation not found", "RESERVATION_NOT_FOUND")
            if (c.cancelled) throw GraphQlError("A cancelled reservation cannot be changed", "NOT_MODIFIABLE")
            obj("ModifyReservationResponse", "cartId" to c.cartId, "hotelId" to c.hotelCode) },
        "addOrUpdateGuest" to { a -> val r = map(a["addOrUpdateGuestRequest"]); val c = findCart(r["cartId"]); applyGuest(c, map(r["guestDetails"]).ifEmpty { r }); cart(c) },
        "addOrUpdatePayment" to { a -> val r = map(a["addOrUpdatePaymentRequest"]); val c = findCart(r["cartId"]); applyPayment(c, map(r["paymentDetails"]).ifEmpty { r }); cart(c) },

        "getGuestProfileDetails" to { _ -> profile(Session.required()) },
        "getMemberToken" to { _ -> val a = Session.required(); obj("MemberToken", "t" to Store.tokens.entries.firstOrNull { it.value == a.username.lowercase() }?.key) },
        "updateProfileInfo" to updateProfile { a -> null },
        "updateCommunicationPreferences" to { args -> val a = Session.required(); a.prefs.putAll(map(args["updateCommunicationPreferencesRequest"]).filterValues { it != null }); profile(a) },
        "updateCompanyInfo" to { args -> val a = Session.required(); val r = map(args["updateCompanyInfoRequest"]); a.clientId = str(r["clientId"]); a.companyName = str(r["companyName"]); profile(a) },
        "updateAAAInfo" to { args -> val a = Session.required(); a.aaaNumber = str(map(args["updateAAAInfoRequest"])["aaaNumber"]); profile(a) },
        "updateLoyaltyPrograms" to updateProfile { },
        "updateRoomPreferences" to { args -> val a = Session.required(); a.prefs.putAll(map(args["updateRoomPreferencesRequest"]).filterValues { it != null }); profile(a) },
        "updatePaymentCardsInfo" to { args -> val a = Session.required()
            val cards = com.google.gson.JsonParser.parseString(str(args["updatePaymentCardsInfoRequest"]) ?: "[]").let { Json.toValue(it) }
            val list = (cards as? List<*>) ?: (map(cards)["paymentCards"] as? List<*>) ?: emptyList<Any?>()
            a.cards.clear(); list.forEach { a.cards += map(it) }; profile(a) },
        "addFavoriteHotels" to { args -> val a = Session.required(); strings(args["hotelCodes"])?.forEach { Store.hotel(it); if (it !in a.favorites) a.favorites += it }
            obj("FavoriteHotels", "favoriteHotels" to a.favorites.toList(), "status" to "SUCCESS") },
        "deleteFavoriteHotels" to { args -> val a = Session.required(); a.favorites.removeAll(strings(args["hotelCodes"]) ?: emptyList()); obj("FavoriteHotels", "favoriteHotels" to a.favorites.toList(), "status" to "SUCCESS") },
        "createOnlineProfile" to { args -> val r = map(args["createOnlineProfileRequest"])
            val a = Store.accounts.values.firstOrNull { it.loyaltyNumber.equals(str(r["loyaltyAccountNumber"]), true) } ?: throw GraphQlError("Loyalty account not found", "ACCOUNT_NOT_FOUND")
            // A member with a password has an online account already (a refusal answered, like the enrolment's below, as
            // an error beside the data, which the app's provider reads from the errors); else the set-up link is emailed.
            if (a.password.isNotEmpty()) throw GraphQlError("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST: ${a.loyaltyNumber} has an online account", "INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST", 200)
            a.email = str(r["email"]) ?: a.email; Store.emailLink(a); true },
        "enrollLoyaltyAccount" to { args -> val r = map(args["loyaltyAccountRequest"])
            if (Store.accounts.values.any { it.email.equals(str(r["email"]), true) }) throw GraphQlError("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST: an account already uses ${r["email"]}", "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST", 200)
            val a = Store.signUp(null, null, str(r["firstName"]) ?: "", str(r["lastName"]) ?: "", str(r["email"]) ?: throw GraphQlError("email is required", "BAD_USER_INPUT"))
            a.line1 = str(r["address1"]) ?: ""; a.city = str(r["city"]) ?: ""; a.subdivision = str(r["subdivision"]) ?: ""; a.postalCode = str(r["postalCode"]) ?: ""; a.country = str(r["country"]) ?: "US"
            a.homePhone = str(r["homePhone"]); a.mobilePhone = str(r["mobilePhone"]); a.prefs.putAll(r.filterKeys { it.startsWith("send") || it == "partnerShare" })
            obj("EnrollLoyaltyAccountResponse", "loyaltyAccountNumber" to a.loyaltyNumber, "guestId" to a.guestId) },
        // A device's push preferences: the device named, or (saveOrUpdate, which names none) the one of the member's last sign-in.
        "updateDevicePreferences" to { args -> val r = map(args["updateDevicePreferencesRequest"])
            val d = Session.required().devices[str(map(r["deviceInfo"])["deviceId"])] ?: throw GraphQlError("Device not registered", "DEVICE_NOT_FOUND")
            d.putAll(r.filterKeys { it.startsWith("send") }); obj("StatusResponse", "status" to "SUCCESS") },
        "saveOrUpdateDevicePreferences" to { args -> val r = map(args["saveOrUpdateDevicePreferencesRequest"]); val a = Session.required()
            if (r.isNotEmpty()) (a.devices.values.lastOrNull() ?: throw GraphQlError("No device registered", "DEVICE_NOT_FOUND")).putAll(r.filterKeys { it.startsWith("send") })
            obj("StatusResponse", "status" to "SUCCESS") },

        "searchLoyaltyStatements" to { _ -> val a = Session.required()
            obj("LoyaltyStatements", "pointsActivitySummaries" to statementPeriods(a).map { obj("PointsActivitySummary", "startDate" to it.format(iso), "endDate" to it.plusMonths(1).minusDays(1).format(iso)) }) },
        "fetchDorraNorStatement" to { args -> val a = Session.required(); val start = Store.date(args["statementPeriodStartDate"]).withDayOfMonth(1); val end = start.plusMonths(1).minusDays(1)
            val before = a.pointsHistory.filter { it.date < start }.sumOf { it.points }; val inside = a.pointsHistory.filter { it.date in start..end }
            fun tx(e: PointsEntry): Obj {
                val stay = e.confirmationId?.let { Store.reservation(it, null) }
                return obj("LoyaltyPointsTransaction", "startDate" to (stay?.checkIn ?: e.date).format(iso), "endDate" to (stay?.checkOut ?: e.date).format(iso), "description" to e.description,
                    "points" to e.points, "hotelId" to stay?.hotelCode, "transactionType" to if (stay != null) "STAY" else if (e.points < 0) "REDEMPTION" else "BONUS",
                    "extras" to e.extras.map { (d, p) -> obj("Extra", "description" to d, "points" to p) }, "pointDetails" to listOf(obj("PointDetail", "description" to e.description, "points" to e.points)))
            }
            val stayHotels = inside.mapNotNull { e -> e.confirmationId?.let { Store.reservation(it, null)?.hotelCode } }.distinct().map { Store.hotel(it) }
            obj("DorraNorStatement", "activitySummary" to obj("ActivitySummary", "startDate" to start.format(iso), "endDate" to end.format(iso), "beginningBalance" to before,
                "endingBalance" to before + inside.sumOf { it.points }, "earned" to inside.filter { it.points > 0 }.sumOf { it.points }, "redeemed" to -inside.filter { it.points < 0 }.sumOf { it.points },
                "adjusted" to 0, "pointExpirations" to jsonScalar(mapOf(LocalDate.now().plusMonths(18).format(iso) to before + inside.sumOf { it.points })), "yearToDateEliteNights" to 0),
                "earned" to inside.filter { it.points > 0 && !it.description.startsWith("Points returned") }.map(::tx), "redeemed" to inside.filter { it.points < 0 }.map(::tx),
                "adjusted" to inside.filter { it.points > 0 && it.description.startsWith("Points returned") }.map(::tx),
                "hotels" to stayHotels.map { h -> obj("HotelEntry", "key" to h.code, "value" to obj("StatementHotel", "code" to h.code, "name" to h.name, "address" to address(h),
                    "brandProduct" to obj("BrandProduct", "brandCode" to h.brandCode, "brandName" to h.brandName, "productCode" to h.productCode, "productName" to h.productName))) }) },
        "getRedeemOptions" to { args ->
            fun text(t: String) = obj("Text", "html" to "<p>$t</p>", "plaintext" to t)
            val merchants = awards.map { (id, name, pts) -> val merchant = name.substringBefore(" \$"); val value = name.substringAfter("\$").substringBefore(" ").toInt()
                obj("LoyaltyRedemptionMerchant", "code" to "M$id", "name" to merchant, "redemptionFlow" to "GIFT_CARD", "requiresLoginToView" to false, "digitalMerchantDescription" to name,
                    "image" to null, "mobileImage" to null,
                    "awardCodes" to listOf(obj("AwardCode", "awardId" to id, "code" to "A$id", "currencyCode" to "USD", "description" to name, "digital" to true, "loyaltyProgramId" to str(args["programCode"]),
                        "maxRedeemQuantity" to 5, "merchantCountry" to "US", "merchantLanguage" to "EN", "monetaryValue" to value, "points" to pts, "preDiscountPoints" to pts, "requiresPartnerAccount" to false)),
                    "merchantAttributes" to obj("MerchantAttributes", "confirmationMessageText" to text("Redeem ${pts} points for $name?"), "digitalConfirmationMessageText" to text("Redeem ${pts} points for $name?"),
                        "digitalRedemptionInstructionsText" to text("The card is emailed to you."), "digitalThankYouMessageText" to text("Thank you."), "redemptionInstructionText" to text("The card is mailed to you."),
                        "termsAndConditionsText" to text("Points are not refundable."), "thankYouMessageText" to text("Thank you."))) }
            obj("RedeemOptions", "categories" to listOf(obj("LoyaltyRedemptionCategory", "name" to "Gift cards", "abstractText" to text("Trade points for gift cards"), "merchantCodes" to awards.map { "M${it.first}" })),
                "merchants" to merchants) },
        "redeem" to { args -> val a = Session.required(); val id = int(args["awardId"]); val qty = int(args["awardQuantity"], 1).coerceAtLeast(1)
            val award = awards.firstOrNull { it.first == id } ?: throw GraphQlError("Award not found: $id", "AWARD_NOT_FOUND")
            val cost = award.third * qty
            synchronized(Store) {
                if (a.points < cost) throw GraphQlError("Not enough points: $cost needed, ${a.points} available", "INSUFFICIENT_POINTS")
                a.points -= cost; a.pointsHistory += PointsEntry(LocalDate.now(), "Redeemed ${award.second} x$qty", -cost, null)
            }
            obj("RedeemResponse", "redemptions" to listOf(obj("Redemption", "transactionId" to Store.next("T"), "redemptionId" to Store.next("RD"), "totalRedeemAmount" to cost, "awardCode" to "A$id", "awardCategoryType" to "GIFT_CARD"))) },
        "fetchOffersCoupons" to { _ -> val a = Session.required()
            val coupons = Store.offers.filter { it.code.startsWith("LUX") && !it.end.isBefore(LocalDate.now()) }.map { o -> obj("Coupon", "id" to "${a.guestId.filter(Char::isDigit)}${Store.offers.indexOf(o)}".toLong(), "type" to "DISCOUNT",
                "code" to "${o.code}-${a.loyaltyNumber.takeLast(4)}", "offerCode" to o.code, "channelCode" to "MOBILE", "category" to "LUXURY_DISCOUNT", "name" to o.code, "title" to o.title,
                "description" to o.title, "status" to "ACTIVE", "startDate" to o.start.format(iso), "endDate" to o.end.format(iso), "expirationDate" to o.end.format(iso),
                "reward" to obj("Reward", "type" to "DISCOUNT", "value" to o.percent, "valueType" to "PERCENT", "currencyCode" to "USD")) }
            obj("OffersCoupons", "total" to coupons.size, "coupons" to coupons) },
        "getOfferDetails" to { args -> val o = Store.offers.firstOrNull { it.code.equals(str(args["offerCode"]), true) } ?: throw GraphQlError("Offer not found: ${args["offerCode"]}", "OFFER_NOT_FOUND")
            val hotels = o.hotelCodes.map { Store.hotel(it) }
            obj("OfferDetails", "offerCode" to o.code, "termsAndConditions" to "${o.title}. Valid for stays from ${o.start} to ${o.end}, ${o.minNights} night minimum.",
                "criteria" to obj("OfferCriteria", "startDate" to o.start.format(iso), "endDate" to o.end.format(iso), "hotelCodes" to o.hotelCodes, "brandCodes" to hotels.map { it.brandCode }.distinct(), "ratePlanCodes" to o.planCodes,
                    "stayRule" to obj("StayRule", "amount" to null, "room" to obj("Range", "min" to 1, "max" to 4), "night" to obj("Range", "min" to o.minNights, "max" to 30))),
                "reward" to obj("Reward", "type" to "DISCOUNT", "value" to o.percent, "valueType" to "PERCENT", "currencyCode" to "USD"),
                "hotelContent" to obj("OfferHotelContent", "featuredHotels" to hotels.map { h -> obj("FeaturedHotel", "code" to h.code, "name" to h.name, "address" to address(h),
                    "brandProduct" to obj("BrandProduct", "brandCode" to h.brandCode, "brandName" to h.brandName, "productCode" to h.productCode, "productName" to h.productName),
                    "rating" to obj("Rating", "value" to h.rating, "maxValue" to 5.0, "reviews" to h.reviews, "source" to "GUESTS", "recommends" to (h.rating * 20).toInt()),
                    "image" to obj("Image", "name" to h.photos.first(), "caption" to h.name, "customCaption" to null, "imageUrls" to imageUrls(h, h.photos.first()), "seoAltText" to h.name)) },
                    "hotelLocationGroups" to hotels.groupBy { it.country to it.subdivision }.map { (k, hs) -> obj("HotelLocationGroup", "countryCode" to k.first, "stateCode" to k.second, "stateName" to k.second,
                        "cities" to hs.groupBy { it.city }.map { (city, list) -> obj("City", "cityName" to city, "hotelCodes" to list.map { it.code }) }) })) },
        "getMilestoneGiftCards" to { args -> obj("MilestoneGiftCards", "reward" to obj("MilestoneReward", "giftCards" to awards.map { (id, name, _) -> obj("GiftCard", "type" to "DIGITAL", "code" to "A$id",
            "name" to name, "description" to "$name for milestone ${args["milestoneId"]}", "image" to null) })) },
        "redeemMilestoneReward" to { args -> val a = Session.required()
            val nights = Store.carts.values.filter { it.accountGuestId == a.guestId && it.committed && !it.cancelled }.sumOf { it.nights }
            val m = str(args["milestoneId"])?.removePrefix("M")?.toIntOrNull() ?: throw GraphQlError("Milestone not found", "MILESTONE_NOT_FOUND")
            if (m * 10 > nights || m < 1) throw GraphQlError("Milestone ${args["milestoneId"]} is not reached yet", "MILESTONE_NOT_REACHED")
            val reward = milestoneRewards(m).firstOrNull { it.first == (args["rewardId"] as? Number)?.toLong() } ?: throw GraphQlError("Reward ${args["rewardId"]} not found", "REWARD_NOT_FOUND")
            synchronized(Store) {
                if ("M$m" in a.milestoneClaims) throw GraphQlError("Milestone M$m is already claimed", "MILESTONE_ALREADY_CLAIMED")
                a.milestoneClaims["M$m"] = reward.first
                if (reward.second == "POINTS") { a.points += reward.third; a.pointsHistory += PointsEntry(LocalDate.now(), "Milestone reward: ${m * 10} nights", reward.third, null) }
            }
            obj("RedeemMilestoneReward", "milestoneId" to args["milestoneId"], "reward" to obj("MilestoneRewardItem", "rewardId" to reward.first, "rewardCode" to (str(args["giftCardCode"]) ?: "R${reward.first}"),
                "rewardValue" to reward.third, "currencyCode" to "USD", "expirationDate" to LocalDate.now().plusYears(1).format(iso), "status" to "SELECTED", "couponCode" to if (reward.second == "COUPON") Store.next("CPN") else null)) },
        "fetchMilestoneRewards" to { _ -> val a = Session.required()
            val nights = Store.carts.values.filter { it.accountGuestId == a.guestId && it.committed && !it.cancelled }.sumOf { it.nights }
            val reached = nights / 10; val required = (reached + 1) * 10
            fun milestone(m: Int) = obj("Milestone", "milestoneId" to "M$m", "milestoneName" to "${m * 10} nights", "expirationDate" to LocalDate.now().plusYears(1).format(iso), "couponCode" to null)
            // The milestones reached and the next one, not yet qualified for.
            obj("MilestoneRewards", "details" to (1..reached + 1).map { m -> val claimed = a.milestoneClaims["M$m"]
                obj("MilestoneDetail", "milestoneId" to "M$m", "milestoneName" to "${m * 10} nights", "qualifyingNights" to m * 10, "qualifyingPoints" to 0,
                    "status" to if (m > reached) "NOTQUALIFIED" else if (claimed != null) "CLAIMED" else "AVAILABLE", "expirationDate" to LocalDate.now().plusYears(1).format(iso),
                    "rewards" to milestoneRewards(m).map { (id, type, value) -> obj("MilestoneRewardItem", "type" to type, "status" to when { m > reached -> "NOTQUALIFIED"; claimed == null -> "AVAILABLE"; claimed == id -> "SELECTED"; else -> "NOTQUALIFIED" },
                        "rewardId" to id, "rewardCode" to "R$id", "rewardValue" to value, "currencyCode" to if (type == "POINTS") null else "USD", "couponCode" to null, "expirationDate" to LocalDate.now().plusYears(1).format(iso)) }) },
                "summary" to obj("MilestoneSummary", "claimableMilestones" to (1..reached).filter { "M$it" !in a.milestoneClaims }.map { milestone(it) },
                "rewardedMilestones" to (1..reached).filter { "M$it" in a.milestoneClaims }.map { milestone(it) },
                "currentMilestoneInfo" to obj("MilestoneInfo", "milestoneId" to "M$reached", "milestoneName" to "${reached * 10} nights", "nights" to nights, "points" to a.points),
                "nextMilestoneInfo" to obj("NextMilestoneInfo", "milestoneId" to "M${reached + 1}", "milestoneName" to "$required nights", "requiredNights" to required, "requiredPoints" to 0,
                    "nightsRemaining" to required - nights, "pointsRemaining" to 0, "progressPercentage" to nights * 100 / required))) },

        "getAppsConfigs" to { args -> obj("AppsConfig", "config" to jsonScalar(Rest.appConfig(str(args["appsConfigRequest"]?.let { map(it)["platform"] })))) },
        "getAppsContent" to { args -> val r = map(args["appsContentRequest"])
            val hotels = Store.hotels.values.filter { h -> (r["city"] == null || h.city.equals(str(r["city"]), true)) && (r["country"] == null || h.country.equals(str(r["country"]), true)) }
            // As the app's LocationImagesConfig and LocationContentConfig read it.
            obj("AppsContent", "config" to jsonScalar(if (str(r["appsContentType"]) == "IMAGES") mapOf("location-images" to Rest.cityImages(hotels))
                else mapOf("location-contents" to Rest.cityContents(hotels, "contents", "imageUrl", "bodyText", "targetUrl")))) },
        "getCurrencyConfig" to { _ -> listOf(obj("Currency", "code" to "USD", "description" to "US Dollar", "symbol" to "\$", "decimalPlaces" to 2), obj("Currency", "code" to "CAD", "description" to "Canadian Dollar", "symbol" to "\$", "decimalPlaces" to 2)) },
        "getCountryConfig" to { _ -> listOf(Rest.country("US", "United States", listOf("MD" to "Maryland", "NY" to "New York", "FL" to "Florida")), Rest.country("CA", "Canada", listOf("ON" to "Ontario", "QC" to "Quebec"))) },
        "getRatePlanConfig" to { _ -> Store.hotels.values.first().ratePlans.map { p -> obj("RatePlanConfig", "code" to p.code, "primaryName" to p.name, "secondaryName" to null, "description" to p.name, "shortDescription" to p.name, "longDescription" to p.name, "requiresCP" to p.memberOnly, "subTitle1" to null, "subTitle2" to null) } },
        "getStandardRatePlanConfig" to { _ -> Store.hotels.values.first().ratePlans.filter { !it.memberOnly || it.cashShare == 0.0 }.map { p -> obj("RatePlanConfig", "code" to p.code, "primaryName" to p.name, "secondaryName" to p.name, "description" to p.name, "shortDescription" to p.name, "longDescription" to p.name, "requiresCP" to false, "subTitle1" to null, "subTitle2" to null) } },
        "getExtrasConfig" to { args -> obj("ExtrasConfig", "config" to jsonScalar(if (str(args["type"]) == "LOYALTY_PROGRAMS") Rest.loyaltyPrograms().map { p ->
            mapOf("programCode" to map(p["id"])["id"], "name" to p["name"], "internal" to p["internalProgram"]) } else Rest.membershipLevels())) },
        "getAppsPageContent" to { args -> val page = str(args["pageName"]) ?: ""
            obj("PageContent", "assetId" to "page-$page", "title" to page.replace('-', ' ').replaceFirstChar { it.uppercase() }, "tags" to listOf(page), "startDate" to null, "endDate" to null,
                "bodyText" to obj("Html", "html" to "<p>$page</p>"),
                "items" to Store.hotels.values.sortedByDescending { it.rating }.take(3).map { h -> obj("ContentItem", "assetId" to "item-${h.code}", "tags" to listOf(page), "title" to h.city, "startDate" to null, "endDate" to null,
                    "media" to obj("Media", "assetId" to "img-${h.code}", "caption" to h.name, "seoAltText" to h.name, "name" to h.photos.first(), "imageUrls" to imageUrls(h, h.photos.first())),
                    "overlayText" to "Stay in ${h.city}", "buttonText" to "Book now", "caption" to h.name, "targetLink" to "/hotels/${h.code}") }) },
        "getAppsContentItems" to { args -> obj("ContentItems", "items" to Store.hotels.values.filter { h -> strings(args["tags"]).isNullOrEmpty() || h.city.lowercase() in strings(args["tags"])!!.map { it.lowercase() } || true }
            .take(4).map { h -> obj("ContentItem", "tags" to (strings(args["tags"]) ?: emptyList()), "startDate" to null, "endDate" to null, "title" to "Stay in ${h.city}", "overlayText" to h.name,
                "buttonText" to "See rates", "caption" to h.brandName, "targetLink" to "/hotels/${h.code}", "media" to obj("Media", "seoAltText" to h.name, "imageUrls" to imageUrls(h, h.photos.first()))) }) },
        "getOfferBanners" to { args -> val a = Session.account
            listOf(obj("OfferBanner", "assetId" to "banner-points", "bannerType" to str(args["bannerType"]), "title" to if (a != null) "${a.firstName}, you have ${a.points} points" else "Join and earn points",
                "teaserText" to obj("Text", "plaintext" to "Earn 10 points a dollar"), "bodyText" to obj("Html", "html" to "<p>Earn 10 points for every dollar.</p>"),
                "mobileBodyText" to obj("Text", "html" to "<p>Earn 10 points for every dollar.</p>", "plaintext" to "Earn 10 points for every dollar."),
                "foregroundImage" to null, "backgroundColorCode" to "#0B3D91", "backgroundImage" to null, "ctaTexts" to jsonScalar(mapOf("DEFAULT" to "Learn more")), "ctaSubTexts" to null,
                "link" to obj("Link", "url" to "/rewards"), "tags" to listOf("HOME_no-card", "no-card"), "fpid" to null, "statementCreditAmount" to null, "pointsOfferValue" to 1000)) },
        "lookupClientFile" to { args -> val id = str(args["clientFileId"]) ?: ""
            if (!id.startsWith("CF")) throw GraphQlError("Client file not found: $id", "CLIENT_FILE_NOT_FOUND")
            obj("ClientFile", "name" to "Acme Travel ($id)", "code" to id, "email" to "travel@acme.example", "phone" to "4105550199", "clientFileType" to "CORPORATE",
                "address" to obj("ClientAddress", "city" to "Baltimore", "country" to "US", "line1" to "1 Corporate Way", "line2" to null, "line3" to null, "postalCode" to "21201", "subdivision" to "MD", "county" to null, "addressType" to "BUSINESS"),
                "originatingClientFileType" to "CORPORATE", "isAllowedToUseVirtualCreditCard" to false, "guaranteeWithAccount" to false, "directBillParticipant" to true, "smbParticipant" to false,
                "directBillChargeOptions" to listOf(obj("DirectBillChargeOption", "type" to "ROOM_AND_TAX", "defaultOption" to true), obj("DirectBillChargeOption", "type" to "ALL_CHARGES", "defaultOption" to false)),
                "ratePlans" to listOf(obj("ClientRatePlan", "ratePlanCode" to "LCORP", "name" to "Corporate Rate", "shortDescHtml" to "<p>Corporate rate</p>", "longDescHtml" to "<p>Negotiated rate for $id</p>", "strikeThrough" to false))) },
    )
}
