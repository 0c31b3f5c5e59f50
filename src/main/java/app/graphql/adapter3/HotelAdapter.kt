/*
 * Reads and writes the hotel summary object one field at a time, handing each nested object to its
 * own adapter in this package. Those adapters are wrapped with obj() for the braces, nullable()
 * for JSON null and list() for arrays. fromJson collects every field into a local variable while
 * selectName walks the object, then builds FetchHotelSummary. toJson writes the same nine names in
 * FIELD_NAMES order. Only code and name are required; the other seven fields may be missing or
 * null.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery.Address
import app.hotel.roomrate.RoomInfoQuery.BrandProduct
import app.hotel.roomrate.RoomInfoQuery.ChildAge
import app.hotel.roomrate.RoomInfoQuery.FetchHotelSummary
import app.hotel.roomrate.RoomInfoQuery.HotelType
import app.hotel.roomrate.RoomInfoQuery.Images
import app.hotel.roomrate.RoomInfoQuery.ParticipantDetails
import app.hotel.roomrate.RoomInfoQuery.Room
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelAdapter : Adapter<FetchHotelSummary> {
  /**
   * The branch numbers in fromJson are positions in this list. Reordering or inserting a name here
   * without renumbering the when branches sends values to the wrong variable; for example,
   * swapping code and name would read the hotel name into _code.
   */
  private val FIELD_NAMES = listOf("code", "name", "childAge", "rooms", "images", "brandProduct",
      "address", "hotelType", "participantDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchHotelSummary {
    // Each local starts null, so a field absent from the JSON stays null, and a field that appears
    // twice keeps the last value read.
    var _code: String? = null
    var _name: String? = null
    var _childAge: ChildAge? = null
    var _rooms: List<Room>? = null
    var _images: Images? = null
    var _brandProduct: BrandProduct? = null
    var _address: Address? = null
    var _hotelType: HotelType? = null
    var _participantDetails: ParticipantDetails? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // StringAdapter is the non-nullable string adapter, unlike NullableStringAdapter used in
        // the other adapters. These two fields are the ones required when the result is built
        // below.
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _childAge = AgeRequiredAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        // The list may be null ("rooms": null gives null); its entries may not.
        3 -> _rooms = RoomAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> _images = ImagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> _brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> _address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> _hotelType = AdultOnlyAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> _participantDetails = ParticipantFlagsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField raises an error naming the absent field, so a response without code or name
    // cannot produce a FetchHotelSummary. The remaining fields pass through as read, null
    // included.
    return FetchHotelSummary(
    	code = _code ?: missingField(reader, "code"),
    	name = _name ?: missingField(reader, "name"),
    	childAge = _childAge,
    	rooms = _rooms,
    	images = _images,
    	brandProduct = _brandProduct,
    	address = _address,
    	hotelType = _hotelType,
    	participantDetails = _participantDetails
    )
  }

  /**
   * Writes every field in FIELD_NAMES order, with null values written as JSON null. It emits names
   * and values only and relies on the caller's obj() wrapper to open and close the object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchHotelSummary,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("childAge")
    AgeRequiredAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
    writer.name("rooms")
    RoomAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.rooms)
    writer.name("images")
    ImagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    writer.name("brandProduct")
    BrandProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
    writer.name("address")
    AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)
    writer.name("hotelType")
    AdultOnlyAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
    writer.name("participantDetails")
    ParticipantFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
  }
}
