/*
 * Reads and writes the room list query's root Data, whose one field holds the availability result
 * built by AvailabilityRatesAdapter. Parsing walks the response keys and hands the matching value
 * to the nested adapter. The field stays null when the key is missing or null.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.Data
import app.hotel.roomlist.GetRoomListQuery.GetHotelAvailabilityLandeVo
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Top-level Data for the room list. The response key getHotelAvailabilityLandeVo maps to the
 * shorter property hotelAvailabilityLandeVo.
 */
object AvailabilityLandeVoAdapter: Adapter<Data> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var hotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to null before obj() would try to open an object. A present
        // object is opened by obj() and read field by field by AvailabilityRatesAdapter.
        0 -> hotelAvailabilityLandeVo = AvailabilityRatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      getHotelAvailabilityLandeVo = hotelAvailabilityLandeVo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("getHotelAvailabilityLandeVo")
    AvailabilityRatesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
  }

  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")
}
