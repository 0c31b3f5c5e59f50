package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.Data
import app.hotel.roomlist.GetRoomListQuery.GetHotelAvailabilityLandeVo
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level Data for the room list. The response key getHotelAvailabilityLandeVo maps to the
 * shorter property hotelAvailabilityLandeVo.
 */
object AvailabilityLandeVoAdapter: Adapter<Data> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var hotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent result gives Data with a null field rather than failing.
        0 -> hotelAvailabilityLandeVo = Adapters.nullable(Adapters.obj(AvailabilityRatesAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      hotelAvailabilityLandeVo = hotelAvailabilityLandeVo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("getHotelAvailabilityLandeVo")
    Adapters.nullable(Adapters.obj(AvailabilityRatesAdapter)).toJson(writer, customScalarAdapters, value.hotelAvailabilityLandeVo)
  }

  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")
}
