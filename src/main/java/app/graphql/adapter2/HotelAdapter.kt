/*
 * Reads and writes the hotel summary object, GetHotelQuery.FetchHotelSummary, by matching each of
 * 26 known keys to a local variable and handing nested objects, lists and scalars to the adapter
 * for each type. Reading makes two passes over the same JSON object: the key loop fills the
 * variables, then the reader is rewound and HotelImagesAdapter reads the images from that same
 * object. Writing mirrors this, emitting the 26 keys in list order followed by whatever
 * HotelImagesAdapter writes into the same object. __typename, code and name are required strings,
 * and every other field is nullable and stays null when its key is absent.
 */
package app.graphql.adapter2

import app.hotel.graphql.HotelImagesAdapter
import app.hotel.query.GetHotelQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAdapter : Adapter<GetHotelQuery.FetchHotelSummary> {
  /**
   * The position of each name is the index selectName returns and the when branches below match
   * on. Reordering or inserting a name therefore means renumbering those branches, and appending a
   * name needs a new branch at index 26.
   */
  private val RESPONSE_FIELDS = listOf("__typename", "code", "name", "address", "geoLocation", "phoneNumber", "brandProduct", "awards", "brandAwards", "renovationType", "timeZoneInfo", "participantDetails", "checkInPolicy", "checkOutPolicy", "content", "fees", "currencyCode", "childAge", "rating", "alerts", "amenities", "amenityGroups", "policies", "operatingDaysAndHours", "paymentDetails", "hotelType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.FetchHotelSummary {
    // Every local starts null, so a key that never appears leaves its value null, and a key seen
    // twice keeps the later value.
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
    var operatingDaysAndHours: List<GetHotelQuery.OperatingDaysAndHour?>? = null
    var paymentDetails: GetHotelQuery.PaymentDetails? = null
    var hotelType: GetHotelQuery.HotelType? = null

    // The loop stops at the first selectName result that has no branch, which ends the first pass
    // over the object.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // typename, code and name use StringAdapter, while the other plain strings use NullableStringAdapter. These
        // three are also the only ones given a fallback below.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // address and amenities go through obj(true) instead of obj(). The writer uses
        // the same wrapping, and the two sides must stay paired.
        3 -> address = TypenameWithFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Nested objects go through obj(), so the inner adapter, whose fromJson reads only
        // key/value pairs, has the object's braces handled around it.
        4 -> geoLocation = GeoLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> brandProduct = ProductBrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The outer nullable() allows the whole array to be null, and NullableStringAdapter allows
        // null entries, so ["a", null] reads as listOf("a", null).
        7 -> awards = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        8 -> brandAwards = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        9 -> renovationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> timeZoneInfo = LocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> participantDetails = DirectBillParticipantAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> checkInPolicy = TimeRestrictionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> checkOutPolicy = TimeRestrictionAltAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        14 -> content = HotelSummaryContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Here nullable() wraps both the element adapter and the list, so a null fees value and
        // null entries are both kept: [null, {...}] gives listOf(null, Fee(...)).
        15 -> fees = FrequencyAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        16 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> childAge = AgeRestrictionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        18 -> rating = ReviewSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        19 -> alerts = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // Same double nullable chain as fees, combined with the obj(true) wrapping noted above for
        // address.
        20 -> amenities = TypenameWithOtherFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        21 -> amenityGroups = AmenityAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // policies is a JSON custom scalar looked up through JsonScalar.jsonType and held as a
        // String, so its nested structure is not turned into typed objects here. Reading it needs
        // a CustomScalarAdapters that supplies an adapter for that type.
        22 -> policies = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
        23 -> operatingDaysAndHours = OperatingHoursAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        24 -> paymentDetails = PaymentPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // hotelType is the last listed key, and its index 25 must match the final entry of
        // RESPONSE_FIELDS.
        25 -> hotelType = AudienceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    // hotelImages is not in RESPONSE_FIELDS. It is read from the same object the loop consumed, so
    // this call must stay after the loop and after reader.rewind().
    val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
    // Only typename, code and name fall back to missingField when absent. Every other missing field is
    // left null.
    return GetHotelQuery.FetchHotelSummary(
      __typename = typename ?: missingField(reader, "__typename"),
      code = code ?: missingField(reader, "code"),
      name = name ?: missingField(reader, "name"),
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

  /**
   * Writes only the key/value pairs of the summary, without opening or closing the object, so
   * callers wrap it in obj() the way the nested adapters here are wrapped. Key order follows
   * RESPONSE_FIELDS.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.FetchHotelSummary) {
    writer.name("__typename")
    // __typename, code and name are written with StringAdapter, matching the non-null values the
    // reader requires.
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("address")
    TypenameWithFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.address)

    writer.name("geoLocation")
    GeoLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.geoLocation)

    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

    writer.name("brandProduct")
    ProductBrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)

    writer.name("awards")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.awards)

    writer.name("brandAwards")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.brandAwards)

    writer.name("renovationType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.renovationType)

    writer.name("timeZoneInfo")
    LocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeZoneInfo)

    writer.name("participantDetails")
    DirectBillParticipantAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)

    writer.name("checkInPolicy")
    TimeRestrictionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)

    writer.name("checkOutPolicy")
    TimeRestrictionAltAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)

    writer.name("content")
    HotelSummaryContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.content)

    writer.name("fees")
    // Same double nullable wrapping as the reader, so null entries in fees are written back as
    // JSON null.
    FrequencyAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fees)

    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

    writer.name("childAge")
    AgeRestrictionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)

    writer.name("rating")
    ReviewSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

    writer.name("alerts")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.alerts)

    writer.name("amenities")
    TypenameWithOtherFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenities)

    writer.name("amenityGroups")
    AmenityAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenityGroups)

    writer.name("policies")
    // The JSON scalar adapter is looked up from customScalarAdapters again, so writing needs the
    // same registered adapter as reading.
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.policies)

    writer.name("operatingDaysAndHours")
    OperatingHoursAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.operatingDaysAndHours)

    writer.name("paymentDetails")
    PaymentPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentDetails)

    writer.name("hotelType")
    // hotelType is written through AudienceAdapter wrapped exactly as it is read, so its adultOnly
    // and familyFriendly flags round-trip.
    AudienceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)

    // No name is written before this call, so whatever HotelImagesAdapter writes lands in the same
    // object as the keys above. This is the counterpart of the rewound second read pass in
    // fromJson.
    HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
  }
}
