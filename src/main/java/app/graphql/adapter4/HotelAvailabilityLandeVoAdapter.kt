/*
 * Maps the query's top-level Data object, whose single field getHotelAvailabilityLandeVo is
 * delegated to AvailabilityLandeVoAdapter. The field is optional: a JSON null and an absent name
 * both leave it null, because nothing falls back to missingField. toJson writes JSON null for a
 * null value.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAvailabilityLandeVoAdapter : Adapter<RoomQueueQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.Data {
    var hotelAvailability: RoomQueueQuery.GetHotelAvailabilityLandeVo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj supplies the begin and end of the nested object, which AvailabilityLandeVoAdapter's
        // own methods do not handle.
        0 -> hotelAvailability = AvailabilityLandeVoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomQueueQuery.Data(getHotelAvailabilityLandeVo = hotelAvailability)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.Data) {
    // The written key must match RESPONSE_NAMES.
    writer.name("getHotelAvailabilityLandeVo")
    AvailabilityLandeVoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
  }

  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")
}
