package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

object HotelAvailabilityLandeVoAdapter : qx.a_2<RoomQueueQuery.Data> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.Data {
    var hotelAvailability: RoomQueueQuery.HotelAvailability? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Index 0 matches the single entry of RESPONSE_NAMES; any other result ends the loop.
        0 -> hotelAvailability = qx.b_2.b(qx.b_2.c(AvailabilityLandeVoAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomQueueQuery.Data(hotelAvailability = hotelAvailability)
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.Data) {
    // The written key must match RESPONSE_NAMES, not the property name hotelAvailability.
    writer.A0("getHotelAvailabilityLandeVo")
    qx.b_2.b(qx.b_2.c(AvailabilityLandeVoAdapter)).b(writer, customScalarAdapters, value.hotelAvailability)
  }

  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")
}
