package tracking

/**
 * Parameters of a tracking event, held under the short keys the event feed uses. The named
 * properties read the same values for trackers (Kochava) that take them by name.
 */
data class AnalyticsPayload(
    val pev1: String? = null,
    val pev2: String? = null,
    val pev3: String? = null,
    val reservationDate: String? = null,
    val czip: String? = null,
    val ent: String? = null,
    val dip: String? = null,
    val cctr: String? = null,
    val cctw: String? = null,
    val ceci: String? = null,
    val cest: String? = null,
    val ci: String? = null,
    val herf: String? = null,
    val goal_value: String? = null,
    val cgid: String? = null,
    val cstr: String? = null,
    val quantity: String? = null,
    val dateCancelled: String? = null,
    val orderId: String? = null,
    val affiliateOrderId: String? = null,
    val retargetName: String? = null,
) {
    val cpMember: String? get() = pev1
    val eliteStatus: String? get() = pev2
    val propertyId: String? get() = pev3
    val dateReserved: String? get() = reservationDate
    val rateCode: String? get() = czip
    val numNights: String? get() = ent
    val numRooms: String? get() = dip
    val checkInDate: String? get() = cctr
    val checkOutDate: String? get() = cctw
    val city: String? get() = ceci
    val state: String? get() = cest
    val brand: String? get() = ci
    val geoPosition: String? get() = herf
    val sum: String? get() = goal_value
    val currency: String? get() = cgid
    val keyword: String? get() = cstr
}
