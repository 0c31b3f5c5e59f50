package backend

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/*
 * The stand-in's data: hotels (places, brands, amenities, photos, rooms, rate plans, nightly prices and taxes by
 * date), places, accounts with loyalty points, shopping carts and reservations. Prices are worked out from the
 * dates, the rooms and the guests asked for; nothing is a fixed answer.
 */

data class Place(
    val placeId: String, val placeType: String, val displayName: String, val city: String, val subdivision: String,
    val country: String, val latitude: Double, val longitude: Double, val radius: Int,
)

data class RoomType(
    val code: String, val title: String, val subTitle: String, val maxOccupancy: Int, val baseRate: Double,
    val bedCount: Int, val bedType: String, val smoking: Boolean = false, val accessible: Boolean = false,
    val suite: Boolean = false, val inventory: Int = 6,
)

data class RatePlan(
    val code: String, val name: String, val category: String, val discount: Double, val memberOnly: Boolean,
    val prepaid: Boolean, val freeCancellationDays: Int, val pointsPerNight: Int = 0,
    /** The part of the nightly price paid in cash: none for a stay in points, a part for points + cash. */
    val cashShare: Double = 1.0,
)

data class Hotel(
    val code: String, val name: String, val brandCode: String, val brandName: String, val productCode: String,
    val productName: String, val line1: String, val city: String, val subdivision: String, val postalCode: String,
    val country: String, val latitude: Double, val longitude: Double, val phone: String, val currency: String,
    val taxPercent: Double, val nightlyFee: Double, val rating: Double, val reviews: Int,
    val amenities: List<Pair<String, String>>, val rooms: List<RoomType>, val ratePlans: List<RatePlan>,
    val photos: List<String>, val adultOnly: Boolean = false, val maxChildAge: Int = 17,
)

data class Account(
    var username: String, var password: String, val guestId: String, var firstName: String, var lastName: String,
    var email: String, val loyaltyNumber: String, var points: Int, var eliteLevel: String = "MEMBER",
    var line1: String = "", var city: String = "", var subdivision: String = "", var postalCode: String = "",
    var country: String = "US", var homePhone: String? = null, var mobilePhone: String? = null,
    val favorites: MutableList<String> = mutableListOf(), val cards: MutableList<Map<String, Any?>> = mutableListOf(),
    val prefs: MutableMap<String, Any?> = mutableMapOf(), var companyName: String? = null, var clientId: String? = null,
    var aaaNumber: String? = null, val pointsHistory: MutableList<PointsEntry> = mutableListOf(),
    /** The milestones claimed: milestone id to the id of the reward chosen. */
    val milestoneClaims: MutableMap<String, Long> = mutableMapOf(),
    /** Sign-in asks for a second factor: a code sent to the account's email or mobile phone. */
    var mfa: Boolean = false,
    /** The phone enrolled (and verified) as the SMS second factor; the mobile phone when none was. */
    var smsFactor: String? = null,
    /** The devices its sign-ins registered (their deviceToken), the last signed in last: each one's push preferences. */
    val devices: LinkedHashMap<String, MutableMap<String, Any?>> = linkedMapOf(),
)

data class PointsEntry(val date: LocalDate, val description: String, val points: Int, val confirmationId: String?, val extras: Map<String, Int> = emptyMap())

data class CartRoom(
    val roomId: String, var roomCode: String, var ratePlanCode: String, var adults: Int, var minors: Int,
    var ageOfMinors: List<Int>, var discountCode: String? = null,
)

data class Guest(
    var firstName: String, var lastName: String, var email: String, var phone: String? = null,
    var line1: String? = null, var city: String? = null, var subdivision: String? = null, var postalCode: String? = null,
    var country: String? = null, var loyaltyNumber: String? = null,
)

data class Payment(val type: String, val cardType: String?, val cardNumber: String?, val cardName: String?, val expMonth: Int?, val expYear: Int?)

/** A shopping cart; its confirmation number is given when it is made, and it is a reservation once committed. */
data class Cart(
    val cartId: String, val hotelCode: String, var checkIn: LocalDate, var checkOut: LocalDate,
    val rooms: MutableList<CartRoom>, var guest: Guest? = null, var payment: Payment? = null,
    var specialRequests: String? = null, var status: String = "Pending", var confirmationId: String = Store.next("8"),
    var cancellationId: String? = null, var accountGuestId: String? = null, var bookedAt: LocalDateTime? = null,
    var pointsRedeemed: Int = 0, var companyId: String? = null, var groupCode: String? = null, var checkInRequested: Boolean = false,
    var arrivalTime: String? = null,
) {
    /** The check-in status the app reads (CheckInStatus2): requested, open from the day of arrival, else not yet. */
    val checkInStatus: String get() = when {
        cancelled || !committed || status == "CheckedOut" -> "INELIGIBLE"
        checkInRequested -> "REQUESTED"
        !checkIn.isAfter(LocalDate.now().plusDays(1)) -> "ELIGIBLE"
        else -> "INELIGIBLE"
    }
    /** The folio of each room once the stay is checked out (the first room's under the confirmation number): the invoices. */
    val folioIds: List<String> get() = if (status != "CheckedOut") emptyList() else rooms.indices.map { if (it == 0) confirmationId else "$confirmationId-${it + 1}" }
    val ratePlanCode: String get() = rooms.firstOrNull()?.ratePlanCode ?: ""
    val nights: Int get() = (checkOut.toEpochDay() - checkIn.toEpochDay()).toInt()
    val committed: Boolean get() = status != "Pending"
    val cancelled: Boolean get() = status == "Cancelled"
}

/** Price of one room, one rate plan, over the nights asked for, for the guests in the room. */
data class Quote(
    val hotel: Hotel, val room: RoomType, val plan: RatePlan, val checkIn: LocalDate, val checkOut: LocalDate,
    val adults: Int, val minors: Int, val nightly: List<Pair<LocalDate, Double>>, val baseNightly: List<Double>,
) {
    val nights get() = nightly.size
    val beforeTax get() = money(nightly.sumOf { it.second })
    val strikethrough get() = money(baseNightly.sum())
    val taxes get() = money(beforeTax * hotel.taxPercent / 100.0)
    val fees get() = money(hotel.nightlyFee * nights)
    val afterTax get() = money(beforeTax + taxes + fees)
    val avgNightly get() = money(if (nights == 0) 0.0 else beforeTax / nights)
    val avgNightlyAfterTax get() = money(if (nights == 0) 0.0 else afterTax / nights)
    val avgNightlyTaxes get() = money(if (nights == 0) 0.0 else taxes / nights)
    val avgNightlyFees get() = money(if (nights == 0) 0.0 else fees / nights)
    /** Points a night: a plan that costs points asks its points for the hotel's least room, more for a dearer room. */
    val pointsPerNight get() = if (plan.pointsPerNight == 0) 0 else (round(plan.pointsPerNight * room.baseRate / hotel.rooms.minOf { it.baseRate } / 100) * 100).toInt()
    val points get() = pointsPerNight * nights
    val avgNightlyPoints get() = if (nights == 0) 0 else points / nights
    val cancellationDeadline: LocalDate get() = checkIn.minusDays(plan.freeCancellationDays.toLong())
    val refundable get() = !plan.prepaid
}

fun money(v: Double): Double = round(v * 100.0) / 100.0

/** A promotion: a discount on the listed hotels and plans for stays within its dates. */
data class Offer(val code: String, val title: String, val percent: Int, val start: LocalDate, val end: LocalDate, val hotelCodes: List<String>, val planCodes: List<String>, val minNights: Int)

object Store {
    val iso: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    private val standardPlans = listOf(
        RatePlan("RACK", "Best Available Rate", "STANDARD", 0.0, false, false, 1),
        RatePlan("SCPM", "Member Rate", "MEMBER", 0.10, true, false, 1),
        RatePlan("SAPR", "Advance Purchase", "PREPD", 0.20, false, true, 0),
        RatePlan("SRD", "Points Stay", "POINTS", 0.0, true, false, 2, pointsPerNight = 8000, cashShare = 0.0),
        RatePlan("PPC", "Points + Cash", "POINTS", 0.0, true, false, 2, pointsPerNight = 4000, cashShare = 0.4),
    )

    private fun rooms(base: Double) = listOf(
        RoomType("NK1", "1 King Bed", "Non-smoking, work desk", 2, base, 1, "KING"),
        RoomType("NQQ1", "2 Queen Beds", "Non-smoking, sofa", 4, base * 1.15, 2, "QUEEN"),
        RoomType("A1K", "1 King Bed, Accessible", "Roll-in shower", 2, base * 1.05, 1, "KING", accessible = true, inventory = 2),
        RoomType("SKS", "King Suite", "Separate living area", 4, base * 1.6, 1, "KING", suite = true, inventory = 3),
    )

    private val amen = listOf(
        "FREEBFST" to "Free Hot Breakfast", "FREEWIFI" to "Free WiFi", "POOL" to "Indoor Pool",
        "FITNESS" to "Fitness Center", "PARKING" to "Free Parking", "PETS" to "Pet Friendly",
        "EVCHARGE" to "EV Charging", "BAR" to "Bar/Lounge",
    )

    val hotels: Map<String, Hotel> = listOf(
        Hotel("MD001", "Harbor View Inn Downtown", "CI", "Comfort Inn", "CI", "Comfort Inn", "12 Light St", "Baltimore", "MD", "21202", "US",
            39.2866, -76.6132, "+1-410-555-0101", "USD", 15.5, 4.0, 4.4, 1812, amen.take(6), rooms(129.0), standardPlans,
            listOf("exterior", "lobby", "room-king", "pool")),
        Hotel("MD002", "Inner Harbor Suites", "CS", "Comfort Suites", "CS", "Comfort Suites", "300 Pratt St", "Baltimore", "MD", "21201", "US",
            39.2862, -76.6180, "+1-410-555-0122", "USD", 15.5, 0.0, 4.1, 944, amen.drop(1).take(5), rooms(149.0), standardPlans,
            listOf("exterior", "suite", "breakfast")),
        Hotel("MD003", "Airport Quality Inn", "QI", "Quality Inn", "QI", "Quality Inn", "1500 Aviation Blvd", "Linthicum", "MD", "21090", "US",
            39.1950, -76.6700, "+1-410-555-0190", "USD", 13.0, 0.0, 3.9, 620, amen.take(3) + amen[4], rooms(99.0), standardPlans,
            listOf("exterior", "room-queen")),
        Hotel("NY001", "Times Square Cambria", "CB", "Cambria Hotels", "CB", "Cambria Hotels", "250 W 43rd St", "New York", "NY", "10036", "US",
            40.7574, -73.9880, "+1-212-555-0150", "USD", 14.75, 6.5, 4.6, 3120, amen.drop(1), rooms(249.0), standardPlans,
            listOf("exterior", "lobby", "bar", "room-king")),
        Hotel("NY002", "Brooklyn Sleep Inn", "SL", "Sleep Inn", "SL", "Sleep Inn", "88 Atlantic Ave", "Brooklyn", "NY", "11201", "US",
            40.6905, -73.9950, "+1-718-555-0177", "USD", 14.75, 0.0, 4.0, 502, amen.take(2), rooms(159.0), standardPlans,
            listOf("exterior")),
        Hotel("FL001", "Ocean Breeze Ascend Resort", "AC", "Ascend Hotel Collection", "AC", "Ascend Hotel Collection", "1 Ocean Dr", "Miami Beach", "FL", "33139", "US",
            25.7826, -80.1341, "+1-305-555-0111", "USD", 13.0, 25.0, 4.7, 2210, amen + ("SPA" to "Spa"), rooms(219.0), standardPlans,
            listOf("exterior", "beach", "pool", "suite"), adultOnly = true),
    ).associateBy { it.code }

    val places: List<Place> = listOf(
        Place("PL-BAL", "CITY", "Baltimore, MD, US", "Baltimore", "MD", "US", 39.2904, -76.6122, 25),
        Place("PL-BWI", "AIRPORT", "Baltimore/Washington Intl Airport (BWI), MD, US", "Linthicum", "MD", "US", 39.1774, -76.6684, 10),
        Place("PL-NYC", "CITY", "New York, NY, US", "New York", "NY", "US", 40.7128, -74.0060, 25),
        Place("PL-TSQ", "POI", "Times Square, New York, NY, US", "New York", "NY", "US", 40.7580, -73.9855, 5),
        Place("PL-MIA", "CITY", "Miami Beach, FL, US", "Miami Beach", "FL", "US", 25.7907, -80.1300, 15),
    )

    val offers: List<Offer> = listOf(
        Offer("SAVE10", "Save 10% on stays of 2 nights or more", 10, LocalDate.now().minusDays(30), LocalDate.now().plusMonths(6), listOf("MD001", "MD002", "NY002"), listOf("RACK"), 2),
        Offer("LUX15", "15% off the Ascend Hotel Collection", 15, LocalDate.now().minusDays(7), LocalDate.now().plusMonths(3), listOf("FL001"), listOf("RACK", "SAPR"), 1),
    )

    val accounts = ConcurrentHashMap<String, Account>()
    val carts = ConcurrentHashMap<String, Cart>()
    val tokens = ConcurrentHashMap<String, String>() // token -> username
    val emailTokens = ConcurrentHashMap<String, String>() // emailed sign-in token -> username
    val tokenTypes = ConcurrentHashMap<String, String>() // email -> the token type (ACTIVATION, RECOVERY) its last request-token asked for
    val supportCases = ConcurrentHashMap<String, Map<*, *>>() // case number -> the request as sent
    val mfaPending = ConcurrentHashMap<String, String>() // session of a sign-in waiting for its second factor -> username
    val mfaCodes = ConcurrentHashMap<String, String>() // username -> the code last sent to the member (by email or text)
    val mfaEnrolling = ConcurrentHashMap<String, String>() // username -> the phone being enrolled as a factor, until its code is entered
    val promoRegistrations = ConcurrentHashMap<String, MutableSet<String>>() // offer id -> loyalty numbers or emails registered
    private val seq = AtomicInteger(1000)
    fun next(prefix: String): String = prefix + seq.incrementAndGet()

    /** The demo account: user `demo@example.com`, password `Demo1234!`. */
    const val DEMO_USER = "demo@example.com"
    const val DEMO_PASSWORD = "Demo1234!"

    init { reset() }

    /** Puts the data back as it was at start. */
    @Synchronized
    fun reset() {
        accounts.clear(); carts.clear(); tokens.clear(); emailTokens.clear(); tokenTypes.clear(); supportCases.clear(); mfaPending.clear(); mfaCodes.clear(); mfaEnrolling.clear(); promoRegistrations.clear()
        val demo = Account(DEMO_USER, DEMO_PASSWORD, "G100001", "Dana", "Demo", "demo@example.com", "DEMO12345", 42000,
            eliteLevel = "GOLD", line1 = "1 Main St", city = "Baltimore", subdivision = "MD", postalCode = "21202", homePhone = "4105550000")
        demo.cards += mapOf("cardName" to "Dana Demo", "cardType" to "VI", "creditCardNumber" to "************1111", "expirationMonth" to 12, "expirationYear" to 2030, "preferredCard" to true)
        demo.pointsHistory += PointsEntry(LocalDate.now().minusMonths(2), "Welcome bonus", 40000, null)
        demo.pointsHistory += PointsEntry(LocalDate.now().minusMonths(1), "Stay at Harbor View Inn Downtown", 2000, null)
        accounts[demo.username.lowercase()] = demo
        // A member whose sign-in asks for a second factor: user `secure@example.com`, password `Secure1234!`.
        accounts["secure@example.com"] = Account("secure@example.com", "Secure1234!", "G100002", "Mia", "Secure", "secure@example.com", "SECURE678", 1500,
            city = "Baltimore", subdivision = "MD", mobilePhone = "4105550188", mfa = true)
        // A member without online access yet (no password): sets it up with email `lee@example.com` and number `LEE24680`.
        accounts["lee@example.com"] = Account("lee@example.com", "", "G100003", "Lee", "Member", "lee@example.com", "LEE24680", 3200,
            city = "Baltimore", subdivision = "MD")
        // One past stay, so the past-stays list has something computed from the same data.
        val past = Cart(next("C"), "MD001", LocalDate.now().minusDays(40), LocalDate.now().minusDays(38),
            mutableListOf(CartRoom(next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = guestOf(demo), status = "CheckedOut",
            accountGuestId = demo.guestId, bookedAt = LocalDateTime.now().minusDays(60))
        carts[past.cartId] = past
    }

    fun guestOf(a: Account) = Guest(a.firstName, a.lastName, a.email, a.mobilePhone ?: a.homePhone, a.line1, a.city, a.subdivision, a.postalCode, a.country, a.loyaltyNumber)

    fun account(username: String?): Account? = username?.let { accounts[it.lowercase()] }
        ?: accounts.values.firstOrNull { it.email.equals(username, true) || it.loyaltyNumber.equals(username, true) }

    /** Emails [a] a link that signs it in once (its token in [emailTokens]). */
    fun emailLink(a: Account) { emailTokens["mail-" + java.util.UUID.randomUUID()] = a.username.lowercase() }

    fun accountByToken(token: String?): Account? = token?.let { tokens[it] }?.let { account(it) }

    fun signIn(username: String, password: String): Pair<Account, String>? {
        val a = account(username) ?: return null
        if (a.password != password) return null
        val t = "tok-" + java.util.UUID.randomUUID()
        tokens[t] = a.username.lowercase()
        return a to t
    }

    /** Makes an account, as the app's sign-up does; the loyalty number is new and the balance starts at 0. */
    @Synchronized
    fun signUp(username: String?, password: String?, firstName: String, lastName: String, email: String): Account {
        val user = (username ?: email).lowercase()
        accounts[user]?.let { throw GraphQlError("An account already exists for $user", "ACCOUNT_EXISTS") }
        val a = Account(user, password ?: "", next("G"), firstName, lastName, email, "CPM" + next(""), 0)
        accounts[user] = a
        return a
    }

    fun date(s: Any?): LocalDate = try { LocalDate.parse(s.toString().take(10), iso) } catch (e: Exception) {
        throw GraphQlError("Invalid date: $s", "BAD_USER_INPUT")
    }

    fun hotel(code: Any?): Hotel = hotels[code?.toString()?.uppercase()] ?: throw GraphQlError("Hotel not found: $code", "HOTEL_NOT_FOUND")

    /** Nightly price of a room on a date: weekends and the summer cost more; the plan's discount and cash share apply after. */
    fun nightly(hotel: Hotel, room: RoomType, plan: RatePlan, date: LocalDate, adults: Int): Pair<Double, Double> {
        var base = room.baseRate
        if (date.dayOfWeek == DayOfWeek.FRIDAY || date.dayOfWeek == DayOfWeek.SATURDAY) base *= 1.18
        if (date.monthValue in 6..8) base *= 1.12
        if (date.monthValue == 12 && date.dayOfMonth >= 20) base *= 1.25
        base += 15.0 * (adults - 2).coerceAtLeast(0)
        base = money(base)
        return money(base * (1 - plan.discount) * plan.cashShare) to base
    }

    /** Rooms of this type still free on every night of the stay, after the committed reservations. */
    fun available(hotel: Hotel, room: RoomType, checkIn: LocalDate, checkOut: LocalDate, exceptCart: String? = null): Int {
        var min = room.inventory
        var d = checkIn
        while (d < checkOut) {
            val taken = carts.values.filter { it.committed && !it.cancelled && it.hotelCode == hotel.code && it.cartId != exceptCart && d >= it.checkIn && d < it.checkOut }
                .sumOf { c -> c.rooms.count { it.roomCode == room.code } }
            min = minOf(min, room.inventory - taken)
            d = d.plusDays(1)
        }
        return min.coerceAtLeast(0)
    }

    fun quote(hotel: Hotel, roomCode: String, planCode: String, checkIn: LocalDate, checkOut: LocalDate, adults: Int, minors: Int): Quote {
        val room = hotel.rooms.firstOrNull { it.code == roomCode } ?: throw GraphQlError("Room $roomCode not found at ${hotel.code}", "ROOM_NOT_FOUND")
        val plan = hotel.ratePlans.firstOrNull { it.code == planCode } ?: throw GraphQlError("Rate plan $planCode not found", "RATE_PLAN_NOT_FOUND")
        if (!checkOut.isAfter(checkIn)) throw GraphQlError("Check-out must be after check-in", "BAD_USER_INPUT")
        if (adults + minors > room.maxOccupancy) throw GraphQlError("${room.title} holds ${room.maxOccupancy} guests", "MAX_OCCUPANCY_EXCEEDED")
        val nightly = mutableListOf<Pair<LocalDate, Double>>(); val base = mutableListOf<Double>()
        var d = checkIn
        while (d < checkOut) { val (p, b) = nightly(hotel, room, plan, d, adults); nightly += d to p; base += b; d = d.plusDays(1) }
        return Quote(hotel, room, plan, checkIn, checkOut, adults, minors, nightly, base)
    }

    /**
     * Every room and plan that fits the guests and has rooms left for the dates. The plans: those whose codes are asked
     * for, and (with no codes asked, or with categories asked) the plans paid in cash that are in the categories.
     * A plan that costs points comes only when asked for by its code.
     */
    fun quotes(hotel: Hotel, checkIn: LocalDate, checkOut: LocalDate, adults: Int, minors: Int, rooms: Int,
               planCodes: List<String>?, categories: List<String>?, roomCodes: List<String>?): List<Quote> {
        if (hotel.adultOnly && minors > 0) return emptyList()
        val perRoomAdults = ((adults + rooms - 1) / rooms.coerceAtLeast(1)).coerceAtLeast(1)
        val perRoomMinors = (minors + rooms - 1) / rooms.coerceAtLeast(1)
        return hotel.rooms.filter { roomCodes.isNullOrEmpty() || it.code in roomCodes }
            .filter { perRoomAdults + perRoomMinors <= it.maxOccupancy && available(hotel, it, checkIn, checkOut) >= rooms }
            .flatMap { r ->
                val asked = planCodes.orEmpty().filter { it.isNotBlank() }
                hotel.ratePlans.filter { p ->
                    p.code in asked || p.pointsPerNight == 0 && (if (categories.isNullOrEmpty()) asked.isEmpty()
                        else p.category in categories || p.category == "STANDARD" || p.category == "MEMBER")
                }.map { p -> quote(hotel, r.code, p.code, checkIn, checkOut, perRoomAdults, perRoomMinors) }
            }
    }

    fun distanceMiles(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 3958.8
        val dLat = (lat2 - lat1) * PI / 180; val dLon = (lon2 - lon1) * PI / 180
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1 * PI / 180) * cos(lat2 * PI / 180) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * r * asin(sqrt(a))
    }

    fun hotelsNear(lat: Double, lng: Double, radiusMiles: Double): List<Pair<Hotel, Double>> =
        hotels.values.map { it to distanceMiles(lat, lng, it.latitude, it.longitude) }.filter { it.second <= radiusMiles }.sortedBy { it.second }

    fun searchPlaces(term: String): List<Place> {
        val t = term.trim().lowercase()
        if (t.isEmpty()) return emptyList()
        val byPlace = places.filter { it.displayName.lowercase().contains(t) || it.city.lowercase().startsWith(t) }
        val byHotel = hotels.values.filter { it.name.lowercase().contains(t) || it.postalCode == t }
            .map { Place("PH-" + it.code, "HOTEL", "${it.name}, ${it.city}, ${it.subdivision}", it.city, it.subdivision, it.country, it.latitude, it.longitude, 1) }
        return byPlace + byHotel
    }

    fun place(id: String): Place? = places.firstOrNull { it.placeId == id }
        ?: id.removePrefix("PH-").let { hotels[it] }?.let { Place("PH-" + it.code, "HOTEL", "${it.name}, ${it.city}, ${it.subdivision}", it.city, it.subdivision, it.country, it.latitude, it.longitude, 1) }

    fun reservation(confirmationOrCancellationId: String, lastName: String?): Cart? = carts.values.firstOrNull {
        it.committed && (it.confirmationId == confirmationOrCancellationId || it.cancellationId == confirmationOrCancellationId) &&
            (lastName == null || it.guest?.lastName.equals(lastName, ignoreCase = true))
    }

    /** Quote of each room of a cart, at the cart's dates. */
    fun cartQuotes(c: Cart): List<Pair<CartRoom, Quote>> = c.rooms.map { it to quote(hotel(c.hotelCode), it.roomCode, it.ratePlanCode, c.checkIn, c.checkOut, it.adults, it.minors) }

    /** Commits a cart: it gets a confirmation number, points are taken for a points stay and earned otherwise. */
    @Synchronized
    fun commit(c: Cart, account: Account?) {
        if (c.cancelled) throw GraphQlError("Cart ${c.cartId} was discarded", "CART_NOT_FOUND")
        if (c.rooms.isEmpty()) throw GraphQlError("The cart has no rooms", "BAD_USER_INPUT")
        if (c.guest == null && account != null) c.guest = guestOf(account)
        if (c.guest == null) throw GraphQlError("Guest details are required", "BAD_USER_INPUT")
        val hotel = hotel(c.hotelCode)
        for (r in c.rooms) {
            val rt = hotel.rooms.first { it.code == r.roomCode }
            if (available(hotel, rt, c.checkIn, c.checkOut, c.cartId) < c.rooms.count { it.roomCode == r.roomCode })
                throw GraphQlError("${rt.title} is no longer available for these dates", "ROOM_UNAVAILABLE")
        }
        val quotes = cartQuotes(c)
        val points = quotes.sumOf { it.second.points }
        val wasPoints = c.pointsRedeemed
        if (points > 0) {
            val a = account ?: throw GraphQlError("Sign in to book with points", "UNAUTHENTICATED")
            if (a.points + wasPoints < points) throw GraphQlError("Not enough points: $points needed, ${a.points + wasPoints} available", "INSUFFICIENT_POINTS")
            a.points += wasPoints - points
            if (points != wasPoints) a.pointsHistory += PointsEntry(LocalDate.now(), "Points stay at ${hotel.name}", wasPoints - points, c.confirmationId)
            c.pointsRedeemed = points
        }
        if (c.bookedAt == null) c.bookedAt = LocalDateTime.now()
        if (account != null) c.accountGuestId = account.guestId
        c.status = "Reserved"
    }

    @Synchronized
    fun cancel(c: Cart) {
        if (c.cancelled) throw GraphQlError("Reservation ${c.confirmationId} is already cancelled", "ALREADY_CANCELLED")
        if (!c.checkIn.isAfter(LocalDate.now().minusDays(1)) || c.status == "CheckedOut") throw GraphQlError("Reservation ${c.confirmationId} can no longer be cancelled", "NOT_CANCELLABLE")
        c.status = "Cancelled"
        c.cancellationId = "X" + c.confirmationId
        if (c.pointsRedeemed > 0) {
            accounts.values.firstOrNull { it.guestId == c.accountGuestId }?.let {
                it.points += c.pointsRedeemed
                it.pointsHistory += PointsEntry(LocalDate.now(), "Points returned for cancelled stay", c.pointsRedeemed, c.confirmationId)
            }
            c.pointsRedeemed = 0
        }
    }
}
