package app.hotel.detail

import app.hotel.detail.HotelDetailFields.Distance

object DistanceAdapter: qx.a_2<Distance> {
  private val RESPONSE_NAMES: List<String> = listOf("value", "units")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Distance {
    var value: Double? = null
    var units: String? = null

    // Index 0 is value and 1 is units, matching the RESPONSE_NAMES order; any other result ends
    // the loop.
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> value = qx.b_2.j.a(reader, customScalarAdapters)
        1 -> units = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return Distance(
      value = value,
      units = units
    )
  }

  /**
   * Both keys are always written, nulls included.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Distance) {
    writer.A0("value")
    qx.b_2.j.b(writer, customScalarAdapters, value.value)
    writer.A0("units")
    qx.b_2.i.b(writer, customScalarAdapters, value.units)
  }
}
