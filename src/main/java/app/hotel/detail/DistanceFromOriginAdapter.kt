package app.hotel.detail

import app.hotel.detail.HotelDetailFields.Distance
import app.hotel.detail.HotelDetailFields.DistanceFromOrigin

object DistanceFromOriginAdapter: qx.a_2<DistanceFromOrigin> {
  private val RESPONSE_NAMES: List<String> = listOf("distance")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): DistanceFromOrigin {
    var distance: Distance? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Read and write wrap DistanceAdapter the same way, so change both together.
        0 -> distance = qx.b_2.b(qx.b_2.c(DistanceAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // distance stays null when the key never appears or is null.
    return DistanceFromOrigin(
      distance = distance
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: DistanceFromOrigin) {
    writer.A0("distance")
    qx.b_2.b(qx.b_2.c(DistanceAdapter)).b(writer, customScalarAdapters, value.distance)
  }
}
