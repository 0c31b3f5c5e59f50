package app.hotel.detail

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object AmenityAdapter : a_2<HotelSummaryFields.Amenity> {
  /**
   * The when branches in a() map 0, 1 and 2 to these positions, so both must change together.
   */
  private val RESPONSE_NAMES = listOf("code", "description", "displayIndex")

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryFields.Amenity {
    var code: kotlin.String? = null
    var description: kotlin.String? = null
    var displayIndex: kotlin.Int? = null

    // Any result other than 0 to 2 ends the loop; description and displayIndex stay null if they
    // never matched.
    while(true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> code = b_2.a.a(reader, customScalarAdapters)
        1 -> description = b_2.i.a(reader, customScalarAdapters)
        2 -> displayIndex = b_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.hotel.detail.HotelSummaryFields.Amenity(
            // a missing "code" field is reported to the reader
            code = code ?: qx.f_2.a(reader, "code"),
            description = description,
            displayIndex = displayIndex
     )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES, including the null ones.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2,
      value: HotelSummaryFields.Amenity) {
    writer.A0("code")
    b_2.a.b(writer, customScalarAdapters, value.code)
    writer.A0("description")
    b_2.i.b(writer, customScalarAdapters, value.description)
    writer.A0("displayIndex")
    b_2.k.b(writer, customScalarAdapters, value.displayIndex)
  }
}
