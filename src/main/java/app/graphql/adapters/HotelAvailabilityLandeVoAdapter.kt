/*
 * Maps the root data of GetLandeVoQuery, a single getHotelAvailabilityLandeVo object, to and from
 * JSON by delegating to AvailabilityRoomDataAdapter. obj() handles opening and closing the nested
 * object around the inner adapter, and nullable() lets a JSON null pass through as null.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery.Data
import app.hotel.query2.GetLandeVoQuery.GetHotelAvailabilityLandeVo
import java.io.IOException
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Root data of GetLandeVoQuery. Its one field may be absent and then stays null.
 */
object HotelAvailabilityLandeVoAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getHotelAvailabilityLandeVo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo? = null
    // Any selectName result other than 0 ends the loop. A failure inside
    // AvailabilityRoomDataAdapter, such as missing rooms, propagates out of this call instead of
    // leaving the field null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLandeVo = AvailabilityRoomDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(getHotelAvailabilityLandeVo = getHotelAvailabilityLandeVo)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("getHotelAvailabilityLandeVo")
    AvailabilityRoomDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
  }
}
