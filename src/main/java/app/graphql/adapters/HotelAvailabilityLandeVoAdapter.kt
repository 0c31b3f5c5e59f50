package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery.Data
import app.hotel.query2.GetLandeVoQuery.GetHotelAvailabilityLandeVo
import java.io.IOException

/**
 * Root data of GetLandeVoQuery. Its one field may be absent and then stays null.
 */
object HotelAvailabilityLandeVoAdapter : qx.a_2<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getHotelAvailabilityLandeVo")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Data {
    var getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Uses the same wrapping of AvailabilityRoomDataAdapter as the writer below, so written
        // data reads back in the same shape.
        0 -> getHotelAvailabilityLandeVo = qx.b_2.b(qx.b_2.c(AvailabilityRoomDataAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(hotelAvailabilityLandeVo = getHotelAvailabilityLandeVo)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Data) {
    writer.A0("getHotelAvailabilityLandeVo")
    qx.b_2.b(qx.b_2.c(AvailabilityRoomDataAdapter, false)).b(writer, customScalarAdapters, value.hotelAvailabilityLandeVo)
  }
}
