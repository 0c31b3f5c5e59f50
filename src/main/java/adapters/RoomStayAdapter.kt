/*
 * Converts the room-stay availability object into GetHotelAvailabilityLowestLandeVo and back,
 * delegating each list field to its own element adapter. Six fields are required (the two dates,
 * nights, ratePlans, landeVo and rooms), and they are checked only after the whole object has been
 * read. taxes and fees are optional. toJson writes all eight names in the same order as
 * fieldNames, writing taxes and fees as JSON null when they are null.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Fee
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.GetHotelAvailabilityLowestLandeVo
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RoomRate2
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValue
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.KeyedValueObject
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Tax
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomStayAdapter : Adapter<GetHotelAvailabilityLowestLandeVo> {
  /**
   * selectName returns positions in this list, so the when branches 0 to 7 must keep exactly this
   * order.
   */
  private val fieldNames = listOf("startDate", "endDate", "nights", "ratePlans", "landeVo", "taxes", "fees", "rooms")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelAvailabilityLowestLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var ratePlans: List<KeyedValue?>? = null
    var landeVo: List<RoomRate2?>? = null
    var taxes: List<Tax?>? = null
    var fees: List<Fee?>? = null
    var rooms: List<KeyedValueObject>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // For ratePlans and landeVo the elements may be null, but the list has no outer
        // nullable(), so an array is expected. A missing key is caught by missingField below.
        3 -> ratePlans = KeyedValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        4 -> landeVo = KeyValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        // taxes and fees use buffered obj(true) elements, and the outer nullable() lets the whole
        // list be null. They have no missingField check, so leaving them out yields null rather
        // than an error.
        5 -> taxes = TypenameWithFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> fees = ResultAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // rooms is the strictest field: neither the list nor its elements are wrapped in
        // nullable().
        7 -> rooms = KeyedValueObjectAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first missing field in this order is the one reported, so an object lacking both nights
    // and rooms fails naming nights.
    if (startDate == null) {
      missingField(reader, "startDate")
    }
    if (endDate == null) {
      missingField(reader, "endDate")
    }
    if (nights == null) {
      missingField(reader, "nights")
    }
    if (ratePlans == null) {
      missingField(reader, "ratePlans")
    }
    if (landeVo == null) {
      missingField(reader, "landeVo")
    }
    if (rooms == null) {
      missingField(reader, "rooms")
    }
    return GetHotelAvailabilityLowestLandeVo(
      startDate = startDate,
      endDate = endDate,
      nights = nights,
      ratePlans = ratePlans,
      landeVo = landeVo,
      taxes = taxes,
      fees = fees,
      rooms = rooms
    )
  }

  /**
   * toJson writes only name and value pairs and never opens or closes the object, so the caller
   * must already have begun it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHotelAvailabilityLowestLandeVo) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("ratePlans")
    KeyedValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("landeVo")
    KeyValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("taxes")
    TypenameWithFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    ResultAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fees)
    writer.name("rooms")
    KeyedValueObjectAdapter.obj().list().toJson(writer, customScalarAdapters, value.rooms)
  }
}
