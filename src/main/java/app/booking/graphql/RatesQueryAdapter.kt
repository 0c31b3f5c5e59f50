/*
 * Top-level data adapter for GetLandeVoQuery: it reads the getHotelAvailabilityLandeVo field into
 * GetLandeVoQuery.Data and writes it back, passing the object to RoomRateAdapter. The local
 * variable is named hotelAvailabilityLandeVo, while the JSON key and the Data property are named
 * getHotelAvailabilityLandeVo.
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatesQueryAdapter : Adapter<GetLandeVoQuery.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Data {
    // RESPONSE_FIELDS and toJson must both use the wire name.
    var hotelAvailabilityLandeVo: GetLandeVoQuery.GetHotelAvailabilityLandeVo? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // A null or absent object leaves hotelAvailabilityLandeVo null.
        0 -> hotelAvailabilityLandeVo = RoomRateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Data is built even when the field never appeared, because its only property is nullable and
    // no missingField check applies at this level.
    return GetLandeVoQuery.Data(
      getHotelAvailabilityLandeVo = hotelAvailabilityLandeVo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.Data) {
    writer.name("getHotelAvailabilityLandeVo")
    // The nullable() wrapper writes JSON null when there is no availability object.
    RoomRateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
  }

  private val RESPONSE_FIELDS = listOf("getHotelAvailabilityLandeVo")
}
