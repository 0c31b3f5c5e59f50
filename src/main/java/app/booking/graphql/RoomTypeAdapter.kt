/*
 * Converts one rooms entry of a hotel summary to FetchHotelQuery.Room2 and back: a room code, a
 * title, a maximum occupancy and an extra-bed flag, all optional. RoomAdapter applies it to the
 * elements of the rooms list. Reading fills whichever fields appear and leaves the rest null,
 * while writing always emits all four keys.
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomTypeAdapter : Adapter<FetchHotelQuery.Room2> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.Room2 {
    var code: String? = null
    var title: String? = null
    var maxOccupancy: Int? = null
    var extraBed: Boolean? = null
    while (true) {
      // Field order in the JSON does not matter, but these indexes must match the positions in
      // RESPONSE_FIELDS. For example, {"title": "Suite", "code": "STE"} sets title through index 1
      // and code through index 0, and leaves maxOccupancy and extraBed null.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.Room2(
      code = code,
      title = title,
      maxOccupancy = maxOccupancy,
      extraBed = extraBed
    )
  }

  /**
   * A Room2 with every property null is written as four keys holding JSON null, not as an empty
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.Room2) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("maxOccupancy")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
    writer.name("extraBed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
  }

  private val RESPONSE_FIELDS = listOf("code", "title", "maxOccupancy", "extraBed")
}
