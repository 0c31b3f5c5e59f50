/*
 * Converts the hotel summary of the hotel fetch query to and from FetchHotelSummary, sending each
 * nested object to a small adapter such as DirectBillAdapter or AdultOnlyPolicyAdapter. Parsing
 * makes two passes over one object: a loop over named fields, then a rewind and a second read by
 * HotelImagesAdapter. Only __typename and name are required, and every other field is null when
 * absent. toJson mirrors this, writing the named fields and then letting the fragment add its own
 * to the same object.
 */
package app.hotel.graphql2

import app.hotel.graphql.HotelImagesAdapter
import app.hotel.roomlist.FetchHotelQuery.Address2
import app.hotel.roomlist.FetchHotelQuery.BrandProduct
import app.hotel.roomlist.FetchHotelQuery.CheckInPolicy
import app.hotel.roomlist.FetchHotelQuery.CheckOutPolicy
import app.hotel.roomlist.FetchHotelQuery.ChildAge
import app.hotel.roomlist.FetchHotelQuery.Fee
import app.hotel.roomlist.FetchHotelQuery.FetchHotelSummary
import app.hotel.roomlist.FetchHotelQuery.HotelType
import app.hotel.roomlist.FetchHotelQuery.ParticipantDetails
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

/**
 * Reads and writes FetchHotelSummary. The plain fields are matched by name, and the hotelImages fragment is
 * read from this same JSON object rather than from a nested key.
 */
object HotelAdapter: Adapter<FetchHotelSummary> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelSummary {
    var __typename: String? = null
    var name: String? = null
    var currencyCode: String? = null
    var fees: List<Fee>? = null
    var checkInPolicy: CheckInPolicy? = null
    var checkOutPolicy: CheckOutPolicy? = null
    var brandProduct: BrandProduct? = null
    var address: Address2? = null
    var participantDetails: ParticipantDetails? = null
    var hotelType: HotelType? = null
    var childAge: ChildAge? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is non-null, so a JSON null for __typename or name fails here, before the
        // missingField checks.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // Of the scalars, only currencyCode uses the nullable adapter, so null and absence both
        // leave it null.
        2 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null but its items may not, the reverse of the wrapping used for
        // taxes in the room list. obj(true) buffers each item.
        3 -> fees = TypedNodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Each nested object from here on uses obj().nullable(): a JSON null gives null, and a
        // present object is opened and passed to its adapter.
        4 -> checkInPolicy = TimeRestrictionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> checkOutPolicy = TimeRestrictionV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> address = CountryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> participantDetails = DirectBillAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> hotelType = AdultOnlyPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> childAge = AgeRequiredAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop above has consumed the object's names, so this rewind must come before
    // HotelImagesAdapter reads them, and the reader must be one that can rewind.
    reader.rewind()
    // the fragment adapter reads this object again from its start
    val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so a summary without __typename or name is never built, even though
    // hotelImages was already read.
    @Suppress("UNCHECKED_CAST")
    return FetchHotelSummary(
      __typename = __typename ?: missingField(reader, "__typename"),
      name = name ?: missingField(reader, "name"),
      currencyCode = currencyCode,
      fees = fees,
      checkInPolicy = checkInPolicy,
      checkOutPolicy = checkOutPolicy,
      brandProduct = brandProduct,
      address = address,
      participantDetails = participantDetails,
      hotelType = hotelType,
      childAge = childAge,
      hotelImages = hotelImages
    )
  }

  /**
   * Keys are written in RESPONSE_NAMES order, and each null field is written as its key with a
   * JSON null rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelSummary) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("fees")
    TypedNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
    writer.name("checkInPolicy")
    TimeRestrictionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)
    writer.name("checkOutPolicy")
    TimeRestrictionV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)
    writer.name("brandProduct")
    BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
    writer.name("address")
    CountryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)
    writer.name("participantDetails")
    DirectBillAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
    writer.name("hotelType")
    AdultOnlyPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
    writer.name("childAge")
    AgeRequiredAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
    // This is written without a name of its own, so the fragment's keys land in this same object
    // after childAge.
    HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
  }
  
  /**
   * Each index in the when above is a position in this list, so adding or reordering names means
   * renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("__typename", "name", "currencyCode", "fees", "checkInPolicy", "checkOutPolicy", "brandProduct", "address", "participantDetails", "hotelType", "childAge")
}
