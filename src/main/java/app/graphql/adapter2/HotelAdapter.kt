package app.graphql.adapter2

import app.hotel.graphql.HotelImagesAdapter
import app.hotel.query.GetHotelQuery
import booking.request.JsonScalar

/**
 * Reads and writes GetHotelQuery.FetchHotelSummary: the 26 fields named in RESPONSE_FIELDS, plus
 * hotelImages, which has no entry there.
 */
object HotelAdapter : qx.a_2<GetHotelQuery.FetchHotelSummary> {
  /**
   * Order matters here. Each position is the branch number in the when below, and the writer
   * passes the names in this same order.
   */
  private val RESPONSE_FIELDS = listOf("__typename", "code", "name", "address", "geoLocation", "phoneNumber", "brandProduct", "awards", "brandAwards", "renovationType", "timeZoneInfo", "participantDetails", "checkInPolicy", "checkOutPolicy", "content", "fees", "currencyCode", "childAge", "rating", "alerts", "amenities", "amenityGroups", "policies", "operatingDaysAndHours", "paymentDetails", "hotelType")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.FetchHotelSummary {
    var typename: String? = null
    var code: String? = null
    var name: String? = null
    var address: GetHotelQuery.Address2? = null
    var geoLocation: GetHotelQuery.GeoLocation2? = null
    var phoneNumber: String? = null
    var brandProduct: GetHotelQuery.BrandProduct? = null
    var awards: List<String?>? = null
    var brandAwards: List<String?>? = null
    var renovationType: String? = null
    var timeZoneInfo: GetHotelQuery.TimeZoneInfo? = null
    var participantDetails: GetHotelQuery.ParticipantDetails? = null
    var checkInPolicy: GetHotelQuery.CheckInPolicy? = null
    var checkOutPolicy: GetHotelQuery.CheckOutPolicy? = null
    var content: GetHotelQuery.Content? = null
    var fees: List<GetHotelQuery.Fee?>? = null
    var currencyCode: String? = null
    var childAge: GetHotelQuery.ChildAge? = null
    var rating: GetHotelQuery.Rating2? = null
    var alerts: List<String?>? = null
    var amenities: List<GetHotelQuery.Amenity?>? = null
    var amenityGroups: List<GetHotelQuery.AmenityGroup?>? = null
    var policies: String? = null
    var operatingDaysAndHours: List<GetHotelQuery.OperatingDaysAndHours?>? = null
    var paymentDetails: GetHotelQuery.PaymentDetails? = null
    var hotelType: GetHotelQuery.HotelType? = null

    while (true) {
      // Branches 0 to 25 match RESPONSE_FIELDS by position, and any other result ends the loop. If
      // an index comes up twice, the later value replaces the earlier one.
      when (reader.o1(RESPONSE_FIELDS)) {
        // typename, code and name use qx.b_2.a, while the other plain strings use qx.b_2.i. These
        // three are also the only ones given a fallback below.
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> name = qx.b_2.a.a(reader, customScalarAdapters)
        // address and amenities go through qx.b_2.c with true instead of qx.b_2.d. The writer uses
        // the same wrapping, and the two sides must stay paired.
        3 -> address = qx.b_2.b(qx.b_2.c(TypenameWithFragmentAdapter, true)).a(reader, customScalarAdapters)
        4 -> geoLocation = qx.b_2.b(qx.b_2.d(GeoLocationAdapter, false, 1, null)).a(reader, customScalarAdapters)
        5 -> phoneNumber = qx.b_2.i.a(reader, customScalarAdapters)
        6 -> brandProduct = qx.b_2.b(qx.b_2.d(ProductBrandAdapter, false, 1, null)).a(reader, customScalarAdapters)
        7 -> awards = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
        8 -> brandAwards = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
        9 -> renovationType = qx.b_2.i.a(reader, customScalarAdapters)
        10 -> timeZoneInfo = qx.b_2.b(qx.b_2.d(LocationAdapter, false, 1, null)).a(reader, customScalarAdapters)
        11 -> participantDetails = qx.b_2.b(qx.b_2.d(DirectBillParticipantAdapter, false, 1, null)).a(reader, customScalarAdapters)
        12 -> checkInPolicy = qx.b_2.b(qx.b_2.d(TimeRestrictionAdapter, false, 1, null)).a(reader, customScalarAdapters)
        13 -> checkOutPolicy = qx.b_2.b(qx.b_2.d(TimeRestrictionAltAdapter, false, 1, null)).a(reader, customScalarAdapters)
        14 -> content = qx.b_2.b(qx.b_2.d(HotelSummaryContentAdapter, false, 1, null)).a(reader, customScalarAdapters)
        // fees, amenities, amenityGroups and operatingDaysAndHours are nullable lists whose
        // elements may also be null, matching List<X?>? in the locals.
        15 -> fees = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(FrequencyAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        16 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
        17 -> childAge = qx.b_2.b(qx.b_2.d(AgeRestrictionAdapter, false, 1, null)).a(reader, customScalarAdapters)
        18 -> rating = qx.b_2.b(qx.b_2.d(ReviewSummaryAdapter, false, 1, null)).a(reader, customScalarAdapters)
        19 -> alerts = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
        20 -> amenities = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameWithOtherFragmentAdapter, true)))).a(reader, customScalarAdapters)
        21 -> amenityGroups = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        // policies is kept as a String, read through the custom scalar registered under
        // JsonScalar.jsonType.
        22 -> policies = qx.b_2.b(customScalarAdapters.h(JsonScalar.jsonType)).a(reader, customScalarAdapters)
        23 -> operatingDaysAndHours = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(OperatingHoursAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        24 -> paymentDetails = qx.b_2.b(qx.b_2.d(PaymentPolicyAdapter, false, 1, null)).a(reader, customScalarAdapters)
        25 -> hotelType = qx.b_2.b(qx.b_2.d(AudienceAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.q()
    // hotelImages is not in RESPONSE_FIELDS. It is read from the same object the loop consumed, so
    // this call must stay after the loop and after reader.q().
    val hotelImages = HotelImagesAdapter.a(reader, customScalarAdapters)
    // Only typename, code and name fall back to qx.f_2.a when absent. Every other missing field is
    // left null.
    return GetHotelQuery.FetchHotelSummary(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      code = code ?: qx.f_2.a(reader, "code"),
      name = name ?: qx.f_2.a(reader, "name"),
      address = address,
      geoLocation = geoLocation,
      phoneNumber = phoneNumber,
      brandProduct = brandProduct,
      awards = awards,
      brandAwards = brandAwards,
      renovationType = renovationType,
      timeZoneInfo = timeZoneInfo,
      participantDetails = participantDetails,
      checkInPolicy = checkInPolicy,
      checkOutPolicy = checkOutPolicy,
      content = content,
      fees = fees,
      currencyCode = currencyCode,
      childAge = childAge,
      rating = rating,
      alerts = alerts,
      amenities = amenities,
      amenityGroups = amenityGroups,
      policies = policies,
      operatingDaysAndHours = operatingDaysAndHours,
      paymentDetails = paymentDetails,
      hotelType = hotelType,
      hotelImages = hotelImages,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.FetchHotelSummary) {
    // The field names and adapter chains here mirror the read side one for one. Changing one side
    // alone breaks the round trip.
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)

    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)

    writer.A0("name")
    qx.b_2.a.b(writer, customScalarAdapters, value.name)

    writer.A0("address")
    qx.b_2.b(qx.b_2.c(TypenameWithFragmentAdapter, true)).b(writer, customScalarAdapters, value.address)

    writer.A0("geoLocation")
    qx.b_2.b(qx.b_2.d(GeoLocationAdapter, false, 1, null)).b(writer, customScalarAdapters, value.geoLocation)

    writer.A0("phoneNumber")
    qx.b_2.i.b(writer, customScalarAdapters, value.phoneNumber)

    writer.A0("brandProduct")
    qx.b_2.b(qx.b_2.d(ProductBrandAdapter, false, 1, null)).b(writer, customScalarAdapters, value.brandProduct)

    writer.A0("awards")
    qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.awards)

    writer.A0("brandAwards")
    qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.brandAwards)

    writer.A0("renovationType")
    qx.b_2.i.b(writer, customScalarAdapters, value.renovationType)

    writer.A0("timeZoneInfo")
    qx.b_2.b(qx.b_2.d(LocationAdapter, false, 1, null)).b(writer, customScalarAdapters, value.timeZoneInfo)

    writer.A0("participantDetails")
    qx.b_2.b(qx.b_2.d(DirectBillParticipantAdapter, false, 1, null)).b(writer, customScalarAdapters, value.participantDetails)

    writer.A0("checkInPolicy")
    qx.b_2.b(qx.b_2.d(TimeRestrictionAdapter, false, 1, null)).b(writer, customScalarAdapters, value.checkInPolicy)

    writer.A0("checkOutPolicy")
    qx.b_2.b(qx.b_2.d(TimeRestrictionAltAdapter, false, 1, null)).b(writer, customScalarAdapters, value.checkOutPolicy)

    writer.A0("content")
    qx.b_2.b(qx.b_2.d(HotelSummaryContentAdapter, false, 1, null)).b(writer, customScalarAdapters, value.content)

    writer.A0("fees")
    // This uses the same four-level wrapping as the read of fees: the list and each element may be
    // null.
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(FrequencyAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.fees)

    writer.A0("currencyCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)

    writer.A0("childAge")
    qx.b_2.b(qx.b_2.d(AgeRestrictionAdapter, false, 1, null)).b(writer, customScalarAdapters, value.childAge)

    writer.A0("rating")
    qx.b_2.b(qx.b_2.d(ReviewSummaryAdapter, false, 1, null)).b(writer, customScalarAdapters, value.rating)

    writer.A0("alerts")
    qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.alerts)

    writer.A0("amenities")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameWithOtherFragmentAdapter, true)))).b(writer, customScalarAdapters, value.amenities)

    writer.A0("amenityGroups")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(AmenityAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.amenityGroups)

    writer.A0("policies")
    qx.b_2.b(customScalarAdapters.h(JsonScalar.jsonType)).b(writer, customScalarAdapters, value.policies)

    writer.A0("operatingDaysAndHours")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(OperatingHoursAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.operatingDaysAndHours)

    writer.A0("paymentDetails")
    qx.b_2.b(qx.b_2.d(PaymentPolicyAdapter, false, 1, null)).b(writer, customScalarAdapters, value.paymentDetails)

    writer.A0("hotelType")
    qx.b_2.b(qx.b_2.d(AudienceAdapter, false, 1, null)).b(writer, customScalarAdapters, value.hotelType)

    // Written last, with no field name of its own, unlike every field above.
    HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
  }
}
